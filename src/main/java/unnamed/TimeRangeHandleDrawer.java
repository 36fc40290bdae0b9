/*
 * Abstract base whose four untyped slots change role depending on the constructor. In one role
 * they hold a timeline item, its style, an anti-aliased Paint and a scratch RectF for drawing trim
 * handles; in another, a form record, items and config; in a third, a listener queue with an args
 * Bundle and a ClickAction. Each method casts the slots for one role, so it only works on
 * instances built for that role. registerRequest queues a listener, merges its args, then calls
 * the abstract dispatch.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Size;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

public abstract class TimeRangeHandleDrawer implements Renderable {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    public TimeRangeHandleDrawer(DraggableTimelineItem target, TimeRangeStyle style) {
        this.first = target;
        this.second = style;
        // Paint flag 1 is ANTI_ALIAS_FLAG, and draw reuses the RectF for both handles.
        this.third = new Paint(1);
        this.fourth = new RectF();
    }

    public TimeRangeHandleDrawer(FormRecord formRecord, List items, ConfigSource configSource) {
        this.first = formRecord;
        this.second = items;
        this.third = configSource;
    }

    /**
     * Only fourth is set here; registerRequest later fills third and second.
     */
    public TimeRangeHandleDrawer() {
        this.fourth = new ClickAction(this, 26);
    }

    public TimeRangeHandleDrawer(int i) {}

    /**
     * Adds a wrap-content vertical LinearLayout to the frame, holding a TextView with the message
     * for the error code. A Button with the action message is added only when an Intent comes back
     * for that code; clicking it hands the context and intent to ActionClickListener.
     */
    public static void addErrorView(FrameLayout frameLayout) {
        kc7 googleApiAvailability = jc7.e;
        Context context = frameLayout.getContext();
        int errorCode = googleApiAvailability.c(context, kc7.a_2);
        String errorString = wdi.b(context, errorCode);
        String errorStringWithAction = wdi.c(context, errorCode);
        LinearLayout ll2 = new LinearLayout(frameLayout.getContext());
        ll2.setOrientation(LinearLayout.VERTICAL);
        ll2.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        frameLayout.addView(ll2);
        TextView tv = new TextView(frameLayout.getContext());
        tv.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        tv.setText(errorString);
        ll2.addView(tv);
        Intent intent = googleApiAvailability.b(context, errorCode, null);
        if (intent != null) {
            Button btn = new Button(context);
            btn.setId(android.R.id.button1);
            btn.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
            btn.setText(errorStringWithAction);
            ll2.addView(btn);
            btn.setOnClickListener(new ActionClickListener(context, intent, false, 12));
        }
    }

    /**
     * Centers a grip pill inside handleRect. With width 20, height 40 and a 4 by 16 grip, the
     * insets are 8 and 12, giving a 4 by 16 rect with corner radius 2. Both radii use the grip
     * width, so the ends are fully round.
     */
    public void drawHandle(Canvas canvas, RectF handleRect) {
        Paint paint = (Paint) this.third;
        paint.setStyle(Paint.Style.FILL);
        TimeRangeStyle style = (TimeRangeStyle) this.second;
        paint.setColor(style.fillColor);
        Size gripSize = style.gripSize;
        float f = (handleRect.width() - gripSize.getWidth()) / 2.0f;
        float f2 = 2;
        float f3 = (handleRect.height() - gripSize.getHeight()) / f2;
        canvas.drawRoundRect(f + handleRect.left, f3 + handleRect.top, handleRect.right - f, handleRect.bottom - f3, gripSize.getWidth() / f2, gripSize.getWidth() / f2, paint);
    }

    /**
     * Pops from the tail while the last entry's count is at least index, stopping at the first
     * smaller one, so counts 1, 3, 5 with index 3 leave only 1. Earlier entries are never checked,
     * and third must already hold a list.
     */
    public void removeEntriesFrom(int index) {
        while (!((LinkedList) this.third).isEmpty() && ((IndexedSource) ((LinkedList) this.third).getLast()).getCount() >= index) {
            ((LinkedList) this.third).removeLast();
        }
    }

    public void registerRequest(Bundle args, IndexedSource listener) {
        // When a lifecycle is set, the listener is only reset and nothing is queued or dispatched.
        if ((FragmentLifecycle) this.first != null) {
            listener.reset();
        } else {
            if (this.third == null) {
                this.third = new LinkedList();
            }
            ((LinkedList) this.third).add(listener);
            if (args != null) {
                Bundle arguments = (Bundle) this.second;
                if (arguments == null) {
                    // The first bundle is cloned, so later puts on the caller's bundle don't reach
                    // the stored copy; later bundles merge in with putAll, overwriting equal keys.
                    this.second = (Bundle) args.clone();
                } else {
                    arguments.putAll(args);
                }
            }
            // Runs on every queued request, with the action the no-argument constructor stored.
            dispatch((ClickAction) this.fourth);
        }
    }

    /**
     * Mode NONE draws a rounded outline; TRIM and DRAG draw two side handles plus a square
     * outline; any other mode, including null, draws nothing.
     */
    public void draw(Canvas canvas) {
        TimeRangeStyle style = (TimeRangeStyle) this.second;
        Paint paint = (Paint) this.third;
        DraggableTimelineItem target = (DraggableTimelineItem) this.first;
        RectF pendingBounds = target.pendingBounds;
        DragMode dragMode = target.dragMode;
        if (dragMode != DragMode.TRIM && dragMode != DragMode.DRAG) {
            if (dragMode == DragMode.NONE) {
                paint.setColor(style.strokeColor);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(style.strokeWidth);
                canvas.drawRoundRect(pendingBounds, style.cornerRadius, style.cornerRadius, paint);
            }
        } else {
            paint.setStyle(Paint.Style.FILL);
            canvas.save();
            RectF clipRect = (RectF) this.fourth;
            float f = style.strokeWidth;
            int i = style.handleColor;
            float f2 = style.handleSize.getWidth();
            float f3 = style.handleRadius;
            // The left handle spans one handle width left of the bounds and reaches half a stroke
            // past top and bottom: left 100, top 10, bottom 50, stroke 4 and width 12 give 88, 8,
            // 100, 52.
            clipRect.set(pendingBounds.left - f2, pendingBounds.top + (-f) / 2.0f, pendingBounds.left, pendingBounds.bottom - ((-f) / 2.0f));
            canvas.clipRect(clipRect);
            // Widening past the clip by the radius rounds only the outer corners and leaves the
            // inner edge square; the edge is put back before the grip is drawn.
            clipRect.right += f3;
            paint.setColor(i);
            canvas.drawRoundRect(clipRect, f3, f3, paint);
            clipRect.right -= f3;
            drawHandle(canvas, clipRect);
            canvas.restore();
            canvas.save();
            clipRect.set(pendingBounds.right, pendingBounds.top + ((-f) / 2.0f), pendingBounds.right + f2, pendingBounds.bottom - ((-f) / 2.0f));
            canvas.clipRect(clipRect);
            clipRect.left -= f3;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(i);
            canvas.drawRoundRect(clipRect, f3, f3, paint);
            clipRect.left += f3;
            drawHandle(canvas, clipRect);
            canvas.restore();
            paint.setColor(style.strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(f);
            canvas.drawRoundRect(pendingBounds, 0.0f, 0.0f, paint);
        }
    }

    @Override
    public HitTarget getHitTarget(PointerEvent event, float x, float y, float time) {
        TimeRangeStyle style = (TimeRangeStyle) this.second;
        DragMode dragMode = ((DraggableTimelineItem) this.first).dragMode;
        if (dragMode != null) {
            if (dragMode == DragMode.DRAG) {
                return DragMove.INSTANCE;
            }
            if (dragMode == DragMode.TRIM) {
                RectF rectF = event.getBounds();
                float left = rectF.left;
                Size size = style.handleSize;
                RectF trimLeftHitRect = new RectF(left - size.getWidth() * 2.5f, rectF.top, rectF.left + style.handleSize.getWidth(), rectF.bottom);
                if (trimLeftHitRect.contains(x, y)) {
                    return new TypefaceFontLoader(EdgeAlignment.NONE, SlideDirection.LEFT);
                }
                trimLeftHitRect.left = rectF.right - style.handleSize.getWidth();
                float f = rectF.right;
                Size size2 = style.handleSize;
                trimLeftHitRect.right = (size2.getWidth() * 2.5f) + f;
                if (trimLeftHitRect.contains(x, y)) {
                    return new TypefaceFontLoader(EdgeAlignment.NONE, SlideDirection.RIGHT);
                }
            }
        }
        return null;
    }

    /**
     * Returns the fourth slot as the end-date function. When the slot is null, ug8.j0 is called
     * with the name, and if that returns, throw null raises a NullPointerException.
     */
    public Function1 getEventEndDate() {
        Function1 eventEndDate = (Function1) this.fourth;
        if (eventEndDate == null) {
            ug8.j0("eventEndDate");
            throw null;
        }
        return eventEndDate;
    }

    /**
     * Same pattern for the start date, held in the third slot.
     */
    public Function1 getEventStartDate() {
        Function1 eventStartDate = (Function1) this.third;
        if (eventStartDate == null) {
            ug8.j0("eventStartDate");
            throw null;
        }
        return eventStartDate;
    }

    public abstract void dispatch(ClickAction action);

    @Override
    public void fillBounds(RectF outRect) {
    }
}
