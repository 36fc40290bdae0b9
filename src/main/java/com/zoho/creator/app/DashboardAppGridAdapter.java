/*
 * Binds a list of AppDetails to dashboard grid tiles, sizing each tile from containerWidth and
 * columnCount and reusing recycled views through ThumbnailViewHolder tags. getView picks one of
 * three looks. GalleryApp entries get a disabled installing tile. App types 1 and 3 get a glyph or
 * text icon on a colored background. Other types get an image, taken from bitmapCache or, for
 * types 4 and 5, from a logo file fetched by iconLoader. Background drawables are built once per
 * color key and kept in drawableCache, which both createBorderDrawable and the gallery branch
 * fill. Non-production stages add a stage label and 12 density-scaled units of extra icon height.
 */
package com.zoho.creator.app;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.creator.ui.base.CustomProgressBar;
import com.zoho.creator.ui.base.TypefaceManager;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomProgressView;
import com.zoho.creator.ui.base.ZCCustomTextStyle;
import com.zoho.creator.ui.base.ZCCustomTextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import unnamed.AppDetails;
import unnamed.AppLongClickListener;
import unnamed.ColorUtils2;
import unnamed.DashboardClickHandler;
import unnamed.Environment3;
import unnamed.GalleryApp;
import unnamed.ImageLoadCallback;
import unnamed.ListUtil;
import unnamed.MultiTypeHolder;
import unnamed.RoundedOutlineProvider;
import unnamed.StableIdListAdapter;
import unnamed.ThumbnailViewHolder;
import unnamed.TypedHolder;
import unnamed.UnitConverter;

public final class DashboardAppGridAdapter extends StableIdListAdapter {
    public static final int DEFAULT = 0;
    /**
     * Rendered bitmaps keyed by AppDetails.imageKey; a key mapped to null still counts as present
     * and yields an empty thumbnail.
     */
    public HashMap bitmapCache;
    public Context context;
    public TypedHolder dataHandler;
    public Dialog dialog;
    /**
     * Tile background drawables shared across all tiles: createBorderDrawable keys entries as
     * color plus "_true" or "_false", while the gallery branch keys them by the bare color string,
     * so the two kinds are kept apart by that suffix.
     */
    public HashMap drawableCache;
    /**
     * Supplies logo files already on hand and starts logo downloads for app types 4 and 5.
     */
    public MultiTypeHolder iconLoader;
    /**
     * AppDetails entries in grid order; the position passed to getView indexes this list directly.
     */
    public ArrayList items;
    /**
     * Display density used to turn the fixed dp gaps, margins and paddings into pixels.
     */
    public float density;
    /**
     * Formats createdAt for schema-version 1 tiles that are not installing.
     */
    public SimpleDateFormat dateFormat;
    /**
     * Width in pixels shared by the columns; together with columnCount it fixes every tile's
     * width.
     */
    public int containerWidth;
    /**
     * Copied into each holder's state so a recycled view can tell when its icon sizes must be
     * rebuilt.
     */
    public short columnCount;

