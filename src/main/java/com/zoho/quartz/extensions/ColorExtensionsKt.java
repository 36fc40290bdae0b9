/*
 * Static helpers on packed ARGB ints: one scales a color's alpha, the other composites one color
 * over another and returns an unpremultiplied result.
 */
package com.zoho.quartz.extensions;

import android.graphics.Color;

public abstract class ColorExtensionsKt {

  /**
   * Only alpha changes and the cast truncates, so alpha 200 with ratio 0.5 gives 100, and alpha
   * 255 with ratio 0.3 gives 76.
   */
  public static final int applyAlpha(int color, float ratio) {
    return Color.argb((int) ((float) Color.alpha(color) * ratio), Color.red(color), Color.green(color), Color.blue(color));
  }

  /**
   * Composites baseColor underneath the given color, with the argument color on top.
   */
  public static final int blendWith(int baseColor, int color) {
    int srcA = Color.alpha(baseColor);
    int srcR = Color.red(baseColor);
    int srcG = Color.green(baseColor);
    int srcB = Color.blue(baseColor);
    float srcAlpha = (srcA / 255.0F);
    int dstA = Color.alpha(color);
    int dstR = Color.red(color);
    int dstG = Color.green(color);
    int dstB = Color.blue(color);
    float dstAlpha = (dstA / 255.0F);
    // Source-over coverage; an opaque top color gives 1 whatever the base is.
    float resultAlpha = dstAlpha + (srcAlpha * (1 - dstAlpha));
    // Dividing by resultAlpha unpremultiplies; if both alphas are 0, this is 0/0, NaN, which the
    // int cast turns into 0.
    int resultR = (int) ((dstR * dstAlpha + srcR * srcAlpha * (1 - dstAlpha)) / resultAlpha);
    int resultG = (int) ((dstG * dstAlpha + srcG * srcAlpha * (1 - dstAlpha)) / resultAlpha);
    int resultB = (int) ((dstB * dstAlpha + srcB * srcAlpha * (1 - dstAlpha)) / resultAlpha);
    return Color.argb((int) (resultAlpha * 255), resultR, resultG, resultB);
  }
}
