/*
 * Binds a list of Creator applications to cells of a draggable dashboard grid, sizing each cell
 * from the screen width and a column count that depends on tablet and orientation. getView reuses
 * cells through a ViewHolder, picks the environment shown under the icon, and draws the app icon
 * as a font glyph, a downloaded logo or a bitmap from the supplied map. A click either opens the
 * app at once or, when it has more than one environment, shows a full-screen transparent dialog
 * anchored on the tapped icon so one can be chosen. screenWidth and noOfColumns are shared by cell
 * sizing and are changed through setScreenWidthValue, which later getView calls pick up.
 * Background drawables and the single open dropdown dialog are kept in fields, so repeated binds
 * reuse them.
 */
package com.zoho.creator.a;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.zoho.creator.a.dashboard.utils.AppLogoDownloadManager;
import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.framework.model.ZCEnvironment;
import com.zoho.creator.framework.utils.ImageUtil;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.CustomProgressBar;
import com.zoho.creator.ui.base.CustomTooltipArrowView;
import com.zoho.creator.ui.base.TypefaceManager;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.askerov.dynamicgrid.BaseDynamicGridAdapter;

public class ZohoCreatorDashBoardAdapter extends BaseDynamicGridAdapter {

    /**
     * Cast to Activity in the constructor and to AppCompatActivity when the dropdown opens, so it
     * must be an activity context.
     */
    private Context context;
    /**
     * Replaced in the constructor by the superclass's getItems() result, so positions always index
     * into the list the grid itself holds.
     */
    private List zcAppsList = new ArrayList();
    /**
     * Maps application ID to a bitmap; an entry whose value is null still counts as present and
     * shows the placeholder.
     */
    private HashMap iconsMap = new HashMap();
    private static Bitmap placeholderBitmap;
    /**
     * Cache of icon background drawables keyed by "colorHex_isForCustomLogo", so each colour and
     * style is built once per adapter.
     */
    private HashMap drawableCacheHashMap = new HashMap();
    private SimpleDateFormat dateFormat;
    /**
     * Screen width in pixels; it is the only input to cell width apart from the column count and
     * density.
     */
    private int screenWidth = 0;
    private short noOfColumns = 3;
    /**
     * Display density, used to turn the fixed dp spacings in the size formulas into pixels.
     */
    private float scale = 1;
    private AppLogoDownloadManager appLogoDownloadManager;

    public ZohoCreatorDashBoardAdapter(Context context, List zcAppsList,
            HashMap iconsMap) {
        super(context, zcAppsList, 2);
        this.context = context;
        this.zcAppsList = getItems();
        this.iconsMap = iconsMap;
        // Shared logo downloader; getView asks it for a cached file first and only starts a
        // download when none exists.
        appLogoDownloadManager = AppLogoDownloadManager.Companion.getInstance(context);
        Activity activity = (Activity) context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        boolean isLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Column count is fixed here from the current orientation and only changes again through
        // setScreenWidthValue.
        noOfColumns = getNumberOfColumns(isLandscape);
        screenWidth = display.getWidth();
        dateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        scale = getContext().getResources().getDisplayMetrics().density;
    }

    /**
     * Tablets get 9 columns in landscape and 6 in portrait; other devices get 5 and 3.
     */
    private short getNumberOfColumns(boolean isLandscape) {
        if(ZOHOCreator.INSTANCE.isTabletUser()){
            return (short) (isLandscape ? 9 : 6);
        }
        return (short) (isLandscape ? 5 : 3);
    }

    public int getCount() {
        return zcAppsList.size();
    }

    public ZCApplication getItem(int position) {
        return (ZCApplication) zcAppsList.get(position);
    }

