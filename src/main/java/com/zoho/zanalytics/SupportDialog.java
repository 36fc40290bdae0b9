/*
 * Builds the shake-for-feedback prompt. After dismissing any earlier dialog, it inflates either
 * the report layout or the plain support layout and binds the matching singleton model. It stores
 * the builder and dialog on Singleton.shakeForFeedbackEngine and shares the engine's supportStatus
 * with SupportModel.
 */
package com.zoho.zanalytics;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zoho.zanalytics.databinding.ReportDialogBinding;
import com.zoho.zanalytics.databinding.SupportDialogBinding;

public class SupportDialog {

    public static void show() {
        try {

            // Nothing is shown when there is no engine or no network connection.
            if (Singleton.shakeForFeedbackEngine == null)
                return;

            if (!Utils.isNetAvailable())
                return;

            Singleton.shakeForFeedbackEngine.checkAndDismissDialog();
            Singleton.shakeForFeedbackEngine.builder = new AlertDialog.Builder(SupportUtils.getCurrentActivity());

            ViewDataBinding dataBinding;

            // A pending screenshot path selects the report layout; clearing the path first means
            // the next call falls back to the support layout unless a new path is set.
            if (!SupportUtils.getScreenShotPath().isEmpty()) {

                SupportUtils.setScreenShotPath("");

                ReportDialogBinding reportDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(LocalizedContextWrapper.wrap(SupportUtils.getContext())), R.layout.report_dialog, null, false);
                ReportDialogModel reportDialogModel = ReportDialogModel.getInstance();
                reportDialogBinding.setDialogVar(reportDialogModel);
                dataBinding = reportDialogBinding;
            }

            else {
                SupportDialogBinding supportDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(LocalizedContextWrapper.wrap(SupportUtils.getContext())), R.layout.support_dialog, null, false);
                SupportDialogModel supportDialogModel = SupportDialogModel.getInstance();
                supportDialogBinding.setDialogVar(supportDialogModel);
                dataBinding = supportDialogBinding;

            }

            View view = dataBinding.getRoot();
            Singleton.shakeForFeedbackEngine.builder.setView(view);
            Singleton.shakeForFeedbackEngine.alertDialog = Singleton.shakeForFeedbackEngine.builder.create();
            SupportModel.getInstance().supportStatus = Singleton.shakeForFeedbackEngine.supportStatus;

            // The dialog is still created over SupportActivity but is only shown on other screens;
            // any exception drops the prompt silently.
            if (!(SupportUtils.getCurrentActivity() instanceof SupportActivity))
                Singleton.shakeForFeedbackEngine.alertDialog.show();

        } catch (Exception ignored) {

        }
    }

}
