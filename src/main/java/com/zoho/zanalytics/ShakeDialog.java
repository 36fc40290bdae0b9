/*
 * Shows the feedback prompt as an AlertDialog on the current feedback activity, but only when an
 * engine exists and the network is available. Any dialog already showing is dismissed first. The
 * view comes from a ShakeDialogEditor context when one supplies a binding, otherwise from a new
 * ShakeDialogBinding with a fresh ShakeDialogModel. Builder and dialog are kept on the shared
 * shakeForFeedbackEngine so a later call can dismiss them.
 */
package com.zoho.zanalytics;

import android.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;

import com.zoho.zanalytics.databinding.ShakeDialogBinding;

class ShakeDialog {
    static void show() {
        try {
            if(Singleton.engine!=null){
                if (Utils.isNetAvailable()) {
                    if (Singleton.shakeForFeedbackEngine.alertDialog != null && Singleton.shakeForFeedbackEngine.alertDialog.isShowing()) {
                        Singleton.shakeForFeedbackEngine.alertDialog.dismiss();
                    }
                    Singleton.shakeForFeedbackEngine.builder = new AlertDialog.Builder(Utils.getCurrentActivityForFeedback());
                    ViewDataBinding e = null;
                    // The type check uses Utils.getContext(), but the binding is requested from
                    // Utils.getContextForFeedback().
                    if (Utils.getContext() instanceof ShakeDialogEditor) {
                        e = ((ShakeDialogEditor) Utils.getContextForFeedback()).getShakeDialogBinding();
                    }

                    // Also taken when the editor returns null, so a dialog view always exists.
                    if (e == null) {

                        e = ShakeDialogBinding.inflate(LayoutInflater.from(Utils.getContextForFeedback()));
                        ((ShakeDialogBinding) e).setShakedialog(new ShakeDialogModel());
                    }

                    Singleton.shakeForFeedbackEngine.builder.setView(e.getRoot());
                    Singleton.shakeForFeedbackEngine.alertDialog = Singleton.shakeForFeedbackEngine.builder.create();

                    Singleton.shakeForFeedbackEngine.alertDialog.show();

                }
            }
        }catch (Exception ex){
            // Any failure is only printed, so the caller gets no dialog and no exception.
            ex.printStackTrace();
        }
    }
}
