/*
 * Click handler for the multi-image preview screen, where mode picks the action. Mode 0 hands the
 * activity and dialog holder to discardAndFinish. Any other mode deletes the selected image: it
 * records the image's path in the view model's mediaPaths and removes the entry from the resource
 * list. It then either closes the screen, when that was the only image, or moves the selection and
 * rebuilds the pager. Afterwards the dialog is dismissed.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.form.R;
import com.zoho.creator.ui.form.image.multiImage.MultiImagePreviewActivity;

import java.util.ArrayList;

public final class PreviewClickListener implements View.OnClickListener {
    public final int mode;
    public final MultiImagePreviewActivity activity;
    public final AlertDialogHolder dialogHolder;

    public PreviewClickListener(MultiImagePreviewActivity multiImagePreviewActivity, AlertDialogHolder alertDialogHolder, int i) {
        this.mode = i;
        this.activity = multiImagePreviewActivity;
        this.dialogHolder = alertDialogHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                MultiImagePreviewActivity.discardAndFinish(this.activity, this.dialogHolder);
                return;
            default: {
                MultiImagePreviewActivity multiImagePreviewActivity = this.activity;
                // The unsaved-changes flag is raised before any checks, so it stays set even when
                // nothing ends up being removed.
                multiImagePreviewActivity.hasUnsavedChanges = true;
                RecyclerView recyclerView = (RecyclerView) multiImagePreviewActivity.findViewById(R.id.previewThumbnailRecycler);
                MultiImageThumbnailAdapter multiImageThumbnailAdapter = (MultiImageThumbnailAdapter) recyclerView.getAdapter();
                // A null adapter, a negative selected position, missing resource data or an empty
                // list each skip removal and go straight to dismissing the dialog.
                if (multiImageThumbnailAdapter != null) {
                    int i = multiImageThumbnailAdapter.selectedPosition;
                    if (i >= 0) {
                        Resource data = (Resource) multiImagePreviewActivity.getViewModel().resourceLiveData.d();
                        ArrayList arrayList;
                        if (data != null) {
                            arrayList = (ArrayList) data.data;
                        } else {
                            arrayList = null;
                        }
                        // The list taken from the resource data is changed in place below; no new
                        // Resource is built.
                        if (arrayList != null && !arrayList.isEmpty()) {
                            if (arrayList.size() == 1) {
                                // Removing the last image closes the preview
                                multiImagePreviewActivity.getViewModel().mediaPaths.add(((MediaEntry) arrayList.get(0)).path);
                                // Only this one-item branch records the path at index 0 rather
                                // than at i.
                                arrayList.remove(i);
                                // The recorded files are deleted and applyResource runs before the
                                // screen finishes with RESULT_OK (-1) and an empty Intent.
                                multiImagePreviewActivity.getViewModel().deleteMediaFiles();
                                multiImagePreviewActivity.getViewModel().applyResource();
                                multiImagePreviewActivity.setResult(-1, new Intent());
                                multiImagePreviewActivity.finish();
                            } else {
                                multiImagePreviewActivity.getViewModel().mediaPaths.add(((MediaEntry) arrayList.get(i)).path);
                                arrayList.remove(i);
                                // The selection keeps its index unless it fell off the end.
                                // Example: removing index 3 from four items leaves three, so the
                                // selection becomes 2, while removing index 1 keeps 1.
                                multiImageThumbnailAdapter.selectedPosition = i >= arrayList.size() ? arrayList.size() - 1 : i;
                                multiImageThumbnailAdapter.notifyDataSetChanged();
                                // The pager is looked up again, stored on the activity and given a
                                // new adapter built from the shortened list, so its pages line up
                                // with the thumbnails.
                                ViewPager2 viewPager = (ViewPager2) multiImagePreviewActivity.findViewById(R.id.viewPager);
                                multiImagePreviewActivity.viewPager = viewPager;
                                boolean isRefreshing = multiImagePreviewActivity.getViewModel().isRefreshing;
                                FieldHolder appStore = multiImagePreviewActivity.getViewModel().appStore;
                                FieldSettings fieldValue;
                                boolean headerVisible;
                                // headerVisible falls back to false when the view model has no app
                                // store or the store has no field settings.
                                if (appStore != null && (fieldValue = appStore.field) != null) {
                                    headerVisible = fieldValue.headerVisible;
                                } else {
                                    headerVisible = false;
                                }
                                viewPager.setAdapter(new MultiImagePagerAdapter(multiImagePreviewActivity, arrayList, isRefreshing, headerVisible));
                                ViewPager2 currentPager = multiImagePreviewActivity.viewPager;
                                // Passing false turns off smooth scrolling, so the pager jumps
                                // straight to the adjusted selection.
                                currentPager.setCurrentItem(multiImageThumbnailAdapter.selectedPosition, false);
                                multiImagePreviewActivity.updateAddMoreButton();
                            }
                        }
                    }
                }
                // Runs for every non-zero mode, whether or not an image was removed.
                this.dialogHolder.dismiss();
                return;
            }
        }
    }
}
