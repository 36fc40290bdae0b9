/*
 * Static helpers for the formula bar editor. They cover regex patterns that find cell references,
 * function calls and parameters in formula text, colors for argument spans by selection type, and
 * the conversion between range objects and reference text. Text goes through
 * RangeValidatorImplPreview into a workbook's formula selections and onto a
 * CustomSelectionBoxPreview. Going back, a range plus a span's "$" flags becomes text such as
 * "$A$1:B2". applyArgumentToText builds a SpanPreview from an ArgumentModelPreview and attaches it
 * to the Editable. getDataFromSpan copies a span's fields the other way.
 */
package com.zoho.sheet.android.integration.editor.view.formulabar;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Layout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo.SelectionPropsPreview;
import com.zoho.sheet.android.integration.editor.model.utility.Impl.RangeValidatorImplPreview;
import com.zoho.sheet.android.integration.editor.model.utility.RangeValidatorPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.WRangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.view.fb.ArgumentModelPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.view.fb.CellReferencePreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.view.fb.ColorGeneratorPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.view.fb.FormulaBarViewPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.view.fb.SpanPreview;
import com.zoho.sheet.android.integration.editor.view.grid.helper.CustomSelectionBoxPreview;
import com.zoho.sheet.android.integration.utils.GridUtilsPreview;
import com.zoho.sheet.android.integration.utils.IDGeneratorPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UtilPreview {



    /**
     * Needs exactly one delimiter character before a reference of one or two letters and up to
     * five digits, with optional "$" signs and an optional "start:" part. Group 1 is the whole
     * reference, group 2 the start with its colon, group 3 the last cell.
     */
    static Pattern reference_with_operator = Pattern.compile("[ )(:;,.!=+\\-*\\^](([$]?[a-zA-Z]{1,2}[$]?[0-9]{1,5}:)?([$]?[a-zA-Z]{1,2}[$]?[0-9]{1,5}))");
    /**
     * Same groups as reference_with_operator, but the delimiter run may be empty, so a reference
     * at the very start of the text also matches.
     */
    static Pattern reference_after_operators = Pattern.compile("[ )(:;,.!=+\\-*\\^]*(([$]?[a-zA-Z]{1,2}[$]?[0-9]{1,5}:)?([$]?[a-zA-Z]{1,2}[$]?[0-9]{1,5}))");
    /**
     * Matches a name of letters or underscores followed by parentheses with no nested parentheses;
     * group 2 is the function name. In "SUM(MAX(A1))" find() skips the outer call and matches only
     * "MAX(A1)".
     */
    public static Pattern formula_pattern= Pattern.compile("(([A-Za-z_]+)\\([A-Za-z0-9,\\[\\]\\.;_ :$]*\\))");
    /**
     * Plain references without "$"; the colon-terminated prefix group may repeat, as in
     * "(A1:B2:C3".
     */
    static Pattern plain_reference_with_operator = Pattern.compile("[ )(:;,.!=+\\-*\\^]((([a-zA-Z]{1,2})([0-9]{1,5}):)+)?(([a-zA-Z]{1,2})([0-9]{1,5}))");
    public static String dummy_arg="...";
    /**
     * Group 2 is the column letters and group 3 the row digits, each with an optional leading "$".
     * computeReferencePoints uses matches(), so the whole string must be one cell.
     */
    public static Pattern cell_pattern = Pattern.compile("(([$]?[A-Za-z]+)([$]?[0-9]+))");

    /**
     * Captures in group 1 the first word-like token after "(" or ";", skipping spaces, so "(  A1"
     * yields "A1".
     */
    public static Pattern parameter_pattern = Pattern.compile("[(;][ ]*([\\w_\\-\\[\\].]+)");
    static Pattern delimiter= Pattern.compile("[\\n\\r]+");
    static Pattern simple_range = Pattern.compile("[ ]?(([$]?[a-zA-Z]{1,2}[$]?[0-9]{1,5}:)?([$]?[a-zA-Z]{1,2}[$]?[0-9]{1,5}))[ ]?");
    /**
     * Optional sheet prefix of at least three characters ending in ".". Then either a colon range
     * whose sides may omit letters or digits, such as "A:C" or "1:5", or a single cell.
     */
    public static Pattern simple_sheet_range = Pattern.compile("(([a-zA-Z\\-0-9_][a-zA-Z\\-0-9_ ]+[a-zA-Z\\-0-9_]\\.)?(([$]?[a-zA-Z]{0,2}[$]?[0-9]{0,5}:[$]?[a-zA-Z]{0,2}[$]?[0-9]{0,5})|([$]?[a-zA-Z]{1,2}[$]?[0-9]{0,5}:)?([$]?[a-zA-Z]{1,2}[$]?[0-9]{0,5})))");
    /**
     * simple_sheet_range followed by one required terminator from space ) , + - * / . ; which is
     * captured as part of the match.
     */
    public static Pattern parse_cell_content_pattern = Pattern.compile("((([a-zA-Z\\-0-9_][a-zA-Z\\-0-9_ ]+[a-zA-Z\\-0-9_]\\.)?(([$]?[a-zA-Z]{0,2}[$]?[0-9]{0,5}:[$]?[a-zA-Z]{0,2}[$]?[0-9]{0,5})|([$]?[a-zA-Z]{1,2}[$]?[0-9]{0,5}:)?([$]?[a-zA-Z]{1,2}[$]?[0-9]{0,5})))([ ),+\\-*/.;]))");
    static Pattern last_operator = Pattern.compile("[ )(;,!=+\\-*\\^/]");

    /**
     * True when curpos lies in [start, end) of any function-call match. For "=SUM(A1)" the match
     * spans 1 to 8, so curpos 1 gives true and curpos 8, just after ")", gives false.
     */
    public static boolean isCursorInsideFormula(String data,int curpos){
        Matcher matcher1 = formula_pattern.matcher(data);
        // hitEnd is checked first, so the loop stops once an earlier search reached the end of the
        // input.
        while(!matcher1.hitEnd() && matcher1.find()){
            if(matcher1.start()<=curpos&&curpos<matcher1.end()){
                return true;
            }
        }
        return false;
    }


    /**
     * Returns {x, y, w, h, caretY}, or all zeros when the view has no Layout yet. x is the start
     * offset's horizontal position plus left padding. w is the gap between the end and start
     * positions, each on its own line. y is always the total top padding, not the line's top.
     */
    public static float[] determineTextViewLocation(FormulaBarViewPreview formulaBarView, int start, int end) {

        float x = 0, y = 0, w = 0, h = 0, caretY = 0;
        Layout layout = formulaBarView.getLayout();
        if (layout != null) {
            int line = layout.getLineForOffset(start);
            x = layout.getPrimaryHorizontal(start) + formulaBarView.getPaddingLeft();
            y = formulaBarView.getTotalPaddingTop();
            w = layout.getPrimaryHorizontal(end) - layout.getPrimaryHorizontal(start);
            // Height of the line holding start, grown by the arg_view_extra_height dimension
            // below.
            h = layout.getLineBottom(line) - layout.getLineTop(line);
            h += formulaBarView.getContext().getResources().getDimension(R.dimen.arg_view_extra_height);
            // 0 when start is on the last line, else the negative extended top padding. With 3
            // lines and start on line index 2, 2 + 1 == 3 gives 0.
            caretY = (line + 1) == formulaBarView.getLineCount() ? 0 :-formulaBarView.getExtendedPaddingTop() ;
            ZSLoggerPreview.LOGE("FormulaView", "determineTextViewLocation " + x + " " + y);
        } else {
            ZSLoggerPreview.LOGD(UtilPreview.class.getSimpleName(), "determineTextViewLocation LAYOUT NULL");
        }
        return new float[]{x, y, w, h, caretY};
    }

    /**
     * selection_type is ignored; the color comes back unchanged.
     */
    public static int getTextUnselectedColor(int color, int selection_type) {
        ZSLoggerPreview.LOGD("fbbbb", "getTextUnselectedColor ");

        return color;

    }

    /**
     * Type 2 keeps the given color; every other type gives white text.
     */
    public static int getTextSelectedColor(int color, int selection_type) {
        ZSLoggerPreview.LOGD("fbbbb", "getTextSelectedColor ");

        return selection_type == 2?  color : Color.parseColor("#FFFFFF");
    }

    /**
     * Type 0 gives white, type 1 the complementary color from ColorGeneratorPreview, and type 2 or
     * any other type plain white.
     */
    public static int getBgUnselectedColor(Context context, int color, int selection_type) {
        switch (selection_type) {
            case 0:
                return Color.parseColor("#FFFFFF");
            case 1:
                return ColorGeneratorPreview.getInstance(context).getComplimentaryColor(color);
            default:
                return Color.WHITE;
        }
    }

    /**
     * Type 0 uses a fixed color, types 1 and 2 the given span color, and any other type white.
     */
    public static int getBgSelectedColor(Context context, int color, int selection_type) {
        switch (selection_type) {
            case 0:
                return Color.parseColor("#19A658");
            case 1:
            case 2:
                return color;
            default:
                return Color.WHITE;
        }
    }

    /**
     * dp times screen density; 8 dp at density 2.0 gives 16 px.
     */
    public static float dptopx(Context context, int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * The range must carry a property, since its id is read first. The range is registered as a
     * formula selection under that id and its sheet id before the box moves. If the workbook
     * lookup throws NullException, null is returned and the box is left untouched.
     */
    public static CustomSelectionBoxPreview applyRangeToSelectionBox(WRangePreview<SelectionPropsPreview> range, String workBookId, CustomSelectionBoxPreview selectionBox) {
        Integer id = range.getProperty().getId();
        try {
            ZSheetContainerPreview.getWorkbook(workBookId).addFormulaSelection(range, id, range.getSheetId());
            ZSLoggerPreview.LOGD(UtilPreview.class.getSimpleName(),"applyRangeToSelectionBox formula selection added to workbook "+id);
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
            return null;
        }
        ZSLoggerPreview.LOGD("FormulaView", "applyRangeToSelectionBox: " + id);
        // Workbook registration has already happened even when no box is passed, in which case
        // null is returned.
        if (selectionBox != null) {
            selectionBox.setSelectionType(GridUtilsPreview.getSelectionType(range));
            selectionBox.updateSelectionBox(range.getStartRow(), range.getEndRow(), range.getStartCol(), range.getEndCol());
            selectionBox.setRangeId(id);
        }
        return selectionBox;
    }

    /**
     * The trimmed text is validated first. Invalid text returns false without touching the
     * workbook or the box. A valid range is registered under the box's existing range id, and the
     * id is not changed. selectionBox must be non-null here.
     */
    public static boolean updateSelectionBox(String workbookId, CustomSelectionBoxPreview selectionBox, String text) {
        RangeValidatorPreview rangeValidator = new RangeValidatorImplPreview(workbookId, text.trim());
        if (rangeValidator.isValidRange()) {
            WRangePreview<SelectionPropsPreview> range = rangeValidator.getRange();
            try {
                ZSheetContainerPreview.getWorkbook(workbookId).addFormulaSelection(range, selectionBox.getRangeId(), range.getSheetId());
            } catch (WorkbookPreview.NullException e) {
                return false;
            }
            selectionBox.setSelectionType(GridUtilsPreview.getSelectionType(range));
            ZSLoggerPreview.LOGD("FormulaView", "updateSelectionBox: " + range + " string " + text);
            selectionBox.updateSelectionBox(range.getStartRow(), range.getEndRow(), range.getStartCol(), range.getEndCol());
            return true;
        } else {
            return false;
        }
    }


    public static int getSpanColor(Context applicationContext) {
        return ContextCompat.getColor(applicationContext, R.color.arg_template_color);
    }

    /**
     * Sets pressed and enabled states on the background drawable and clears them at once. The view
     * must have a background.
     */
    public static void showRipple(View view) {
        int[] state = {android.R.attr.state_pressed, android.R.attr.state_enabled};
        view.getBackground().setState(state);
        view.getBackground().setState(new int[]{});

    }

    /**
     * SHOW_IMPLICIT asks for the soft keyboard as an implicit request rather than a forced one.
     */
    public static void showKeyboard(Context context, EditText view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Starts from range.toString() and lets later checks override earlier ones: single cell, then
     * column, row and whole sheet. Column and sheet ranges both become "startCol:endCol".
     */
    public static String getRangeString(SheetPreview currentSheet, WRangePreview<SelectionPropsPreview> range, String clickedSheetName) {
        String selectionText = range.toString();
        // Keeps only the text before the first colon.
        if (range.isSingleCell())
            selectionText = selectionText.split(":")[0];
        if (range.isCol())
            selectionText = GridUtilsPreview.getColumnReference(range.getStartCol()) + ":" + GridUtilsPreview.getColumnReference(range.getEndCol());
        // As in getRangeStringWithReference, rows here are written one-based with +1, so row
        // index 4 gives "5:…".
        if (range.isRow())
            selectionText = (range.getStartRow() + 1) + ":" + (range.getEndRow() + 1);
        if (range.isSheet())
            selectionText = GridUtilsPreview.getColumnReference(range.getStartCol()) + ":" + GridUtilsPreview.getColumnReference(range.getEndCol());
        // Compares the sheet's associated name but prefixes its display name, giving for example
        // "Sheet2.A1" when another sheet was clicked.
        if (!currentSheet.getAssociatedName().equals(clickedSheetName)) {
            selectionText = new StringBuilder(currentSheet.getName()).append(".").append(selectionText).toString();
        }
        return selectionText;
    }


    /**
     * Resets all four absolute-reference flags and sets them from the text, so text without "$"
     * clears them. The part after "." drops a sheet prefix. "Sheet1.$A$1:B2" gives "$A$1" and
     * "B2", so the start column and row flags are true and the end flags false.
     */
    public static void computeReferencePoints(String text,CellReferencePreview cellReference) {
        boolean isStartColReference = false;
        boolean isEndColReference = false;
        boolean isStartRowReference = false;
        boolean isEndRowReference = false;

        if (text.contains("$")) {
            String[] split = text.split("\\.");
            String formula = split.length > 1 ? split[1] : split[0];
            String reference = formula.split(":").length > 1 ? formula.split(":")[0] : formula;
            String endReference = formula.split(":").length > 1 ? formula.split(":")[1] : null;
            ZSLoggerPreview.LOGD("CELLREF", "computeReferencePoints " + reference + " " + endReference);

            if (reference.contains("$")) {
                Matcher matcher = cell_pattern.matcher(reference);
                // cell_pattern needs digits, so column-only text such as "$A:$C" fails here and
                // its flags stay false.
                if (matcher.matches()) {
                    String cellCol = matcher.group(2);
                    String cellRow = matcher.group(3);

                    isStartColReference = cellCol.contains("$");
                    isStartRowReference = cellRow.contains("$");

                }
            }
            if (endReference != null && endReference.contains("$")) {

                Matcher matcher = cell_pattern.matcher(endReference);
                if (matcher.matches()) {
                    String cellCol = matcher.group(2);
                    String cellRow = matcher.group(3);

                    isEndColReference = cellCol.contains("$");
                    isEndRowReference = cellRow.contains("$");
                }
            }

        }

        // All four flags are written every time, including false ones, so earlier values on the
        // span are overwritten.
        cellReference.setStartColReference(isStartColReference);
        cellReference.setStartRowReference(isStartRowReference);
        cellReference.setEndColReference(isEndColReference);
        cellReference.setEndRowReference(isEndRowReference);
    }

    /**
     * Each part gets "$" when the span's matching flag is set, and rows are one-based. Column and
     * sheet ranges become "startCol:endCol", row ranges "startRow:endRow", and a single cell keeps
     * the part before the colon. A single cell at row index 2 with a start column of B and both
     * start flags set gives "$B$3".
     */
    public static String getRangeStringWithReference(SheetPreview currentSheet,
                                                     WRangePreview<SelectionPropsPreview> range,
                                                     String clickedSheetName,
                                                     SpanPreview span) {
        String startCol = (span.isStartColReference() ? "$" : "") + GridUtilsPreview.getColumnReference(range.getStartCol());
        String startRow = (span.isStartRowReference() ? "$" : "") + (range.getStartRow() + 1);
        String endCol = (span.isEndColReference() ? "$" : "") + GridUtilsPreview.getColumnReference(range.getEndCol());
        String endRow = (span.isEndRowReference() ? "$" : "") + (range.getEndRow() + 1);
        String selectionText = startCol + startRow + ":" + endCol + endRow;
        if (range.isCol())
            selectionText = startCol + ":" + endCol;
        if (range.isRow()) {
            selectionText = startRow + ":" + endRow;
        }
        if (range.isSheet())
            selectionText = startCol + ":" + endCol;
        if (range.isSingleCell()) {
            selectionText = selectionText.split(":")[0];
        }

        if (!currentSheet.getAssociatedName().equals(clickedSheetName)) {
            selectionText = new StringBuilder(currentSheet.getName()).append(".").append(selectionText).toString();
        }
        return selectionText;
    }

    /**
     * Copies the span's type, selection state, color, range, indices, reference flags and text
     * into a new ArgumentModelPreview. applyArgumentToText goes the other way.
     */
    public static ArgumentModelPreview getDataFromSpan(Editable editable, SpanPreview span) {
        ArgumentModelPreview argument = new ArgumentModelPreview(span.getArgtype());
        argument.setSelected(span.isSelected());
        argument.setSpanColor(span.getSpanColor());
        argument.setRange(span.getRange());
        argument.setStartidx(span.getStartidx());
        argument.setEndidx(span.getEndidx());
        argument.setStartRowReference(span.isStartRowReference());
        argument.setEndRowReference(span.isEndRowReference());
        argument.setStartColReference(span.isStartColReference());
        argument.setEndColReference(span.isEndColReference());
        argument.setText(span.getText());
        return argument;
    }

    /**
     * The span is built from the argument's indices, type, selection state, color and text. For a
     * reference argument with addSelectionNow, the range gets a new SelectionPropsPreview with a
     * fresh id, the "FORMULA_SELECTION" tag and the span color as a string. Otherwise its property
     * is kept. The span is then set over [startidx, endidx) with the default span flags.
     */
    public static SpanPreview applyArgumentToText(FormulaBarViewPreview view, Editable editable, ArgumentModelPreview argument, boolean addSelectionNow) {

        SpanPreview span = new SpanPreview(view, argument.getStartidx(), argument.getEndidx(), argument.getArgType(), argument.isSelected(), argument.getSpanColor(), argument.getText());
        span.setStartidx(argument.getStartidx());
        span.setEndidx(argument.getEndidx());
        // argument type 1 is a cell/range reference
        if (argument.getArgType() == 1) {
            WRangePreview<SelectionPropsPreview> range = argument.getRange();
            if (addSelectionNow)
                range.setProperty(new SelectionPropsPreview(IDGeneratorPreview.get(), "FORMULA_SELECTION", String.valueOf(span.getSpanColor())));
            span.setRange(range);
            span.setupSelectionBox();
            // The "$" flags come from the span's text, not from the flags stored in the argument.
            computeReferencePoints(span.getText(),span);
        }
        ZSLoggerPreview.LOGD(UtilPreview.class.getSimpleName(), "applyArgumentToText applying arg " + argument.getText());
        editable.setSpan(span, span.getStartidx(), span.getEndidx(), SpanPreview.getDefaultSpannedProperty());
        return span;
    }

    /**
     * Treats space, "$", "[" and "]" as operators but not "(", ")" or ":". isWildCard is the
     * reverse for these, so choose the one whose set fits the boundary being found.
     */
    public static boolean isOperator(char c){
        return (c==' '||c=='+'||c=='-'||c=='*'||c=='/'||c==';'||c==','||c=='!'||c=='='||c=='^'||c=='['||c==']'||c=='$'||c=='&'||c=='<'||c=='>'||c=='{'||c=='}'||c=='%');
    }

    public static boolean isWildCard(char c) {
        return (c == ' ' || c == '+' || c == '-' || c == '*' || c == '/' || c == '(' || c == ')' || c == ';' || c == ',' || c == '!' || c == '=' || c == '^' || c == ':' || c == '[' || c == ']' || c == '&' || c == '<' || c == '>' || c == '{' || c == '}' || c == '%' );
    }

    /**
     * True for any character that is not an ASCII digit or letter. ":", "$", "." and non-ASCII
     * letters such as "é" all return true.
     */
    public static boolean rangeFilter(char charToTest) {
        return !((charToTest >= 48 && charToTest <= 57) || (charToTest >= 65 && charToTest <= 90) || (charToTest >= 97 && charToTest <= 122));
    }
}
