/*
 * Turns range references typed, pasted or suggested in a formula bar into spans, and turns them
 * back. A fixed reference collapses to a single space that carries a SpanPreview holding the
 * reference text, a colored selection box and a workbook range. A reference the cursor is inside
 * stays as full text under an EditableSpanPreview so it can be edited, and
 * updateEditableRangesToFixed collapses such spans once the cursor is outside them.
 * detectAndUpdateRanges is the main re-scan and ends with that collapse; parseCellContent falls
 * back to it when its pattern does not match the whole content. getDespannedString and
 * getDespannedSelection map the collapsed text and the cursor back to plain formula text, and the
 * static methods share the formula bar's editSpan field and a static buffer.
 */
package com.zoho.sheet.android.integration.editor.view.formulabar.parser;

import android.text.Editable;
import android.text.SpanWatcher;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo.SelectionPropsPreview;
import com.zoho.sheet.android.integration.editor.model.utility.Impl.RangeValidatorImplPreview;
import com.zoho.sheet.android.integration.editor.model.utility.RangeValidatorPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.WRangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.impl.WRangeImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPropertiesPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.UtilPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.view.fb.ColorGeneratorPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.view.fb.EditableSpanPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.view.fb.FormulaBarViewPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.view.fb.SpanPreview;
import com.zoho.sheet.android.integration.utils.IDGeneratorPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.util.regex.Matcher;

/**
 * Static helpers plus a SpanWatcher whose callbacks forward span add, change and remove events to
 * the span objects themselves.
 */
public class ArgumentBuilderPreview implements SpanWatcher
{

    /**
     * Shared output of getDespannedString: it is cleared and refilled on each call and returned
     * directly, so a caller that keeps the result must copy it before the next call.
     */
    static StringBuffer buffer = new StringBuffer();
    /**
     * Scratch copy of the formula bar's characters, reallocated to the current text length by each
     * getDespannedString call.
     */
    static char[] charbuf;

    static {
        new SpannableStringBuilder();
    }

    /**
     * Collapses each valid reference in cell content that starts with '=' into a one-character
     * fixed span. Matches are found in content but indexed into the editable, so content is
     * expected to equal the formula bar text.
     */
    public static void parseCellContent(FormulaBarViewPreview fb, CharSequence content)
    {
        ZSLoggerPreview.LOGD("FormulaView", "parseCellContent: " + content);
        Editable editable = fb.getEditableText();
        if (content != null && content.length() > 0 && content.charAt(0) == '=')
        {
            // Group 2 of the pattern holds the candidate reference text.
            Matcher m = UtilPreview.parse_cell_content_pattern.matcher(content);

            int indx = fb.getSelectionStart();
            int indxoffset = 0;
            // The loop stops once a previous search has reached the end of the input.
            while (!m.hitEnd() && m.find()) {
                int s = m.start(2);
                int e = m.end(2);
                String group = m.group(2);
                // Each earlier collapse shrinks the editable by the group length minus one, so the
                // content position is shifted back by indxoffset. For "=SUM(A1:B2,C3)", A1:B2 at 5
                // collapses to one character, the offset becomes 4, and C3 at 11 in content is
                // found at 7 in the editable.
                s = s - indxoffset;
                e = s + group.length();
                // The character before the reference must pass rangeFilter, so a reference joined
                // to preceding text is left as plain text.
                if (UtilPreview.rangeFilter(editable.charAt(s - 1))) {

                    // The end check is skipped when the reference ends at or after the cursor, so
                    // a reference ending at the cursor is accepted without reading the character
                    // after it.
                    if (e >= indx || UtilPreview.rangeFilter(editable.charAt(e))) {
                        // Dollar signs are stripped for validation, but the span keeps the group
                        // text as typed.
                        String processedGroup = group.replace("$","");
                        RangeValidatorPreview rv = new RangeValidatorImplPreview(fb.getResourceId(), processedGroup);
                        WRangePreview workbookRange = rv.getRange();
                        // A null range means the text does not resolve to a range, and it stays
                        // plain text.
                        if (workbookRange != null) {
                            int color = ColorGeneratorPreview.getInstance(fb.getContext()).getColor();
                            // A new range is built from the validated bounds to carry this span's
                            // own selection property.
                            WRangeImplPreview<SelectionPropsPreview> range = new WRangeImplPreview<SelectionPropsPreview>(workbookRange.getSheetId(), workbookRange.getStartRow(), workbookRange.getStartCol(), workbookRange.getEndRow(), workbookRange.getEndCol());
                            // The span covers one character because the whole reference is
                            // replaced by a single space below; argtype 1 is the value used for
                            // fixed spans.
                            SpanPreview span = new SpanPreview(fb, s, s + 1, 1, false, color, group);
                            // Each selection gets a new id and the span's color as a string, under
                            // the FORMULA_SELECTION type.
                            SelectionPropsPreview slp = new SelectionPropsPreview(IDGeneratorPreview.get(), "FORMULA_SELECTION", String.valueOf(span.getSpanColor()));
                            range.setProperty(slp);
                            span.setRange(range);
                            span.setupSelectionBox();
                            UtilPreview.computeReferencePoints(group, span);
                            // The text is replaced before setSpan so the span is attached to the
                            // space that now stands for the reference.
                            fb.replaceTextWithoutAnyEvent(s, e, " ");
                            editable.setSpan(span, s, s + 1, SpanPreview.getDefaultSpannedProperty());
                            // Example: A1:B2 (length 5) becomes one character, so the offset grows
                            // by 4.
                            indxoffset = indxoffset + group.length() - 1;
                        }
                    }
                }
            }
            // matches() re-tests the whole content against the pattern; without a full match,
            // detectAndUpdateRanges re-scans the formula bar at the cursor.
            if(!m.matches()) {
                ZSLoggerPreview.LOGD("FormulaView", "parseCellContent NO MATCH FOUND FOR " + content + " perform hit and trial detectAndUpdateRanges");
                detectAndUpdateRanges(fb,fb.getSelectionStart());
            }
        }
    }