    /**
     * Builds or rebinds one grid cell: sizes it, fills labels and icon, shows the environment tag
     * and wires click handlers that capture this position and app.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ZCApplication zcApp = (ZCApplication) zcAppsList.get(position);
        // When the default is PRODUCTION but an environment list exists, the last listed
        // environment is the one labelled, so an app whose list ends in DEVELOPMENT shows a
        // development tag.
        ZCEnvironment currentEnvironment = zcApp.getDefaultEnvironment();
        if(currentEnvironment == ZCEnvironment.PRODUCTION && zcApp.getListOfEnvironments() != null && !zcApp.getListOfEnvironments().isEmpty()){
            currentEnvironment = zcApp.getListOfEnvironments().get(zcApp.getListOfEnvironments().size() - 1);
        }
        boolean isProduction = currentEnvironment == ZCEnvironment.PRODUCTION;
        // extra room below the icon for the environment label
        int extraBottomMargin = 0;
        // Non-production cells need 12dp more height in the icon container for the environment
        // label below the icon.
        if(!isProduction){
            extraBottomMargin = 12;
        }
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            holder.noOfColumns = noOfColumns;
            LayoutInflater inflator = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            View rootLayout =inflator.inflate(
                    R.layout.grid_item_zoho_creator_dashboard, null);
            // Width in pixels: 30dp of outer padding plus 20dp between each pair of columns is
            // removed, then the rest is split. With 1080px, density 3 and 3 columns, (30 + 2 × 20)
            // × 3 = 210, and (1080 − 210) / 3 = 290px per cell.
            int itemWidthInDp = ((screenWidth - ((int) ((30 + ((noOfColumns - 1) * 20)) * scale))) / noOfColumns);
            // Room under the icon for the name and sub-label, sized in sp so it grows with the
            // user's font scale, plus a 5dp gap.
            int textHeightInDp = ZCBaseUtil.sp2px(57, context) + ZCBaseUtil.sp2px(12, context) + (int) (5 * scale);
            int itemHeightInDp = itemWidthInDp + textHeightInDp;
            holder.rootLayout = rootLayout;
            holder.gridItemContainer = (RelativeLayout) rootLayout.findViewById(R.id.gridItemContainer);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidthInDp, itemHeightInDp);
            holder.gridItemContainer.setLayoutParams(layoutParams);

            holder.itemParentLayout = (LinearLayout) rootLayout.findViewById(R.id.app_Layout_ZohoCreator);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidthInDp, itemHeightInDp);
            holder.itemParentLayout.setLayoutParams(params);

            holder.appIconContainer = (FrameLayout)rootLayout.findViewById(R.id.app_icon_container);
            // The icon container is 5dp (plus the environment margin) taller than it is wide to
            // fit the label under the square icon.
            LinearLayout.LayoutParams appIconContainerLayoutParams  = new LinearLayout.LayoutParams(itemWidthInDp, (itemWidthInDp + (int) ((5 + extraBottomMargin) * scale)));
            holder.appIconContainer.setLayoutParams(appIconContainerLayoutParams);

            FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams(
                    itemWidthInDp, itemWidthInDp);

            holder.gridImageViewContainer = (LinearLayout) rootLayout.findViewById(R.id.grid_item_image_container);
            holder.gridItemImageView = (ImageView) rootLayout.findViewById(R.id.grid_item_image);
            holder.gridItemInfoImageView = (ZCCustomTextView) rootLayout.findViewById(R.id.grid_item_info_image);
            holder.gridItemImageTextView = (ZCCustomTextView) rootLayout.findViewById(R.id.grid_item_txt_image);
            holder.gridItemLabel = (ZCCustomTextView) rootLayout
                    .findViewById(R.id.grid_item_label);
            holder.gridItemSubLabel = (ZCCustomTextView) rootLayout
                    .findViewById(R.id.grid_item_sublabel);
            holder.progressBarLayout = (RelativeLayout) rootLayout.findViewById(R.id.grid_item_progressbar_layout);
            holder.gridItemEnvironmentInfo = (ZCCustomTextView) rootLayout.findViewById(R.id.grid_item_environment_info);
            // Clipping to the outline makes custom logos take the rounded, padding-inset shape
            // from the outline provider.
            holder.gridItemImageView.setClipToOutline(true);
            ViewOutlineProvider outlineProvider = getCustomLogoIconOutlineProvider(context);
            holder.gridItemImageView.setOutlineProvider(outlineProvider);
            holder.gridImageViewContainer.setClipToPadding(true);
            holder.progressBarLayout.setBackground(null);
            final CustomProgressBar progressBar = (CustomProgressBar) rootLayout.findViewById(R.id.grid_item_progressbar);
            Drawable progressBackground = progressBar.getIndeterminateDrawable();
            if (progressBackground != null) {
                // mutate() gives this bar its own drawable copy, so the half-transparent white
                // tint does not affect other bars using the same resource.
                progressBackground = (progressBackground).mutate();
                progressBar.setZCAppSpecificProgressBar(false);
                int color = ColorUtils.setAlphaComponent(Color.WHITE, 128);
                progressBackground.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                progressBar.setIndeterminateDrawable(progressBackground);
            }
            ZCCustomTextView textView = (ZCCustomTextView) rootLayout.findViewById(R.id.grid_item_loading_text);
            textView.setText(context.getResources().getString(R.string.creatordashboard_galleryinstall_message_installing)+"...");

            // The image container, text icon and loader overlay all share one square of cell-width
            // size, so they stack exactly on top of each other.
            holder.gridImageViewContainer.setLayoutParams(fParams);
            holder.gridItemImageTextView.setLayoutParams(fParams);
            holder.progressBarLayout.setLayoutParams(fParams);
            // The holder is stored on the root view so recycled cells can be rebound without more
            // view lookups.
            rootLayout.setTag(holder);
            convertView = rootLayout;
        }else{
            holder = (ViewHolder) convertView.getTag();
            // Clearing the listener detaches any logo download started for this cell's previous
            // app, since the callback checks identity before drawing.
            holder.appLogoDownloadListener = null;
            int itemWidthInDp = ((screenWidth - ((int) ((30 + ((noOfColumns - 1) * 20)) * scale))) / noOfColumns);
            // Always resized on reuse because the extra bottom margin depends on whether this app
            // is in production, not on the cell size.
            holder.appIconContainer.setLayoutParams(new LinearLayout.LayoutParams(itemWidthInDp, (itemWidthInDp + (int) ((5 + extraBottomMargin) * scale))));
            // The rest of the sizing is redone only when the column count changed since this
            // holder was created, such as after setScreenWidthValue on rotation.
            if(holder.noOfColumns != noOfColumns) {
                FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams(
                        itemWidthInDp, itemWidthInDp);
                holder.gridImageViewContainer.setLayoutParams(fParams);
                holder.gridItemImageTextView.setLayoutParams(fParams);
                holder.progressBarLayout.setLayoutParams(fParams);
                int itemHeightInDp = itemWidthInDp + ZCBaseUtil.sp2px(57, context) + ZCBaseUtil.sp2px(12, context) + (int) (5 * scale);
                holder.gridItemContainer.setLayoutParams(new LinearLayout.LayoutParams(itemWidthInDp, itemHeightInDp));
                holder.itemParentLayout.setLayoutParams(new RelativeLayout.LayoutParams(itemWidthInDp, itemHeightInDp));
                holder.noOfColumns = noOfColumns;
            }
        }

        // Both overlays start hidden each bind; later branches show them again only for apps that
        // need them.
        holder.gridItemInfoImageView.setVisibility(View.GONE);
        holder.progressBarLayout.setVisibility(View.GONE);
        final String appLabel = zcApp.getAppName();
        String appId = zcApp.getApplicationID();

        holder.gridItemLabel.setText(appLabel);
        // An app with an installation task shows the installing message in place of its name.
        if (zcApp.getInstallationTaskId() != null) {
            holder.gridItemLabel.setText(context.getResources().getString(R.string.creatordashboard_galleryinstall_message_installing)+"...");
        }
        holder.gridItemSubLabel.setLines(1);
        // Category 1 apps show install progress or creation date under the name; all other
        // categories show the owner.
        if (zcApp.getAppCategory() == 1) {
            if (zcApp.getInstallationTaskId() != null) {
                holder.gridItemSubLabel.setMaxLines(2);
                holder.gridItemSubLabel.setVisibility(View.VISIBLE);
                holder.gridItemSubLabel.setText(appLabel);
            } else if (zcApp.getCreatedTime() == null) {
                holder.gridItemSubLabel.setVisibility(View.GONE);
            } else {
                holder.gridItemSubLabel.setVisibility(View.VISIBLE);
                holder.gridItemSubLabel.setText(dateFormat.format(zcApp.getCreatedTime()));
            }
        } else {
            holder.gridItemSubLabel.setVisibility(View.VISIBLE);
            holder.gridItemSubLabel.setText(zcApp.getAppOwner());
            String visibilityText = null;
            // Category 2 apps get a shared icon glyph: a single-user glyph at 12dp when no group
            // name is set, a group glyph at 11dp otherwise.
            if (zcApp.getAppCategory() == 2 && zcApp.getAppSharedGroupName() == null) {
                visibilityText = context.getResources().getString(R.string.icon_sharedwith_me);
                holder.gridItemInfoImageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                holder.gridItemInfoImageView.setPadding(0, ZCBaseUtil.dp2px(5, context),0,0);
            } else if (zcApp.getAppCategory() == 2 && zcApp.getAppSharedGroupName() != null) {
                visibilityText = context.getResources().getString(R.string.icon_sharedwithgroup);
                holder.gridItemInfoImageView.setPadding(0,ZCBaseUtil.dp2px(5, context),0,0);
                holder.gridItemInfoImageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            }
            if(visibilityText != null){
                holder.gridItemInfoImageView.setTextColor(Color.WHITE);
                holder.gridItemInfoImageView.setText(visibilityText);
                holder.gridItemInfoImageView.setVisibility(View.VISIBLE);
            }
        }

        // Types 1 and 3 draw the icon as text on a coloured rounded square; types 4 and 5 use a
        // logo file; any other type uses the bitmap map.
        if (zcApp.getAppIconType() == 3 || zcApp.getAppIconType() == 1) {
            // Hyphens become underscores so the icon value can be looked up as a string resource
            // name.
            String smallIconName = zcApp.getAppIconValue().replace("-", "_");
            if (zcApp.getAppIconType() == 1) {
                holder.gridItemImageTextView.setTypeface(TypefaceManager.getTypeface(context, "zc-app-brand-icons.ttf"));
                String iconDescription = "";
                int textId = context.getResources().getIdentifier(smallIconName, "string", context.getPackageName());
                // getIdentifier returns 0 when no string resource has that name, and the glyph is
                // then left empty.
                if (textId != 0) {
                    try {
                        iconDescription = context.getResources().getString(textId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                holder.gridItemImageTextView.setText(iconDescription);
                holder.gridItemImageTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
            } else {
                holder.gridItemImageTextView.setTextAppearance(context, android.R.style.TextAppearance_Medium);
                holder.gridItemImageTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
                // Type 3 shows the icon value itself upper-cased as large text.
                holder.gridItemImageTextView.setText(zcApp.getAppIconValue().toUpperCase());
            }
            holder.gridItemImageTextView.setVisibility(View.VISIBLE);
            if (zcApp.getAppIconForegroundColor() != null) {
                try {
                    // A colour string Color.parseColor rejects falls back to white text rather
                    // than failing the bind.
                    holder.gridItemImageTextView.setTextColor(Color.parseColor(zcApp.requireAppIconForegroundColor(context)));
                } catch (Exception e) {
                    e.getMessage();
                    holder.gridItemImageTextView.setTextColor(Color.WHITE);
                }
            } else {
                holder.gridItemImageTextView.setTextColor(Color.WHITE);
            }
            holder.gridImageViewContainer.setVisibility(View.GONE);
            // The background colour comes from the app and is shared through the drawable cache.
            LayerDrawable appIconBackground = getBgDrawable(zcApp.requireAppIconBackgroundColor(context), false);
            holder.gridItemImageTextView.setBackground(appIconBackground);
        } else if (zcApp.getAppIconType() == 4 || zcApp.getAppIconType() == 5) {

            // Custom logos get a transparent square with a 1dp border; the colour resource is
            // turned into "#aarrggbb" so getBgDrawable can parse it, e.g. 0xFF112233 becomes
            // "#ff112233".
            LayerDrawable bg = getBgDrawable(String.format("#%08x", ContextCompat.getColor(context, R.color.dashboard_app_list_item_custom_logo_border_color)), true);
            holder.gridImageViewContainer.setBackground(bg);
            holder.gridImageViewContainer.setVisibility(View.VISIBLE);
            File appImageFile = appLogoDownloadManager.getAppLogoCacheFileIfExists(zcApp);
            // A cached logo file is drawn straight away; otherwise the loader is shown and a
            // download starts for this holder.
            if(appImageFile!=null){
                holder.setImageBitmapFromFile(appImageFile);
            }else{
                holder.showLoaderForAppIcon();
                holder.appLogoDownloadListener = new AppLogoDownloadManager.Listener() {
                    @Override
                    public void onLogoDownloaded(File appLogo) {
                        // ignore results for a recycled view
                        if(holder.appLogoDownloadListener != this){
                            return;
                        }
                        holder.setImageBitmapFromFile(appLogo);
                    }
                };
                appLogoDownloadManager.start(zcApp, holder.appLogoDownloadListener);
            }
        } else {
            if (iconsMap.containsKey(appId)) {
                Bitmap appIconBitmap = (Bitmap) iconsMap.get(appId);
                if (appIconBitmap != null) {
                    // Bitmaps from the map are redrawn with 10px-radius rounded corners; a null
                    // entry or a missing key both show the placeholder.
                    holder.gridItemImageView.setImageBitmap(MobileUtil.roundCornerImage(
                            appIconBitmap, 10.0f));
                } else {
                    holder.gridItemImageView.setImageBitmap(placeholderBitmap);
                }
                holder.gridItemImageTextView.setVisibility(View.GONE);
            } else {
                holder.gridItemImageView.setImageBitmap(placeholderBitmap);
                holder.gridItemImageTextView.setVisibility(View.GONE);
            }
            holder.gridItemImageView.setVisibility(View.VISIBLE);
        }


        if(isProduction) {
            holder.gridItemEnvironmentInfo.setVisibility(View.GONE);
        }else{
            holder.gridItemEnvironmentInfo.setVisibility(View.VISIBLE);
            holder.gridItemEnvironmentInfo.setText(getStringForEnvironment(currentEnvironment));
        }

        // A locally cached AI app always shows the loader; otherwise the loader is hidden unless a
        // logo download for this cell is still pending.
        if (zcApp.getAiAppLocalCachedId() != null) {
            holder.progressBarLayout.setVisibility(View.VISIBLE);
        } else if (holder.appLogoDownloadListener == null) {
            holder.progressBarLayout.setVisibility(View.GONE);
        }

        // One listener serves both the cell and the environment tag, so tapping either behaves the
        // same.
        View.OnClickListener onClickListener = new View.OnClickListener()  {
            @Override
            public void onClick(View v) {
                // Offline, an app that lists PRODUCTION opens in production directly with no
                // dropdown and no demo user.
                if(!ZCBaseUtil.isNetworkAvailable(context)){
                    if(zcApp.getListOfEnvironments() != null && zcApp.getListOfEnvironments().contains(ZCEnvironment.PRODUCTION)){
                        zcApp.setCurrentEnvironment(ZCEnvironment.PRODUCTION);
                        zcApp.setCurrentDemoUser(null);
                        mItemClickListener.onItemClick(holder.rootLayout, position);
                        return;
                    }
                }

                // More than one environment shows the chooser; otherwise the first listed
                // environment, or the default when the list is null or empty, is used.
                if(showDropdownForApp(zcApp)){
                    showEnvironmentDropdown(holder, zcApp, position);
                }else{
                    if(zcApp.getListOfEnvironments() != null && !zcApp.getListOfEnvironments().isEmpty()){
                        zcApp.setCurrentEnvironment(zcApp.getListOfEnvironments().get(0));
                    }else{
                        zcApp.setCurrentEnvironment(zcApp.getDefaultEnvironment());
                    }
                    zcApp.setCurrentDemoUser(null);
                    // mItemClickListener must be assigned before cells are tapped, as this call
                    // has no null check.
                    mItemClickListener.onItemClick(holder.rootLayout, position);
                }
            }
        };

        holder.gridItemEnvironmentInfo.setOnClickListener(onClickListener);
        holder.rootLayout.setOnClickListener(onClickListener);
        holder.rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long clicks go straight to the listener, which decides whether the event is
                // consumed, for example to start a drag.
                return mItemClickListener.onItemLongClick(v, position);
            }
        });
        return convertView;
    }

    /**
     * Takes the new width and orientation; the column count is recalculated here and existing
     * cells resize on their next bind.
     */
    public void setScreenWidthValue(int screenWidthValue, boolean isLandscape) {
        this.screenWidth = screenWidthValue;
        noOfColumns = getNumberOfColumns(isLandscape);
    }

