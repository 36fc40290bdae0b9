/*
 * RecyclerView adapter that shows each record item as a row with its text and a circular thumbnail
 * loaded by Glide through an authenticated URL. Rows are inflated from a theme-specific layout
 * when the context carries theme details, and from a default layout otherwise. Each row gets a
 * ripple background and, under a theme, the theme's text color and body style. Stable ids come
 * from each item's id. The list starts empty and is never filled by this class, and the
 * placeholder stays null until something sets it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.report.base.R;
import com.zoho.creator.ui.report.base.ReportUtils;

import java.util.ArrayList;

public final class ItemAdapter extends RecyclerView.Adapter {
    /**
     * Each element is cast to RecordItem when read, so only RecordItem instances may be added.
     */
    public final ArrayList items;
    public final Context context;
    public final ArModelClickListener listener;
    public final LayoutInflater inflater;
    public Drawable2 placeholder;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public ItemAdapter(Context c, ArModelClickListener l) {
        super();
        this.items = new ArrayList(0);
        this.context = c;
        this.listener = l;
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        this.inflater = layoutInflater;
        // With stable ids, RecyclerView uses getItemId to keep view identity across changes, so
        // item ids should be unique.
        this.setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        long id;
        // A position outside the list yields -1, which RecyclerView treats as NO_ID.
        if(position >= 0 && position < this.items.size()) {
            id = ((RecordItem)this.items.get(position)).id;
        }
        else {
            id = -1L;
        }
        return id;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.getClass();
        // Holders of any other type are left unbound.
        if(((ItemViewHolder6)(holder instanceof ItemViewHolder6 ? holder : null)) == null) {
            return;
        }
        Object obj = this.items.get(position);
        RecordItem item = ((RecordItem)obj);
        ItemViewHolder6 viewHolder = (ItemViewHolder6) holder;
        viewHolder.textView.setText(item.text);
        RequestManager requestManager = ZCBaseUtilKt.getGlideRequestManager(this.context);
        CreatorApiClient apiClient = CreatorApiClient.instance;
        // The thumbnail address comes from the item's fileId and is wrapped as an authenticated
        // Glide URL, with null for the two extra arguments.
        Object thumbnailUrl = ZCBaseUtilKt.buildAuthenticatedGlideUrl(CreatorApiClient.fetchFileThumbnail(item.fileId), null, null);
        // The placeholder shows until the image arrives, and it may be null.
        RequestBuilder requestBuilder = (RequestBuilder) requestManager.load(thumbnailUrl).placeholder(this.placeholder);
        ImageRequestOptions options = new ImageRequestOptions();
        ImageRequestOptions centerCropped = (ImageRequestOptions)options.centerCrop();
        // The image is center-cropped first and then circle-cropped into the row's image view.
        ImageRequestOptions circleCropped = (ImageRequestOptions)centerCropped.circleCrop();
        requestBuilder.apply(circleCropped).into(viewHolder.imageView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId;
        parent.getClass();
        Context context = this.context;
        // The layout depends only on whether theme details exist on the adapter's context, not on
        // the parent's context.
        if(ContextExtensionsKt.findThemeDetails(context) != null) {
            layoutId = R.layout.new_theme_comments_user_profile_item_layout;
        }
        else {
            layoutId = R.layout.user_profile_item_layout;
        }

        View view = this.inflater.inflate(layoutId, parent, false);
        ThemeHolder theme = ContextExtensionsKt.findThemeDetails(context);
        // The ripple color comes from the theme's color scheme when there is one, and from the
        // black ripple color resource otherwise.
        int rippleColor = theme != null ? ((ThemeColors) theme.colorHolder.colorScheme).rippleColor : context.getColor(R.color.black_ripple_color);
        view.setBackground(ReportUtils.createRippleDrawable(rippleColor, 0, null));
        ItemViewHolder6 viewHolder = new ItemViewHolder6(view, this.listener);
        ThemeHolder themeDetails = ContextExtensionsKt.findThemeDetails(context);
        // Without a theme, the text color and style stay as the layout defines them.
        if(themeDetails != null) {
            int textColor = ((ThemePalette) themeDetails.paletteHolder.palette).textColor;
            viewHolder.textView.setTextColor(textColor);
            ZCCustomTextView textView = viewHolder.textView;
            textView.setTextStyleForNewTheme(((TextStyles) themeDetails.styleHolder.textStyles).bodyStyle());
        }

        return viewHolder;
    }
}