    /**
     * Collapses references in text just pasted at selectionStart, when either the pasted text or
     * the existing formula bar text starts with '='. Match positions are relative to content and
     * are shifted by selectionStart to reach the editable.
     */
    public static void parsePasteContent(FormulaBarViewPreview fb, CharSequence content,int selectionStart)
    {
        ZSLoggerPreview.LOGD("FormulaView", "parsePasteContent: " + content);
        Editable editable = fb.getEditableText();

        if (content != null && content.length() > 0 &&
                (content.charAt(0) == '=' || (fb.length()>0 && fb.getText().charAt(0) == '=')))
        {
            Matcher m = UtilPreview.parse_cell_content_pattern.matcher(content);

            int indxoffset = 0;
            while (!m.hitEnd() && m.find()) {
                int s = m.start(2);
                int e = m.end(2);
                String group = m.group(2);

                // Both boundary checks read content itself, so a reference at the very start or
                // end of the pasted text counts as bounded.
                if ((s == 0 || UtilPreview.rangeFilter(content.charAt(s - 1))) && (e >= content.length() || UtilPreview.rangeFilter(content.charAt(e)))) {
                    String processedGroup = group.replace("$","");
                    RangeValidatorPreview rv = new RangeValidatorImplPreview(fb.getResourceId(), processedGroup);
                    WRangePreview workbookRange = rv.getRange();
                    if (workbookRange != null) {
                        int color = ColorGeneratorPreview.getInstance(fb.getContext()).getColor();
                        WRangeImplPreview<SelectionPropsPreview> range = new WRangeImplPreview<SelectionPropsPreview>(workbookRange.getSheetId(), workbookRange.getStartRow(), workbookRange.getStartCol(), workbookRange.getEndRow(), workbookRange.getEndCol());
                        // The offset is applied after the boundary check because that check uses
                        // unshifted content positions. Example: pasting "A1+B2" at 5, A1 collapses
                        // to the space at 5 with offset 1, so B2 at 3 in content lands at 3-1+5 =
                        // 7.
                        s = s - indxoffset;
                        e = s + group.length();
                        SpanPreview span = new SpanPreview(fb, s+selectionStart, s + 1+selectionStart, 1, false, color, group);
                        SelectionPropsPreview slp = new SelectionPropsPreview(IDGeneratorPreview.get(), "FORMULA_SELECTION", String.valueOf(span.getSpanColor()));
                        range.setProperty(slp);
                        span.setRange(range);
                        span.setupSelectionBox();
                        UtilPreview.computeReferencePoints(group, span);
                        fb.replaceTextWithoutAnyEvent(s+selectionStart, e+selectionStart, " ");
                        ZSLoggerPreview.LOGD("FormulaView", "parsePasteContent setting span to " + group);
                        editable.setSpan(span, s+selectionStart, s + 1+selectionStart, SpanPreview.getDefaultSpannedProperty());
                        indxoffset = indxoffset + group.length() - 1;
                    }
                }
                else
                    ZSLoggerPreview.LOGD("FormulaView", "parsePasteContent RANGE FILTER CHECK FAILED");
            }
        }
    }

