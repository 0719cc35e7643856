/*
 * Integration tests that load /form.jsp, or post to /form.do, from the running Jetty and check the
 * generated HTML and the script after the form by substring or regular expression. Generated
 * element IDs are numbered, so the tests match them with the ID pattern. A back-reference checks
 * that two places use the same generated ID. Error cases load /test/formfehler.jsp, whose
 * JspException text ends up in the response.
 */
package de.torrovio.gui.web.taglib;

import static org.junit.Assert.assertTrue;

import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Formular, Schaltflächen, Gruppenrahmen, Labels und alle Feldarten im Beispielformular.
 */
public class FormIT extends JspTestSupport {

	/**
	 * The dot is escaped so it matches a literal dot, and the trailing digits accept any element
	 * number.
	 */
	private static final String ID = "formular_beispiel\\.element\\d+";

	private static void assertFinds(String html, String regex) {
		// DOTALL lets ".*" run across line breaks. find() accepts a match anywhere in the page,
		// and the regex doubles as the failure message.
		assertTrue(regex, Pattern.compile(regex, Pattern.DOTALL).matcher(html).find());
	}

	@Test
	public void formularMitSkriptAmEnde() throws Exception {
		String html = get("/form.jsp");
		assertFinds(html, "<form name=\"exampleForm\" method=\"post\" action=\"/form.do[^\"]*\" onsubmit=\"return false;\" id=\"formular_beispiel\">"
			+ "<input name=\"harpoon.submit\" value=\"\" type=\"hidden\" id=\"formular_beispiel.submitName\" />");
		// The script part begins at the first "</form>", so these checks also prove the functions
		// are written after the form.
		String script = html.substring(html.indexOf("</form>"));
		assertTrue(script.contains("function submit_formular_beispiel(submitname) {"));
		assertTrue(script.contains("if(validateExampleForm(formular)) {"));
		assertTrue(script.contains("function default_button_formular_beispiel(submitname) {"));
		assertTrue(script.contains("function reset_formular_beispiel() {"));
		// The \1 back-reference requires the labels 'aktiv' and 'geschlecht' to be registered with
		// the same generated ID on consecutive lines.
		assertFinds(script, "ErrorMark.registerLabel\\('aktiv','(" + ID + ")'\\);\nErrorMark.registerLabel\\('geschlecht','\\1'\\);");
		assertFinds(script, "ErrorMark.registerField\\('name','" + ID + "'\\);");
		// The key field and the long-text field of the key list must share one ID prefix, ".key"
		// and ".langtext".
		assertFinds(script, "updateKeyListInputFieldAfterSelection\\('(" + ID + ").key','\\1.langtext'\\);");
		assertTrue(script.contains("document.getElementById('formular_beispiel')['name'].focus();"));
	}

	@Test
	public void schaltflaechenUndGruppenrahmen() throws Exception {
		String html = get("/form.jsp");
		assertTrue(html.contains("<span class=\"button\"><a href=\"javascript:submit_formular_beispiel('speichern')\">Speichern</a></span>"));
		assertTrue(html.contains("<span class=\"button\"><a href=\"javascript:reset_formular_beispiel()\">Zur&uuml;cksetzen</a></span>"));
		assertTrue(html.contains("<span class=\"button\"><a href=\"index.jsp\">Startseite</a></span>"));
		// A locked button is rendered as a span of class buttonInaktiv with no link.
		assertTrue(html.contains("<span class=\"buttonInaktiv\">Gesperrt</span>"));
		assertTrue(html.contains("<span class=\"formularBereichKopf\">Person</span>"));
		assertTrue(html.contains("<td width=\"598\" class=\"formularBereich\" valign=\"top\">"));
	}

	@Test
	public void textfeldMitFunktionsIcons() throws Exception {
		String html = get("/form.jsp");
		// The name field sits in a 300-pixel table with a white background that carries the
		// generated ID. Pressing a key in it triggers the default button 'speichern'.
		assertFinds(html, "<table width=\"300\"[^>]*background-color: #FFFFFF;\" id=\"" + ID + "\">\\s*<tr>\\s*<td[^>]*>"
			+ "<input type=\"text\" name=\"name\" value=\"\" onkeydown=\"default_button_formular_beispiel\\('speichern'\\)\"");
		assertTrue(html.contains("<td style=\"width: 34px;"));
		// An active function icon is wrapped in its link and has a mouse-over handler.
		assertTrue(html.contains("<a href=\"javascript:alert('Suche');\"><img border=\"0\" src=\"/images/icons/suchen.gif\" width=\"14\" height=\"14\" alt=\"Suchen\" onMouseOver="));
		// per Boolean-Bean abgeschaltet: inaktives Icon ohne Link
		assertTrue(html.contains("<img border=\"0\" src=\"/images/icons/kalender_inaktiv.gif\" width=\"14\" height=\"14\" alt=\"Kalender\" />"));
	}

