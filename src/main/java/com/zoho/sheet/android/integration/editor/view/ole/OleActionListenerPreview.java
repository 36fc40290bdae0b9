/*
 * Supplies click listeners for the context menu of an embedded sheet object: one saves an image
 * object to the device gallery and one opens a chart object in a chart explorer screen. Both
 * listeners read the shared oleView field, which the matching getter sets just before returning
 * the listener, so the object acted on is the one passed to the most recent getter call. Saving
 * checks storage permissions and then downloads the bitmap through Graphite. ImageInsertTask
 * writes that bitmap to MediaStore off the UI thread, then either opens the stored image or shows
 * a failure toast.
 */
package com.zoho.sheet.android.integration.editor.view.ole;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.zoho.sheet.android.graphite.Graphite;
import com.zoho.sheet.android.graphite.Target;
import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.PermissionGrantedListenerPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.ole.ChartDataPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.ole.ImagePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.ole.OleObjectPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.editor.view.ole.Chart.ExploreChartActivityPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;
import com.zoho.sheet.android.integration.zscomponents.contextmenu.ContextMenu;

import java.lang.ref.WeakReference;

public class OleActionListenerPreview {
    /**
     * Used for the permission request and, in the explore listener, to reach the document
     * activity.
     */
    ViewControllerPreview viewController;
    OleObjectPreview oleView;
    ContextMenu oleMenu;

    public OleActionListenerPreview(ViewControllerPreview viewController, String type, ContextMenu oleMenu) {
        this.viewController = viewController;
        this.oleMenu = oleMenu;
    }

    /**
     * Dismisses the menu first, then downloads only when both storage permissions are granted,
     * asking for them when they are not.
     */
    private View.OnClickListener onclickSave = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            oleMenu.dismiss();

            String[] permissions = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            final Context context = view.getContext();
            if ((context.getPackageManager().checkPermission(permissions[0], context.getPackageName()) != PackageManager.PERMISSION_GRANTED ||
                    context.getPackageManager().checkPermission(permissions[1], context.getPackageName()) != PackageManager.PERMISSION_GRANTED)) {
                // Below API 23 no request is made here, so a missing permission ends the click
                // with nothing downloaded.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    viewController.requestStorageAccessPermission(new PermissionGrantedListenerPreview() {
                        @Override
                        public void onPermissionResult(int permissionCode, boolean isGranted) {
                            // Only a granted result carrying permission code 2 starts the
                            // download; a denial or any other code does nothing.
                            if (permissionCode == 2 && isGranted) {
                                downloadImage(context.getApplicationContext());
                            }
                        }
                    });
                }
            } else {
                downloadImage(context.getApplicationContext());
            }
        }
    };

    /**
     * Casts oleView to ImagePreview, so the save listener must only be obtained for image objects
     * or a ClassCastException is thrown when the load finishes.
     */
    private void downloadImage(final Context context) {
        Graphite.getInstance(context).loadFromUrl(((ImagePreview) this.oleView).getUrl()).skipCache().into(-1, -1, new Target<Bitmap>() {
            @Override
            public void onLoadFinished(Bitmap bitmap) {
                // The bitmap arrives in the load callback; title and description are read from
                // oleView at that moment, not at the time of the click.
                new ImageInsertTask(context, bitmap, ((ImagePreview) oleView).getTitle(),
                        ((ImagePreview) oleView).getDescription()).execute();
            }
        });
    }

    private View.OnClickListener onclickExplore = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            oleMenu.dismiss();
            Intent i = new Intent(viewController.getGridController().getSheetDetails().getDocumentActivity()
                    .getApplicationContext(), ExploreChartActivityPreview.class);
            // oleView must be chart data that also implements Parcelable; otherwise either cast
            // fails when the user taps.
            i.putExtra("chartData", (Parcelable) (ChartDataPreview) oleView);
            viewController.getGridController().getSheetDetails().getDocumentActivity().startActivity(i);
        }
    };

    /**
     * Sets the shared target object before handing out the listener; a later getter call retargets
     * the same listener instance.
     */
    public View.OnClickListener getOnclickSave(OleObjectPreview oleView) {
        this.oleView = oleView;
        return onclickSave;
    }

    public View.OnClickListener getOnClickExplore(OleObjectPreview oleObject) {
        this.oleView = oleObject;
        return onclickExplore;
    }

    /**
     * Static, so the task keeps no reference to the enclosing listener; the context is held only
     * weakly.
     */
    private static class ImageInsertTask extends AsyncTask<Void, Void, String> {
        WeakReference<Context> contextWeakReference;
        Bitmap bitmap;
        String title,description;

        public ImageInsertTask(Context context, Bitmap bitmap, String title, String description) {
            contextWeakReference = new WeakReference<>(context);
            this.bitmap = bitmap;
            this.title = title;
            this.description = description;
        }

        @Override
        protected String doInBackground(Void... values) {
            ZSLoggerPreview.LOGD(OleActionListenerPreview.class.getSimpleName(), "doInBackground " + bitmap);
            // If the context has been collected, nothing is inserted and null is returned, which
            // onPostExecute then ignores because the context is gone.
            if (contextWeakReference.get() != null)
                return MediaStore.Images.Media.insertImage(contextWeakReference.get()
                        .getContentResolver(), bitmap, title,
                        contextWeakReference.get().getString(R.string.downloaded_image_description) + description);
            else
                return null;
        }

        @Override
        protected void onPostExecute(String url) {
            // Does nothing when the context is gone or the task was cancelled.
            if (contextWeakReference.get() != null && !this.isCancelled()) {
                if (url != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    // Required because the context is not an Activity, and starting an activity
                    // from a non-Activity context needs a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    contextWeakReference.get().startActivity(intent);
                } else {
                    // A null URL here means MediaStore did not store the image.
                    Toast.makeText(contextWeakReference.get(), R.string.image_download_failed, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
