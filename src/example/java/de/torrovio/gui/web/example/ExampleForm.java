/*
 * Struts form bean for the example form. Struts fills it through the setters from the posted
 * parameters and then calls validate. A non-empty error list sends the request back with the
 * errors. The field defaults are what a fresh form shows; for example, kennung appears as the
 * read-only value 4711 in the form tests.
 */
package de.torrovio.gui.web.example;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Formular-Bean der Beispielanwendung; Name und Vorname sind Pflichtfelder.
 */
public class ExampleForm extends ActionForm {
	/**
	 * Empty-string defaults let validate call trim() on a field whose setter never ran.
	 */
	private String name = "";
	private String vorname = "";
	private String kennung = "4711";
	private String passwort = "";
	private String bemerkung = "";
	private boolean aktiv = false;
	private String geschlecht = "w";
	private String land = "de";
	private String sprache = "de";
	private String waehrung = "EUR";

	/**
	 * Prüft die Pflichtfelder; fehlt eines, kommt zusätzlich ein globaler Fehler hinzu.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		ActionErrors errors = new ActionErrors();
		// A value of only spaces counts as missing, because "  " trims to length 0.
		if(name.trim().length() == 0) {
			errors.add("name", new ActionError("fehler.pflichtfeld"));
		}
		if(vorname.trim().length() == 0) {
			errors.add("vorname", new ActionError("fehler.pflichtfeld"));
		}
		// The global error is added once, and only after at least one field error. With both
		// fields empty the list holds two "fehler.pflichtfeld" entries plus one "fehler.formular".
		if(!errors.isEmpty()) {
			errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("fehler.formular"));
		}
		return errors;
	}

	public String getName() {return name;}
	public void setName(String name) {this.name = name;}
	public String getVorname() {return vorname;}
	public void setVorname(String vorname) {this.vorname = vorname;}
	public String getKennung() {return kennung;}
	public void setKennung(String kennung) {this.kennung = kennung;}
	public String getPasswort() {return passwort;}
	public void setPasswort(String passwort) {this.passwort = passwort;}
	public String getBemerkung() {return bemerkung;}
	public void setBemerkung(String bemerkung) {this.bemerkung = bemerkung;}
	public boolean getAktiv() {return aktiv;}
	public void setAktiv(boolean aktiv) {this.aktiv = aktiv;}
	public String getGeschlecht() {return geschlecht;}
	public void setGeschlecht(String geschlecht) {this.geschlecht = geschlecht;}
	public String getLand() {return land;}
	public void setLand(String land) {this.land = land;}
	public String getSprache() {return sprache;}
	public void setSprache(String sprache) {this.sprache = sprache;}
	public String getWaehrung() {return waehrung;}
	public void setWaehrung(String waehrung) {this.waehrung = waehrung;}
}
