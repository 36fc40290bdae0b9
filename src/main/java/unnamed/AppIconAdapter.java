/*
 * RecyclerView adapter that shows one row per AppDetails in apps, each with an icon and the app
 * name. onCreateViewHolder inflates a row and hands imageLoader to each OfflineAppViewHolder.
 * onBindViewHolder picks the icon by appType: types 1 and 3 get a text icon over a circle drawable
 * cached per color string, types 4 and 5 get a bitmap from a logo file or a queued load, and any
 * other type shows no icon.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.TypefaceManager;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public final class AppIconAdapter extends BaseRecyclerAdapter {
   public final ArrayList apps;
   public final WrapperAdapter clickHandler;
   public final LayoutInflater inflater;
   /**
    * Holds one mutated LayerDrawable per color string, and every text icon of that color shares it
    * as its background.
    */
   public final HashMap iconCache;
   public final MultiTypeHolder imageLoader;
   public final float density;

   public AppIconAdapter(ZCBaseActivity activity, ArrayList apps, WrapperAdapter clickHandler) {
      this.apps = apps;
      this.clickHandler = clickHandler;
      this.inflater = LayoutInflater.from(activity);
      this.iconCache = new HashMap();
      this.density = activity.getResources().getDisplayMetrics().density;
      this.imageLoader = MultiTypeHolder.pool.getInstance(activity);
   }

   @Override
   public final int getItemCount() {
      return this.apps.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      AppDetails app = (AppDetails)this.apps.get(position);
      OfflineAppViewHolder viewHolder = (OfflineAppViewHolder)holder;
      HashMap iconCache = this.iconCache;
      ImageView iconImageView = viewHolder.iconImageView;
      // Holders are reused, so both icon views and the pending load callback are reset before
      // appType decides which one to show again.
      iconImageView.setVisibility(8);
      ZCCustomTextView iconTextView = viewHolder.iconTextView;
      iconTextView.setVisibility(8);
      viewHolder.itemListener = null;
      int appType = app.appType;
      if (appType != 3 && appType != 1) {
         if (appType == 5 || appType == 4) {
            iconImageView.setVisibility(0);
            MultiTypeHolder owner = viewHolder.owner;
            File logoFile = owner.getLogoFile(app);
            // An existing logo is decoded and scaled to 60dp; otherwise a new ImageLoadCallback is
            // stored in itemListener and enqueued with the owner for this app.
            if (logoFile != null && logoFile.exists()) {
               iconImageView.setImageBitmap(BaseAuthHandler.decodeScaledBitmap(logoFile, ZCBaseUtil.dpToPxInt(viewHolder.itemView.getContext(), 60)));
            } else {
               owner.enqueueCallback(app, viewHolder.itemListener = new ImageLoadCallback(viewHolder, 0));
            }
         }
      } else {
         iconTextView.setVisibility(0);
         Context context = viewHolder.itemView.getContext();
         String backgroundColor = app.getDisplayName(context);
         Context drawableContext = viewHolder.itemView.getContext();
         // The key is the string from getDisplayName, which parseColor also reads as the fill
         // color, so rows with equal strings share one drawable.
         LayerDrawable background = (LayerDrawable)iconCache.get(backgroundColor);
         if (background == null) {
            Drawable iconDrawable = drawableContext.getDrawable(R.drawable.round_corner_app_icon);
            background = (LayerDrawable)iconDrawable;
            // mutate detaches this drawable from the resource's shared state, so setColor below
            // does not tint other drawables loaded from the same resource.
            background.mutate();
            Drawable shapeLayer = background.findDrawableByLayerId(R.id.shape_app_icon);
            GradientDrawable shape = (GradientDrawable)shapeLayer;
            shape.setColor(Color.parseColor(backgroundColor));
            shape.setCornerRadius(0.0F);
            // Shape 1 is GradientDrawable.OVAL, so the icon background is a circle.
            shape.setShape(1);
            iconCache.put(backgroundColor, background);
         }

         iconTextView.setBackground(background);
         iconTextView.setTextColor(Color.parseColor(app.getDisplayColor(context)));
         int iconType = app.appType;
         String iconText = app.locale;
         // Type 1 shows a glyph from the brand icon font. The locale string with '-' turned into
         // '_' names a string resource, so "a-b" looks up "a_b". When no such resource exists,
         // getIdentifier returns 0 and the text stays empty.
         if (iconType == 1) {
            String glyph = "";
            String resourceName = iconText != null ? StringUtils2.replace(iconText, "-", "_") : "";
            TypefaceManager typefaceManager = TypefaceManager.instance;
            iconTextView.setTypeface(TypefaceManager.Companion.getTypeface(context, "zc-app-brand-icons.ttf"));
            int identifier = context.getResources().getIdentifier(resourceName, "string", context.getPackageName());
            if (identifier != 0) {
               try {
                  glyph = context.getResources().getString(identifier);
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }

            iconTextView.setText(glyph);
         } else {
            iconTextView.setText(iconText);
         }
      }

      viewHolder.appNameTextView.setText(app.appName);
      ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)viewHolder.itemView.getLayoutParams();
      // Only position 0 gets an 8dp top margin, for example 16px at density 2.0. Other rows are
      // set back to 0 because a recycled view may still carry the margin.
      if (position == 0) {
         ((ViewGroup.MarginLayoutParams)viewHolder.itemView.getLayoutParams()).topMargin = (int)(8.0F * this.density);
      } else if (params.topMargin != 0) {
         ((ViewGroup.MarginLayoutParams)viewHolder.itemView.getLayoutParams()).topMargin = 0;
      }

      viewHolder.itemView.setOnClickListener(new ActionClickListener7(9, this, app));
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = this.inflater.inflate(R.layout.offline_setup_app_list_item_layout, parent, false);
      MultiTypeHolder imageLoader = this.imageLoader;
      return new OfflineAppViewHolder(imageLoader, view);
   }
}
