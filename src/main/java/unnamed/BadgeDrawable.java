/*
 * Paints one timeline badge on a canvas. It draws a filled rounded rectangle, then either a tinted
 * icon with optional icon text or a centred text label, then either a drag overlay or a side
 * outline. The geometry comes from the item's clipBounds and the look from a BadgeStyle fixed at
 * construction.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.Gravity;

import androidx.annotation.NonNull;

public final class BadgeDrawable extends TimelineItemPainter {
    public final DraggableTimelineItem badge;
    public final BadgeStyle style;
    public final LazyValue textPaint$delegate;
    public final Rect roundBounds;
    public final Rect iconBounds;

    public BadgeDrawable(final DraggableTimelineItem badge, @NonNull final BadgeStyle style) {
        super(badge, style.order);
        this.badge = badge;
        this.style = style;
        this.textPaint$delegate = new LazyValue(new DispatchingCallable(this, 6));
        this.roundBounds = new Rect();
        this.iconBounds = new Rect();
        final Drawable c = style.icon;
        // The filter is set on the style's own Drawable object, so the icon is drawn in textColor,
        // not iconTextColor, wherever this style's icon is used.
        if (c != null) {
            c.setColorFilter(new PorterDuffColorFilter(style.textColor, PorterDuff.Mode.SRC_ATOP));
        }
    }

    @Override
    public final void drawItem(@NonNull final Canvas canvas) {
        final Paint paint = (Paint)this.paint;
        final RectF clipBounds = ((DraggableTimelineItem)this.item).clipBounds;
        final DraggableTimelineItem badge = this.badge;
        // A badge with no width is skipped unless it is being dragged, since the drag overlay
        // still has to be drawn.
        if (badge.dragMode == null && clipBounds.width() <= 0.0f) {
            return;
        }
        canvas.save();
        canvas.clipRect(clipBounds);
        paint.setStyle(Paint.Style.FILL);
        final BadgeStyle style = this.style;
        final int backgroundColor = style.backgroundColor;
        final int iconSize = style.iconSize;
        final float halfWidth = style.cornerRadius;
        final int padding = style.horizontalPadding;
        final Drawable c = style.icon;
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(clipBounds, halfWidth, halfWidth, paint);
        if (c != null) {
            // The icon is drawn only if it fits with padding on both sides: with padding 8 and
            // iconSize 16 the badge must be at least 32 wide.
            if (clipBounds.width() >= (float)(padding * 2 + iconSize)) {
                final Rect roundBounds = this.roundBounds;
                clipBounds.roundOut(roundBounds);
                final Rect iconBounds = this.iconBounds;
                Gravity.apply(17, iconSize, iconSize, roundBounds, iconBounds);
                c.setBounds(iconBounds);
                c.draw(canvas);
                final String d = style.iconText;
                if (d != null && !StringUtils.isBlank((CharSequence)d)) {
                    this.getTextPaint().setTextSize(style.iconTextSize);
                    this.getTextPaint().setColor(style.iconTextColor);
                    this.getTextPaint().setFakeBoldText(true);
                    final Rect textBounds = TextDrawUtils.textBounds;
                    final String d2 = style.iconText;
                    final int right = iconBounds.right;
                    final int l = style.iconTextOffset;
                    // Icon text starts iconTextOffset left of the icon's right edge, at the icon's
                    // bottom, and its width is limited to the space from the icon's right edge to
                    // the badge's right edge less endPadding.
                    TextDrawUtils.drawText(canvas, d2, (float)(right - l), (float)iconBounds.bottom, 1.0f, this.getTextPaint(), (int)(clipBounds.right - (float)right - (float)style.endPadding));
                }
            }
        }
        else {
            final String a3 = style.text;
            if (a3 != null && !StringUtils.isBlank((CharSequence)a3)) {
                this.getTextPaint().setTextSize(style.textSize);
                this.getTextPaint().setColor(style.textColor);
                this.getTextPaint().setFakeBoldText(false);
                final Rect textBounds = TextDrawUtils.textBounds;
                final TextPaint textPaint2 = this.getTextPaint();
                textPaint2.getTextBounds(a3, 0, a3.length(), TextDrawUtils.textBounds);
                final int width = TextDrawUtils.textBounds.width();
                // The label is centred but never starts closer than padding to the left edge. With
                // left 0, width 100, padding 8 and text width 120, centerX - 60 is -10, so x
                // becomes 8, and the width is capped at 100 - 16 = 84.
                TextDrawUtils.drawText(canvas, a3, Math.max(clipBounds.left + padding, clipBounds.centerX() - width / 2), clipBounds.top + clipBounds.height() / 2.0f, 0.5f, this.getTextPaint(), (int)(clipBounds.width() - (float)(padding * 2)));
            }
        }
        canvas.restore();
        // A dragged badge gets the drag overlay instead of the outline.
        if (badge.dragMode != null) {
            this.drawDragOverlay(canvas);
            return;
        }
        final float strokeWidth = style.strokeWidth;
        if (strokeWidth > 0.0f) {
            final float n4 = strokeWidth / 2.0f;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(style.strokeColor);
            canvas.save();
            clipBounds.inset(-strokeWidth, 0.0f);
            canvas.clipRect(clipBounds);
            final RectF rectF3 = clipBounds;
            // With the widened clip above, the rect's sides and top and bottom each move out by
            // half a stroke. The stroke then lies wholly outside the badge, so the clip hides the
            // top and bottom edges and only the left and right sides show.
            rectF3.inset(n4, -n4);
            canvas.drawRoundRect(clipBounds, halfWidth, halfWidth, paint);
            // Undoes both insets (horizontally -sw + sw/2 + sw/2 = 0, vertically -sw/2 + sw/2 =
            // 0), so the item's clipBounds object is unchanged after drawing.
            rectF3.inset(n4, n4);
            canvas.restore();
        }
    }

    public final TextPaint getTextPaint() {
        return (TextPaint)this.textPaint$delegate.getValue();
    }
}
