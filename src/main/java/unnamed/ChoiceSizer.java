/*
 * Turns a list of candidate sizes into options and marks which ones are small enough to use.
 * measure takes its bounds from fixedSize when it is given, and from config otherwise. It then
 * derives a pixel limit from the candidates that nearly fill those bounds. Finally it builds one
 * ChoiceOption per candidate, in order, with that candidate's supports entry, the label and the id
 * for index i.
 */
package unnamed;

import android.graphics.Point;

public final class ChoiceSizer implements SizingStrategy {
    public final SizeConfig config;
    public final String label;
    public final int[] ids;
    public final Point fixedSize;

    public ChoiceSizer(SizeConfig config, String label, int[] ids, Point fixedSize) {
        this.config = config;
        this.label = label;
        this.ids = ids;
        this.fixedSize = fixedSize;
    }

    @Override
    public final ImmutableObjectArrayList measure(int i, Wrapper wrapper, int[] supports) {
        int maxPixels;
        int id = this.ids[i];
        SizeConfig sizeConfig = this.config;
        Point point = this.fixedSize;
        int targetWidth = point != null ? point.x : sizeConfig.targetWidth;
        int targetHeight = point != null ? point.y : sizeConfig.targetHeight;
        boolean allowRotation = sizeConfig.allowRotation;

        // Smallest pixel count among items that cover at least 98% of the scaled bounds
        if (targetWidth == Integer.MAX_VALUE || targetHeight == Integer.MAX_VALUE) {
            maxPixels = Integer.MAX_VALUE;
        } else {
            maxPixels = Integer.MAX_VALUE;
            for (int j = 0; j < wrapper.length; j++) {
                ItemSize itemSize = wrapper.items[j];
                int width = itemSize.width;
                int height = itemSize.height;
                if (width > 0 && height > 0) {
                    int maxWidth;
                    int maxHeight;
                    // Swap the bounds when the item's orientation differs from theirs
                    if (allowRotation && (width > height) != (targetWidth > targetHeight)) {
                        maxWidth = targetHeight;
                        maxHeight = targetWidth;
                    } else {
                        maxWidth = targetWidth;
                        maxHeight = targetHeight;
                    }
                    int scaledByHeight = width * maxHeight;
                    int scaledByWidth = height * maxWidth;
                    // point2 is the item's aspect ratio fitted inside the bounds. Example with
                    // bounds 1920x1080 and an item of 4000x3000: 4,320,000 < 5,760,000, so point2
                    // is 1440x1080. The item passes, since 4000 >= 1411 and 3000 >= 1058, giving
                    // 12,000,000 pixels. A 1280x960 item gets the same point2 but fails because
                    // 1280 < 1411.
                    Point point2 = scaledByHeight >= scaledByWidth ? new Point(maxWidth, MathUtils.ceilDivide(scaledByWidth, width)) : new Point(MathUtils.ceilDivide(scaledByHeight, height), maxHeight);
                    int pixels = itemSize.width * height;
                    if (width >= ((int) (point2.x * 0.98f)) && height >= ((int) (point2.y * 0.98f)) && pixels < maxPixels) {
                        maxPixels = pixels;
                    }
                }
            }
        }
        ListBuilder listBuilder = ListBuilders.newBuilder();
        for (int j = 0; j < wrapper.length; j++) {
            int pixelCount = wrapper.items[j].pixelCount();
            // Once a limit exists, a pixelCount of -1 never fits.
            boolean fits = maxPixels == Integer.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixels;
            listBuilder.add(new ChoiceOption(i, wrapper, j, sizeConfig, supports[j], this.label, id, fits));
        }
        return listBuilder.build();
    }
}
