/*
 * Resolves and caches Android typefaces for text views through one shared instance.
 * getTypefacePath first turns a TextStyle into a string key. The private getTypeface then returns
 * the cached Typeface for that key, or builds it and stores it: the four Default keys use the
 * system default family, and any other key is loaded from an app asset. applyTypeface takes a key
 * directly, while setTypeface and the public getTypeface go through the TextStyle path.
 */
package com.zoho.android.zmlpagebuilder.util;

import android.content.Context;
import android.graphics.Typeface;
import androidx.collection.SimpleArrayMap;
import android.widget.TextView;

public class TypefaceManager {
    public static final String DEFAULT_REGULAR = "Default-Regular";
    public static final String DEFAULT_BOLD = "Default-Bold";
    public static final String DEFAULT_ITALIC = "Default-Italic";
    public static final String DEFAULT_BOLD_ITALIC = "Default-BoldItalic";
    public static final String LATO_REGULAR = "lato/Lato-Regular.ttf";
    public static final String LATO_BOLD = "lato/Lato-Bold.ttf";
    public static final String LATO_ITALIC = "lato/Lato-Italic.ttf";
    public static final String LATO_BOLD_ITALIC = "lato/Lato-BoldItalic.ttf";
    public static final String ROBOTO_REGULAR = "Roboto/Roboto-Regular.ttf";
    public static final String ROBOTO_BOLD = "Roboto/Roboto-Bold.ttf";
    public static final String ROBOTO_ITALIC = "Roboto/Roboto-Italic.ttf";
    public static final String ROBOTO_BOLD_ITALIC = "Roboto/Roboto-BoldItalic.ttf";
    public static final String ROBOTOSLAP_REGULAR = "RobotoSlab/RobotoSlab-Regular.ttf";
    public static final String ROBOTOSLAP_BOLD = "RobotoSlab/RobotoSlab-Bold.ttf";

    private static TypefaceManager instance = new TypefaceManager();
    /**
     * Keyed by the typeface key or asset path. Entries are only added, never removed, so each key
     * is built at most once per instance.
     */
    private final SimpleArrayMap<String, Typeface> mTypefaces = new SimpleArrayMap<>();

    private TypefaceManager() {

    }

    public static TypefaceManager getInstance() {
        return instance;
    }

    /**
     * Null arguments make this a no-op. The path is used as given, so an asset path such as
     * ROBOTO_REGULAR is loaded from assets here, unlike in the TextStyle route.
     */
    public void applyTypeface(TextView textView, String typefacePath) {
        if(typefacePath != null && textView != null) {
            final Context context = textView.getContext();

            final Typeface typeface = getTypeface(context, typefacePath);
            if(typeface != null) {
                textView.setTypeface(typeface);
            }
        }
    }

    public Typeface getTypeface(Context context, TextStyle textStyle) {
        return getTypeface(context, getTypefacePath(textStyle));
    }

    private Typeface getTypeface(Context context, String typefacePath) {
        // A cache hit skips all loading. A failed asset load is also cached, as its regular
        // fallback, so the same path is not tried again.
        Typeface typeface = mTypefaces.get(typefacePath);
        if(typeface == null){
            switch (typefacePath){
                case DEFAULT_REGULAR:
                    typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
                    break;
                case DEFAULT_BOLD:
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD);
                    break;
                case DEFAULT_ITALIC:
                    typeface = Typeface.defaultFromStyle(Typeface.ITALIC);
                    break;
                case DEFAULT_BOLD_ITALIC:
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD_ITALIC);
                    break;
                default:
                    try {
                        // Any key other than the four Default ones is treated as a path inside the
                        // app's assets; for example, LATO_BOLD loads "lato/Lato-Bold.ttf".
                        typeface = Typeface.createFromAsset(context.getAssets(), typefacePath);
                    } catch(RuntimeException e) {
                        // Missing or unreadable asset: fall back to the regular system font
                        typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
                    }
                    break;
            }

            mTypefaces.put(typefacePath, typeface);
        }
        return typeface;
    }

    /**
     * Every branch yields one of the four Default keys: the listed font names only choose the bold
     * or italic variant, and any other name keeps DEFAULT_REGULAR. A TextStyle therefore never
     * leads to an asset font; for example, ("lato", true, false) gives DEFAULT_BOLD.
     */
    public String getTypefacePath(TextStyle textStyle) {
        String font = DEFAULT_REGULAR;

        switch (textStyle.getFontName()){
            case "default":
            case "Roboto":
            case "lato":
            case "Robotoslab":
                if(textStyle.isBold() && textStyle.isItalic()){
                    font = DEFAULT_BOLD_ITALIC;
                }
                else if(textStyle.isBold()){
                    font = DEFAULT_BOLD;
                }
                else if(textStyle.isItalic()){
                    font = DEFAULT_ITALIC;
                }
                else {
                    font = DEFAULT_REGULAR;
                }
        }
        return font;
    }

    public void setTypeface(TextView textView, TextStyle textStyle) {
        if(textView != null && textStyle != null) {
            final Context context = textView.getContext();

            final Typeface typeface = getTypeface(context, getTypefacePath(textStyle));
            if(typeface != null) {
                textView.setTypeface(typeface);
            }
        }
    }
}
