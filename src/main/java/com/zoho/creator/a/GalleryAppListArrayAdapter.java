/*
 * Binds a list of gallery applications to rows that show an icon glyph, a name, a short
 * description and an Install or Open label, and lets the user confirm installing an app. getCount
 * reads the supplied list directly, and getView inflates a row only once, caches its child views
 * in a ViewHolder stored as the view's tag, then rebinds every field and click handler on each
 * call. An application ID of "-1" marks an app that is not yet installed: its label reads Install,
 * and tapping that label opens a confirmation dialog. Confirming hands the chosen app back as the
 * hosting activity's result and finishes that activity, so the adapter must be built with the
 * activity that is expected to return the selection.
 */
package com.zoho.creator.a;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.framework.model.ZCGalleryApplication;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.CustomProgressBar;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;

import java.util.ArrayList;
import java.util.List;

public class GalleryAppListArrayAdapter extends ArrayAdapter {
    /**
     * Loaded once in the constructor from the icon font asset and applied to each newly inflated
     * icon view, so icon strings render as glyphs.
     */
    private Typeface appIconTypeFace;
    private String categoryName;
    private Activity activity;
    /**
     * The same list object is handed to the superclass; getCount, getView and the click handlers
     * all index it by position.
     */
    private List galleryApps;
    private LayoutInflater inflater;

    public GalleryAppListArrayAdapter(Activity activity, String categoryName, List galleryApps) {
        super(activity, 0, galleryApps);
        this.galleryApps = new ArrayList();
        this.activity = activity;
        this.galleryApps = galleryApps;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.appIconTypeFace = Typeface.createFromAsset(activity.getAssets(), "zc-app-brand-icons.ttf");
        this.categoryName = categoryName;
    }