    /**
     * Inserts a function suggestion, turning each placeholder matched by group 1 of
     * parameter_pattern into a space carrying a SpanPreview of argtype 0 labeled with the
     * placeholder text. Returns start plus the inserted length, the index just after the
     * suggestion. Example: if "number1" and "number2" match in "SUM(number1, number2)", the
     * inserted text is "SUM( ,  )" of length 9, so start+9 is returned.
     */
    public static int insertSuggestion(FormulaBarViewPreview fb, String text, int start, int end)
    {
        Editable editable = fb.getEditableText();
        Matcher parametermatcher = UtilPreview.parameter_pattern.matcher(text);

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        int nextstart = 0;
        // find() runs before hitEnd(), so a match whose search touched the end of the text ends
        // the loop unconverted and its text is copied by the tail append below.
        while (parametermatcher.find() && !parametermatcher.hitEnd())
        {
            ZSLoggerPreview.LOGD("FormulaView", "insertSuggestion found");
            int ps = parametermatcher.start(1);
            int pe = parametermatcher.end(1);
            ssb.append(text.substring(nextstart, ps)).append(" ");
            // The span's own indices come from the placeholder's position in text plus start,
            // while it is attached to the last builder character, the space just appended.
            ssb.setSpan(new SpanPreview(fb,start+ps,start+ps+1,0,false,UtilPreview.getSpanColor(fb.getContext()),text.substring(ps,pe)),ssb.length()-1,ssb.length(), SpanPreview.getDefaultSpannedProperty());
            nextstart = pe;
        }
        // Copies the text after the last converted placeholder.
        ssb.append(text.substring(nextstart, text.length()));
        ZSLoggerPreview.LOGD("FormulaView", "insertSuggestion [" + ssb + "]     [" + text + "]");
        // Replacing start..end with the builder carries its spans into the editable.
        editable.replace(start,end, ssb);
        text = ssb.toString();
        return (text.length()+start);
    }

    /**
     * Same conversion as insertSuggestion, but the spans' own indices are relative to text and the
     * builder is added through insertText at start.
     */
    public static void processSuggestion(FormulaBarViewPreview fb, int start, int end, String text)
    {
        fb.getEditableText();
        Matcher parametermatcher = UtilPreview.parameter_pattern.matcher(text);

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        int nextstart = 0;
        while (parametermatcher.find() && !parametermatcher.hitEnd())
        {
            ZSLoggerPreview.LOGD("FormulaView", "insertSuggestion found");
            int ps = parametermatcher.start(1);
            int pe = parametermatcher.end(1);
            ssb.append(text.substring(nextstart, ps)).append(" ");
            ssb.setSpan(new SpanPreview(fb,ps,ps+1,0,false,UtilPreview.getSpanColor(fb.getContext()),text.substring(ps,pe)),ssb.length()-1,ssb.length(), SpanPreview.getDefaultSpannedProperty());
            nextstart = pe;
        }
        ssb.append(text.substring(nextstart, text.length()));
        ZSLoggerPreview.LOGD("FormulaView", "insertSuggestion [" + ssb + "]     [" + text + "]");
        fb.insertText(start,ssb);
    }

