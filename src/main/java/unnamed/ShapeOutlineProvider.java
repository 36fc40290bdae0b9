/*
 * Supplies the outline of a view, and kind picks which owner type is consulted and which shape
 * rule runs. The owner cases test the owner's own corner radius, width and height to choose oval,
 * rounded or plain rectangle, then size the outline from the view passed in. The Chip and default
 * cases copy a shape the owner already holds.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.zoho.creator.ui.report.base.CustomHorizontalScrollView;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
    /**
     * Fixes the owner type cast in getOutline: 0 Chip, 1 RoundedContainer, 2
     * CustomHorizontalScrollView, 3 PlainContainer, otherwise RectOutlineSpec.
     */
    public final int kind;
    public final Object owner;

    public ShapeOutlineProvider(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        switch (this.kind) {
            case 0:
                // With no chip outline to delegate to, alpha 0 is set on the outline so the chip
                // shows none.
                ChipOutline chipOutline = ((Chip) this.owner).e;
                if (chipOutline != null) {
                    chipOutline.getOutline(outline);
                    return;
                } else {
                    outline.setAlpha(0.0f);
                    return;
                }
            case 1:
                view.getClass();
                outline.getClass();
                RoundedContainer roundedContainer = (RoundedContainer) this.owner;
                // Oval only when the owner is square and its radius equals half its width, using
                // integer division: 100 by 100 with radius 50 gives an oval, radius 12 gives a
                // rounded rectangle of radius 16, and radius 0 a plain rectangle.
                if (roundedContainer.getCornerRadius() == roundedContainer.getWidth() / 2 && roundedContainer.getWidth() == roundedContainer.getHeight()) {
                    outline.setOval(0, 0, view.getWidth(), view.getHeight());
                    return;
                } else if (roundedContainer.getCornerRadius() > 0) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), roundedContainer.getCornerRadius() + 4);
                    return;
                } else {
                    outline.setRect(0, 0, view.getWidth(), view.getHeight());
                    return;
                }
            case 2:
                CustomHorizontalScrollView customHorizontalScrollView = (CustomHorizontalScrollView) this.owner;
                // The positive-radius test runs first here, so a 100 by 100 owner with radius 50
                // gets a rounded rectangle of radius 50, not an oval, and no 4 is added.
                if (customHorizontalScrollView.cornerRadius > 0) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), customHorizontalScrollView.cornerRadius);
                    return;
                } else if (customHorizontalScrollView.cornerRadius == customHorizontalScrollView.getWidth() / 2 && customHorizontalScrollView.getWidth() == customHorizontalScrollView.getHeight()) {
                    outline.setOval(0, 0, view.getWidth(), view.getHeight());
                    return;
                } else {
                    outline.setRect(0, 0, view.getWidth(), view.getHeight());
                    return;
                }
            case 3:
                view.getClass();
                outline.getClass();
                PlainContainer plainContainer = (PlainContainer) this.owner;
                // Same rule and padding as case 1, applied to a PlainContainer owner.
                if (plainContainer.getCornerRadius() == plainContainer.getWidth() / 2 && plainContainer.getWidth() == plainContainer.getHeight()) {
                    outline.setOval(0, 0, view.getWidth(), view.getHeight());
                } else if (plainContainer.getCornerRadius() > 0) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), plainContainer.getCornerRadius() + 4);
                } else {
                    outline.setRect(0, 0, view.getWidth(), view.getHeight());
                }
                return;
            default:
                RectOutlineSpec rectOutlineSpec = (RectOutlineSpec) this.owner;
                // Sets the outline only with a non-null shape and non-empty bounds; otherwise it
                // is left unchanged, and the casts drop fractions, so a left edge of 10.7 becomes
                // 10.
                if (rectOutlineSpec.shape != null && !rectOutlineSpec.bounds.isEmpty()) {
                    outline.setRoundRect((int) rectOutlineSpec.bounds.left, (int) rectOutlineSpec.bounds.top, (int) rectOutlineSpec.bounds.right, (int) rectOutlineSpec.bounds.bottom, rectOutlineSpec.cornerRadius);
                    return;
                }
                return;
        }
    }
}
