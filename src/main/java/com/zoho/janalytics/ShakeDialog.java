/*
 * Shows the shake dialog over the current activity, first dismissing any dialog already held in
 * the shared EngineImpl.alertDialog. It runs only when Singleton.engine is set and
 * Utils.isNetAvailable() reports true. The content is the binding supplied by the application
 * context when that context implements ShakeDialogEditor, otherwise a fresh shake_dialog binding
 * backed by a new ShakeDialogModel.
 */
package com.zoho.janalytics;

import android.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.zoho.janalytics.databinding.ShakeDialogBinding;

class ShakeDialog
{

    static void show()
    {
        try
        {
            if (Singleton.engine != null)
            {
                if (Utils.isNetAvailable())
                {
                    if (EngineImpl.alertDialog != null && EngineImpl.alertDialog.isShowing())
                    {
                        EngineImpl.alertDialog.dismiss();
                    }

                    EngineImpl.builder = new AlertDialog.Builder(new ContextThemeWrapper(Utils.getCurrentActivity(), R.style.JAnalytics_AlertDialog));
                    ViewDataBinding binding = null;
                    if (Utils.getContext() instanceof ShakeDialogEditor)
                    {
                        binding = ((ShakeDialogEditor) Utils.getContext()).getShakeDialogBinding();
                    }
                    if (binding == null)
                    {
                        // The host's binding is used as it is, with no model set here; only the
                        // fallback binding gets a ShakeDialogModel.
                        binding = DataBindingUtil.inflate(LayoutInflater.from(Utils.getContext()), R.layout.shake_dialog, null, false);
                        ((ShakeDialogBinding) binding).setShakedialog(new ShakeDialogModel());
                    }

                    EngineImpl.builder.setView(binding.getRoot());
                    EngineImpl.alertDialog = EngineImpl.builder.create();
                    EngineImpl.alertDialog.show();
                }
            }
        } catch (Exception e)
        {
            // Any exception is printed and swallowed, so show never throws to its caller.
            e.printStackTrace();
        }

    }

}
