/*
 * Keeps one Typeface per asset path for the whole process, loading each one from the app's assets
 * on first request.
 */
package com.zoho.android.zmlpagebuilder.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Caches typefaces loaded from assets by name
 */
public class FontCache {

    private static HashMap<String, Typeface> fontMap = new HashMap<>();

    /**
     * A failed load returns null and is not cached, so a later call tries again; a successful load
     * is shared by every caller.
     */
    public static Typeface get(String name, Context context) {
        Typeface tf = null;
        if (fontMap.containsKey(name)) {
            tf = fontMap.get(name);
        } else {
            try {
                tf = Typeface.createFromAsset(context.getAssets(), name);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            fontMap.put(name, tf);
        }
        return tf;
    }
}
