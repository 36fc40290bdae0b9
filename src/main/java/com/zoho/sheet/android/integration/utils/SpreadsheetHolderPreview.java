/*
 * Lazily created singleton holding shared editor state: the current server clip, device density, a
 * font map, the application context, the last copy time and an icon-set style holder. Callers
 * store values through setters and read them back through getters, and nothing is persisted. The
 * private constructor also creates a contact holder and the icon-set style holder, once per
 * instance.
 */
package com.zoho.sheet.android.integration.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.LruCache;

import com.zoho.sheet.android.integration.doclisting.share.ContactHolderPreview;
import com.zoho.sheet.android.integration.editor.model.serverclip.ServerClipPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.type.IconSetStyleHolderPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.parser.FormulaManagerPreview;

import java.util.HashMap;

public class SpreadsheetHolderPreview {

    String rawClientId = null;

    /**
     * -1 marks an unset density; deviceDensity starts at this value until setDeviceDensity is
     * called.
     */
    public  static float device_density_null = -1.0f;

    float deviceDensity = -1.0f;

    IconSetStyleHolderPreview iconSetStyleHolder;

    private static SpreadsheetHolderPreview holder;

    HashMap<String, Typeface> fonts = new HashMap<>();

    ServerClipPreview serverClip = null;

    Context applicationContext;

    long lastCopiedTime;

    private SpreadsheetHolderPreview() {
        new ContactHolderPreview();
        iconSetStyleHolder = new IconSetStyleHolderPreview();
    }

    public static SpreadsheetHolderPreview getInstance(){
        if (holder == null) {
            holder = new SpreadsheetHolderPreview();
        }
        return holder;
    }

    public void reset(){

    }

    public String getRawClientId() {
        return rawClientId;
    }

    public float getDeviceDensity() {
        return deviceDensity;
    }

    public void setDeviceDensity(float deviceDensity) {
        this.deviceDensity = deviceDensity;
    }

    /**
     * Action code 759 maps to "Sheet" and any other action to "Range". A clip must first be set
     * through setClipObject, otherwise serverClip is null and the call throws.
     */
    public String getServerClipType(){
        if(serverClip.getAction()==759){
            return "Sheet";
        }
        return "Range";
    }

    /**
     * Lookup uses the lowercased name, so fonts must be stored under lowercase keys. A miss falls
     * back to the exact key "Roboto-Regular", which returns null unless an entry was stored under
     * that mixed-case key.
     */
    public Typeface getFont(String fontName) {
        if (fonts.containsKey(fontName.toLowerCase())) {
            ZSLoggerPreview.LOGD("FONTCHECK", "getFont " + fontName);
            return fonts.get(fontName.toLowerCase());
        }
        ZSLoggerPreview.LOGD("FONTCHECK", "getFont not found " + fontName);
        return fonts.get("Roboto-Regular");
    }

    public void setServerClipCopy(boolean isInternalCopy) {

    }

    public ServerClipPreview getClipObject() {
        return serverClip;
    }

    public void setClipObject(ServerClipPreview serverClip) {
        this.serverClip = serverClip;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public void setApplicationContext(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public void setFormulaManager(FormulaManagerPreview formulaManagerPreview) {

    }

    public void setUserZuid(String userZuid) {
    }

    /**
     * Capacity is a quarter of the app's memory class, counted in bitmap bytes. For example, a
     * memory class of 256 gives 1024 * 1024 * 256 / 4 = 67,108,864 bytes.
     */
    public void initGalleryCache(ActivityManager activityManager) {
        final int memClass = activityManager.getMemoryClass();
        final int cacheSize = 1024 * 1024 * memClass;
        new LruCache<Integer, Bitmap>(cacheSize / 4) {
            @Override
            protected int sizeOf(Integer key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public IconSetStyleHolderPreview getIconSetStyleHolder() {
        return iconSetStyleHolder;
    }

    public void setUnreadCommentsCount(int count) {

    }

    public long getLastCopiedTime() {
        return lastCopiedTime;
    }

    public void setLastCopiedTime(long lastCopiedTime) {
        this.lastCopiedTime = lastCopiedTime;
    }
}