	@Test
	public void textfeldNichtEditierbar() throws Exception {
		// The non-editable field shows the grey background #E9E9E9, the default value 4711 from
		// the form bean, a readonly attribute and the class formularFeldInaktiv.
		assertFinds(get("/form.jsp"), "background-color: #E9E9E9;\" id=\"" + ID + "\">\\s*<tr>\\s*<td[^>]*><input type=\"text\" name=\"kennung\" value=\"4711\"[^>]* readonly=\"readonly\"[^>]* class=\"formularFeldInaktiv\">");
	}

	@Test
	public void passwortfeld() throws Exception {
		// The posted password "geheim" is not echoed back: the field is rendered with value="".
		assertFinds(post("/form.do", "name=A&vorname=B&passwort=geheim"), "<table width=\"200\"[^>]*>\\s*<tr>\\s*<td[^>]*><input type=\"password\" name=\"passwort\" value=\"\"[^>]*></td>\\s*</tr>\\s*</table>");
	}

	@Test
	public void textbereich() throws Exception {
		assertFinds(get("/form.jsp"), "<table width=\"300\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\" id=\"" + ID + "\">\\s*<tr>\\s*<td><textarea name=\"bemerkung\" style=\"width: 300px; height: 60px;\" class=\"formularFeldAktiv\"></textarea></td>");
	}

	@Test
	public void checkboxUndRadiobuttons() throws Exception {
		// Name and first name are posted so validation passes and the page shows the submitted
		// checkbox and radio values.
		String html = post("/form.do", "name=A&vorname=B&aktiv=true&geschlecht=m");
		assertFinds(html, "<td><input type=\"checkbox\" name=\"aktiv\" value=\"true\" checked=\"checked\"[^>]*></td>\\s*<td style=\"width:100%;\" class=\"formularFeldAktiv\">aktiv</td>\\s*</tr>\\s*</table>");
		// The radio button "w" has no checked attribute here, because "m" was posted.
		assertFinds(html, "<td><input type=\"radio\" name=\"geschlecht\" value=\"w\" onkeydown[^>]*></td>\\s*<td style=\"width:100%;\" class=\"formularFeldAktiv\">weiblich</td>");
		assertFinds(html, "<input type=\"radio\" name=\"geschlecht\" value=\"m\" checked=\"checked\"");
		// ohne Text wird die Tabelle ebenso geschlossen
		assertFinds(get("/test/formfehler.jsp?fall=leer"), "\\[<table[^\\]]*type=\"checkbox\"[^\\]]*</td>\\s*</tr>\\s*</table>\\]\\[<table[^\\]]*type=\"radio\"[^\\]]*</td>\\s*</tr>\\s*</table>\\]");
	}

	@Test
	public void auswahlfelderBehaltenIhreWerte() throws Exception {
		String html = post("/form.do", "name=Mustermann&vorname=Erika&land=ch&sprache=fr&waehrung=USD");
		assertTrue(html.contains("value=\"Mustermann\""));
		// After a valid post, each selection keeps its posted value: ch in the one-line list, fr
		// in the three-line list, USD in the key list.
		assertFinds(html, "<select name=\"land\" size=\"1\"[^>]*style=\"width: 200px;\"[^>]*>.*<option value=\"ch\" selected=\"selected\">Schweiz</option>");
		assertFinds(html, "<select name=\"sprache\" size=\"3\"[^>]*>.*<option value=\"fr\" selected=\"selected\">");
		assertFinds(html, "<td width=\"60\"><input onChange=\"updateKeyListInputFieldAfterInput\\('(" + ID + ").key', '\\1.langtext'\\)\" onKeyup=\"[^\"]*\" id=\"\\1.key\" type=\"text\"");
		assertFinds(html, "<td width=\"200\"><select name=\"waehrung\"[^>]*onchange=\"updateKeyListInputFieldAfterSelection\\('(" + ID + ").key', '\\1.langtext'\\)\"[^>]*id=\"\\1.langtext\">.*<option value=\"USD\" selected=\"selected\">");
	}

	@Test
	public void fehlerfaelleDerFelder() throws Exception {
		// Only the beginning of each exception message is compared.
		assertTrue(get("/test/formfehler.jsp?fall=button").contains("JspException: Es darf nur eines der Attribute"));
		assertTrue(get("/test/formfehler.jsp?fall=list").contains("JspException: Die H"));
		// "fehlt" is the bean name the error page uses for an object that is not present.
		assertTrue(get("/test/formfehler.jsp?fall=textfunction").contains("JspException: Es konnte kein Objekt mit dem Namen fehlt gefunden werden"));
	}
}
