/*
 * Reads one dataValidation element. The start tag supplies the help and error messages, the
 * blank-allowed flag, the type, operator and range. The formula1, formula2 and xm:sqref elements
 * supply the formulas and can replace the range. The end tag combines type, operator and formulas
 * into a condition string through OdsEquivalent, and the results are read through the getters.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.DVErrorMessage;
import com.adventnet.zoho.websheet.model.DVHelpMessage;
import com.adventnet.zoho.websheet.model.ErrorCode;

import java.util.List;

class DataValidationElementParser extends XMLElementParser implements XMLParser {

    private DVHelpMessage dVHelpMessage = null;
    private DVErrorMessage dVErrorMessage = null;
    private String formulaOne = null;
    private String formulaTwo = null;
    private String sqRef;
    private String condition;
    /**
     * Stays true unless allowBlank is exactly "0".
     */
    private boolean isAllowEmptyCell=true;

    private String type;
    private String operator;

    DataValidationElementParser(XMLPullParserWrapper xpp, List<XLSXException> allExceptions) {
        super(xpp, allExceptions);
    }

    @Override
    public void parseNode(String name) throws XLSXException {
        int eventType = xpp.getEventType();
        switch (eventType) {
            case 2: { // start tag
                switch (name) {
                    case "dataValidation": {
                        parseDataValidationNode();
                        break;
                    }
                    case "formula1": {
                        parseFormula1Node();
                        break;
                    }
                    case "formula2": {
                        parseFormula2Node();
                        break;
                    }
                    case "xm:sqref": {
                        parseSqrfNode();
                        break;
                    }
                }
                break;
            }
            case 3: { // end tag
                switch (name) {
                    case "dataValidation": {
                        parseDataValidationEndNode();
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void beforeParse() throws XLSXException {
    }

    @Override
    public void afterParse() {
    }

    private void parseDataValidationNode() {
        String promptTitle = xpp.getAttribute("promptTitle");
        String prompt = xpp.getAttribute("prompt");
        String errorStyle = xpp.getAttribute("errorStyle");
        String errorTitle = xpp.getAttribute("errorTitle");
        String error = xpp.getAttribute("error");

        // A help message is built only when promptTitle is present; a missing prompt becomes an
        // empty string.
        if (promptTitle != null) {
            if (prompt == null) {
                prompt = "";
            }
            dVHelpMessage = new DVHelpMessage(true, promptTitle, prompt);
        }
        // Without errorStyle the message type is "stop", so an error message object always exists.
        if (errorStyle == null) {
            errorStyle = "stop";
        }
        if (error == null) {
            error = "The value entered violates data validation rules set in cell";
        }

        if (errorTitle == null) {
            errorTitle = "The value you entered is not valid.";
        }
        // The style is upper-cased to match the enum, so "warning" gives WARNING; a value with no
        // matching constant makes valueOf throw IllegalArgumentException.
        ErrorCode.MsgType msgType = ErrorCode.MsgType.valueOf(errorStyle.toUpperCase());
        dVErrorMessage = new DVErrorMessage(msgType, true, errorTitle, error);
        String allowBlank = xpp.getAttribute("allowBlank");
        isAllowEmptyCell = !"0".equals(allowBlank);

        type = xpp.getAttribute("type");
        operator = xpp.getAttribute("operator");
        // An xm:sqref element read later overwrites this value.
        sqRef = xpp.getAttribute("sqref");
        // A missing operator is treated as "between".
        if (operator == null) {
            operator = "between";
        }
    }

    private void parseDataValidationEndNode() throws XLSXException {
        // Without a type attribute, condition stays null.
        if (type != null) {
            try {
                condition = OdsEquivalent.eqlConditionStringForDataValidation(type, operator, formulaOne, formulaTwo);
            } catch (XLSXException e) {
                e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.TYPE, type));
                e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.FORMULA_ONE, formulaOne));
                e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.FORMULA_TWO, formulaTwo));
                e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.REF, sqRef));
                // Unlike the conditional-formatting parser, this failure is rethrown to the caller
                // after the type, formulas and range are attached.
                throw e;
            }
        }
    }

    private void parseFormula1Node() throws XLSXException {
        formulaOne = xpp.getTextInsideElement();
    }

    private void parseFormula2Node() throws XLSXException {
        formulaTwo = xpp.getTextInsideElement();
    }

    public DVHelpMessage getdVHelpMessage() {
        return this.dVHelpMessage;
    }

    public DVErrorMessage getdVErrorMessage() {
        return this.dVErrorMessage;
    }

    public String getSqRef() {
        return this.sqRef;
    }

    public String getCondition() {
        return condition;
    }

    public boolean isIsAllowEmptyCell() {
        return isAllowEmptyCell;
    }
    private void parseSqrfNode() throws XLSXException {
        sqRef = xpp.getTextInsideElement();
    }
}