    /**
     * The row count is the size of galleryApps, so an empty list shows no rows.
     */
    public int getCount() {
        return this.galleryApps.size();
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        boolean needsFallbackText = false;
        // A row is inflated only when no recycled view is offered; its one-time setup (stop icon
        // colour, progress tint, icon typeface) stays on the view through recycling, so the else
        // branch only fetches the cached holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = this.inflater.inflate(R.layout.layout_for_gallery_apps_list_view_item, null, false);
            viewHolder.appIconTextView = (ZCCustomTextView) convertView.findViewById(R.id.gallery_Apps_App_Icon_TextView);
            viewHolder.appNameTextView = (ZCCustomTextView) convertView.findViewById(R.id.gallery_Apps_App_Name_TextView);
            viewHolder.appDescriptionTextView = (ZCCustomTextView) convertView.findViewById(R.id.gallery_Apps_App_Description_TextView);
            viewHolder.appInstallationInfoTextView = (ZCCustomTextView) convertView.findViewById(R.id.gallery_Apps_App_Installation_Info_TextView);
            viewHolder.appInstallationInfoTextView = (ZCCustomTextView) convertView.findViewById(R.id.gallery_Apps_App_Installation_Info_TextView);
            viewHolder.appInstallCustomProgressbar = (CustomProgressBar) convertView.findViewById(R.id.gallery_Apps_App_Installation_Custom_ProgressBar);
            viewHolder.appInstallStopImageView = (ZCCustomTextView) convertView.findViewById(R.id.gallery_Apps_App_Installation_Stop_ImageView);
            viewHolder.appInstallStopLayout = (RelativeLayout) convertView.findViewById(R.id.gallery_Apps_App_Installation_Stop_Layout);
            viewHolder.appInstallStopImageView.setTextColor(Color.parseColor("#868686"));
            Drawable progressDrawable = viewHolder.appInstallCustomProgressbar.getProgressDrawable();
            // Tinting happens only when the progress bar's drawable is a LayerDrawable, and each
            // layer is tinted only if it is found, so a drawable lacking either layer keeps its
            // other colours.
            if (!(progressDrawable == null || !(progressDrawable instanceof LayerDrawable))) {
                LayerDrawable layerDrawable = (LayerDrawable) progressDrawable;
                Drawable progress = layerDrawable.findDrawableByLayerId(16908301);
                Drawable secondaryProgress = layerDrawable.findDrawableByLayerId(16908303);
                if (progress != null) {
                    // SRC_ATOP keeps the layer's shape and alpha while replacing its colour.
                    progress.setColorFilter(Color.parseColor("#0F9083"), PorterDuff.Mode.SRC_ATOP);
                }
                if (secondaryProgress != null) {
                    secondaryProgress.setColorFilter(Color.parseColor("#BDE4E1"), PorterDuff.Mode.SRC_ATOP);
                }
            }
            viewHolder.appIconTextView.setTypeface(this.appIconTypeFace);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The progress bar and stop layout are hidden on every bind, so a recycled
        // row never shows another app's install progress.
        viewHolder.appInstallCustomProgressbar.setVisibility(View.GONE);
        viewHolder.appInstallStopLayout.setVisibility(View.GONE);
        ZCGalleryApplication galleryApplication = (ZCGalleryApplication) this.galleryApps.get(position);
        viewHolder.appNameTextView.setText(galleryApplication.getAppName());
        viewHolder.appDescriptionTextView.setText(galleryApplication.getShortDescription());
        // An ID of "-1" gets the Install label; any other ID gets Open.
        if (galleryApplication.getApplicationID().equals("-1")) {
            viewHolder.appInstallationInfoTextView.setText(this.activity.getResources().getString(R.string.creatordashboard_galleryinstall_label_install));
        } else {
            viewHolder.appInstallationInfoTextView.setText(this.activity.getResources().getString(R.string.creatordashboard_galleryinstall_label_open));
        }
        viewHolder.appIconTextView.setTextColor(Color.parseColor(galleryApplication.requireAppIconForegroundColor(this.activity)));
        // Hyphens become underscores because Android resource names cannot contain hyphens; an
        // icon value "a-b" is looked up as the string resource "a_b".
        String appIconValue = galleryApplication.getAppIconValue().replace("-", "_");
        // getIdentifier returns 0 when no such string resource exists, which sends this row to the
        // fallback text below.
        int appIconStrId = this.activity.getResources().getIdentifier(appIconValue, "string", this.activity.getPackageName());
        if (appIconStrId != 0) {
            String iconText;
            // If reading the glyph string throws, the fallback is used; a failure while setting
            // the size or text is only logged.
            try {
                iconText = this.activity.getResources().getString(appIconStrId);
                try {
                    viewHolder.appIconTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50.0f);
                    viewHolder.appIconTextView.setText(iconText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e2) {
                needsFallbackText = true;
                e2.printStackTrace();
            }
        } else {
            needsFallbackText = true;
        }
        // No icon glyph available: show the raw icon name in a smaller size
        if (needsFallbackText) {
            viewHolder.appIconTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
            // The fallback shows the underscored form, so "a-b" appears as "a_b".
            viewHolder.appIconTextView.setText(appIconValue);
        }
        // mutate() gives this row its own drawable state, so recolouring it does not change the
        // shared resource drawable seen by other rows.
        LayerDrawable iconBackground = (LayerDrawable) this.activity.getResources().getDrawable(R.drawable.round_corner_app_icon).mutate();
        GradientDrawable gradientDrawable = (GradientDrawable) iconBackground.findDrawableByLayerId(R.id.shape_app_icon);
        int appColorThemeVersion = galleryApplication.getThemeColor();
        int themeColor = ZCBaseUtil.getThemeColor(appColorThemeVersion, this.activity);
        Resources resources = this.activity.getResources();
        // Theme version 1 uses a fixed flat colour resource; any other version uses the colour
        // that ZCBaseUtil.getThemeColor returns.
        gradientDrawable.setColor(appColorThemeVersion == 1 ? resources.getColor(R.color.theme_color_one_flat_layout) : themeColor);
        viewHolder.appIconTextView.setBackground(iconBackground);
        viewHolder.appInstallCustomProgressbar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        // A final copy lets the anonymous listeners capture the holder; because the listeners are
        // set again on every bind, a recycled row's handlers always refer to its current position.
        final ViewHolder viewHolder2 = viewHolder;
        viewHolder.appInstallationInfoTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The app is fetched from the list again at click time, so the dialog acts on
                // whatever item sits at this position when the label is tapped.
                final ZCApplication zcApplication = (ZCApplication) GalleryAppListArrayAdapter.this.galleryApps.get(position);
                // Only a not-installed app opens the dialog; tapping an Open label does nothing
                // here.
                if (zcApplication != null && viewHolder2 != null && zcApplication.getApplicationID().equals("-1")) {
                    String str = "";
                    final AlertDialog alertDialog = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(GalleryAppListArrayAdapter.this.activity, str, GalleryAppListArrayAdapter.this.activity.getResources().getString(R.string.creatordashboard_galleryinstall_message_doyouwanttoinstallthisapp), GalleryAppListArrayAdapter.this.activity.getResources().getString(R.string.creatordashboard_galleryinstall_label_install));
                    // Confirming returns the app to the caller with
                    // RESULT_OK under "TO_INSTALL_APP", then closes without an animation.
                    ZCBaseUtil.getAlertDialogButton(alertDialog, DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            ZOHOCreator.INSTANCE.addJAnalyticsEvent(6007);
                            Intent intent = new Intent();
                            intent.putExtra("TO_INSTALL_APP", zcApplication);
                            GalleryAppListArrayAdapter.this.activity.setResult(Activity.RESULT_OK, intent);
                            alertDialog.dismiss();
                            GalleryAppListArrayAdapter.this.activity.finish();
                            GalleryAppListArrayAdapter.this.activity.overridePendingTransition(0, 0);
                        }
                    });
                    // The negative button only dismisses the dialog.
                    ZCBaseUtil.getAlertDialogButton(alertDialog, DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                }
            }
        });
        // Stop puts the row back into its Install state and hides the progress views; it changes
        // only the views, not the list data.
        viewHolder.appInstallStopImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                viewHolder2.appInstallationInfoTextView.setText(GalleryAppListArrayAdapter.this.activity.getResources().getString(R.string.creatordashboard_galleryinstall_label_install));
                viewHolder2.appInstallCustomProgressbar.setVisibility(View.GONE);
                viewHolder2.appInstallStopLayout.setVisibility(View.GONE);
            }
        });
        return convertView;
    }

    /**
     * Holds the child views found once per inflated row, so rebinding a recycled row needs no
     * findViewById calls.
     */
    class ViewHolder {
        ZCCustomTextView appDescriptionTextView;
        ZCCustomTextView appIconTextView;
        CustomProgressBar appInstallCustomProgressbar;
        ZCCustomTextView appInstallStopImageView;
        RelativeLayout appInstallStopLayout;
        ZCCustomTextView appInstallationInfoTextView;
        ZCCustomTextView appNameTextView;
    }
}
