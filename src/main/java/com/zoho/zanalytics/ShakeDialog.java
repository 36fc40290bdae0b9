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
                    // Only one feedback dialog is kept; any visible earlier one is dismissed
                    // before a new one replaces it.
                    if (ShakeForFeedbackEngine.alertDialog != null && ShakeForFeedbackEngine.alertDialog.isShowing()) {
                        ShakeForFeedbackEngine.alertDialog.dismiss();
                    }
                    ShakeForFeedbackEngine.builder = new AlertDialog.Builder(Utils.getCurrentActivityForFeedback());
                    ViewDataBinding e = null;
                    // The instanceof check is on getContext, but the cast uses
                    // getContextForFeedback; both must return the same editor for the cast to
                    // hold.
                    if (Utils.getContext() instanceof ShakeDialogEditor) {
                        e = ((ShakeDialogEditor) Utils.getContextForFeedback()).getShakeDialogBinding();
                    }

                    // Falls back to the default layout and model when no editor supplies a binding
                    // or it returns null.
                    if (e == null) {

                        e = DataBindingUtil.inflate(LayoutInflater.from(Utils.getContextForFeedback()), R.layout.shake_dialog, null, false);
                        ((ShakeDialogBinding) e).setShakedialog(new ShakeDialogModel());
                    }

                    ShakeForFeedbackEngine.builder.setView(e.getRoot());
                    ShakeForFeedbackEngine.alertDialog = ShakeForFeedbackEngine.builder.create();

                    ShakeForFeedbackEngine.alertDialog.show();

                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
