/*
 * Shows a horizontal strip of thumbnails, one per image preview fragment, and highlights the
 * selected one. Binding tries, in order, a cached thumbnail, a cached original, and the fragment's
 * own bitmap, scaling and caching a thumbnail where needed. Failing those, it starts the holder's
 * ZCAsyncTask. In the background that task resolves a download URL from the record value, reads
 * the image from the local record database in the offline flow or downloads it otherwise, and
 * caches "<display value>_original" and "_thumbnail" bitmaps. onPostExecute then rebinds the item,
 * or flags it as failed. cacheKeys and isErrorLoading are indexed by the same positions as
 * fragments.
 */
package com.zoho.creator.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zoho.creator.jframework.FieldType;
import com.zoho.creator.jframework.ZCException;
import com.zoho.creator.jframework.ZCRecordValue;
import com.zoho.creator.jframework.ZCURL;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;

import java.io.ByteArrayOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ImageThumbnailViewAdapter extends  RecyclerView.Adapter<ImageThumbnailViewAdapter.ImageThumbnailViewHolder> {

    /**
     * Thumbnail bounds in density-independent pixels; getThumbnailFromBitmap multiplies them by
     * dpi to get pixels.
     */
    public static final int THUMBNAIL_HEIGHT = 80;
    public static final int THUMBNAIL_WIDTH = 80;
    public static final int THUMBNAIL_QUALITY = 60;


    Context context =  null;
    List<Fragment> fragments;
    ZCView zcView;
    /**
     * Per-position bitmap cache keys, null until a bind finds a fragment at that position.
     */
    List<String> cacheKeys;
    List<ZCRecordValue> zcRecordValues;
    /**
     * Per-position failure flags. onPostExecute sets one to TRUE when a load ends with no bitmap,
     * and nothing here sets it back to FALSE.
     */
    List<Boolean> isErrorLoading;

    /**
     * Holds the display density scale factor, for example 2.0, not a dots-per-inch value.
     */
    private final float dpi;
    /**
     * Static, so ids keep counting across every adapter instance in the process.
     */
    private static int holderIdCount = 0;
    /**
     * Starts at 0, so item 0 is highlighted before any call to setSelectedPos.
     */
    private int selectedPos;
    private int prevPos = -1;

    private boolean isOfflineFlow = false;
    public static final String IS_OFFLINE_FLOW = "IS_OFFLINE_FLOW";


    OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    public ImageThumbnailViewAdapter(List<Fragment> fragments, List<ZCRecordValue> zcRecordValues, ZCView zcView, Context context) {
        if (fragments == null) {
            throw new IllegalArgumentException("Image Fragment list must not be null");
        }

        // The context must implement OnItemClickListener; otherwise construction fails with a
        // ClassCastException naming the context.
        try {
            mListener = (OnItemClickListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement ImageThumbnailViewAdapter.OnItemClickListener");
        }

        this.context = context;
        this.dpi = context.getResources().getDisplayMetrics().density;

        this.fragments = fragments;
        this.zcRecordValues = zcRecordValues;

        this.zcView = zcView;

        // Both lists are pre-filled to the fragments' size, because set(position) on an ArrayList
        // throws if the index is not already present.
        int size = fragments.size();
        this.isErrorLoading = new ArrayList<>(size);
        this.cacheKeys = new ArrayList<>(size);

        for (int i = 0; i < size; i++) {
            isErrorLoading.add(Boolean.FALSE);
            cacheKeys.add(null);
        }
        // The context must also be an Activity; its launching intent decides whether images are
        // read from the local database first.
        Activity activity = (Activity) context;
        isOfflineFlow = activity.getIntent().getBooleanExtra(IS_OFFLINE_FLOW, false);
    }

    /**
     * Rebinds both the old and the new item so the highlight moves. Example: with 2 selected,
     * setSelectedPos(5) makes prevPos 2 and rebinds items 2 and 5.
     */
    public void setSelectedPos(int selectedPos) {
        this.prevPos = this.selectedPos;
        this.selectedPos = selectedPos;

        if (prevPos != -1) {
            notifyItemChanged(prevPos);
        }

        notifyItemChanged(selectedPos);
    }

    @Override
    public ImageThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_thumbnail_layout, parent, false);

        return new ImageThumbnailViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ImageThumbnailViewHolder holder, int position) {

        if (position == selectedPos) {
            holder.itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.image_thumbnail_selected_background));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#000000"));
        }

        holder.errorText.setVisibility(View.GONE);

        Bitmap imageBitmap = null;
        String bitmapCacheKey;

        // The key is refreshed from the fragment on every bind, so a replaced fragment's key takes
        // over for this position.
        if (fragments.get(position) != null) {
            bitmapCacheKey = ((SummaryImagePreviewFragment) fragments.get(position)).getBitmapCacheKey();
            cacheKeys.set(position, bitmapCacheKey);
        }

        // Fast path: a thumbnail already cached for this key is shown at once, with no scaling or
        // loading.
        if (cacheKeys.get(position) != null) {
            imageBitmap = MobileUtil.getBitmapFromMemCache(cacheKeys.get(position) + "_thumbnail");
            if (imageBitmap != null) {
                holder.progressBar.setVisibility(View.GONE);
                holder.thumbnail.setImageBitmap(imageBitmap);
                holder.thumbnail.setVisibility(View.VISIBLE);
                return;
            }
        }

        // Next tries the cached full-size bitmap, scaling it down and caching the thumbnail so
        // later binds take the fast path.
        if (fragments.get(position) != null) {
            bitmapCacheKey = ((SummaryImagePreviewFragment) fragments.get(position)).getBitmapCacheKey();
            cacheKeys.set(position, bitmapCacheKey);
            imageBitmap = MobileUtil.getBitmapFromMemCache(bitmapCacheKey + "_original");

            if (imageBitmap != null) {
                imageBitmap = getThumbnailFromBitmap(imageBitmap);
                MobileUtil.addBitmapToMemoryCache(bitmapCacheKey + "_thumbnail", imageBitmap);
                holder.progressBar.setVisibility(View.GONE);
                holder.thumbnail.setImageBitmap(imageBitmap);
                holder.thumbnail.setVisibility(View.VISIBLE);
                return;
            } else {
                // Then the fragment's own decoded bitmap, handled the same way.
                imageBitmap = ((SummaryImagePreviewFragment) fragments.get(position)).getImageBitmap();

                if (imageBitmap != null) {
                    imageBitmap = getThumbnailFromBitmap(imageBitmap);
                    MobileUtil.addBitmapToMemoryCache(bitmapCacheKey + "_thumbnail", imageBitmap);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.thumbnail.setImageBitmap(imageBitmap);
                    holder.thumbnail.setVisibility(View.VISIBLE);
                    return;
                }

                // After an earlier failure the error text is shown. The load is retried only for
                // the selected item, and a second failure does not rebind again, because the flag
                // is already TRUE.
                if (isErrorLoading.get(position) == Boolean.TRUE) {
                    holder.thumbnail.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.errorText.setVisibility(View.VISIBLE);

                    if (position == selectedPos) {
                        loadImage(holder, position);
                    }

                    return;
                } else {
                    // Hiding the thumbnail makes the check below show the progress bar while the
                    // task runs.
                    loadImage(holder, position);
                    holder.thumbnail.setVisibility(View.GONE);
                }

            }
        } else {
            // With no fragment, no load starts and the bar below stays visible.
            holder.thumbnail.setVisibility(View.GONE);
        }

        if (holder.thumbnail.getVisibility() == View.GONE) {
            holder.progressBar.setVisibility(View.VISIBLE);
        } else {
            holder.progressBar.setVisibility(View.GONE);
        }
    }

    private Bitmap getThumbnailFromBitmap(Bitmap imageBitmap) {
        Bitmap imgthumBitmap = null;
        try {
            float width = imageBitmap.getWidth();
            float height = imageBitmap.getHeight();
            // Scales the longer side to 80 and keeps the aspect ratio. Example: 400x200 at density
            // 2 gives height 200 * 80 / 400 = 40 and width 80, so the result is 160x80 pixels. A
            // square image takes the else branch and becomes 80x80.
            if (width > height) {
                // landscape
                height *= THUMBNAIL_WIDTH / width;
                width = THUMBNAIL_WIDTH;
            } else {
                // portrait or square
                width *= THUMBNAIL_HEIGHT / height;
                height = THUMBNAIL_HEIGHT;
            }


            // Any exception thrown before this line finishes leaves null as the result.
            imgthumBitmap = Bitmap.createScaledBitmap(imageBitmap, (int) (width * dpi), (int) (height * dpi), false);

            ByteArrayOutputStream byteArrayOutStream = new ByteArrayOutputStream();
            imgthumBitmap.compress(Bitmap.CompressFormat.JPEG, THUMBNAIL_QUALITY, byteArrayOutStream);
        } catch (Exception e) {

        }
        return imgthumBitmap;
    }

    public void loadImage(ImageThumbnailViewHolder holder, int position) {

        // The holder's earlier task is cancelled first, so a recycled holder stops loading for its
        // old position. The position is stored before execute because doInBackground reads it.
        holder.imageLoaderTask.cancelAsyncTask();
        holder.imageLoaderTask = new ZCAsyncTask(holder);
        holder.asyncTaskPosition = position;
        holder.imageLoaderTask.execute();
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public final class ImageThumbnailViewHolder extends RecyclerView.ViewHolder implements ZCTaskInvoker {

        int holderId;

        ImageView thumbnail;
        ProximaNovaTextView errorText;
        ProgressBar progressBar;


        ZCAsyncTask imageLoaderTask;
        int asyncTaskPosition = -1;

        private Bitmap imageBitmap;
        private ZCRecordValue zcRecordValue = null;
        private String previewImageUrl = null;
        private String bitmapCacheKey = null;


        public ImageThumbnailViewHolder(View itemView) {
            super(itemView);

            // Each holder takes the next value of the shared static counter as its id.
            holderId = ImageThumbnailViewAdapter.holderIdCount;
            ImageThumbnailViewAdapter.holderIdCount++;

            thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail_image_view);
            errorText = (ProximaNovaTextView) itemView.findViewById(R.id.no_image_found_text_view);
            progressBar = (ProgressBar) itemView.findViewById(R.id.image_load_progress_bar);
            imageLoaderTask = new ZCAsyncTask(this);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns -1 while the holder is detached from the data, so
                    // the listener is only told about a real position.
                    int position = getAdapterPosition();
                    setSelectedPos(position);
                    v.setSelected(true);
                    if (position != -1 && mListener != null) {
                        mListener.onItemClick(v, position);
                    }
                }
            });
        }

        //<editor-fold desc="Implementation of ZCTaskInvoker interface">
        @Override
        public Context getContext() {
            return context;
        }

        @Override
        public void doInBackground() throws ZCException, CloneNotSupportedException {

            // -1 means no load has been requested for this holder.
            if (asyncTaskPosition == -1) {
                return;
            }

            // The results are cleared so a value left from an earlier position cannot reach
            // onPostExecute.
            imageBitmap = null;
            bitmapCacheKey = null;
            previewImageUrl = null;

            zcRecordValue = ((SummaryImagePreviewFragment) fragments.get(asyncTaskPosition)).getZcRecordValue();
            String fieldLinkName = zcRecordValue.getField().getFieldName();
            // A file upload field builds its URL from the display value and the view's owner and
            // link names.
            if (zcRecordValue.getField().getType().equals(FieldType.FILE_UPLOAD)) {
                previewImageUrl = ZOHOCreator.getFileUploadURL(zcRecordValue.getDisplayValue(), zcView.getAppOwner(),
                        zcView.getAppLinkName(), zcView.getComponentLinkName(), true, fieldLinkName,null);
            } else if (zcRecordValue.getDisplayValue().startsWith("/") || !zcRecordValue.getDisplayValue().contains("/")) {
                // Relative values, and values without any "/", use only their last path segment.
                // Image fields pass an extra fixed argument that other types do not.
                String[] token = zcRecordValue.getDisplayValue().split("/");
                if (zcRecordValue.getField().getType().equals(FieldType.IMAGE)) {
                    previewImageUrl = ZOHOCreator.getFileUploadURL(token[token.length - 1], zcView.getAppOwner(),
                            zcView.getAppLinkName(), zcView.getComponentLinkName(), true, fieldLinkName, "1310");
                } else {
                    previewImageUrl = ZOHOCreator.getFileUploadURL(token[token.length - 1], zcView.getAppOwner(),
                            zcView.getAppLinkName(), zcView.getComponentLinkName(), true, fieldLinkName, null);
                }
            } else {
                // Only http values that do not contain the excluded host are rebuilt. Any other
                // value becomes the URL unchanged.
                if (zcRecordValue.getDisplayValue().startsWith("http") && !zcRecordValue.getDisplayValue().contains("appcreator.zoho.com")) {
                    previewImageUrl = zcRecordValue.getDisplayValue();
                    String[] token;
                    // The path after the export server host is split. Example: "host/a/b/c/f.jpg"
                    // gives [a, b, c, f.jpg]; the length 4 is more than 3, so the call is
                    // getFileUploadURL("f.jpg", "a", "b", "c", ...). Three or fewer segments keep
                    // the raw URL.
                    if (zcRecordValue.getDisplayValue().contains(ZCURL.getCreatorExportServerURLWithoutPrefix())) {
                        token = zcRecordValue.getDisplayValue().substring(zcRecordValue.getDisplayValue().indexOf(ZCURL.getCreatorExportServerURLWithoutPrefix())
                                + ZCURL.getCreatorExportServerURLWithoutPrefix().length() + 1).split("/");
                        if (token.length > 3) {
                            previewImageUrl = ZOHOCreator.getFileUploadURL(token[token.length - 1], token[0], token[1], token[2], true, fieldLinkName, "1310");
                        }
                    } else if (zcRecordValue.getDisplayValue().startsWith(ZCURL.getCreatorServerURL())) {
                        token = zcRecordValue.getDisplayValue().substring(ZCURL.getCreatorServerURL().length() + 1).split("/");
                        if (token.length > 3) {
                            previewImageUrl = ZOHOCreator.getFileUploadURL(token[token.length - 1], token[0], token[1], token[2], true, fieldLinkName, "1310");
                        }
                    } else {
                        previewImageUrl = zcRecordValue.getDisplayValue();
                    }
                } else {
                    previewImageUrl = zcRecordValue.getDisplayValue();
                }
            }
            // The background cache keys come from the raw display value, not from the fragment's
            // key.
            bitmapCacheKey = zcRecordValue.getDisplayValue();


            if (previewImageUrl != null && previewImageUrl.length() > 0 && imageBitmap == null) {
                try {
                    // Offline, the image bytes are read from the local database by the record's
                    // value. On success both cache entries are filled and the download is skipped.
                    // Empty bytes, a decode failure or an exception fall through to the network.
                    if (isOfflineFlow) {
                        try {
                            byte[] imgbytes = ZOHOCreator.getRecordDBHelper().getImageBitmap(zcRecordValue.getValue());
                            if (imgbytes != null && imgbytes.length > 0) {
                                imageBitmap = BitmapFactory.decodeByteArray(imgbytes, 0, imgbytes.length);
                            }
                            if (imageBitmap != null) {
                                MobileUtil.addBitmapToMemoryCache(bitmapCacheKey + "_original", imageBitmap);
                                MobileUtil.addBitmapToMemoryCache(bitmapCacheKey + "_thumbnail", getThumbnailFromBitmap(imageBitmap));
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    URL url = new URL(previewImageUrl);
                    imageBitmap = MobileUtil.downloadBitmapFromUrl(url, true, true,zcView.getComponentName());
                    MobileUtil.addBitmapToMemoryCache(bitmapCacheKey + "_original", imageBitmap);
                    if (imageBitmap != null) {
                        MobileUtil.addBitmapToMemoryCache(bitmapCacheKey + "_thumbnail", getThumbnailFromBitmap(imageBitmap));
                    }
                } catch (MalformedURLException e) {
                    Log.e("ERR:", e.getMessage());
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    imageBitmap = MobileUtil.getBitmapFromMemCache(bitmapCacheKey);
                }
            }

        }

        @Override
        public void onPostExecute() {

            // On success the item is rebound only if a bind has stored its cache key. The rebind
            // then finds the new thumbnail in the cache.
            if (asyncTaskPosition != -1 && imageBitmap != null) {
                // Image is loaded successfully for the position
                // Now notify the adapter to update image for the position
                if (cacheKeys.get(asyncTaskPosition) != null) {
                    notifyItemChanged(asyncTaskPosition);
                }
            } else if (imageBitmap == null) {
                // On failure the flag is set and the item rebound just once. Later failures at the
                // same position do not notify again, which stops a bind, load, fail cycle.
                if (asyncTaskPosition != -1 && isErrorLoading.get(asyncTaskPosition) != Boolean.TRUE) {
                    isErrorLoading.set(asyncTaskPosition, Boolean.TRUE);
                    notifyItemChanged(asyncTaskPosition);
                }
            }


        }

        /**
         * The remaining invoker methods are no-ops; these holders use no progress bar id, no
         * reload page and no crouton.
         */
        @Override
        public void setProgressBarId(int progressBarId) {

        }

        @Override
        public int getProgressBarId() {
            return 0;
        }

        @Override
        public void setReloadPageId(int reloadPageId) {

        }

        @Override
        public int getReloadPageId() {
            return 0;
        }

        @Override
        public void setShowCrouton(boolean isShowCrouton) {

        }

        @Override
        public boolean getShowCrouton() {
            return false;
        }
        //</editor-fold>

    }


}
