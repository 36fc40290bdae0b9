/*
 * Shows a details screen for one gallery application that is passed in the launching intent under
 * "ZC_GALLERY_APPLICATION". onCreate sets the toolbar title and close button, fills the header
 * image, short and long descriptions and tag line, styles an install button, and appends one
 * generated view per entry of the app's info list to the scroll view's top child layout. For an
 * application whose ID is "-1", the install button asks for confirmation and, on confirm, returns
 * the app under "TO_INSTALL_APP" in the result intent and finishes, the same flow the list adapter
 * uses. Switching to offline mode is disabled for this screen, and its toggle callback does
 * nothing.
 */
package com.zoho.creator.a;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.zoho.creator.framework.model.ZCGalleryApplication;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;

import java.util.List;
import java.util.Locale;

public class GalleryAppMoreInfoActivity extends ZCBaseActivity {
    private ZCGalleryApplication galleryApplication;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_app_more_info_layout);
        super.setIsActivityCanChangeToOfflineMode(false);
        // The extra must be present, because every later step reads galleryApplication without
        // checking it.
        this.galleryApplication = (ZCGalleryApplication) getIntent().getParcelableExtra("ZC_GALLERY_APPLICATION");
        Toolbar toolbar = (Toolbar) findViewById(R.id.activityToolBar);
        ContextExtensionsKt.setDashboardTheme(this);
        ZCBaseUtil.setTitleBarFromTheme(this, toolbar, 1, this.galleryApplication.getAppName());
        setListenerForToolbarButtons(toolbar);
        LinearLayout topChildLayout = (LinearLayout) findViewById(R.id.gallery_app_more_info_scrollView_Top_Child_Layout);
        ImageView titleImageView = (ImageView) findViewById(R.id.gallery_app_more_info_title_imageview);
        ZCCustomTextView gallery_gallery_app_more_info_title = (ZCCustomTextView) findViewById(R.id.gallery_app_more_info_app_title);
        ZCCustomTextView gallery_gallery_app_more_info_description = (ZCCustomTextView) findViewById(R.id.gallery_app_more_info_app_description);
        ZCCustomTextView gallery_gallery_app_more_info_install_button = (ZCCustomTextView) findViewById(R.id.gallery_app_more_info_install_button);
        ZCCustomTextView gallery_app_more_info_tag_line = (ZCCustomTextView) findViewById(R.id.gallery_app_more_info_tag_line);
        // The header image is optional: if the drawable resource is not found (ID 0) or loading it
        // throws, the image from the layout stays.
        Drawable titleDrawable = null;
        try {
            int resID = getResources().getIdentifier("appointment_management", "drawable", getPackageName());
            if (resID != 0) {
                titleDrawable = getResources().getDrawable(resID);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (titleDrawable != null) {
            titleImageView.setImageDrawable(titleDrawable);
        }
        gallery_gallery_app_more_info_title.setText(this.galleryApplication.getShortDescription());
        gallery_gallery_app_more_info_description.setText(this.galleryApplication.getLongDescription());
        gallery_app_more_info_tag_line.setText(this.galleryApplication.getAppTagLine());
        GradientDrawable installButtonDrawable = new GradientDrawable();
        installButtonDrawable.setColor(Color.parseColor("#0F9D58"));
        // The corner radius is 2dp converted to pixels; at density 3.0 that is 6px.
        installButtonDrawable.setCornerRadius(2.0f * getResources().getDisplayMetrics().density);
        gallery_gallery_app_more_info_install_button.setBackgroundDrawable(installButtonDrawable);
        // The label is upper-cased using the device's default locale.
        gallery_gallery_app_more_info_install_button.setText(getResources().getString(R.string.creatordashboard_galleryinstall_label_install).toUpperCase(Locale.getDefault()));
        gallery_gallery_app_more_info_install_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only an ID of "-1" opens the dialog; for any other ID the tap does nothing.
                if (GalleryAppMoreInfoActivity.this.galleryApplication.getApplicationID().equals("-1")) {
                    final AlertDialog alertDialog = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(GalleryAppMoreInfoActivity.this, "", GalleryAppMoreInfoActivity.this.getResources().getString(R.string.creatordashboard_galleryinstall_message_doyouwanttoinstallthisapp), GalleryAppMoreInfoActivity.this.getResources().getString(R.string.creatordashboard_galleryinstall_label_install));
                    ZCBaseUtil.getAlertDialogButton(alertDialog, -1).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // The chosen app goes back to the caller in the result intent, then
                            // the screen closes without a transition animation.
                            Intent intent = new Intent();
                            intent.putExtra("TO_INSTALL_APP", GalleryAppMoreInfoActivity.this.galleryApplication);
                            GalleryAppMoreInfoActivity.this.setResult(-1, intent);
                            alertDialog.dismiss();
                            GalleryAppMoreInfoActivity.this.finish();
                            GalleryAppMoreInfoActivity.this.overridePendingTransition(0, 0);
                        }
                    });
                    ZCBaseUtil.getAlertDialogButton(alertDialog, -2).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                }
            }
        });
        List infoList = this.galleryApplication.getInfoList();
        // A null info list adds nothing; each entry gets a full-width view with 15dp side margins
        // and a 22dp bottom margin, so at density 2.0 that is 30px on each side and 44px below.
        if (infoList != null) {
            float density = getResources().getDisplayMetrics().density;
            for (int i = 0; i < infoList.size(); i++) {
                ZCGalleryApplication.AppInfo appInfo = (ZCGalleryApplication.AppInfo) infoList.get(i);
                View infoView = getViewForAppExtraDescriptionInfo(appInfo.getIconName(), appInfo.getTitle(), appInfo.getDescription());
                ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                int i2 = (int) (15.0f * density);
                layoutParams.setMargins(i2, 0, i2, (int) (density * 22.0f));
                infoView.setLayoutParams(layoutParams);
                topChildLayout.addView(infoView);
            }
        }
    }

    /**
     * Builds a vertical block made of a horizontal row (an icon text followed by the title) and,
     * under it, the description with a 12dp top margin.
     */
    private View getViewForAppExtraDescriptionInfo(String iconName, String title, String description) {
        String iconText;
        float density = getResources().getDisplayMetrics().density;
        ZCCustomTextView secondTopLayoutIconTextView = new ZCCustomTextView(this, null);
        secondTopLayoutIconTextView.setTextSize(1, 20.0f);
        secondTopLayoutIconTextView.setTextColor(-16777216);
        // The icon font is loaded from the assets on each call, so once per info entry.
        secondTopLayoutIconTextView.setTypeface(Typeface.createFromAsset(getAssets(), "zc-app-brand-icons.ttf"));
        int resID = getResources().getIdentifier("zc_ab_approval1", "string", getPackageName());
        // The icon text is set only when the string resource exists; if reading it throws, the
        // view gets empty text.
        if (resID != 0) {
            try {
                iconText = getResources().getString(resID);
            } catch (Exception exception) {
                iconText = "";
                exception.printStackTrace();
            }
            // The single-argument setTextSize uses scaled pixels and replaces the size set above,
            // so a found icon renders larger.
            secondTopLayoutIconTextView.setTextSize(30.0f);
            secondTopLayoutIconTextView.setText(iconText);
        }
        ZCCustomTextView secondTopLayoutTitleTextView = new ZCCustomTextView(this, null);
        secondTopLayoutTitleTextView.setTextSize(2, 14.0f);
        secondTopLayoutTitleTextView.setTextColor(-16777216);
        secondTopLayoutTitleTextView.setTextAppearance(this, 16973892);
        secondTopLayoutTitleTextView.setText(title);
        ZCCustomTextView secondTopLayoutDescription = new ZCCustomTextView(this, null);
        secondTopLayoutDescription.setTextSize(13.0f);
        secondTopLayoutDescription.setTextColor(getResources().getColor(R.color.eightyseven_percent_black));
        secondTopLayoutDescription.setText(description);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.topMargin = (int) (12.0f * density);
        secondTopLayoutDescription.setLayoutParams(layoutParams);
        LinearLayout secondTopLayoutTitleLayout = new LinearLayout(this);
        secondTopLayoutTitleLayout.setGravity(16);
        secondTopLayoutTitleLayout.setOrientation(0);
        secondTopLayoutTitleLayout.addView(secondTopLayoutIconTextView);
        secondTopLayoutTitleLayout.addView(secondTopLayoutTitleTextView);
        LinearLayout secondTopLayout = new LinearLayout(this);
        secondTopLayout.setOrientation(1);
        secondTopLayout.addView(secondTopLayoutTitleLayout);
        secondTopLayout.addView(secondTopLayoutDescription);
        return secondTopLayout;
    }

    /**
     * Shows the close icon in the toolbar's back/cancel view and routes taps to onBackPressed, so
     * closing here sets no result of its own.
     */
    public void setListenerForToolbarButtons(Toolbar toolbar) {
        RelativeLayout backCloseViewLayout = (RelativeLayout) toolbar.findViewById(R.id.backCancelActionLayout);
        ((ZCCustomTextView) toolbar.findViewById(R.id.backCancelActionTextView)).setText(getResources().getString(R.string.icon_close));
        backCloseViewLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                GalleryAppMoreInfoActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Intentionally empty: a mode toggle has no effect on this screen.
     */
    protected void onToggleOfflineAndOnlineMode(boolean isOfflineMode, boolean requestOfflineChange) {
    }
}
