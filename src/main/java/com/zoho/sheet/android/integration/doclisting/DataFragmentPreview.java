/*
 * Retained fragment that holds formula-bar editing state for its host: the text, the cursor span,
 * the touch-sequence formula and its arguments, and the edited sheet and ranges. setRetainInstance
 * keeps the same instance across configuration changes. The Bundle written in onSaveInstanceState
 * and read back in onCreate restores the fields after the process is recreated. Callers move state
 * in and out through the plain accessors. When a fragment tagged OPENDOC_CACHE_FRAGMENT is finally
 * destroyed, it closes the spreadsheet and drops the network cookies and client tied to its rid.
 */
package com.zoho.sheet.android.integration.doclisting;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zoho.sheet.android.httpclient.NetworkClient;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.parser.FormulaPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.view.fb.ArgumentModelPreview;
import com.zoho.sheet.android.integration.utils.GridUtilsPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.util.ArrayList;
import java.util.List;

public class DataFragmentPreview extends Fragment {

    /**
     * Formula-bar text and the selection span within it, saved and restored together.
     */
    String formulabarText;
    int cursorStart;
    int cursorEnd;
    boolean isInTouchSequence;
    FormulaPreview touchSequenceFormula;
    List<ArgumentModelPreview> arglist;
    String activeCellEditSheetId;
    RangePreview startRecordRange, cellEditRange;
    /**
     * Document identifier that onDestroy uses to choose which spreadsheet, cookies and HTTP client
     * to release.
     */
    String rid;


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keys here must match the ones read in onCreate. A key that does not match restores as
        // null, 0 or false without any error.
        outState.putString("formulabarText", formulabarText);
        outState.putInt("cursorStart", cursorStart);
        outState.putInt("cursorEnd", cursorEnd);
        outState.putBoolean("isInTouchSequence", isInTouchSequence);
        outState.putParcelable("touchSequenceFormula", touchSequenceFormula);
        // The cast requires arglist to be an ArrayList or null. Any other List implementation
        // throws ClassCastException here.
        outState.putParcelableArrayList("arglist", (ArrayList<? extends Parcelable>) arglist);
        outState.putString("activeCellEditSheetId", activeCellEditSheetId);
        outState.putParcelable("cellEditRange", cellEditRange);
        outState.putParcelable("startRecordRange", startRecordRange);
        outState.putString("rid", rid);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Bundle is null on first creation, so the fields keep their defaults. It is non-null
        // only when the fragment is rebuilt from saved state.
        if (savedInstanceState != null) {
            formulabarText = savedInstanceState.getString("formulabarText");
            cursorStart = savedInstanceState.getInt("cursorStart");
            cursorEnd = savedInstanceState.getInt("cursorEnd");
            isInTouchSequence = savedInstanceState.getBoolean("isInTouchSequence");
            // Parcelable fields are assigned only when present, so a missing entry leaves the
            // current value in place instead of overwriting it with null.
            if (savedInstanceState.getParcelable("touchSequenceFormula") != null) {
                touchSequenceFormula = savedInstanceState.getParcelable("touchSequenceFormula");
            }
            if (savedInstanceState.getParcelableArrayList("arglist") != null) {
                this.arglist = savedInstanceState.getParcelableArrayList("arglist");
            }

            this.activeCellEditSheetId = savedInstanceState.getString("activeCellEditSheetId");

            if (savedInstanceState.getParcelable("cellEditRange") != null) {
                this.cellEditRange = savedInstanceState.getParcelable("cellEditRange");
            }

            if (savedInstanceState.getParcelable("startRecordRange") != null) {
                this.startRecordRange = savedInstanceState.getParcelable("startRecordRange");
            }
            this.rid = savedInstanceState.getString("rid");

        }
        // Set on every creation, so later configuration changes reuse this instance instead of
        // running onCreate again.
        setRetainInstance(true);
    }


    public String getFormulabarText() {
        return formulabarText;
    }

    public void setFormulabarText(String formulabarText) {
        this.formulabarText = formulabarText;
    }

    public int getCursorStart() {
        return cursorStart;
    }

    public void setCursorStart(int cursorStart) {
        this.cursorStart = cursorStart;
    }

    public int getCursorEnd() {
        return cursorEnd;
    }

    public void setCursorEnd(int cursorEnd) {
        this.cursorEnd = cursorEnd;
    }

    public boolean isiInTouchSequence() {
        return isInTouchSequence;
    }

    public void setInTouchSequence(boolean inTouchSequence) {
        isInTouchSequence = inTouchSequence;
    }

    public FormulaPreview getTouchSequenceFormula() {
        return touchSequenceFormula;
    }

    public void setTouchSequenceFormula(FormulaPreview touchSequenceFormula) {
        this.touchSequenceFormula = touchSequenceFormula;
    }

    public void setArglist(List<ArgumentModelPreview> argList) {
        this.arglist = argList;
    }

    public List<ArgumentModelPreview> getArglist() {
        return arglist;
    }

    public void setActiveCellEditSheetId(String activeCellEditSheetId) {
        this.activeCellEditSheetId = activeCellEditSheetId;
    }

    public String getActiveCellEditSheetId() {
        return activeCellEditSheetId;
    }

    public void setCellEditRange(RangePreview cellEditRange) {
        this.cellEditRange = cellEditRange;
    }

    public RangePreview getStartRecordRange() {
        return startRecordRange;
    }

    public void setStartRecordRange(RangePreview startRecordRange) {
        this.startRecordRange = startRecordRange;
    }
    public void setRid(String rid) {
        this.rid = rid;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ZSLoggerPreview.LOGD(DataFragmentPreview.class.getSimpleName(), "onDestroy called closing rid " + rid);
        // For a retained fragment, onDestroy runs when the host goes away for good, not on
        // rotation. The tag check limits cleanup to the document-cache instance, and the rid check
        // skips cleanup when no document was recorded.
        if (rid != null && "OPENDOC_CACHE_FRAGMENT".equals(getTag())) {
            GridUtilsPreview.closeSpreadsheet(rid);
            NetworkClient.clearCookies(rid);
            NetworkClient.removeOkhttpClient(rid);
        }
    }
}
