/*
 * Drawable that forwards drawing to a target chosen by kind. With kind 0 it paints the backgrounds
 * of an ActionBarContainer; otherwise it delegates draw to a SizedDrawable. For kind 0, outlines
 * come from the same container background that would be painted, and other kinds use Drawable's
 * default outline.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

public final class WrappedDrawable extends Drawable {
    public final int kind;
    public final Object target;

    public WrappedDrawable(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    private void applyIndex(int value) {
    }

    private void applyLevel(int value) {
    }

    private void applyTint(ColorFilter filter) {
    }

    private void applyFilter(ColorFilter filter) {
    }

    @Override
    public final void draw(Canvas canvas) {
        if(this.kind != 0) {
            ((SizedDrawable)this.target).draw(canvas);
            return;
        }

        ActionBarContainer container = (ActionBarContainer)this.target;
        // In split mode only mSplitBackground is painted. Otherwise mBackground is painted first
        // and mStackedBackground over it, only while mIsStacked is set. A null background is
        // skipped in every case.
        if(container.mIsSplit) {
            if(container.mSplitBackground != null) {
                container.mSplitBackground.draw(canvas);
            }
        }
        else {
            if(container.mBackground != null) {
                container.mBackground.draw(canvas);
            }

            // Drawing the stacked background after the main one puts it on top of it.
            if(container.mStackedBackground != null && container.mIsStacked) {
                container.mStackedBackground.draw(canvas);
            }
        }
    }

    @Override
    public final int getOpacity() {
        return this.kind == 0 ? 0 : 0;
    }

    @Override
    public void getOutline(Outline outline) {
        if(this.kind == 0) {
            ActionBarContainer container = (ActionBarContainer)this.target;
            // Outside split mode the outline comes from mBackground alone; the stacked background
            // never contributes, and a null background leaves the outline untouched.
            if(container.mIsSplit) {
                if(container.mSplitBackground != null) {
                    // The split branch takes the outline from mSplitBackground.
                    container.mSplitBackground.getOutline(outline);
                }
            }
            else if(container.mBackground != null) {
                container.mBackground.getOutline(outline);
            }

            return;
        }

        // Non-zero kinds fall back to Drawable's own outline handling.
        super.getOutline(outline);
    }

    @Override
    public final void setAlpha(int alpha) {
        if(this.kind != 0) {
        }
    }

    @Override
    public final void setColorFilter(ColorFilter filter) {
        if(this.kind != 0) {
        }
    }
}
