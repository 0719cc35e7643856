package de.torrovio.gui.web.taglib.form;

import de.torrovio.gui.web.taglib.Tag;
import de.torrovio.gui.web.taglib.TagUtility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * JSP-Komponente f&uuml;r Formulare.
 * @jsp.tag
 *   name="form"
 *   body-content="JSP"
 */
public class FormTag extends org.apache.struts.taglib.html.FormTag implements Tag {
	//	-------------------- Attribute ----------------------------------------
	/** Name der standardm&auml;&szlig;igen Submit-Schaltfl&auml;che des Formulars. */
	private String defaultSubmitButton;
	/** Name des Formularfeld, das standardm&auml;&szlig;ig beim &Ouml;ffnen einer Seite den Fokus erh&auml;lt. */
	private String startupFocusField;	
	/** Liste aller Elemente deren ausgew&auml;hlter Inhalt in ein Listfeld &uuml;bernommen werden soll. */
	private Collection keyListUpdateRegistry;
	/** Liste aller Elemente, die rot markiert werden sollen, wenn ein Feld oder Feld-Label Fehlermeldungen enth&auml;lt. */
	private Collection errorMarkRegistry;
	/** Z&auml;hler zur Bildung eindeutiger id-Attributwerte */
	private int elementCounter = 0;
	/** Utility-Methoden f&uuml;r Tags */
	private TagUtility utility;
	/**
	 * Name der Stylesheets zur Formatierung des Formulars und aller Unterelement
	 */
	private String styleName;
	
	//	-------------------- Konstruktor --------------------------------------
	/**
	 *  Standardkonstruktor
	 */
	public FormTag() {
		
	}

	//	-------------------- Arbeitsmethoden ----------------------------------
	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	public int doStartTag() throws JspException {
		// The registries are recreated on every start. Child tags fill them while the body runs,
		// and doEndTag writes them out, so a reused handler starts empty.
		utility = new TagUtility(this);
		errorMarkRegistry = new ArrayList();
		keyListUpdateRegistry = new ArrayList();
		JspWriter out = utility.getOutputWriter();

		// The style id comes from styleName. For example, "kunde" gives "formular_kunde". It
		// prefixes every generated function name, the hidden field id and the child element ids.
		this.setStyleId("formular_" + styleName);
		// The browser's own submit is blocked. Submitting happens only through the generated
		// submit_ function, whose formular.submit() call does not fire onsubmit.
		this.setOnsubmit("return false;");
		
		int answer = super.doStartTag();

		try {
			// This hidden field receives the name of the pressed button from submit_, under the id
			// "<styleId>.submitName".
			out.print("<input name=\"harpoon.submit\" value=\"\" type=\"hidden\" id=\"");
			out.print(super.styleId + ".submitName");
			out.print("\" />");
		} catch (IOException e) {
			throw new JspException(e.toString());
		}
		
		return answer;
	}
	
    /* (non-Javadoc)
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    public int doEndTag() throws JspException {
        // The superclass closes the form first, so the script below runs after the form element
        // exists for getElementById.
        int answer = super.doEndTag();
        JspWriter out = utility.getOutputWriter();
        
        try {
            out.println("<script language=\"JavaScript\">");
            out.println("<!--");
            out.println("function submit_" + getStyleId() + "(submitname) {");
            out.println("\tvar formular = document.getElementById('" + super.styleId + "');");

            out.println("\tdocument.getElementById('" + super.styleId + ".submitName" + "').value = submitname;");
            
            // With a form name, Struts Validator's function is called first. For example, name
            // "kundeForm" calls validateKundeForm. A false result stops the submit. If calling it
            // throws, the form is submitted anyway.
            if (super.name.length() > 0) {
                out.println("\ttry {");
                out.print("\t\tif(validate");
                out.print(getName().toUpperCase().substring(0,1));
                out.print(getName().substring(1));
                out.print("(formular)) {\n\t\t");
            }
            out.println("\tformular.submit();");
            if (super.name.length() > 0) {
				out.println("\t\t}");
				out.println("\t} catch(e) {");
				out.println("\t\tformular.submit();");
				out.println("\t}");
            }
            out.println("}");
            out.println("function default_button_" + super.styleId + "(submitname) {");
			// Submits only when the key code is 13 (Enter).
			out.println("\tif(window.event.keyCode == 13) {");
			out.println("\t\tsubmit_" + super.styleId + "(submitname);");
			out.println("\t}");
			out.println("}");
            out.println("function reset_" + super.styleId + "() {");
            out.println("\tvar formular = document.getElementById('" + super.styleId + "');");
            out.println("\tformular.reset();");
            out.println("}");
            
            // These calls come after the function definitions and use only entries that child tags
            // added during the body.
            createJavaScriptForErrorMarkRegistry(out);
            createJavaScriptForKeyListUpdateRegistry(out);
            if (startupFocusField != null) {
                // The field is looked up by name on the form element.
                out.println("document.getElementById('" + getStyleId() + "')['" + startupFocusField + "'].focus();");
            }
            out.println("// -->");
            out.println("</script>");
        } catch (IOException e) {
            throw new JspException(e.toString());
        }

        return answer;
    }
    /**
     * Each entry is {kind, property, element id}. Any kind other than "field" is written as a
     * label.
     */
    private void createJavaScriptForErrorMarkRegistry(JspWriter out) throws IOException {
        String[] registryEntry;
    	Iterator i = errorMarkRegistry.iterator();
        while(i.hasNext()) {
        	registryEntry = (String[])i.next();
        	
            if (registryEntry[0].equals("field")) {
                out.print("ErrorMark.registerField");
            } else {
                out.print("ErrorMark.registerLabel");
            }
            out.print("('");
            out.print(registryEntry[1]);
            out.print("','");
            out.print(registryEntry[2]);
            out.println("');");
        }
    }