    /**
     * Returns a rounded icon background for a color string, built at most once per color and mode.
     * With z true the fill is transparent and the color draws a 1 dp stroke; otherwise the color
     * fills the shape. mutate() gives the cached copy its own state, so recoloring it does not
     * alter other drawables loaded from the same resource. If the color fails to parse, the error
     * is logged and the drawable is still cached in its resource look.
     */
    public final LayerDrawable createBorderDrawable(String str, boolean z) {
        LayerDrawable layerDrawable;
        Context context = this.context;
        // The cache key joins color and mode, e.g. "#ff0000" with true gives "#ff0000_true".
        String concat = str.concat("_".concat(String.valueOf(z)));
        HashMap hashMap = this.drawableCache;
        LayerDrawable layerDrawable2 = (LayerDrawable) hashMap.get(concat);
        if (layerDrawable2 == null) {
            Drawable drawable = context.getDrawable(R.drawable.round_corner_app_icon);
            LayerDrawable layerDrawable3 = (LayerDrawable) drawable.mutate();
            Drawable findDrawableByLayerId = layerDrawable3.findDrawableByLayerId(R.id.shape_app_icon);
            GradientDrawable gradientDrawable = (GradientDrawable) findDrawableByLayerId;
            try {
                if (z) {
                    gradientDrawable.setColor(0);
                    gradientDrawable.setStroke(ZCBaseUtil.dpToPxInt(context, 1), Color.parseColor(str));
                } else {
                    gradientDrawable.setColor(Color.parseColor(str));
                }
            } catch (Exception e) {
                Log.e("Adapter", e.getMessage());
            }
            hashMap.put(concat, layerDrawable3);
            layerDrawable = layerDrawable3;
        } else {
            layerDrawable = layerDrawable2;
        }
        return layerDrawable;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int i) {
        return (AppDetails) this.items.get(i);
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        MultiTypeHolder multiTypeHolder = this.iconLoader;
        HashMap hashMap = this.bitmapCache;
        HashMap hashMap2 = this.drawableCache;
        float density = this.density;
        Context context = this.context;
        AppDetails appDetails = (AppDetails) this.items.get(i);
        Environment3 environment = appDetails.currentStage;
        Date date = appDetails.createdAt;
        String apiKey = appDetails.apiKey;
        // A production app that lists supported stages is labelled with the stage at index 1. If
        // that index is missing, the tile stays production.
        Environment3 production = Environment3.PRODUCTION;
        if (environment == production) {
            ArrayList supportedStages = appDetails.supportedStages;
            if (supportedStages != null && supportedStages.size() > 1) {
                environment = (Environment3) ListUtil.getOrNull(1, appDetails.supportedStages);
            }
        }
        // Decided after the stage swap above, so a production app whose second supported stage is
        // development or stage gets the badge and the taller icon area.
        boolean isProduction = environment == production;
        // Non-production apps reserve extra room below the icon for the environment badge
        int extraIconHeight;
        if (isProduction) {
            extraIconHeight = 0;
        } else {
            extraIconHeight = 12;
        }
        ThumbnailViewHolder holder;
        View itemView;
        // First use of this slot: inflate the layout and look up and wire every holder view once.
        if (view == null) {
            holder = new ThumbnailViewHolder();
            holder.pendingCallback = null;
            // Records the column count the icon sizes below are made for, checked again when the
            // view is recycled.
            holder.state = this.columnCount;
            itemView = ((LayoutInflater) context.getSystemService("layout_inflater"))
                    .inflate(R.layout.grid_item_zoho_creator_dashboard, null);
            int width = this.containerWidth;
            short columns = this.columnCount;
            // Split the available width between the columns, minus the gaps and outer margins
            int itemWidth = (width - (int) (((columns - 1) * 20 + 30) * density)) / columns;
            // Worked example: containerWidth 1080, 3 columns and density 3 give gaps of
            // (2*20+30)*3 = 210 px and tiles (1080-210)/3 = 290 px wide; the height adds a 60-unit
            // label area, 12 more units and 5 dp of padding to that width.
            int labelHeight = (int) UnitConverter.applyDimension(context, 2, 60.0F) + itemWidth;
            int itemHeight = (int) UnitConverter.applyDimension(context, 2, 12.0F) + labelHeight + (int) (5.0F * density);
            holder.rootView = itemView;
            holder.contentContainer = (RelativeLayout) itemView.findViewById(R.id.gridItemContainer);
            LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
            holder.contentContainer.setLayoutParams(containerParams);
            holder.appLayout = (LinearLayout) itemView.findViewById(R.id.app_Layout_ZohoCreator);
            RelativeLayout.LayoutParams appLayoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
            holder.appLayout.setLayoutParams(appLayoutParams);
            (holder.iconContainer = (FrameLayout) itemView.findViewById(R.id.app_icon_container))
                    .setLayoutParams(new LinearLayout.LayoutParams(itemWidth, (int) ((extraIconHeight + 5) * density + itemWidth)));
            FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(itemWidth, itemWidth);
            holder.imageContainer = (LinearLayout) itemView.findViewById(R.id.grid_item_image_container);
            holder.thumbnail = (ImageView) itemView.findViewById(R.id.grid_item_image);
            holder.infoIcon = (ZCCustomTextView) itemView.findViewById(R.id.grid_item_info_image);
            holder.subtitleText = (ZCCustomTextView) itemView.findViewById(R.id.grid_item_txt_image);
            holder.titleText = (ZCCustomTextView) itemView.findViewById(R.id.grid_item_label);
            holder.detailText = (ZCCustomTextView) itemView.findViewById(R.id.grid_item_sublabel);
            holder.placeholderLayout = (RelativeLayout) itemView.findViewById(R.id.grid_item_progressbar_layout);
            holder.progressBar = (CustomProgressBar) itemView.findViewById(R.id.grid_item_progressbar);
            holder.overlayFrame = (FrameLayout) itemView.findViewById(R.id.grid_item_app_installation_loader_layout);
            holder.statusText = (ZCCustomTextView) itemView.findViewById(R.id.grid_item_environment_info);
            holder.moreButton = (LinearLayout) itemView.findViewById(R.id.grid_item_more_button);
            holder.thumbnail.setClipToOutline(true);
            holder.thumbnail.setOutlineProvider(new RoundedOutlineProvider(context, 1));
            holder.imageContainer.setClipToPadding(true);
            holder.placeholderLayout.setBackground(null);
            CustomProgressBar progressBar = holder.progressBar;
            Drawable indeterminateDrawable = progressBar.getIndeterminateDrawable();
            // The drawable is mutated before tinting so the SRC_ATOP filter, using a color
            // ColorUtils2 derives from white (-1) and 128, applies to this bar's copy only.
            if (indeterminateDrawable != null) {
                Drawable tintedDrawable = indeterminateDrawable.mutate();
                progressBar.setZCAppSpecificProgressBar(false);
                tintedDrawable.setColorFilter(ColorUtils2.withAlpha(-1, 128), PorterDuff.Mode.SRC_ATOP);
                progressBar.setIndeterminateDrawable(tintedDrawable);
            }
            ((ZCCustomTextView) itemView.findViewById(R.id.grid_item_loading_text))
                    .setText(context.getResources().getString(R.string.creatordashboard_galleryinstall_message_installing)
                    + "...");
            // The image container, glyph text and placeholder all share one itemWidth-sized
            // square.
            holder.imageContainer.setLayoutParams(iconParams);
            holder.subtitleText.setLayoutParams(iconParams);
            holder.placeholderLayout.setLayoutParams(iconParams);
            // Storing the holder as the tag lets later binds of this view skip the inflation and
            // view lookups.
            itemView.setTag(holder);
        } else {
            holder = (ThumbnailViewHolder) view.getTag();
            // Clearing the previous callback leaves the holder with only the one a download
            // started in this bind may set.
            holder.pendingCallback = null;
            int width = this.containerWidth;
            short columns = this.columnCount;
            // Uses the same width formula as for new views; the icon container is resized on every
            // bind because its height depends on this item's stage.
            int itemWidth = (width - (int) (((columns - 1) * 20 + 30) * density)) / columns;
            holder.iconContainer.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, (int) ((extraIconHeight + 5) * density + itemWidth)));
            // Recycled views only need new icon sizes when the column count changed
            if (holder.state != this.columnCount) {
                FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(itemWidth, itemWidth);
                holder.imageContainer.setLayoutParams(iconParams);
                holder.subtitleText.setLayoutParams(iconParams);
                holder.placeholderLayout.setLayoutParams(iconParams);
                holder.state = this.columnCount;
            }
            itemView = view;
        }
        // Gallery entries are shown as installing: progress bar hidden, install overlay shown,
        // tile disabled, and no stage label, listeners or alpha change.
        boolean isGalleryApp = appDetails instanceof GalleryApp;
        View progressView = holder.progressBar;
        String text = "";
        if (isGalleryApp) {
            progressView.setVisibility(8);
            holder.overlayFrame.setVisibility(0);
            holder.detailText.setVisibility(8);
            // The icon name maps to a string resource, e.g. "brand-x" looks up "brand_x"; an
            // unknown name leaves identifier 0 and the glyph empty.
            String iconResourceName = appDetails.iconName.replace("-", "_");
            TextView iconText = holder.subtitleText;
            iconText.setTypeface(TypefaceManager.Companion.getTypeface(context, "zc-app-brand-icons.ttf"));
            int identifier = context.getResources().getIdentifier(iconResourceName, "string", context.getPackageName());
            if (identifier != 0) {
                try {
                    text = context.getResources().getString(identifier);
                } catch (Exception e) {}
            }
            float cornerRadius = ZCBaseUtil.dpToPxInt(context, 7);
            holder.subtitleText.setText(text);
            holder.subtitleText.setVisibility(0);
            // Gallery backgrounds are cached under the bare color string, and the 7 dp corner
            // radius is applied only when the drawable is first built.
            LayerDrawable layerDrawable = (LayerDrawable) hashMap2.get(appDetails.getBackgroundColor(context));
            if (layerDrawable == null) {
                layerDrawable = (LayerDrawable) context.getDrawable(R.drawable.round_corner_app_icon).mutate();
                GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.shape_app_icon);
                try {
                    gradientDrawable.setCornerRadius(cornerRadius);
                    gradientDrawable.setColor(Color.parseColor(appDetails.getBackgroundColor(context)));
                } catch (Exception e) {
                    Log.e("Adapter", e.getMessage());
                }
                hashMap2.put(appDetails.getBackgroundColor(context), layerDrawable);
            }
            holder.subtitleText.setBackground(layerDrawable);
            holder.subtitleText.setTextSize(2, 40.0F);
            holder.titleText.setText(context.getResources().getString(R.string.creatordashboard_galleryinstall_message_installing)
                    + "...");
            holder.titleText.setTextSize(2, 13.0F);
            holder.titleText.setTextStyle(ZCCustomTextStyle.NORMAL);
            holder.moreButton.setVisibility(8);
            // Disabling both the container and the root view makes the tile ignore taps while it
            // installs.
            holder.contentContainer.setEnabled(false);
            holder.rootView.setEnabled(false);
            holder.placeholderLayout.setVisibility(0);
            holder.statusText.setVisibility(8);
            int width = this.containerWidth;
            short columns = this.columnCount;
            int itemWidth = (width - (int) (((columns - 1) * 20 + 30) * density)) / columns;
            ZCCustomProgressView circularProgressView = (ZCCustomProgressView) holder.rootView.findViewById(R.id.circularProgressView);
            holder.contentContainer.setAlpha(1.0F);
        } else {
            // Regular app: restore the state a recycled gallery tile may have changed (progress
            // bar, overlay, enabled flags, placeholder) before filling in details.
            progressView.setVisibility(0);
            holder.overlayFrame.setVisibility(8);
            // infoIcon stays hidden unless the schema-2 branch below supplies a sharing glyph.
            holder.infoIcon.setVisibility(8);
            holder.rootView.setEnabled(true);
            holder.contentContainer.setEnabled(true);
            holder.placeholderLayout.setVisibility(8);
            String appName = appDetails.appName;
            String imageKey = appDetails.imageKey;
            holder.titleText.setText(appName);
            holder.titleText.setTextSize(2, 14.0F);
            holder.titleText.setTextStyle(ZCCustomTextStyle.BOLD);
            // A non-null apiKey marks an install in progress; the title then reads "Installing..."
            // and, for schema 1, the app name moves to the detail line.
            if (apiKey != null) {
                holder.titleText.setText(context.getResources().getString(R.string.creatordashboard_galleryinstall_message_installing)
                        + "...");
            }
            // setLines(1) pins the detail line to one line on every bind; the installing case then
            // raises the maximum to two.
            holder.detailText.setLines(1);
            if (appDetails.schemaVersion == 1) {
                if (apiKey != null) {
                    holder.detailText.setMaxLines(2);
                    holder.detailText.setVisibility(0);
                    holder.detailText.setText(appName);
                } else {
                    View detailView = holder.detailText;
                    if (date == null) {
                        detailView.setVisibility(8);
                    } else {
                        detailView.setVisibility(0);
                        holder.detailText.setText(this.dateFormat.format(date));
                    }
                }
            } else {
                // Other schema versions show the appId, and schema 2 adds a sharing glyph: no
                // serverUrl picks the shared-with-me icon at 12 dp, a serverUrl picks the group
                // icon at 11 dp.
                holder.detailText.setVisibility(0);
                holder.detailText.setText(appDetails.appId);
                int schemaVersion = appDetails.schemaVersion;
                String sharedIcon;
                if (schemaVersion == 2 && appDetails.serverUrl == null) {
                    sharedIcon = context.getResources().getString(R.string.icon_sharedwith_me);
                    holder.infoIcon.setTextSize(1, 12.0F);
                    holder.infoIcon.setPadding(0, ZCBaseUtil.dpToPxInt(context, 5), 0, 0);
                } else if (schemaVersion == 2 && appDetails.serverUrl != null) {
                    sharedIcon = context.getResources().getString(R.string.icon_sharedwithgroup);
                    holder.infoIcon.setPadding(0, ZCBaseUtil.dpToPxInt(context, 5), 0, 0);
                    holder.infoIcon.setTextSize(1, 11.0F);
                } else {
                    sharedIcon = null;
                }
                if (sharedIcon != null) {
                    holder.infoIcon.setTextColor(-1);
                    holder.infoIcon.setText(sharedIcon);
                    holder.infoIcon.setVisibility(0);
                }
            }
            // appType 1 and 3 draw a text icon, 4 and 5 a bordered logo file, and any other type a
            // bitmap from bitmapCache.
            int appType = appDetails.appType;
            if (appType != 3 && appType != 1) {
                if (appType != 4 && appType != 5) {
                    // A missing key and a key mapped to null both leave the thumbnail empty and
                    // hide the glyph text.
                    if (hashMap.containsKey(imageKey)) {
                        Bitmap bitmap = (Bitmap) hashMap.get(imageKey);
                        ImageView imageView = holder.thumbnail;
                        if (bitmap != null) {
                            // Draw the cached bitmap through a rounded-rectangle mask
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            // A new ARGB_8888 bitmap is made on every bind, so the cached bitmap
                            // itself is only read, never drawn on.
                            Bitmap roundedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(roundedBitmap);
                            canvas.drawARGB(0, 0, 0, 0);
                            Paint paint = new Paint();
                            paint.setAntiAlias(true);
                            paint.setColor(-16777216);
                            Rect rect = new Rect(0, 0, width, height);
                            canvas.drawRoundRect(new RectF(rect), 10.0F, 10.0F, paint);
                            // The opaque black rounded rectangle (10 px radius) acts as the mask;
                            // SRC_IN keeps bitmap pixels only where it was drawn, so the corners
                            // stay transparent.
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                            canvas.drawBitmap(bitmap, rect, rect, paint);
                            imageView.setImageBitmap(roundedBitmap);
                        } else {
                            imageView.setImageBitmap(null);
                        }
                        holder.subtitleText.setVisibility(8);
                    } else {
                        holder.thumbnail.setImageBitmap(null);
                        holder.subtitleText.setVisibility(8);
                    }
                    holder.thumbnail.setVisibility(0);
                } else {
                    // Logo tiles get an outlined border in the resource border color, formatted as
                    // #aarrggbb so it parses and caches by string, e.g. 0xFFCCCCCC becomes
                    // "#ffcccccc".
                    LayerDrawable borderDrawable = createBorderDrawable(String.format("#%08x",
                            Integer.valueOf(context.getColor(R.color.dashboard_app_list_item_custom_logo_border_color))),
                            true);
                    holder.imageContainer.setBackground(borderDrawable);
                    holder.imageContainer.setVisibility(0);
                    // A logo file already on hand is shown directly; otherwise the thumbnail is
                    // cleared, the placeholder shows and a download starts, with its callback kept
                    // in pendingCallback.
                    File logoFile = multiTypeHolder.getLogoFile(appDetails);
                    if (logoFile != null) {
                        holder.updateImageFile(logoFile);
                    } else {
                        holder.thumbnail.setImageBitmap(null);
                        holder.subtitleText.setVisibility(8);
                        holder.placeholderLayout.setVisibility(0);
                        multiTypeHolder.downloadLogo(appDetails, holder.pendingCallback = new ImageLoadCallback(holder, 1));
                    }
                }
            } else {
                // Type 1 shows a brand-font glyph found by resource name, as in the gallery
                // branch, falling back to an empty glyph on failure; type 3 shows iconName in
                // upper case as plain text.
                if (appType == 1) {
                    String iconResourceName = appDetails.iconName.replace("-", "_");
                    TextView iconText = holder.subtitleText;
                    iconText.setTypeface(TypefaceManager.Companion.getTypeface(context, "zc-app-brand-icons.ttf"));
                    int identifier = context.getResources().getIdentifier(iconResourceName, "string", context.getPackageName());
                    String iconGlyph;
                    if (identifier != 0) {
                        try {
                            iconGlyph = context.getResources().getString(identifier);
                        } catch (Exception e) {
                            e.printStackTrace();
                            iconGlyph = "";
                        }
                    } else {
                        iconGlyph = "";
                    }
                    holder.subtitleText.setText(iconGlyph);
                    holder.subtitleText.setTextSize(1, 40.0F);
                } else {
                    holder.subtitleText.setTextAppearance(context, android.R.style.TextAppearance_Medium);
                    holder.subtitleText.setTextSize(1, 32.0F);
                    holder.subtitleText.setText(appDetails.iconName.toUpperCase());
                }
                holder.subtitleText.setVisibility(0);
                String textColor = appDetails.textColor;
                TextView iconText = holder.subtitleText;
                // textColor is tested for null, but the value parsed comes from
                // getTextColor(context); an unparsable color falls back to white (-1).
                if (textColor != null) {
                    try {
                        iconText.setTextColor(Color.parseColor(appDetails.getTextColor(context)));
                    } catch (Exception e) {
                        Log.e("Adapter", e.getMessage());
                        holder.subtitleText.setTextColor(-1);
                    }
                } else {
                    iconText.setTextColor(-1);
                }
                holder.imageContainer.setVisibility(8);
                // Text icons use a filled background in the item's color, cached under the
                // "_false" key.
                LayerDrawable backgroundDrawable = createBorderDrawable(appDetails.getBackgroundColor(context), false);
                holder.subtitleText.setBackground(backgroundDrawable);
            }
            View statusView = holder.statusText;
            // Non-production tiles label their stage; a stage outside the three listed cases
            // leaves the label empty, since text is still "" here.
            if (isProduction) {
                statusView.setVisibility(8);
            } else {
                statusView.setVisibility(0);
                TextView environmentLabel = holder.statusText;
                switch (environment) {
                    case DEVELOPMENT:
                        text = context.getString(R.string.ui_label_environment_dev);
                        break;
                    case STAGE:
                        text = context.getString(R.string.ui_label_environment_stage);
                        break;
                    case PRODUCTION:
                        text = context.getString(R.string.ui_label_environment_production);
                        break;
                    default:
                        break;
                }
                environmentLabel.setText(text);
            }
            String currentStatus = appDetails.currentStatus;
            View placeholderView = holder.placeholderLayout;
            // Placeholder visibility is set from currentStatus here, but the apiKey check below
            // runs later and decides the final state.
            if (currentStatus != null) {
                placeholderView.setVisibility(0);
            } else {
                placeholderView.setVisibility(8);
            }
            // Listeners are rebuilt on every bind so they capture this item and position rather
            // than the ones a recycled view last showed.
            DashboardClickHandler clickHandler = new DashboardClickHandler(this, appDetails, holder, i);
            holder.statusText.setOnClickListener(clickHandler);
            holder.contentContainer.setOnClickListener(clickHandler);
            holder.moreButton.setOnClickListener(new DashboardClickHandler(this, appDetails, i, holder));
            holder.contentContainer.setOnLongClickListener(new AppLongClickListener(this, appDetails, i, holder));
            View installingView = holder.placeholderLayout;
            if (apiKey != null) {
                installingView.setVisibility(0);
            } else {
                installingView.setVisibility(8);
            }
            // Tiles with isOffline set draw at full opacity; all others draw at 0.3 alpha.
            boolean isOffline = appDetails.isOffline;
            View container = holder.contentContainer;
            if (isOffline) {
                container.setAlpha(1.0F);
            } else {
                container.setAlpha(0.3F);
            }
        }
        return itemView;
    }
}
