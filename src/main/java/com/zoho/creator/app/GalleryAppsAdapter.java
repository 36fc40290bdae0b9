/*
 * Feeds a RecyclerView with gallery app cards plus one extra "build custom apps" card placed at
 * customAppPosition. getItemViewType marks that slot as type 1 and every other row as type 0.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills either the custom
 * card or an app card. For app cards, rows after the slot are shifted back by one to find the
 * app's list index. Each app card shows an open, installing or install state, chosen from the
 * app's URL and the two name lists. activityHolder is read only when the custom card's contact
 * view is clicked.
 */
package com.zoho.creator.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.ui.base.TypefaceManager;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextStyle;
import com.zoho.creator.ui.base.ZCCustomTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.GalleryAppClickListener;
import unnamed.GalleryApp;

public final class GalleryAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    /**
     * The constructor does not set this. The custom card's contact listener reads it at click
     * time, so it must be assigned before that click.
     */
    public GalleryAppsActivityHolder activityHolder;
    public final Context context;
    public final List<GalleryApp> apps;
    /**
     * Matched against GalleryApp.appName. This list is checked before installingAppNames, so a
     * name in both lists shows as installed.
     */
    public final List<String> installedAppNames;
    public final List<String> installingAppNames;
    // Position of the "build custom apps" card: after at most six gallery apps
    public int customAppPosition;

    public GalleryAppsAdapter(Context context, List<GalleryApp> apps, ArrayList<String> installedAppNames, List<String> installingAppNames)
    {
        this.context = context;
        this.apps = apps;
        this.installedAppNames = installedAppNames;
        this.installingAppNames = installingAppNames;
        this.customAppPosition = -1;
        // Example: with 4 apps the card sits at position 4, after all of them. With 10 apps it
        // sits at position 6, and apps 6 to 9 fill positions 7 to 10.
        this.customAppPosition = apps.size() < 6 ? apps.size() : 6;
    }

    @Override
    public int getItemCount()
    {
        // The extra row is the custom card. With an empty app list the count is 1, and the only
        // row is the custom card at position 0.
        return apps.size() + 1;
    }

    @Override
    public int getItemViewType(int position)
    {
        // onCreateViewHolder relies on these two values: 1 builds the custom card holder and 0
        // builds an app item holder.
        return position == customAppPosition ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        if (position == customAppPosition)
        {
            // Position 0 happens only when the app list is empty. The card is then the first row
            // and gets a 15dp top margin and 10dp start and end margins, set on a copy of its
            // current layout params.
            if(position == 0)
            {
                View itemView = holder.itemView;
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(itemView.getLayoutParams());
                layoutParams.topMargin = ZCBaseUtil.dpToPxInt(context,  15);
                layoutParams.setMarginStart(ZCBaseUtil.dpToPxInt(context,  10));
                layoutParams.setMarginEnd(ZCBaseUtil.dpToPxInt(context,  10));
                itemView.setLayoutParams(layoutParams);
            }
            ZCCustomTextView titleView = ((CustomAppHolder) holder).titleView;
            AppCompatImageView iconView = ((CustomAppHolder) holder).iconView;
            ZCCustomTextView learnMoreView = ((CustomAppHolder) holder).learnMoreView;
            ZCCustomTextView contactView = ((CustomAppHolder) holder).contactView;
            // Goes through activityHolder at click time, so a null holder at that moment throws.
            contactView.setOnClickListener(v -> {
                activityHolder.activity.buildCustomApps();
            });
            iconView.setImageResource(R.drawable.ic_dashboard_gallery_build_custom_app_icon);
            // SRC_ATOP tints the icon's drawn pixels with the color and leaves transparent areas
            // untouched.
            iconView.setColorFilter(context.getColor(R.color.gallery_app_list_custom_app_build_item_icon_color), PorterDuff.Mode.SRC_ATOP);
            titleView.setTextStyle(ZCCustomTextStyle.BOLD);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            learnMoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            return;
        }

        // Example: with customAppPosition 6, position 8 maps to app index 7, and position 3 maps
        // to app index 3.
        int i = position > customAppPosition ? position - 1 : position;

        GalleryApp galleryApp = apps.get(i);
        ZCCustomTextView nameView = ((AppItemHolder) holder).nameView;
        ZCCustomTextView iconView = ((AppItemHolder) holder).iconView;
        ZCCustomTextView descriptionView = ((AppItemHolder) holder).descriptionView;
        View actionView = ((AppItemHolder) holder).actionView;
        TextView statusView = ((AppItemHolder) holder).statusView;
        // The holder's context is used only for the status labels below. The adapter's own context
        // (this.context) serves the font, identifier lookup, drawable and dp conversions.
        Context context = ((AppItemHolder) holder).context;
        // The icon is drawn as text in this brand-icon font, so the typeface must be set before
        // the glyph string is applied.
        Typeface typeface = TypefaceManager.Companion.getTypeface(this.context,"zc-app-brand-icons.ttf");
        iconView.setTypeface(typeface);
        // The key picks a string resource from the brand-icon font; dashes become underscores
        // because resource names cannot hold dashes. An unknown key gives identifier 0, and the
        // icon text is then cleared, since setText with 0 throws.
        String appBrandIcon = galleryApp.key;
        String key = appBrandIcon.replace("-","_");
        @SuppressLint("DiscouragedApi") int galleryBrandIcon = this.context.getResources().getIdentifier(key, "string", this.context.getPackageName());
        iconView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
        // textColor must be a string Color.parseColor accepts, such as "#RRGGBB"; otherwise it
        // throws IllegalArgumentException. backgroundColor below has the same rule.
        iconView.setTextColor(Color.parseColor(galleryApp.textColor));
        if (galleryBrandIcon != 0) {
            iconView.setText(galleryBrandIcon);
        } else {
            iconView.setText("");
        }
        Drawable background = this.context.getDrawable(R.drawable.drawable_for_explore_gallery_button);
        // mutate() gives this card its own drawable state, so setting its corner radius and color
        // does not change other drawables loaded from the same resource. The cast assumes the
        // resource is a shape drawable.
        GradientDrawable gradientDrawable = (GradientDrawable) background.mutate();
        gradientDrawable.setCornerRadius(ZCBaseUtil.dpToPxInt(this.context,7));
        gradientDrawable.setColor(Color.parseColor(galleryApp.backgroundColor));
        iconView.setBackground(gradientDrawable);
        int padding = ZCBaseUtil.dpToPxInt(this.context,13);
        iconView.setPadding(padding, padding, padding, padding);
        nameView.setText(galleryApp.displayName);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        nameView.setTextStyle(ZCCustomTextStyle.BOLD);
        descriptionView.setText(galleryApp.description);
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

        // A non-empty appUrl takes precedence over both name lists: the card shows the open label
        // with the action enabled, whatever the lists hold.
        if (galleryApp.appUrl != null && galleryApp.appUrl.length() != 0)
        {
            ((AppItemHolder) holder).setInstalledState(false);
            actionView.setEnabled(true);
            statusView.setText(context.getResources().getString(R.string.gallery_app_open_label));
        }
        else
        {
            // The installed branch calls only setInstalledState(true); it sets no enabled state or
            // label here.
            if(installedAppNames.contains(galleryApp.appName))
            {
                ((AppItemHolder) holder).setInstalledState(true);
            } else if (installingAppNames.contains(galleryApp.appName))
            {
                ((AppItemHolder) holder).setInstalledState(false);
                // The action stays disabled while the app's name is in the installing list.
                actionView.setEnabled(false);
                statusView.setText(context.getResources().getString(R.string.gallery_app_installing_label));
            } else
            {
                ((AppItemHolder) holder).setInstalledState(false);
                actionView.setEnabled(true);
                statusView.setText(context.getResources().getString(R.string.gallery_app_install_label));
            }
        }

        // Both targets get a listener with this adapter and the same app; the last argument tells
        // them apart, 0 for the action view and 1 for the action button.
        actionView.setOnClickListener(new GalleryAppClickListener(this, galleryApp, 0));
        ((AppItemHolder) holder).actionButton.setOnClickListener(new GalleryAppClickListener(this, galleryApp, 1));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Any type other than 0 gets the custom card. Its four views are looked up once here and
        // stored in the holder, so binding needs no lookup; the casts assume the layout's view
        // types.
        if (viewType == 0)
        {
            View itemView = LayoutInflater.from(context).inflate(R.layout.app_galley_app_item_holder, parent, false);
            return new AppItemHolder(itemView);
        } else
        {
            View builCustomAppView = LayoutInflater.from(context).inflate(R.layout.build_custom_apps_layout, parent, false);
            CustomAppHolder customAppHolder = new CustomAppHolder(builCustomAppView);

            View icon = builCustomAppView.findViewById(R.id.build_custom_apps_icon);
            customAppHolder.iconView = (AppCompatImageView) icon;

            View title = builCustomAppView.findViewById(R.id.build_custom_apps_textview);
            customAppHolder.titleView = (ZCCustomTextView) title;

            View learnMore = builCustomAppView.findViewById(R.id.build_custom_apps_to_know_more_textview);
            customAppHolder.learnMoreView = (ZCCustomTextView) learnMore;

            View textView = builCustomAppView.findViewById(R.id.build_custom_apps_contact);
            customAppHolder.contactView = (ZCCustomTextView) textView;

            return customAppHolder;
        }
    }

}
