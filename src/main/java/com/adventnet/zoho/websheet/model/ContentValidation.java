/*
 * Describes a data validation rule. Condition supplies the condition itself, and this class adds a
 * name, how a choice list is displayed, whether empty cells pass, and the help and error messages
 * shown to the user. validate checks one cell by evaluating the condition's parsed expression
 * against that cell and counts any non-zero numeric result as a pass. Cloning also copies both
 * messages, and equality and hashing cover the same fields.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.ConditionalFormatOperator.ConditionType;
import com.brarovel.jep.Jep;
import com.brarovel.jep.parser.Node;

import java.util.Date;

public class ContentValidation extends Condition {
    private String name;
    private LIST_DISPLAY_TYPE displayList;
    private DVErrorMessage errorMessage;
    private DVHelpMessage helpMessage;
    private boolean allowEmptyCell;

    public ContentValidation(Workbook parent, String condnName, String condnNamespace) {
        super(parent, condnName, condnNamespace);
    }

    public ContentValidation(Sheet parent, int startCell, int endCell, ConditionType conditionType, int style_id,
                             String name) {
        super(parent, startCell, endCell, conditionType, style_id, name);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIsAllowEmptyCell(boolean allowEmptyCell) {
        this.allowEmptyCell = allowEmptyCell;
    }

    public void setDisplayList(LIST_DISPLAY_TYPE val) {
        this.displayList = val;
    }

    public DVHelpMessage getHelpMessage() {
        return helpMessage;
    }

    public void setHelpMessage(DVHelpMessage helpMessgae) {
        this.helpMessage = helpMessgae;
    }

    public void setErrorMessage(DVErrorMessage errorMessage) {
        this.errorMessage = errorMessage;
    }

    public DVErrorMessage getErrorMessage() {
        return errorMessage;
    }

    @Override
    public ContentValidation clone() {
        // super.clone copies the message references, so each message is replaced with its own
        // clone and the two validations never share message instances.
        ContentValidation clone = (ContentValidation) super.clone();
        if (helpMessage != null) {
            clone.helpMessage = helpMessage.clone();
        }
        if (errorMessage != null) {
            clone.errorMessage = errorMessage.clone();
        }
        return clone;
    }

    public ContentValidation absoluteCloneWithMessages() {
        // Copies the messages the same way as clone, but starts from Condition.absoluteClone
        // instead of the ordinary clone.
        ContentValidation clone = (ContentValidation) super.absoluteClone();
        if (helpMessage != null) {
            clone.helpMessage = helpMessage.clone();
        }
        if (errorMessage != null) {
            clone.errorMessage = errorMessage.clone();
        }
        return clone;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj == null) || !(obj instanceof ContentValidation)) {
            return false;
        }
        final ContentValidation other = (ContentValidation) obj;
        // Checks the empty-cell flag first, then delegates to Condition.equals for the inherited
        // condition fields.
        if (this.isAllowEmptyCell() != other.isAllowEmptyCell() || !super.equals(other)) {
            return false;
        }
        // Goes through getDisplayList, so an unset display type and UNSORTED compare equal.
        if (this.getDisplayList() != other.getDisplayList()) {
            return false;
        }
        if (this.helpMessage == null ? other.helpMessage != null : !this.helpMessage.equals(other.helpMessage)) {
            return false;
        }
        return !(this.errorMessage == null ? other.errorMessage != null : !this.errorMessage.equals(other.errorMessage));
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Folds in the same fields that equals tests, including the defaulted display type, so
        // equal validations hash alike.
        hash = 161 + super.hashCode();
        hash = 23 * hash + (this.isAllowEmptyCell() ? 1 : 0);
        hash = 23 * hash + this.getDisplayList().hashCode();
        hash = 23 * hash + (this.helpMessage != null ? this.helpMessage.hashCode() : 0);
        hash = 23 * hash + (this.errorMessage != null ? this.errorMessage.hashCode() : 0);
        return hash;
    }

    public boolean validate(Cell cell) {
        Workbook workbook = cell.getRow().getSheet().getWorkbook();
        Jep jep = Workbook.getJepForOtherActions();
        try {
            // Evaluates with the shared evaluator from Workbook.getJepForOtherActions, passing the
            // cell as the evaluation context.
            Node node = this.getExpression().getNode();
            Object result = ((ZSEvaluator) jep.getEvaluator()).evaluate(node, cell, false, false);
            // Unwraps a Value first so the type check below sees the raw result.
            if (result instanceof Value) {
                result = ((Value) result).getValue();
            }
            // Text and any other result type fail the validation instead of being coerced.
            if (!((result instanceof Boolean) || (result instanceof Date) || (result instanceof Number))) {
                return false;
            }
            // Booleans, dates and numbers are converted to a number, and any non-zero result
            // passes: 5 passes and 0 fails.
            return FunctionUtil.objectToNumber(result).doubleValue() != 0;
        } catch (Exception e) {
            // Any exception thrown during evaluation counts as a failed validation instead of
            // propagating.
            return false;
        }
    }

    public boolean isAllowEmptyCell() {
        return allowEmptyCell;
    }

    public LIST_DISPLAY_TYPE getDisplayList() {
        // Defaults to UNSORTED on first read and stores that value, so later calls, equals and
        // hashCode all see it.
        if (displayList == null) {
            displayList = LIST_DISPLAY_TYPE.UNSORTED;
        }
        return displayList;
    }

    public String toString() {
        return getName() + " : " + getExpression() + " : " + getConditionType() + " : " + getCondnNum() + getValueList();
    }

    public enum LIST_DISPLAY_TYPE {
        UNSORTED, SORT_ASCENDING, NO;
    }
}
