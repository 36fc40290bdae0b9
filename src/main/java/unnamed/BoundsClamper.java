/*
 * Clamps a pending move delta so that a rectangle stays inside a bounding rectangle. build gets
 * the delta in current and rewrites it in place. A DragMove shifts the whole rectangle. A
 * TypefaceFontLoader moves one horizontal and one vertical edge, chosen by its resolver and
 * lookup, and also keeps the width from shrinking below minSize. clampInto applies the same
 * correction to a single point, and getOffset exposes the value held in boundsState.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;

public final class BoundsClamper implements PathBuilder3 {
    public final LazyValue boundsState;

    public BoundsClamper() {
        DefaultBounds defaultBounds = DefaultBounds.INSTANCE;
        this.boundsState = new LazyValue(defaultBounds);
    }

    // Adjusts delta so that the point shifted by it lies within bounds.
    public static void clampInto(PointF point, RectF bounds, PointF delta) {
        // Only one horizontal side is checked, because a point left of bounds is never tested
        // against right. Example: x = -5, left = 0, delta.x = 2 gives delta.x = max(2, 5) = 5, so
        // the point lands on 0. A larger delta that pushes further inside is kept.
        float x = point.x;
        float left = bounds.left;
        if (x < left) {
            delta.x = Math.max(delta.x, left - x);
        } else {
            float right = bounds.right;
            if (x > right) {
                delta.x = Math.min(delta.x, right - x);
            }
        }
        float y = point.y;
        float top = bounds.top;
        if (y < top) {
            delta.y = Math.max(delta.y, top - y);
            return;
        }
        float bottom = bounds.bottom;
        if (y > bottom) {
            delta.y = Math.min(delta.y, bottom - y);
        }
    }

    /**
     * Casts the value held by boundsState to PointF, so a value of any other type throws
     * ClassCastException.
     */
    public final PointF getOffset() {
        return (PointF) this.boundsState.getValue();
    }

    @Override // unnamed.PathBuilder3
    public Object build(MediaUtils adjuster, RectF original, RectF adjusted, PointF current, float minSize) {
        float dx = current.x;
        float dy = current.y;
        // adjusted is shifted by the delta only for a moment, to measure where it would land. Min
        // and max are used because the rectangle may be inverted (left > right).
        if (adjuster instanceof DragMove) {
            adjusted.offset(dx, dy);
            float minX = Math.min(adjusted.left, adjusted.right);
            float maxX = Math.max(adjusted.left, adjusted.right);
            float minY = Math.min(adjusted.top, adjusted.bottom);
            float maxY = Math.max(adjusted.top, adjusted.bottom);
            float left = original.left;
            // Example: original.left = 0, adjusted spans 10..50 and dx = -20, so the moved minX is
            // -10. Then current.x = 10 + (-20) = -10 and the left edge lands on 0. The left check
            // wins over the right one, so a rectangle wider than original ends up flush with the
            // left side.
            if (minX < left) {
                current.x = (left - minX) + current.x;
            } else {
                float right = original.right;
                if (maxX > right) {
                    current.x -= maxX - right;
                }
            }
            float top = original.top;
            if (minY < top) {
                current.y = (top - minY) + current.y;
            } else {
                float bottom = original.bottom;
                if (maxY > bottom) {
                    current.y -= maxY - bottom;
                }
            }
            // Undoes the temporary shift, so adjusted leaves this method unchanged and only
            // current carries the result.
            adjusted.offset(-dx, -dy);
        } else if (adjuster instanceof TypefaceFontLoader) {
            TypefaceFontLoader typefaceFontLoader = (TypefaceFontLoader) adjuster;
            SlideDirection slideDirection = typefaceFontLoader.resolver;
            int[] switchMap = EdgeSwitchMap2.$SwitchMap$unnamed$SlideDirection;
            int horizontal = switchMap[slideDirection.ordinal()];
            // Case 1 moves the left edge and case 2 moves the right edge; any other direction
            // leaves current.x alone. If the moved edge crosses the opposite edge, it is clamped
            // against that opposite side of original.
            if (horizontal != 1) {
                if (horizontal == 2) {
                    float edge = dx + adjusted.right;
                    if (edge < adjusted.left) {
                        float left = original.left;
                        if (edge < left) {
                            current.x = (left - edge) + current.x;
                        }
                    } else {
                        float right = original.right;
                        if (edge > right) {
                            current.x -= edge - right;
                        }
                    }
                }
            } else {
                float edge = dx + adjusted.left;
                if (edge > adjusted.right) {
                    float right = original.right;
                    if (edge > right) {
                        current.x -= edge - right;
                    }
                } else {
                    float left = original.left;
                    if (edge < left) {
                        current.x = (left - edge) + current.x;
                    }
                }
            }
            EdgeAlignment edgeAlignment = typefaceFontLoader.lookup;
            // Only TOP and BOTTOM move a vertical edge; every other alignment leaves current.y as
            // given.
            switch (edgeAlignment) {
                case TOP: {
                    float edge = dy + adjusted.top;
                    if (edge > adjusted.bottom) {
                        float bottom = original.bottom;
                        if (edge > bottom) {
                            current.y -= edge - bottom;
                        }
                    } else {
                        float top = original.top;
                        if (edge < top) {
                            current.y = (top - edge) + current.y;
                        }
                    }
                    break;
                }
                case BOTTOM: {
                    float edge = dy + adjusted.bottom;
                    if (edge < adjusted.top) {
                        float top = original.top;
                        if (edge < top) {
                            current.y = (top - edge) + current.y;
                        }
                    } else {
                        float bottom = original.bottom;
                        if (edge > bottom) {
                            current.y -= edge - bottom;
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            // The minimum width applies only when there is horizontal movement and minSize is not
            // negative. Example: left 0, right 100, case 1, dx = 80, minSize 40 give span = 20 and
            // excess = 20, so current.x becomes 60 and the width stays at 40. When |dx| is not
            // above excess, the horizontal move is dropped to 0.
            if (current.x != 0.0f && minSize >= 0.0f) {
                float span;
                int mode = switchMap[slideDirection.ordinal()];
                if (mode != 1) {
                    if (mode == 2) {
                        span = (adjusted.right + current.x) - adjusted.left;
                    } else {
                        span = adjusted.width();
                    }
                } else {
                    span = adjusted.right - (adjusted.left + current.x);
                }
                if (minSize > span) {
                    float excess = minSize - span;
                    float abs = Math.abs(current.x);
                    float shift = current.x;
                    if (abs > excess) {
                        current.x = shift - Math.signum(shift) * excess;
                    } else {
                        current.x = 0.0f;
                    }
                }
            }
        }
        // Returns the same vlg.a value on every path; callers read the outcome from current.
        return vlg.a;
    }
}
