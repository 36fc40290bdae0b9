/*
 * Declares the services a page builder needs from outside code: loading images into views, turning
 * page features on or off for a fragment, running page actions, building image URLs, making views
 * for external, custom or HTML modules, and choosing a typeface. Only the method signatures are
 * given here; each behaviour comes from whatever class implements it.
 */
package com.zoho.android.zmlpagebuilder.zmlobjects;

import android.content.Context;
import android.graphics.Typeface;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

public interface ZMLPageBuilderHelper {
    /**
     * Gets the target view, the image address and the requested height and width; the boolean
     * result is the implementation's own success report.
     */
    boolean loadServiceRelatedImages(ImageView imageView, String url, int height, int width);

    void setViewTreeObserverStatus(Fragment fragment, boolean flag);

    void enablePullToRefreshInPage(Fragment fragment, boolean flag);

    void setVisibilityForBackToTopLayout(Fragment fragment, boolean flag);

    /**
     * Receives both the activity and the fragment with the action, so an implementation can act on
     * either of them.
     */
    void executePageAction(ZCPageAction pageAction, AppCompatActivity appCompatActivity, Fragment fragment);

    String getImageDownloadURLForPage(String imgName, Fragment fragment);

    /**
     * The selected position is an Integer, not an int, so callers may pass null.
     */
    View getExternalModuleFragment(String resourceId, String resourceTitle, String resourceLink, Integer selectedPosition, Fragment fragment, AppCompatActivity appCompatActivity, String packageName);

    View getCustomModuleFragment(String resourceId, AppCompatActivity appCompatActivity);

    View getHtmlFragmentForZMLDsp(AppCompatActivity appCompatActivity, String zmlId, int dspPosition);

    /**
     * The italic flag and context are the only inputs, so the choice of typeface cannot depend on
     * the component itself.
     */
    Typeface getTypefaceForPageComponent(boolean italic, Context context);
}
