/*
 * Walks the text runs of an SVG text element and records where they land, starting at the given
 * cursor and baseline. Mode 0, chosen by the constructor that takes a Path, appends each visible
 * run's glyph outlines to that path. Mode 1 unions each visible run's bounding box into its own
 * RectF. Both modes advance cursorX by every run's measured width, whether the text is visible or
 * not.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

public final class TextBoundsCollector extends AdapterFactory {
    public final int mode;
    public final TextStyles text;
    /**
     * Holds a Path in mode 0 and a RectF in mode 1; the casts in each branch rely on that pairing.
     */
    public final Object bounds;
    public float cursorX;
    public final float baselineY;

    public TextBoundsCollector(TextStyles text, float startCursorX, float startCursorY) {
        super();
        mode = 1;
        this.text = text;
        this.cursorX = startCursorX;
        this.baselineY = startCursorY;
        this.bounds = new RectF();
    }

    public TextBoundsCollector(TextStyles text, float startCursorX, float startCursorY, Path builderPath) {
        super();
        mode = 0;
        this.text = text;
        this.cursorX = startCursorX;
        this.baselineY = startCursorY;
        this.bounds = builderPath;
    }

    @Override
    public final void processText(String str) {
        switch (this.mode) {
            case 0: {
                if (this.text.isVisible()) {
                    Path target = new Path();
                    ((RenderState) this.text.state).paint.getTextPath(str, 0, str.length(), this.cursorX, this.baselineY, target);
                    Object obj = this.bounds;
                    ((Path) obj).addPath(target);
                }
                this.cursorX += ((RenderState) this.text.state).paint.measureText(str);
                break;
            }
            case 1: {
                if (this.text.isVisible()) {
                    Rect bbox = new Rect();
                    ((RenderState) this.text.state).paint.getTextBounds(str, 0, str.length(), bbox);
                    RectF boundsF = new RectF(bbox);
                    // getTextBounds reports the box relative to an origin on the baseline, so
                    // offsetting by the cursor and baseline moves it into place. For example,
                    // bounds (0, -8, 30, 2) at cursor 10 and baseline 20 become (10, 12, 40, 22).
                    boundsF.offset(this.cursorX, this.baselineY);
                    Object obj = this.bounds;
                    ((RectF) obj).union(boundsF);
                }
                this.cursorX += ((RenderState) this.text.state).paint.measureText(str);
                return;
            }
        }
    }

    @Override
    public final boolean shouldVisit(SvgNode renderer) {
        switch (this.mode) {
            case 0: {
                // Mode 0 skips text-path nodes and their content; every other node is visited.
                return !(renderer instanceof SvgTextPathNode);
            }
        }
        boolean callFurther = true;
        // In mode 1 a text path adds the bounds of its referenced path, after that path's own
        // transform, instead of its glyphs, and its children are not visited. A missing reference
        // only logs a warning and adds nothing.
        if (renderer instanceof SvgTextPathNode) {
            SvgTextPathNode textPathNode = (SvgTextPathNode) renderer;
            SvgElement ref = renderer.document.getElementById(textPathNode.href);
            if (ref == null) {
                TextStyles.warn("TextPath path reference '%s' not found", textPathNode.href);
            }
            else {
                PathSetting pathRef = (PathSetting) ref;
                PathBuilder pb = new PathBuilder(pathRef.pathOptions);
                if (pathRef.transform != null) {
                    pb.path.transform(pathRef.transform);
                }
                RectF subpathBounds = new RectF();
                pb.path.computeBounds(subpathBounds, true);
                Object obj = this.bounds;
                ((RectF) obj).union(subpathBounds);
            }
            callFurther = false;
        }
        return callFurther;
    }

}
