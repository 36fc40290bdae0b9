/*
 * Runs a blocking sync from an activity: UpdateTask shows a non-cancelable loader, fetches the
 * current application's section list and then its offline component metadata on a background
 * thread, and finally replaces the loader with a success or error alert. A failure travels from
 * doInBackground to onPostExecute as the returned exception, and null means success.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zoho.creator.jframework.ZCSection;
import com.zoho.creator.jframework.ZOHOCreator;
import java.util.List;

public class ComponentsInBottomBarActivity extends ZCActionBarActivity implements ZCTaskInvoker {

    /*
     * Shows a loading dialog, syncs the app's sections and offline component metadata
     * in the background, and then reports success or failure.
     */
    class UpdateTask extends AsyncTask<Object, Object, Object> {
        
        /**
         * AsyncTask runs onPreExecute and then onPostExecute on the UI thread, so the loader
         * created here is the same one dismissed later.
         */
        AlertDialog dialog;
        
        
        @Override
        protected void onPreExecute() {
            
            super.onPreExecute();
            Context context = new ContextThemeWrapper(getContext(), R.style.ZohoCreatorTheme);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setCancelable(false);
            
            LayoutInflater layoutinflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View loaderLayout = layoutinflater.inflate(R.layout.layout_action_loader, null);
            builder.setView(loaderLayout);
            
            dialog = builder.create();
            // The dialog is shown before its views are looked up, because an AlertDialog builds
            // its content view only when it is first shown.
            dialog.show();
            ((TextView)dialog.findViewById(R.id.textViewLoadingProgressBar)).setText(R.string.syncing);
            
            RelativeLayout relLayout = (RelativeLayout) dialog.findViewById(R.id.relLayoutActionLoader);

            // Copying the current window attributes keeps every other setting and replaces only
            // the width and height with the loader root's declared size.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = relLayout.getLayoutParams().width;
            lp.height = relLayout.getLayoutParams().height;
            dialog.getWindow().setAttributes(lp);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }

        
        @Override
        protected Object doInBackground(Object... params) {
            try {
                List<ZCSection> sectionsList = ZOHOCreator.getSectionList(ZOHOCreator.getCurrentApplication().getAppLinkName(), ZOHOCreator.getCurrentApplication().getAppOwner(), MobileUtil.isNetworkAvailable(getContext()), MobileUtil.isZohoBoxApp(getContext()));
                // This call uses the section list from the previous call, so the two fetches must
                // stay in this order.
                ZOHOCreator.getAllOfflinedComponentsMeta(ZOHOCreator.getCurrentApplication().getAppLinkName(), ZOHOCreator.getCurrentApplication().getAppOwner(), ZOHOCreator.getCurrentApplication().getAppName(), sectionsList, MobileUtil.isNetworkAvailable(getContext()));
            } catch (Exception e) {
                // Any failure is returned instead of thrown, so onPostExecute receives a non-null
                // result and shows the error alert; the exception's details are not used.
                return e;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            
            super.onPostExecute(null);
            // The loader is dismissed before either alert is shown, so only the outcome stays on
            // screen.
            dialog.dismiss();
            if (result == null) {
                MobileUtil.showAlertDialog(getContext(), getResources().getString(R.string.sync_complete), "");
            } else {
                MobileUtil.showAlertDialog(getContext(), getResources().getString(R.string.error_occured_try_again_later), "");
            }
        }
    }
    
    /**
     * Inside UpdateTask, the task's own dialog field shadows this one.
     */
    private AlertDialog dialog;
}
