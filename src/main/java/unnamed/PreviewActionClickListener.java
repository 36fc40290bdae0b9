/*
 * Handles two click actions on the multi-image preview screen, chosen by an integer fixed at
 * construction. Code 0 adds an image: it calls pickImage directly, or shows a chooser dialog with
 * take-photo and upload-photo items when the field's rule set is marked hidden. Any other code
 * saves. It prepares the view model, then either refreshes the images, shows a non-cancelable
 * saving loader and launches SaveImagesJob in the activity's lifecycle scope, or, when no images
 * remain, clears them and finishes the activity.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.alertdialog.ZCSecureAlertDialogBuilder;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.form.R;
import com.zoho.creator.ui.form.SelectionAdapter;
import com.zoho.creator.ui.form.image.multiImage.MultiImagePreviewActivity;

import java.util.ArrayList;

public final class PreviewActionClickListener implements View.OnClickListener {
    /**
     * 0 selects the add-image action, and every other value selects save.
     */
    public final int actionType;
    public final MultiImagePreviewActivity activity;

    public PreviewActionClickListener(MultiImagePreviewActivity multiImagePreviewActivity, int i) {
        this.actionType = i;
        this.activity = multiImagePreviewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Stays 0, so the check below treats a missing rule set as not hidden.
        int i = 0;
        int i2 = this.actionType;
        final MultiImagePreviewActivity multiImagePreviewActivity = this.activity;
        switch (i2) {
            case 0: {
                int i3 = MultiImagePreviewActivity.DEFAULT_INT;
                FieldValue2 fieldValue2 = multiImagePreviewActivity.getViewModel().fieldValue;
                // If there is no field value or no field, the click does nothing.
                if (fieldValue2 != null) {
                    FormField formField = fieldValue2.field;
                    if (formField != null) {
                        FieldOptions fieldOptions2 = formField.ruleSet;
                        // Example: a null ruleSet evaluates i == 0, which is true, so pickImage
                        // runs. A ruleSet with hidden false also picks directly. Only hidden true
                        // builds the chooser dialog.
                        if (fieldOptions2 != null ? !fieldOptions2.hidden : i == 0) {
                            multiImagePreviewActivity.pickImage();
                        } else {
                            FieldValue2 fieldValue3 = multiImagePreviewActivity.getViewModel().fieldValue;
                            FormField formField2 = fieldValue3.field;
                            ZCSecureAlertDialogBuilder zCSecureAlertDialogBuilder = new ZCSecureAlertDialogBuilder(multiImagePreviewActivity, 0);
                            Object systemService = multiImagePreviewActivity.getSystemService("layout_inflater");
                            View inflate = ((LayoutInflater) systemService).inflate(R.layout.alert_dialog_listview, null);
                            zCSecureAlertDialogBuilder.setView(inflate);
                            View findViewById = inflate.findViewById(R.id.alertDialogListview);
                            ListView listView = (ListView) findViewById;
                            View findViewById2 = inflate.findViewById(R.id.mediaFieldNameTextview);
                            ((ZCCustomTextView) findViewById2).setText(formField2.displayName);
                            ZCBaseUtilKt.setSelectorForListView(listView, multiImagePreviewActivity);
                            // Items are added as label and icon pairs, take photo first and upload
                            // photo second, which fixes their positions in the list adapter.
                            ArrayList arrayList = new ArrayList<>();
                            String string = multiImagePreviewActivity.getResources().getString(R.string.form_label_takephoto);
                            String string2 = multiImagePreviewActivity.getResources().getString(R.string.icon_Camera);
                            KeyValuePair takePhotoItem = new KeyValuePair();
                            takePhotoItem.key = string;
                            takePhotoItem.value = string2;
                            arrayList.add(takePhotoItem);
                            String string3 = multiImagePreviewActivity.getResources().getString(R.string.form_label_uploadphoto);
                            String string4 = multiImagePreviewActivity.getResources().getString(R.string.icon_Upload);
                            KeyValuePair uploadPhotoItem = new KeyValuePair();
                            uploadPhotoItem.key = string3;
                            uploadPhotoItem.value = string4;
                            arrayList.add(uploadPhotoItem);
                            listView.setAdapter(new SelectionAdapter(multiImagePreviewActivity, arrayList));
                            zCSecureAlertDialogBuilder.setNegativeButton(multiImagePreviewActivity.getResources().getString(R.string.ui_label_cancel), null);
                            AlertDialogHolder create = zCSecureAlertDialogBuilder.create();
                            create.show();
                            // The negative button (-2, Android's BUTTON_NEGATIVE) is tinted with
                            // the theme color after show(), once the dialog's buttons exist.
                            create.getButton(-2).setTextColor(ZCBaseUtil.getThemeColor(multiImagePreviewActivity));
                            ZCBaseUtil.applyDialogFonts(create, multiImagePreviewActivity);
                            // Item clicks go to a PageSizeItemClickListener built with code 1, the
                            // activity and the shown dialog.
                            listView.setOnItemClickListener(new PageSizeItemClickListener(1, multiImagePreviewActivity, create));
                        }
                    }
                }
                return;
            }
            default: {
                int i4 = MultiImagePreviewActivity.DEFAULT_INT;
                // prepareSave runs before hasImages, so the check sees the prepared state.
                multiImagePreviewActivity.getViewModel().prepareSave();
                boolean hasImages = multiImagePreviewActivity.getViewModel().hasImages();
                int noPosition = -1;
                if (hasImages) {
                    // Saving continues only when previewResult holds a Resource with a non-null
                    // image list. Otherwise the click ends silently.
                    Resource resource = (Resource) multiImagePreviewActivity.getViewModel().previewResult.getValue();
                    if (resource != null) {
                        ArrayList updatedImages = (ArrayList) resource.data;
                        if (updatedImages != null) {
                            ViewPager2 viewPager = multiImagePreviewActivity.viewPager;
                            // Passes the pager's current page, or -1 when there is no pager.
                            multiImagePreviewActivity.updateImages(viewPager != null ? viewPager.getCurrentItem() : noPosition, updatedImages, null);
                            int themeId = R.style.ZohoCreatorTheme;
                            ContextThemeWrapper wrapper = new ContextThemeWrapper(multiImagePreviewActivity, themeId);
                            ZCSecureAlertDialogBuilder loaderBuilder = new ZCSecureAlertDialogBuilder(wrapper, 0);
                            // Both the builder and the created dialog are marked non-cancelable,
                            // so neither back presses nor outside touches close the loader during
                            // the save.
                            loaderBuilder.params.cancelable = false;
                            View loaderView = multiImagePreviewActivity.getLayoutInflater()
                                    .inflate(com.zoho.creator.ui.base.R.layout.layout_action_loader, null);
                            ((ZCCustomTextView) loaderView.findViewById(R.id.textViewLoadingProgressBar))
                                    .setText(multiImagePreviewActivity.getResources().getString(R.string.form_label_saving));
                            loaderBuilder.setView(loaderView);
                            AlertDialogHolder loaderDialog = loaderBuilder.create();
                            Window window = loaderDialog.getWindow();
                            // Color 0 gives a fully transparent window background, so only the
                            // loader layout is visible.
                            window.setBackgroundDrawable(new ColorDrawable(0));
                            loaderDialog.show();
                            View loaderLayout = (RelativeLayout) loaderDialog.findViewById(com.zoho.creator.ui.base.R.id.relLayoutActionLoader);
                            // Attributes are copied first so that only width and height change.
                            // This runs after show(), when relLayoutActionLoader can be found in
                            // the dialog.
                            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                            Window window1 = loaderDialog.getWindow();
                            params.copyFrom(window1.getAttributes());
                            // Size the dialog window to the loader layout
                            params.width = loaderLayout.getLayoutParams().width;
                            params.height = loaderLayout.getLayoutParams().height;
                            Window window2 = loaderDialog.getWindow();
                            window2.setAttributes(params);
                            loaderDialog.setCancelable(false);
                            loaderDialog.setCanceledOnTouchOutside(false);
                            // The start time, the loader dialog and a new empty list are handed to
                            // SaveImagesJob with the activity.
                            long currentTimeMillis = System.currentTimeMillis();
                            ArrayList list = new ArrayList<>();
                            CoroutineBuilders.launch(LifecycleScopes.getCoroutineScope(multiImagePreviewActivity.getLifecycle()), null, null,
                                    new SaveImagesJob(currentTimeMillis, loaderDialog, list, multiImagePreviewActivity, null), 3);
                        }
                    }
                } else {
                    // With no images left, the view model is cleared and the activity finishes
                    // with RESULT_OK (-1) and an empty intent.
                    multiImagePreviewActivity.getViewModel().clearImages();
                    Intent intent = new Intent();
                    multiImagePreviewActivity.setResult(-1, intent);
                    multiImagePreviewActivity.finish();
                }
                return;
            }
        }
    }
}
