/*
 * Mutable static animation durations shared by callers; both stay 0 until something assigns them.
 */
package com.zoho.sheet.android.integration.zscomponents.animation;

public class AnimationConstants {
    public static int shortAnimTime = 0;
    public static int mediumAnimTime = 0 ;
}
