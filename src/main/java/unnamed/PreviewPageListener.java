/*
 * Handles page changes for two preview screens, selected by mode. Mode 0 is the multi-file preview
 * and any other mode is the multi-image preview. On each page it selects the thumbnail, refreshes
 * the old and new thumbnail rows, and smooth-scrolls the thumbnail strip to the page. It then
 * records the page on the host activity. The file screen also updates the item's error message,
 * and the image screen may load the bitmap for the page being left. host must be the activity type
 * that matches mode, or the casts fail.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.ui.form.fileUpload.multiFileUpload.MultiFilePreviewActivity;
import com.zoho.creator.ui.form.image.multiImage.MultiImagePreviewActivity;

import java.util.ArrayList;

public final class PreviewPageListener extends PageSelectionListener {
    public final RecyclerView recyclerView;
    public final BaseMultiImageActivity host;
    public final ArrayList items;
    public final int mode;

    public PreviewPageListener(RecyclerView recyclerView, BaseMultiImageActivity host, ArrayList items, int mode) {
        this.mode = mode;
        this.recyclerView = recyclerView;
        this.host = host;
        this.items = items;
    }

    @Override
    public final void onPageSelected(int page) {
        int previousPage;
        int mode = this.mode;
        ArrayList items = this.items;
        BaseMultiImageActivity host = this.host;
        RecyclerView recyclerView = this.recyclerView;
        switch (mode) {
            case 0:
                ThumbnailAdapter thumbnailAdapter = (ThumbnailAdapter) recyclerView.getAdapter();
                // With no adapter attached nothing happens, not even the update of the stored
                // position.
                if (thumbnailAdapter != null) {
                    MultiFilePreviewActivity multiFilePreviewActivity = (MultiFilePreviewActivity) host;
                    thumbnailAdapter.selectedPosition = page;
                    // The old position is read before it is overwritten so its highlight is
                    // cleared. -1 means no page was shown before.
                    int lastPosition = multiFilePreviewActivity.currentPosition;
                    if (lastPosition != -1) {
                        thumbnailAdapter.notifyItemChanged(lastPosition);
                    }
                    thumbnailAdapter.notifyItemChanged(page);
                    PositionScroller smoothScroller = new CalendarSmoothScroller(multiFilePreviewActivity, 2);
                    smoothScroller.targetPosition = page;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        layoutManager.startSmoothScroll(smoothScroller);
                    }
                    multiFilePreviewActivity.currentPosition = page;
                    // Throws IndexOutOfBoundsException if page is beyond items, and
                    // ClassCastException if the entry is not a MultiFileItem.
                    Object obj = items.get(page);
                    MultiFileItem multiFileItem = (MultiFileItem) obj;
                    multiFilePreviewActivity.updateErrorMessage(multiFileItem);
                    break;
                }
                break;
            default:
                MultiImageThumbnailAdapter multiImageThumbnailAdapter = (MultiImageThumbnailAdapter) recyclerView.getAdapter();
                if (multiImageThumbnailAdapter != null) {
                    MultiImagePreviewActivity multiImagePreviewActivity = (MultiImagePreviewActivity) host;
                    multiImageThumbnailAdapter.selectedPosition = page;
                    int lastPageIndex = multiImagePreviewActivity.currentPageIndex;
                    if (lastPageIndex != -1) {
                        multiImageThumbnailAdapter.notifyItemChanged(lastPageIndex);
                    }
                    multiImageThumbnailAdapter.notifyItemChanged(page);
                    PositionScroller imageScroller = new CalendarSmoothScroller(multiImagePreviewActivity, 3);
                    imageScroller.targetPosition = page;
                    RecyclerView.LayoutManager imageLayoutManager = recyclerView.getLayoutManager();
                    if (imageLayoutManager != null) {
                        imageLayoutManager.startSmoothScroll(imageScroller);
                    }
                    // currentPageIndex still holds the page being left. Going from page 2 to 3
                    // refreshes rows 2 and 3, calls loadBitmapForPage(2, ...) and then stores 3.
                    if (multiImagePreviewActivity.getViewModel().shouldLoadBitmaps() && (previousPage = multiImagePreviewActivity.currentPageIndex) != -1) {
                        multiImagePreviewActivity.loadBitmapForPage(previousPage, items, multiImageThumbnailAdapter);
                    }
                    multiImagePreviewActivity.currentPageIndex = page;
                    break;
                }
                break;
        }
    }
}