    /**
     * For each match of simple_sheet_range, decides whether the text is a reference under edit, a
     * new reference under the cursor, a reference to collapse or stale text, and updates spans,
     * selection boxes and fb.editSpan. Afterwards it drops an edit span that no match corresponded
     * to and collapses editable spans the cursor is outside.
     */
    public static void detectAndUpdateRanges(FormulaBarViewPreview fb, int selectionStart)
    {
        Editable editable = fb.getText();
        // Set when some match's text equals the current edit span's text; otherwise the edit span
        // is discarded after the loop.
        boolean editSpanCheck = false;
        if(editable.length() > 0) {
            String content = editable.toString();
            ZSLoggerPreview.LOGD("FormulaView","detectAndUpdateRanges called finding simple_sheet_ranges in "+content);
            // Matching runs on a snapshot string while collapses below shrink the live editable,
            // hence indxoffset.
            Matcher m = UtilPreview.simple_sheet_range.matcher(content);
            int indxoffset = 0;
            while (!m.hitEnd() && m.find()) {

                int mstart = m.start(1);
                int mend = m.end(1);
                // Shifts the matcher positions by the characters removed by earlier collapses in
                // this pass.
                mstart = mstart - indxoffset;
                mend = mend - indxoffset;

                // A shifted position past the live text is skipped rather than used.
                if(mstart > editable.length() || mend > editable.length()){
                    ZSLoggerPreview.LOGD("FormulaView","detectAndUpdateRanges --- FATAL --- matcher start or end greater than length mstart=" + mstart + " mend="+mend+" length="+editable.length());
                    continue;
                }

                String matchedText = editable.subSequence(mstart, mend).toString();
                SpanPreview[] oldspan = editable.getSpans(mstart, mend, SpanPreview.class);
                EditableSpanPreview[] oldeditspan = editable.getSpans(mstart, mend, EditableSpanPreview.class);
                ZSLoggerPreview.LOGD("FormulaView","detectAndUpdateRanges inside while matchedtext "+matchedText+" "+mstart+" "+mend + " "+selectionStart);
                // Outside formula mode the method returns at once, skipping the edit span cleanup
                // and the final collapse below.
                if(!fb.isUnderFormulaMode()) {
                    return;
                }

                // Same boundary rule as parseCellContent: the character before must pass
                // rangeFilter, and the character after must too unless the match ends at or after
                // the cursor.
                if (UtilPreview.rangeFilter(editable.charAt(mstart - 1)) && (mend >= selectionStart || UtilPreview.rangeFilter(editable.charAt(mend)))) {
                    ZSLoggerPreview.LOGD("FormulaView", "detectAndUpdateRanges passed filter " + matchedText);
                    // A fixed span ending right at the cursor is kept as it is.
                    if (oldspan.length > 0 && oldspan[0].getArgtype() == 1 && editable.getSpanEnd(oldspan[0]) == selectionStart) {
                        ZSLoggerPreview.LOGD("FormulaView", "detectAndUpdateRanges fixed range near cursor " + matchedText + " " + selectionStart);
                        continue;
                    }

                    // True when the reference has no sheet part or its sheet part names a sheet of
                    // this workbook; stays false if the workbook lookup throws.
                    boolean sheetWorkbookCheck = false;
                    String sheetName = null;

                    try {
                        sheetName = m.group(2);
                        ZSLoggerPreview.LOGD("FormulaView", "detectAndUpdateRanges sheetName = " + sheetName);
                        if (sheetName != null && !sheetName.isEmpty()) {
                            sheetWorkbookCheck = false;
                            // Dots are stripped from the captured sheet name before it is
                            // compared, ignoring case, with each sheet name.
                            sheetName = sheetName.replace(".", "");

                            for (SheetPropertiesPreview sheetProperties : ZSheetContainerPreview.getWorkbook(fb.getResourceId()).getOrderedSheetPropertiesList()) {
                                if (sheetProperties.getSheetName().equalsIgnoreCase(sheetName)) {
                                    sheetWorkbookCheck = true;
                                    break;
                                }
                            }
                        }else
                            sheetWorkbookCheck = true;
                    } catch (WorkbookPreview.NullException e) {
                        e.printStackTrace();
                    }

                    RangeValidatorPreview rv = new RangeValidatorImplPreview(fb.getResourceId(), matchedText.replace("$", ""));

                    // The reference is under edit only when the cursor lies after its first
                    // character and up to its end, and an editable span already lies there.
                    boolean isArgUnderEdit = false;
                    if (mstart < selectionStart && selectionStart <= mend) {
                        if (oldeditspan.length > 0)
                            isArgUnderEdit = true;
                    }

                    ZSLoggerPreview.LOGD("FormulaView","detectAndUpdateRanges isArgUnderEdit=" + isArgUnderEdit + " isValidRange=" + rv.isValidRange());
                    if (isArgUnderEdit) {
                        EditableSpanPreview span = oldeditspan[0];
                        span.setText(matchedText);
                        span.setStartidx(mstart);
                        span.setEndidx(mend);
                        fb.editSpan = span;
                        int spanStart = editable.getSpanStart(oldeditspan[0]);
                        // The span is set to the matched length when that still reaches the
                        // cursor. Example: span start 5, match "A1:B" of length 4, cursor 9 gives
                        // 9 >= 9, so the span becomes 5..9.
                        if (spanStart + matchedText.length() >= selectionStart) {
                            oldeditspan[0].setText(matchedText);
                            editable.setSpan(oldeditspan[0], spanStart, spanStart + matchedText.length(), EditableSpanPreview.getDefaultSpannedProperty());
                        }

                        if (rv.isValidRange() && rv.getRange() != null) {
                            WRangePreview workbookRange = rv.getRange();
                            // The new range takes over the old range's selection property, keeping
                            // its id and color.
                            workbookRange.setProperty(span.getRange().getProperty());
                            span.setRange(workbookRange);
                            try {
                                // The formula selection is registered with the workbook only when
                                // the box was hidden, before the box is made visible.
                                if(span.getSelectionBox().getVisibility() == View.GONE) {
                                    ZSheetContainerPreview.getWorkbook(fb.getResourceId()).addFormulaSelection(span.getRange(), span.getSelectionBox().getRangeId(), workbookRange.getSheetId());
                                }
                                span.getSelectionBox().setVisibility(View.VISIBLE);
                                String sheetId = span.getRange().getSheetId();
                                String activeSheetName = ZSheetContainerPreview.getWorkbook(fb.getResourceId()).getActiveSheet().getName();
                                String activeSheetAssociatedName = ZSheetContainerPreview.getWorkbook(fb.getResourceId()).getActiveSheet().getAssociatedName();

                                // With no sheet part, or one naming the active sheet, the box view
                                // is added to the grid when the range's sheet id is set and
                                // differs from the active sheet's associated name; a reference
                                // naming another sheet has its box view removed.
                                if (sheetName == null || sheetName.equalsIgnoreCase(activeSheetName)) {
                                    if (sheetId == null || sheetId.equalsIgnoreCase(activeSheetAssociatedName)) {

                                    } else {
                                        ZSLoggerPreview.LOGD("FormulaView", "detectAndUpdateRanges adding selection box");
                                        fb.getViewController().getGridController().addSelectionBoxView(span.getSelectionBox());
                                    }
                                }else
                                    fb.getViewController().getGridController().removeSelectionBoxView(span.getSelectionBox());
                            } catch (WorkbookPreview.NullException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // An invalid reference under edit keeps its span but hides its box.
                            span.getSelectionBox().setVisibility(View.GONE);
                        }
                        // Repaints the grid so box changes show.
                        fb.getViewController().getGridController().updateGridPaint();
                        ZSLoggerPreview.LOGD("FormulaView", "detectAndUpdateRanges: span available " + editable.subSequence(mstart, mend));
                    } else if (sheetWorkbookCheck && rv.isValidRange() && rv.getRange() != null) {
                        // Cursor inside a valid reference that has no editable span: the full text
                        // gets a new EditableSpanPreview with a new color and selection and
                        // becomes the formula bar's edit span.
                        if (mstart < selectionStart && selectionStart <= mend) {
                            ZSLoggerPreview.LOGD("FormulaView", "detectAndUpdateRanges: creating new span");
                            int clr = ColorGeneratorPreview.getInstance(fb.getContext()).getColor();
                            WRangePreview workbookRange = rv.getRange();
                            SelectionPropsPreview slp = new SelectionPropsPreview(IDGeneratorPreview.get(), "FORMULA_SELECTION", String.valueOf(clr));
                            workbookRange.setProperty(slp);
                            EditableSpanPreview span = new EditableSpanPreview(fb, mstart, mend, clr, matchedText);
                            span.setRange(workbookRange);
                            span.setStartidx(mstart);
                            span.setEndidx(mend);
                            span.setupSelectionBox();
                            editable.setSpan(span, mstart, mend, EditableSpanPreview.getDefaultSpannedProperty());
                            fb.editSpan = span;
                        } else if (oldeditspan.length == 0 && oldspan.length == 0) {
                            // add a fixed span to the detected range
                            ZSLoggerPreview.LOGD("FormulaView", "detectAndUpdateRanges no span on the detected range " + matchedText);
                            // Cursor outside a valid reference that has no span: the text
                            // collapses to a fixed one-character span as in parseCellContent.
                            WRangePreview workbookRange = rv.getRange();
                            int clr = ColorGeneratorPreview.getInstance(fb.getContext()).getColor();
                            SelectionPropsPreview slp = new SelectionPropsPreview(IDGeneratorPreview.get(), "FORMULA_SELECTION", String.valueOf(clr));
                            workbookRange.setProperty(slp);
                            SpanPreview span = new SpanPreview(fb, mstart, mstart + 1, 1, false, clr, matchedText);
                            span.setRange(workbookRange);
                            span.setStartidx(mstart);
                            span.setEndidx(mstart + 1);
                            span.setupSelectionBox();
                            try {
                                // The selection is registered first; if the workbook lookup
                                // throws, the text, offset and span stay unchanged for this match.
                                ZSheetContainerPreview.getWorkbook(fb.getResourceId()).addFormulaSelection(workbookRange, ((SelectionPropsPreview) workbookRange.getProperty()).getId(), workbookRange.getSheetId());
                                fb.replaceTextWithoutAnyEvent(mstart, mend, " ");
                                // The offset grows by the length minus one, matching the
                                // characters just removed.
                                indxoffset = indxoffset + matchedText.length() - 1;
                                editable.setSpan(span, mstart, mstart + 1, SpanPreview.getDefaultSpannedProperty());
                            } catch (WorkbookPreview.NullException e) {
                                e.printStackTrace();
                            }
                        } else if (oldeditspan.length > 0) {
                            // Cursor outside, but an editable span remains: when the matched text
                            // sorts before the span's current text, the span is cut to the matched
                            // length. Example: span text "A1:B" and match "A1" give a negative
                            // compareTo, so the span is cut to two characters.
                            int spanStart = editable.getSpanStart(oldeditspan[0]);
                            String prevText = editable.subSequence(spanStart, editable.getSpanEnd(oldeditspan[0])).toString();
                            ZSLoggerPreview.LOGD("FormulaView", "detectAndUpdateRanges manual span cleanup for " + prevText);
                            if (matchedText.compareTo(prevText) < 0) {
                                oldeditspan[0].setText(matchedText);
                                editable.setSpan(oldeditspan[0], spanStart, spanStart + matchedText.length(), EditableSpanPreview.getDefaultSpannedProperty());
                            }
                        }
                    } else {
                        // Invalid reference or unknown sheet: fixed spans of argtype 1 and all
                        // editable spans on the text are removed, leaving plain text.
                        ZSLoggerPreview.LOGD("FormulaView", "detectAndUpdateRanges detected range is not valid ");
                        if (oldspan.length > 0) {
                            for (SpanPreview oldSpanpreview : oldspan) {
                                if(oldSpanpreview.getArgtype()== (byte)1) {
                                    editable.removeSpan(oldSpanpreview);
                                }
                            }
                        }
                        if (oldeditspan.length > 0) {
                            for (EditableSpanPreview oldSpanpreview : oldeditspan) {
                                editable.removeSpan(oldSpanpreview);
                            }
                        }
                    }
                }else{
                    // Failed boundary check: fixed spans of argtype 1 or 2 are removed, and
                    // editable spans are removed only when the SpanPreview list is non-empty,
                    // because that loop is nested inside this check.
                    if (oldspan.length > 0) {
                        for (SpanPreview oldSpanpreview : oldspan)
                        {
                            if(oldSpanpreview.getArgtype()==(byte)1 || oldSpanpreview.getArgtype()==(byte)2)
                                editable.removeSpan(oldSpanpreview);
                        }
                        if (oldeditspan.length > 0) {
                            for (EditableSpanPreview oldSpanpreview : oldeditspan)
                                editable.removeSpan(oldSpanpreview);
                        }
                    }
                }

                // Records that the current edit span still corresponds to a detected reference.
                EditableSpanPreview editSpan = fb.editSpan;
                if (editSpan != null && matchedText.equals(editSpan.getText()))
                    editSpanCheck = true;
            }
        }
        // No match had the edit span's text, so that span is removed and cleared.
        if(!editSpanCheck){
            EditableSpanPreview editSpan = fb.editSpan;
            if(editSpan!=null) {
                editable.removeSpan(editSpan);
                fb.editSpan = null;
            }
        }

        // After the scan, editable spans the cursor is outside become fixed.
        updateEditableRangesToFixed(fb, selectionStart, false);
    }

    // converts all editable ranges other than the one currently selected to fixed
    public static void updateEditableRangesToFixed(FormulaBarViewPreview fb, int selectionStart, boolean skip)
    {
        ZSLoggerPreview.LOGD("FormulaView", "updateEditableRangesToFixed "+selectionStart);
        // A negative selection converts nothing; with skip true each editable span is converted
        // regardless of the cursor.
        if(selectionStart>=0){
            Editable editable = fb.getEditableText();
            EditableSpanPreview[] oldeditspans = editable.getSpans(0,editable.length()-1,EditableSpanPreview.class);
            for(EditableSpanPreview oldeditspan : oldeditspans){
                int start = editable.getSpanStart(oldeditspan);
                int end = editable.getSpanEnd(oldeditspan);
                ZSLoggerPreview.LOGD("FormulaView", "updateEditableRangesToFixed "+selectionStart+" "+start+" "+end);
                // The cursor counts as inside when it lies from the span start to its end, both
                // inclusive.
                if( skip || selectionStart < start || selectionStart > end)
                {
                    // The reference is uppercased, except that with exactly one dot the part
                    // before it is kept as typed: "Sheet1.a1" becomes "Sheet1.A1", "a1:b2" becomes
                    // "A1:B2", and text with two dots is uppercased whole.
                    String text = editable.subSequence(start, end).toString();
                    String upper = text.toUpperCase();
                    String arr[] = text.split("\\.");
                    if(arr.length == 2) {
                        upper = arr[0] + "." + arr[1].toUpperCase();
                    }
                    oldeditspan.setText(upper);

                    // The fixed span is derived while the editable span is still attached, and
                    // preserveSelectionBox runs before removeSpan.
                    SpanPreview span = SpanPreview.from(oldeditspan, false);
                    oldeditspan.preserveSelectionBox();

                    editable.removeSpan(oldeditspan);

                    // The full text collapses to one space at start, which the fixed span then
                    // covers.
                    fb.replaceTextWithoutAnyEvent(start, end, " ");

                    UtilPreview.computeReferencePoints(span.getText(), span);
                    span.setArgtype((byte) 1);
                    editable.setSpan(span, start, start+1, SpanPreview.getDefaultSpannedProperty());

                    // Positions are recalculated after the text shrinks, before the span
                    // repositions its view and its box is tagged with the new span.
                    fb.recalculateViewPosition();

                    ZSLoggerPreview.LOGD("FormulaView", "updateEditableRangesToFixed "+span.getRange());
                    span.repositionView(editable);
                    span.getSelectionBox().setTag(span);

                    // Clears the formula bar's edit span when it was the span just converted.
                    if(oldeditspan == fb.editSpan)
                        fb.editSpan = null;

                }
            }
        }
    }

    // returns the next span after i unless a bracket or more than one delimiter lies in between
    public static SpanPreview locateNextArg(Editable editable,int i){
        // nextSpanTransition returns the limit when no SpanPreview boundary lies between i and
        // length-1, which is read as there being no next argument.
        int nextspanchange = editable.nextSpanTransition(i,editable.length()-1,SpanPreview.class);
        if(nextspanchange==editable.length()-1)
            return null;

        String textrep = editable.toString();
        int delimitercount = 0;
        // Walks each character from i up to and including the transition: a parenthesis returns
        // null, as does a second comma, while one comma is allowed. Example: " , " passes, " , , "
        // does not.
        while(i<=nextspanchange){
            if(textrep.charAt(i)=='(' || textrep.charAt(i)==')')
                return null;
            if(textrep.charAt(i)==',')
            {
                delimitercount++;
                if(delimitercount>1)
                    return null;
            }
            i++;
        }
        // The first SpanPreview found at the transition index is returned.
        Object[] spans = editable.getSpans(nextspanchange,nextspanchange,SpanPreview.class);
        return (SpanPreview) spans[0];
    }

    /**
     * Reverts a fixed span to editable form: the editable span is derived from it, its box is
     * re-tagged, the fixed span is removed after its box is preserved, its full text is inserted
     * at the editable span's start index, and the editable span is set from its start to end
     * indices. Returns the new editable span.
     */
    public static EditableSpanPreview changeToEditableRange(FormulaBarViewPreview fb, SpanPreview nexttofocusspan) {
        EditableSpanPreview es = EditableSpanPreview.from(nexttofocusspan);
        es.getSelectionBox().setTag(es);
        Editable ed = fb.getText();
        nexttofocusspan.preserveSelectionBox();
        ed.removeSpan(nexttofocusspan);
        fb.insertTextWithoutAnyEvent(es.getStartidx(), nexttofocusspan.getText());
        fb.getText().setSpan(es, es.getStartidx(), es.getEndidx(), EditableSpanPreview.getDefaultSpannedProperty());
        return es;
    }


    /**
     * Each callback forwards to SpanPreview or EditableSpanPreview; other span types are ignored.
     */
    @Override
    public void onSpanAdded(Spannable text, Object what, int start, int end)
    {
        if(what instanceof SpanPreview)
            ((SpanPreview) what).onSpanAdded();
        else if(what instanceof EditableSpanPreview)
            ((EditableSpanPreview) what).onSpanAdded();
    }

    @Override
    public void onSpanChanged(Spannable text, Object what, int ostart, int oend, int nstart, int nend)
    {
        if(what instanceof SpanPreview)
            ((SpanPreview) what).onSpanChanged();
        else if(what instanceof EditableSpanPreview)
            ((EditableSpanPreview) what).onSpanChanged();
    }

    @Override
    public void onSpanRemoved(Spannable text, Object what, int start, int end)
    {
        if(what instanceof SpanPreview)
            ((SpanPreview) what).onSpanRemoved();
        else if(what instanceof EditableSpanPreview)
            ((EditableSpanPreview) what).onSpanRemoved();
    }

    // expands every span placeholder back into its text
    public static CharSequence getDespannedString(FormulaBarViewPreview fb)
    {
        fb.getText();
        buffer.delete(0,buffer.length());
        charbuf = new char[fb.length()];
        fb.getText().getChars(0, fb.length(), charbuf, 0);
        SpanPreview[] spans = fb.getText().getSpans(0, fb.length(), SpanPreview.class);
        // For each character of the collapsed text, the text of each span starting there is
        // appended in its place; other characters are copied. Example: "=SUM( )" with a span at 5
        // holding "A1:B2" yields "=SUM(A1:B2)". Each position checks every span, so cost grows
        // with text length times span count.
        for(int i = 0; i < charbuf.length; i++) {
           boolean spanfound = false;
           for(SpanPreview span : spans) {
                int start = fb.getText().getSpanStart(span);
                if(i==start) {
                    buffer.append(span.getText());
                    ZSLoggerPreview.LOGD("FormulaView", "getDespannedString " + start + " i=" + i + " " + buffer);
                    spanfound = true;
                }
           }
           if(!spanfound)
               buffer.append(charbuf[i]);
        }
        ZSLoggerPreview.LOGD("FormulaView", "getDespannedString is " + buffer);
        // The shared buffer itself is returned, not a copy.
        return buffer;
    }


    // maps the cursor position in the spanned text to its position in the despanned text
    public static int getDespannedSelection(FormulaBarViewPreview formulaBarView){
        int selectionStart = formulaBarView.getSelectionStart();
        int i = selectionStart;
        SpanPreview[] spans = formulaBarView.getText().getSpans(0,selectionStart,SpanPreview.class);

        // Each span except the last stands for its text but occupies one character, so it adds its
        // length minus one.
        for(int j=0; j<spans.length-1; j++){
            i = i + spans[j].getText().length()-1;
        }

        // With no span before the cursor, the position is unchanged.
        if(spans.length==0) {
            return i;
        }

        // Only the last span is checked against the cursor; newstart holds its end and oldend its
        // start. Example: "=SUM( , )" with spans at 5 ("A1:B2") and 7 ("C3") and cursor 9: the
        // first span adds 4 for 13, the last ends at 8, not after the cursor, so it adds 1 for 14,
        // the end of "=SUM(A1:B2,C3)".
        SpanPreview span = spans[spans.length - 1];
        int newstart = formulaBarView.getText().getSpanEnd(span);
        int oldend = formulaBarView.getText().getSpanStart(span);


        // check whether the last span contains the selection start. if yes then act accordingly
        if(newstart > i && oldend < i)
        {
            // When the span straddles i, the distance from the span start to the cursor is added.
            i = i+formulaBarView.getSelectionStart() - oldend;
        } else if(newstart <= selectionStart)
        {
            // last span ends before the selection, so its whole text is counted
            i = i + span.getText().length() - 1;
        } else if(oldend > i){
            // last span starts after the selection so nothing is done.
            ZSLoggerPreview.LOGD("FormulaView", "getDespannedSelection -- AMBIGUOUS -- last span start is greater than sel");
        }

        return i;
    }

}
