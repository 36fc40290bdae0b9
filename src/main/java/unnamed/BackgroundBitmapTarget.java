/*
 * Sets a loaded bitmap as a view's background while keeping any background the view already has.
 * The bitmap becomes an image drawable built from the given text styles, and an existing
 * background stays underneath it. When that background is a RoundedDrawable, its shadow layers are
 * lifted out into a new drawable with the same corner radius and placed on top, so the shadows
 * draw over the image.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import java.util.ArrayList;

public final class BackgroundBitmapTarget extends ResourceTarget {
    public final TextStyles ownerHolder;
    public final View targetView;

    public BackgroundBitmapTarget(TextStyles textStyles, View view, int i, int i2) {
        super(i, i2);
        this.ownerHolder = textStyles;
        this.targetView = view;
    }

    @Override
    public final void onResourceReady(Object obj, ResourceTransition resourceTransition) {
        Bitmap imageBitmap = (Bitmap) obj;
        ZmlViewUtils zmlViewUtils = ZmlViewUtils.INSTANCE;
        TextStyles textStyles = this.ownerHolder;
        View view = this.targetView;
        ViewBitmapDrawable layerDrawable = ZmlViewUtils.createImageDrawable(view, imageBitmap, textStyles);
        Drawable drawable = view.getBackground();
        if (drawable != null) {
            RoundedDrawable shadowDrawable = null;
            if (drawable instanceof RoundedDrawable) {
                RoundedDrawable roundedDrawable = (RoundedDrawable) drawable;
                ArrayList oldLayers = roundedDrawable.layers;
                RoundedDrawable roundedDrawable2 = null;
                int size = oldLayers.size();
                // Move the shadow layers out into a separate drawable drawn on top of the image
                for (int i = 0; i < size; i++) {
                    if (oldLayers.get(i) instanceof ShadowLayer) {
                        if (roundedDrawable2 == null) {
                            roundedDrawable2 = new RoundedDrawable(roundedDrawable.cornerRadius);
                        }
                        LayerItem layerItem = (LayerItem) oldLayers.get(i);
                        layerItem.getClass();
                        // Removal changes the existing background's own layer list, so the old
                        // drawable no longer draws those shadows.
                        if (!oldLayers.remove(layerItem)) {
                            layerItem = null;
                        }
                        if (layerItem != null) {
                            roundedDrawable2.layers.add(layerItem);
                            // Stepping i and size back after a removal makes the loop check the
                            // element that shifted into slot i; with layers [fill, shadow,
                            // shadow], removing slot 1 moves the second shadow there and it is
                            // still visited.
                            i--;
                            size--;
                        }
                    }
                }
                shadowDrawable = roundedDrawable2;
            }
            Drawable[] drawables;
            if (shadowDrawable != null) {
                drawables = new Drawable[]{drawable, layerDrawable, shadowDrawable};
            } else {
                drawables = new Drawable[]{drawable, layerDrawable};
            }
            view.setBackground(new LayerDrawable(drawables));
            return;
        }
        view.setBackground(layerDrawable);
    }

    /**
     * Clearing the load leaves the background as it is.
     */
    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
