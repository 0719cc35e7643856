/*
 * Handles every link of the example pages. It reads the request parameters, picks one branch by
 * which parameter is present, and changes the session objects in place: the model stored under the
 * mapping's parameter name, or the navigator stored under "navigator". It then puts a short
 * message into the request attribute "meldung" and forwards to "anzeige". The model and navigator
 * must already be in the session, because no branch creates them.
 */
package de.torrovio.gui.web.example;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller der Beispielseiten: beantwortet die Links von Tabelle, Navigator,
 * Baum und Suchformular und zeigt die Seite der Aktion wieder an.
 */
public class ExampleAction extends Action {

	public ActionForward execute(ActionMapping mapping, ActionForm form,
		HttpServletRequest request, HttpServletResponse response) {
		HttpSession session = request.getSession();
		String action = request.getParameter("action");
		String node = request.getParameter("node");
		String meldung = null;

		// "function" is checked before "action", so a function link wins even if an action is also
		// sent. For example, function=loeschen&node=0.1 gives "Funktion löschen für Zeile 0.1".
		if(request.getParameter("function") != null) {
			meldung = "Funktion " + request.getParameter("function") + " f\u00fcr Zeile " + node;
		} else if("sort".equals(action)) {
			((ExampleModel)session.getAttribute(mapping.getParameter())).sort(request.getParameter("direction"));
			// The message repeats the column and direction as they were sent, while the model
			// always sorts by node value whatever column was named.
			meldung = "Sortiert: " + request.getParameter("column") + " " + request.getParameter("direction");
		} else if("previous".equals(action) || "next".equals(action) || "goto".equals(action)) {
			ExampleNavigator navigator = (ExampleNavigator)session.getAttribute("navigator");
			// Only "goto" reads the page parameter; "previous" and "next" ignore it.
			navigator.go(action, request.getParameter("page"));
			meldung = "Seite " + navigator.getCurrentPage();
		} else if("open".equals(action) || "select".equals(action) || "inform".equals(action)) {
			ExampleModel baum = (ExampleModel)session.getAttribute(mapping.getParameter());
			baum.handle(action, node);
			// The toggle of node.show has already happened in handle, so returning null skips both
			// the message and the forward.
			if("inform".equals(action)) {
				// Antwort in den verborgenen Server-Informationskanal
				return null;
			}
			meldung = "Knoten " + node + ": " + action;
		} else if(request.getParameter("sucheingabe") != null) {
			meldung = "Suche nach " + request.getParameter("sucheingabe") + " (" + request.getParameter("suchauswahl") + ")";
		}
		// The message stays null when no branch matched.
		request.setAttribute("meldung", meldung);
		return mapping.findForward("anzeige");
	}
}
