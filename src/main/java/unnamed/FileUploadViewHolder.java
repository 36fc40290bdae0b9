/*
 * Holds the views of a file-upload row. The root passed in also serves as the first content view,
 * and the other view fields stay null until something assigns them.
 */
package unnamed;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.zoho.creator.ui.base.ZCCustomTextView;

public final class FileUploadViewHolder {
    public LinearLayout attachmentContainer;
    public ViewGroup contentView;
    public WebView webView;
    public final ViewGroup rootView;
    public ZCCustomTextView titleView;
    public ZCCustomTextView subtitleView;

    public FileUploadViewHolder(ViewGroup viewGroup) {
        this.rootView = viewGroup;
        this.contentView = viewGroup;
    }
}
