/*
 * Holds the views of one thumbnail item. setThumbnailFromFile switches the item to image display
 * by hiding the subtitle and placeholder, then decoding the file into the thumbnail using a size
 * of 100 dp in pixels. subtitleText, placeholderLayout, contentContainer and thumbnail must be set
 * before that call.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zoho.creator.ui.base.CustomProgressBar;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;

import java.io.File;

public final class ThumbnailViewHolder {
    public View rootView;
    public RelativeLayout contentContainer;
    public LinearLayout primaryLayout;
    public LinearLayout secondaryLayout;
    public ImageView thumbnail;
    public FrameLayout imageFrame;
    public ZCCustomTextView titleText;
    public ZCCustomTextView subtitleText;
    public ZCCustomTextView infoText;
    public ZCCustomTextView detailText;
    public ZCCustomTextView statusText;
    public RelativeLayout placeholderLayout;
    public FrameLayout progressFrame;
    public CustomProgressBar progressBar;
    public short displayMode;
    public LinearLayout actionLayout;
    public ItemData itemData;

    public final void setThumbnailFromFile(File file) {
        // 8 is View.GONE. Both views are hidden even when file is null, and in that case the
        // thumbnail keeps its previous image.
        this.subtitleText.setVisibility(8);
        this.placeholderLayout.setVisibility(8);
        Context context = this.contentContainer.getContext();
        if (file != null) {
            ImageView imageView = this.thumbnail;
            // 100 dp is converted to pixels with the container's context and passed as the size
            // argument to decodeBitmap.
            Bitmap bitmap = BaseAuthHandler.decodeBitmap(file, ZCBaseUtil.dpToPxInt(context, 100));
            imageView.setImageBitmap(bitmap);
        }
    }
}