    /**
     * Each registered id is expanded to two element ids. For example, "x" gives "x.key" and
     * "x.langtext".
     */
    private void createJavaScriptForKeyListUpdateRegistry(JspWriter out) throws IOException {
        String registryEntry;
    	Iterator i = keyListUpdateRegistry.iterator();
        while(i.hasNext()) {
        	registryEntry = (String)i.next();
        	
            out.print("updateKeyListInputFieldAfterSelection('");
            out.print(registryEntry);
            out.print(".key','");
            out.print(registryEntry);
            out.println(".langtext');");
        }
    }
    
    /**
     * These registration methods are for child tags. They work only between doStartTag and
     * doEndTag, while the collections exist.
     */
    void registerElementForKeyListUpdate(String elementId) {
        keyListUpdateRegistry.add(elementId);
    }
    
    void registerElementForErrorMark(String property, String elementId) {
        errorMarkRegistry.add(new String[]{"field",property,elementId});
    }
    
    void registerLabelForErrorMark(String property, String labelId) {
        errorMarkRegistry.add(new String[]{"label",property,labelId});
    }

    /**
     * The id is numbered per form instance. The first call on "formular_kunde" returns
     * "formular_kunde.element1".
     */
    String getNextStyleId() {
    	elementCounter++;
    	return super.styleId + ".element" + elementCounter;
    }
    
    //	-------------------- Getter/Setter ------------------------------------
	/**
	 * Name der standardm&auml;&szlig;igen Submit-Schaltfl&auml;che des Formulars. 
	 * @return Returns the defaultSubmitButton.
	 */
	public String getDefaultSubmitButton() {
		return defaultSubmitButton;
	}
	/**
	 * Name der standardm&auml;&szlig;igen Submit-Schaltfl&auml;che des Formulars. 
	 * @param defaultSubmitButton The defaultSubmitButton to set.
	 * @jsp.attribute 
	 *   description="Name der standardm&auml;&szlig;igen Submit-Schaltfl&auml;che des Formulars."
	 *   required="false"
	 *   rtexprvalue="true"
	 *   type="java.lang.String"
	 */
	public void setDefaultSubmitButton(String defaultSubmitButton) {
		this.defaultSubmitButton = defaultSubmitButton;
	}
	/**
	 * Name des Formularfelds, das standardm&auml;&szlig;ig beim &ouml;ffnen der Seite den Fokus erh&auml;lt. 
	 * @return Returns the startupFocusField.
	 */
	public String getStartupFocusField() {
		return startupFocusField;
	}
	/**
	 * Name des Formularfelds, das standardm&auml;&szlig;ig beim &ouml;ffnen der Seite den Fokus erh&auml;lt. 
	 * @param startupFocusField The startupFocusField to set.
	 * @jsp.attribute 
	 *   description="Name des Formularfelds, das standardm&auml;&szlig;ig beim &ouml;ffnen der Seite den Fokus erh&auml;lt."
	 *   required="false"
	 *   rtexprvalue="true"
	 *   type="java.lang.String"
	 */
	public void setStartupFocusField(String startupFocusField) {
		this.startupFocusField = startupFocusField;
	}
	/* (non-Javadoc)
	 * @see de.torrovio.gui.web.taglib.Tag#getPageContext()
	 */
	public PageContext getPageContext() {
		return pageContext;
	}


	/**
	 * Rückgabe des Namens der Stylesheets zur Formatierung des Formulars
	 * @return Returns the styleName.
	 */
	public String getStyleName() {
		return styleName;
	}
	/**
	 * Name der Stylesheets zur Formatierung des Formulars und aller Unterelemente.
	 * @param styleName The styleName to set.
	 * @jsp.attribute 
	 *   description="Name der Stylesheets zur Formatierung des Formulars und aller Unterelemente"
	 *   required="true"
	 *   rtexprvalue="true"
	 *   type="java.lang.String"
	 */
	public void setStyleName(String styleName) {
		this.styleName = styleName;
	}

}
