/*
 * Parses a script event link into a module name and a macro name. The language and event name
 * given to the constructor are accepted but not kept, so only setHref affects state. The getters
 * return whatever setHref last parsed, or null if it never assigned the fields. Any parse failure
 * is logged and swallowed.
 */
package com.adventnet.zoho.websheet.model;

import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ScriptEventListener implements Cloneable {

    private String moduleName;
    private String macroName;
    public static Logger logger = Logger.getLogger(ScriptEventListener.class.getName());

    public ScriptEventListener(String language, String eventName, String href) {
        setLanguage(language);
        setEventName(eventName);
        setHref(href);
    }

    public void setEventName(String eventName) {
        //Currently not using
    }

    public void setLanguage(String language) {
        //Currently not using
    }

    /**
     * Keeps the text after the first ':' up to the first '?', then splits it on dots; for example
     * "x:Lib.Mod.Run?y" gives "Lib.Mod.Run", three tokens, so module "Mod" and macro "Run". With
     * "x:Lib.Run?y" the module becomes "" and the macro "Run".
     */
    public void setHref(String href) { //basic implementation

        try {
            String initialParsing = null;
            initialParsing = href.substring(href.indexOf(":") + 1);
            initialParsing = initialParsing.substring(0, initialParsing.indexOf("?"));
            StringTokenizer token = new StringTokenizer(initialParsing, ".");
            // Token counts other than 2 or 3 assign nothing, so both fields keep their previous
            // values.
            switch (token.countTokens()) {

                case 2:
                    token.nextToken();
                    moduleName = "";
                    macroName = token.nextToken();
                    break;
                case 3:
                    token.nextToken();
                    moduleName = token.nextToken();
                    macroName = token.nextToken();
                    break;
            }
        } catch (Exception ex) {
            // A null href or a link without '?' throws inside the try (the second substring gets
            // an end index of -1) and ends up here, leaving the fields untouched.
            logger.log(Level.INFO, ex.getMessage());
        }

    }

    public String getModuleName() {
        return this.moduleName;
    }

    public String getMacroName() {
        return this.macroName;
    }

    @Override
    public ScriptEventListener clone() {
        ScriptEventListener obj = null;
        try {
            // Shallow copy; both fields are Strings, so sharing them between copies is harmless.
            obj = (ScriptEventListener) super.clone();
        } catch (CloneNotSupportedException ex) {
            logger.info("ScriptEventListener can't clone");
        } finally {
            return obj;
        }
    }

}
