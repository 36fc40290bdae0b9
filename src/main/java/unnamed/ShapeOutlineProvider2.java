/*
 * Gives a view its outline in one of two modes fixed by the constructor. Mode 0 uses a rounded
 * rectangle over the view's full size, and mode 1 copies the outline of a shape drawable built for
 * a ShapeableImageView.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeOutlineProvider2 extends ViewOutlineProvider {
    public final int mode;
    public final Object target;
    public final Object shape;

    /**
     * Mode 1 keeps one Rect per provider and reuses it on every getOutline call.
     */
    public ShapeOutlineProvider2(ShapeableImageView shapeableImageView) {
        super();
        this.mode = 1;
        this.target = shapeableImageView;
        this.shape = new Rect();
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        int mode = this.mode;
        Object target = this.target;
        Object shape = this.shape;
        switch (mode) {
            case 0:
                {
                    view.getClass();
                    outline.getClass();
                    // The radius is the element's cornerRadius passed through the navigator's
                    // dpToPx; the width and height are read from the view at call time.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ((WebViewNavigator) shape).dpToPx(((ContainerElement) target).cornerRadius));
                    return;
                }
            default:
                {
                    Rect rect = (Rect) shape;
                    ShapeableImageView view2 = (ShapeableImageView) target;
                    if (view2.J != null) {
                        if (view2.I == null) {
                            view2.I = new OutlineShapeDrawable(view2.J);
                        }
                        view2.C.round(rect);
                        view2.I.setBounds(rect);
                        view2.I.getOutline(outline);
                    }
                    return;
                }
        }
    }

    /**
     * In mode 0 the navigator is held in shape and the element in target.
     */
    public ShapeOutlineProvider2(WebViewNavigator navigator, ContainerElement element) {
        super();
        this.mode = 0;
        this.shape = navigator;
        this.target = element;
    }
}