    public int getNoOfColumns() {
        return noOfColumns;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    /**
     * Holds the views of one cell, the column count it was last sized for, and the listener of any
     * logo download in progress.
     */
    static class ViewHolder {
        View rootLayout;
        RelativeLayout gridItemContainer;
        LinearLayout itemParentLayout;
        LinearLayout gridImageViewContainer;
        FrameLayout appIconContainer;
        ImageView gridItemImageView;
        ZCCustomTextView gridItemInfoImageView;
        ZCCustomTextView gridItemImageTextView;
        ZCCustomTextView gridItemLabel;
        ZCCustomTextView gridItemSubLabel;
        RelativeLayout progressBarLayout;
        ZCCustomTextView gridItemEnvironmentInfo;
        /**
         * Compared with the adapter's count on rebind to decide whether the cell's layout params
         * must be rebuilt.
         */
        short noOfColumns = 3;
        /**
         * Identity token for the current download; replacing or clearing it makes an older
         * callback ignore its result.
         */
        AppLogoDownloadManager.Listener appLogoDownloadListener = null;

        /**
         * Clears the old image and shows the loader overlay while a logo downloads.
         */
        public void showLoaderForAppIcon(){
            gridItemImageView.setImageBitmap(null);
            gridItemImageTextView.setVisibility(View.GONE);
            progressBarLayout.setVisibility(View.VISIBLE);
        }

        /**
         * Hides the loader and text icon, then decodes the file scaled for a 100dp target so large
         * logos are not loaded at full size.
         */
        public void setImageBitmapFromFile(File appImageFile){
            gridItemImageTextView.setVisibility(View.GONE);
            progressBarLayout.setVisibility(View.GONE);
            Context context = gridItemContainer.getContext();
            if(appImageFile != null){
                Bitmap appImageBitmap = ImageUtil.INSTANCE.scaleAndDecodeBitmapForRendering(appImageFile, ZCBaseUtil.dp2px(100, context), false);
                gridItemImageView.setImageBitmap(appImageBitmap);
            }
        }
    }

    /**
     * Maps the three known environments to their localized labels; any other value gives an empty
     * string.
     */
    private String getStringForEnvironment(ZCEnvironment environment){
        switch (environment){
            case DEVELOPMENT : {
                return context.getString(R.string.ui_label_environment_development);
            }
            case STAGE : {
                return context.getString(R.string.ui_label_environment_stage);
            }
            case PRODUCTION : {
                return context.getString(R.string.ui_label_environment_production);
            }
        }
        return "";
    }

    /**
     * Non-null while the environment chooser is open; it blocks a second dialog and is cleared by
     * the dismiss listener.
     */
    Dialog dropdownDialog = null;

    /**
     * Only apps with two or more environments get the chooser.
     */
    private boolean showDropdownForApp(ZCApplication zcApp){
        return zcApp.getListOfEnvironments() != null && zcApp.getListOfEnvironments().size() > 1;
    }

    /**
     * Builds the environment chooser as a full-screen transparent dialog whose content copies the
     * tapped icon and places the list just below it, or above it when there is not enough room.
     */
    private void showEnvironmentDropdown(final ViewHolder holder, final ZCApplication zcApp, final int holderPosition){
        if(dropdownDialog == null) {
            int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            int[] location = new int[2];
            // Screen coordinates of the icon container anchor both the icon copy and the list.
            holder.appIconContainer.getLocationOnScreen(location);
            int bottomLocToAnchor = location[1] + holder.appIconContainer.getHeight();
            // The chooser is only built when the bottom of the icon is within the screen height.
            if(bottomLocToAnchor <= screenHeight) {
                int[] parentWinLocation = new int[2];
                Window window = ((AppCompatActivity) context).getWindow();
                View containingView = window.findViewById(android.R.id.content);
                // The content view's screen position is later subtracted so the dialog padding
                // lines up with the icon in window coordinates.
                containingView.getLocationOnScreen(parentWinLocation);
                LayoutInflater inflater1
                        = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LinearLayout viewLayout = (LinearLayout) inflater1.inflate(R.layout.layout_for_environment_selection_in_dashboard, null);
                CustomTooltipArrowView arrowUp = viewLayout.findViewById(R.id.TooltipArrow_Up);
                CustomTooltipArrowView arrowDown = viewLayout.findViewById(R.id.TooltipArrow_Down);
                FrameLayout listParent = viewLayout.findViewById(R.id.environment_selection_layout_list_parent);
                ListView listView = viewLayout.findViewById(R.id.environment_selection_layout_list_view);
                ImageView imageView = (ImageView) viewLayout.findViewById(R.id.environment_selection_layout_image_view);
                ZCBaseUtilKt baseUtil = ZCBaseUtilKt.INSTANCE;
                // In dark mode the tooltip arrows are drawn without their shadow layer.
                if(baseUtil.isDarkModeApplied(context)){
                    arrowUp.setDisableArrowShadowLayer(true);
                    arrowDown.setDisableArrowShadowLayer(true);
                }

                // snapshot of the app icon shown above the dropdown
                Bitmap b = Bitmap.createBitmap(holder.appIconContainer.getWidth(),holder.appIconContainer.getHeight(), Bitmap.Config.ARGB_4444);
                // The bitmap is cleared to transparent so the rounded icon corners stay
                // see-through in the copy.
                b.eraseColor(Color.TRANSPARENT);
                Canvas c = new Canvas(b);
                holder.appIconContainer.draw(c);
                imageView.setImageBitmap(b);

                List<ZCEnvironment> environmentList = zcApp.getListOfEnvironments();

                listView.setBackground(baseUtil.getDrawableWithDarkModeSupport(context, R.drawable.tooltip_popup_white_bg, R.color.fifteen_percent_white));
                EnvironmentListDropdownAdapter listAdapter = new EnvironmentListDropdownAdapter(context, zcApp, environmentList);
                listView.setAdapter(listAdapter);

                // Measuring at most the screen size gives the measured list and image heights
                // needed to check whether the chooser fits below the icon.
                viewLayout.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST));
                boolean showInverted = false;
                // If the icon's top plus the list and icon heights would pass the screen bottom,
                // the chooser is flipped: the down arrow is used and the children are rearranged
                // so the list sits on the other side of the icon.
                int bottomLocation = location[1] + listParent.getMeasuredHeight() + imageView.getMeasuredHeight();
                if(bottomLocation > screenHeight){
                    showInverted = true;
                    arrowDown.setVisibility(View.VISIBLE);
                    arrowUp.setVisibility(View.GONE);
                    viewLayout.removeViewAt(0);
                    viewLayout.addView(imageView,1);
                }

                // Margins and padding are set before the dialog shows, so the first layout pass
                // already places the chooser at the icon.
                showDropdown(holder, showInverted, location, parentWinLocation, viewLayout, imageView, listParent, listView, arrowUp, arrowDown);

                final Dialog dialog = new Dialog(context, R.style.FullScreenTransparentDialog);
                dialog.setContentView(viewLayout);
                // Stretching the window to full size keeps the padding offsets in step with the
                // content view's on-screen coordinates.
                dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                dialog.show();

                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        dropdownDialog = null;
                    }
                });

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        ZCEnvironment selectedEnvironment = zcApp.getListOfEnvironments().get(position);
                        // Picking an environment the app reports as unavailable does nothing and
                        // leaves the chooser open.
                        if(zcApp.isEnvironmentAvailable(selectedEnvironment)) {
                            zcApp.setCurrentEnvironment(selectedEnvironment);
                            zcApp.setCurrentDemoUser(null);
                            dialog.dismiss();
                            if(mItemClickListener != null) {
                                mItemClickListener.onItemClick(holder.rootLayout, holderPosition);
                            }
                        }
                    }
                });

                // Taps outside the list land on the root layout and close the chooser.
                viewLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                dropdownDialog = dialog;
            }
        }
    }

    /**
     * Places the icon copy, list and arrow using the icon's screen location; in the flipped case
     * the top padding is reduced by the list height plus a 4dp gap so the list ends just above the
     * icon.
     */
    private void showDropdown(ViewHolder holder, boolean showInverted, int[] location, int[] screenWinLocation, View viewLayout, ImageView imageView, FrameLayout listParent, ListView listView, CustomTooltipArrowView arrowUp, CustomTooltipArrowView arrowDown){
        float scale = context.getResources().getDisplayMetrics().density;
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        if(showInverted) {
            FrameLayout.MarginLayoutParams params = (FrameLayout.MarginLayoutParams) listParent.getLayoutParams();
            params.topMargin = 0;
            params.bottomMargin = ((int) (4 * scale));
            viewLayout.setPadding(0, (int) (location[1] - screenWinLocation[1] - (4 * scale + listParent.getMeasuredHeight())), 0, 0);
            // From here on arrowUp refers to whichever arrow is visible, so the margin below moves
            // the right one.
            arrowUp = arrowDown;
        }else{
            viewLayout.setPadding(0, location[1] - screenWinLocation[1], 0, 0);
        }

        FrameLayout.MarginLayoutParams params = (FrameLayout.MarginLayoutParams) imageView.getLayoutParams();
        params.leftMargin = location[0];

        // keep the list inside the screen
        int listParentLeftMargin = location[0];
        // If the list would run past the right edge it is shifted left to end at the edge: with
        // the icon at x 900, a 400px list and a 1080px screen, 1300 > 1080, so the left margin
        // becomes 680.
        if(listView.getMeasuredWidth() + listParentLeftMargin > screenWidth){
            listParentLeftMargin = screenWidth - listView.getMeasuredWidth();
        }

        params = (FrameLayout.MarginLayoutParams) listParent.getLayoutParams();
        params.leftMargin = listParentLeftMargin;

        // The arrow is placed relative to the list, over the environment label's left edge when
        // that label shows in the normal layout, else a quarter into the icon. Using the numbers
        // above with a 290px icon, 900 − 680 + 72 = 292.
        int arrowLeftMargin = location[0] - listParentLeftMargin + (holder.gridItemEnvironmentInfo.getVisibility() == View.VISIBLE && !showInverted ? holder.gridItemEnvironmentInfo.getLeft() : (holder.appIconContainer.getWidth()/4));
        params = (FrameLayout.MarginLayoutParams) arrowUp.getLayoutParams();
        params.leftMargin = arrowLeftMargin;
    }

    /**
     * Returns a mutated copy of the rounded icon drawable, either filled with the colour or, for
     * custom logos, transparent with a 1dp border in that colour.
     */
    private LayerDrawable getBgDrawable(String colorHex, boolean isForCustomLogo) {
        LayerDrawable layerDrawable = null;
        String key = colorHex + "_" + isForCustomLogo;
        layerDrawable = (LayerDrawable) drawableCacheHashMap.get(key);
        // A cached drawable is returned as is, so every cell with the same colour and style shares
        // one drawable instance.
        if (layerDrawable == null) {
            layerDrawable = (LayerDrawable) ContextCompat.getDrawable(context,
                    R.drawable.round_corner_app_icon).mutate();
            GradientDrawable shapeBottomDrawable = (GradientDrawable) layerDrawable
                    .findDrawableByLayerId(R.id.shape_app_icon);
            // If colorHex cannot be parsed, the colour change is skipped and the drawable keeps
            // the resource's own colour, and that result is still cached under the key.
            try {
                if(isForCustomLogo){
                    shapeBottomDrawable.setColor(Color.TRANSPARENT);
                    shapeBottomDrawable.setStroke(ZCBaseUtil.dp2px(1, context), Color.parseColor(colorHex));
                }else {
                    shapeBottomDrawable.setColor(Color.parseColor(colorHex));
                }
            } catch (Exception e) {
                e.getMessage();
            }
            drawableCacheHashMap.put(key, layerDrawable);
        }
        return layerDrawable;
    }

    /**
     * Clips a view to a rounded rectangle inset by its padding with 10dp corners; the radius is
     * worked out once when the provider is created.
     */
    public static ViewOutlineProvider getCustomLogoIconOutlineProvider(final Context context) {
        return new ViewOutlineProvider() {
            private final int dp10Corners = ZCBaseUtil.dp2px(10, context);
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(view.getPaddingLeft(), view.getPaddingTop(), view.getWidth() - view.getPaddingRight(), view.getHeight() - view.getPaddingBottom(), dp10Corners);
            }
        };
    }

    /**
     * Receives cell clicks, long clicks and environment choices; the environment chooser checks it
     * for null but the cell handlers do not.
     */
    OnItemClickListener mItemClickListener = null;

    /**
     * Callbacks the dashboard screen implements to open an app after the adapter has set its
     * current environment.
     */
    interface OnItemClickListener {

        /**
         * Called after the adapter has set the app's current environment and cleared the demo
         * user.
         */
        void onItemClick(View view, int position);

        /**
         * The return value is passed back to the view system to report whether the long click was
         * consumed.
         */
        boolean onItemLongClick(View view, int position);

    }
}
