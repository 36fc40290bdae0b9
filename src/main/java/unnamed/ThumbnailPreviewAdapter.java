/*
 * RecyclerView adapter for a row of image thumbnails with one selected position. Binding picks
 * each item's image source in priority order: an in-memory bitmap, a non-empty remote URL, a
 * non-empty local URI, then an unloaded request sent through the shared ImageLoader. The selected
 * position gets the selected background at full scale, and every other item gets the default
 * background at 0.9 scale. Each item view gets a click listener built from the adapter and its
 * bound position.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zoho.creator.ui.form.R;
import com.zoho.creator.ui.form.view.multiImage.ThumbnailImageView;

import java.util.ArrayList;
import java.util.Objects;

public final class ThumbnailPreviewAdapter extends RecyclerView.Adapter {
    /**
     * Compared with the position in onBindViewHolder only. After this changes, items must be
     * rebound before the highlight and scaling move.
     */
    public int selectedPosition;
    public final ImageLoader imageLoader;
    public final SwitchLambda2 listener;
    public final ArrayList items;

    public ThumbnailPreviewAdapter(ArrayList items, int i, ImageLoader imageLoader, SwitchLambda2 switchLambda2) {
        this.items = items;
        this.selectedPosition = i;
        this.imageLoader = imageLoader;
        this.listener = switchLambda2;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        viewGroup.getClass();
        // attachToRoot is false, leaving RecyclerView to attach the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.multi_image_preview_thumbnail_layout, viewGroup, false);
        return new ThumbnailViewHolder(Objects.requireNonNull(view));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        MultiImageItem multiImageItem = (MultiImageItem) this.items.get(i);
        ThumbnailViewHolder thumbnailViewHolder = (ThumbnailViewHolder) holder;
        thumbnailViewHolder.getClass();
        View container = thumbnailViewHolder.container;
        ThumbnailImageView thumbnailView = thumbnailViewHolder.thumbnailView;
        Bitmap bitmap = multiImageItem.bitmap;
        String localUri = multiImageItem.localUri;
        // A bitmap wins outright. Otherwise remoteUrl, and then localUri if the URL is empty, are
        // read with length(), so whichever is reached must be non-null. Glide loads it resized to
        // 300x300 and centre-cropped.
        if (bitmap != null) {
            thumbnailView.setBitmap(bitmap);
        } else {
            if (multiImageItem.remoteUrl.length() > 0) {
                ((RequestBuilder) ((RequestBuilder) Glide.with(thumbnailViewHolder.itemView.getContext()).load(multiImageItem.remoteUrl).override(300, 300))
                        .centerCrop()).into(thumbnailView.getImageView());
                // The image container is shown and the placeholder and loading views are hidden as
                // soon as the load is handed to Glide, before the image arrives.
                thumbnailView.imageContainer.setVisibility(View.VISIBLE);
                thumbnailView.placeholderView.setVisibility(View.GONE);
                thumbnailView.loadingView.setVisibility(View.GONE);
            } else {
                if (localUri.length() > 0) {
                    ((RequestBuilder) ((RequestBuilder) Glide.with(thumbnailViewHolder.itemView.getContext()).load(localUri).override(300, 300))
                            .centerCrop()).into(thumbnailView.getImageView());
                    thumbnailView.imageContainer.setVisibility(View.VISIBLE);
                    thumbnailView.placeholderView.setVisibility(View.GONE);
                    thumbnailView.loadingView.setVisibility(View.GONE);
                } else {
                    HttpRequest request = multiImageItem.request;
                    // With neither a URL nor a URI, a present request that is not yet loaded goes
                    // through loadImage with the shared ImageLoader. A missing or already-loaded
                    // request sets a null bitmap instead.
                    if (request != null && !multiImageItem.loaded) {
                        thumbnailView.loadImage(request, this.imageLoader, new DispatchLambda4(multiImageItem, 26));
                    } else {
                        thumbnailView.setBitmap((Bitmap) null);
                    }
                }
            }
        }
        // Selected item: the selected background and scale 1.0. Any other item: the
        // thumbnail_background drawable and scale 0.9, so the selection also stands out by size.
        if (i == this.selectedPosition) {
            thumbnailView.applySelectedBackground();
        } else {
            thumbnailView.parentLayout.setBackground(thumbnailView.getContext().getDrawable(R.drawable.thumbnail_background));
        }
        if (i == this.selectedPosition) {
            container.setScaleX(1.0f);
            container.setScaleY(1.0f);
        } else {
            container.setScaleX(0.9f);
            container.setScaleY(0.9f);
        }
        // The listener captures the position i given to this bind call.
        thumbnailViewHolder.itemView.setOnClickListener(new DispatchingClickListener2(this, i, 9));
    }
}
