package com.zoho.creator.ui.base;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import com.zoho.creator.framework.model.components.report.ZCActionType;
import com.zoho.creator.framework.model.components.report.type.ZCReport;

/**
 * Report actions helper for use inside a fragment.
 */
public interface ReportActionsFragmentHelper extends ReportActionsHelper {

    /** The title bar views of the screen hosting the action fragments. */
    ZCCustomTextView getTitleTextView();
    boolean isTabletView();
    ZCCustomTextView getBackOrCancelTextview();
    ZCCustomTextView getPositiveBtnTextview();
    /** Ends the action; 200 reports success. */
    void finishAction(int resultCode);
    void startFragment(Fragment fragment, String fragmentTag);
    void navigateToBack();
    ZCActionType getActionType();
    ZCReport getZCView();

    interface OnFragmentResultListener{
        /** Result of a fragment started with startFragment, under that fragment's tag. */
        void onFragmentResult(String fragmentTag, int resultCode, SparseArray<Object> data);
    }
    interface TitleBarListener{
        void updateTitleBar();
        void onNegativeBtnPressed();
        /** Returns the result code, 200 (done) or 201 (cancelled). */
        int onPositiveBtnPressed();
    }
}
