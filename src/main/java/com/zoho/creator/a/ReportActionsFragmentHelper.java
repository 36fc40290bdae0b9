/*
 * Contract between the report action fragments and their host: the host supplies the title bar
 * views, the report view, the action type and fragment navigation. Fragments report back through
 * the two nested listeners.
 */
package com.zoho.creator.a;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import android.util.SparseArray;

import com.zoho.creator.jframework.ActionType;
import com.zoho.creator.jframework.ZCView;

public interface ReportActionsFragmentHelper {

    /**
     * onPositiveBtnPressed returns one of these codes.
     */
    int RESULT_OK = 200;
    int RESULT_CANCELLED = 201;

    ProximaNovaTextView getTitleTextView();
    boolean isTabletView();
    ProximaNovaTextView getBackOrCancelTextview();
    ProximaNovaTextView getPositiveBtnTextview();
    void finishAction(int resultCode);
    void startFragment(Fragment fragment, @NonNull String fragmentTag);
    void navigateToBack();
    ActionType getActionType();
    ZCView getZCView();

    interface OnFragmentResultListener {

        /**
         * SparseArray keys for the chosen option label and its column in the data passed to
         * onFragmentResult.
         */
        int SELECTED_STRING = 1100;
        int ZC_COLUMN = 1101;

        void onFragmentResult(String fragmentTag, int resultCode, SparseArray<Object> data);
    }

    interface TitleBarListener{

        void updateTitleBar();
        void onNegativeBtnPressed();
        int onPositiveBtnPressed();

    }
}
