/*
 * Draws one calendar day as a checkable text cell whose round background reflects the checked and
 * pressed states. The constructor fills in defaults, builds the state background and sets the text
 * from the day through the date formatter. onLayout recomputes a centred square for both the
 * overlay and the state background, then rebuilds the background; onDraw paints the optional
 * overlay before the text. updateVisibility combines the month, enabled and disabled flags with
 * the display flag bits to decide visibility, enabled state and text colour.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.widget.CheckedTextView;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.text.SimpleDateFormat;

public final class DayCellView extends CheckedTextView {
    /**
     * Fade time used when a background state is left, read from the platform's short animation
     * duration.
     */
    public final int animDuration;
    public final Rect backgroundBounds;
    public Drawable customBackground;
    public boolean enabledFlag;
    public final CalendarDay2 day;
    public int dotColor;
    public int displayFlags;
    public DayFormatter formatWrapper;
    public boolean inMonth;
    public boolean isDisabled;
    public Drawable overlayDrawable;
    /**
     * Square centred in the cell. onLayout writes the same square into both this rect and
     * backgroundBounds.
     */
    public final Rect overlayBounds = new Rect();
    public StateListDrawable stateBackground;

    public DayCellView(Context context, CalendarDay2 calendarDay2) {
        super(context);
        this.dotColor = -7829368;
        this.overlayDrawable = null;
        this.formatWrapper = DayFormatter.DEFAULT;
        this.enabledFlag = true;
        this.inMonth = true;
        this.isDisabled = false;
        this.displayFlags = 4;
        this.backgroundBounds = new Rect();
        this.animDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.dotColor = this.dotColor;
        // Runs while customBackground is still null, so stateBackground exists before the first
        // onDraw uses it.
        updateBackground();
        setGravity(17);
        setTextAlignment(4);
        this.day = calendarDay2;
        setText(formatDateText());
    }

    public static ShapeDrawable createOvalDrawable(int color) {
        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        shapeDrawable.getPaint().setColor(color);
        return shapeDrawable;
    }

    public final String formatDateText() {
        // formatWrapper must be a ChoiceFieldConfig whose dateFormat is a SimpleDateFormat;
        // otherwise these casts throw ClassCastException.
        return ((SimpleDateFormat) ((ChoiceFieldConfig) this.formatWrapper).dateFormat).format(this.day.getDate());
    }

    @Override // android.widget.CheckedTextView, android.view.View
    public final void onDraw(Canvas canvas) {
        Drawable drawable = this.overlayDrawable;
        // The overlay takes the view's current drawable state, so it follows checked and pressed
        // changes. It is drawn before super.onDraw so the text stays on top.
        if (drawable != null) {
            drawable.setBounds(this.backgroundBounds);
            this.overlayDrawable.setState(getDrawableState());
            this.overlayDrawable.draw(canvas);
        }
        this.stateBackground.setBounds(this.overlayBounds);
        super.onDraw(canvas);
    }

    @Override // android.widget.TextView, android.view.View
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        int min = Math.min(height, width);
        // Example: width 100 and height 60 give min 60 and offset 20, so both rects become (20, 0,
        // 80, 60).
        int offset = Math.abs(height - width) / 2;
        Rect rect = this.overlayBounds;
        Rect rect2 = this.backgroundBounds;
        if (width >= height) {
            rect2.set(offset, 0, min + offset, height);
            rect.set(offset, 0, min + offset, height);
        } else {
            rect2.set(0, offset, width, min + offset);
            rect.set(0, offset, width, min + offset);
        }
        // The background is rebuilt on every layout pass, so a new dotColor or customBackground
        // takes effect at the next layout.
        updateBackground();
    }

    public final void updateBackground() {
        Drawable drawable = this.customBackground;
        // A custom background replaces the generated one completely, and stateBackground keeps
        // whatever value it had before.
        if (drawable != null) {
            setBackgroundDrawable(drawable);
            return;
        }
        int color = this.dotColor;
        StateListDrawable stateListDrawable = new StateListDrawable();
        this.stateBackground = stateListDrawable;
        stateListDrawable.setExitFadeDuration(this.animDuration);
        // StateListDrawable uses the first state that matches, so checked wins over pressed. The
        // empty state set catches everything else with an oval of colour 0.
        this.stateBackground.addState(new int[]{android.R.attr.state_checked}, createOvalDrawable(color));
        this.stateBackground.addState(new int[]{android.R.attr.state_pressed}, new RippleDrawable(ColorStateList.valueOf(color), null, createOvalDrawable(-1)));
        this.stateBackground.addState(new int[0], createOvalDrawable(0));
        setBackgroundDrawable(this.stateBackground);
    }

    public final void updateVisibility() {
        // The starting visibility needs the day to be in the month, enabled and not disabled. The
        // enabled state below ignores inMonth.
        boolean visible = this.inMonth && this.enabledFlag && !this.isDisabled;
        setEnabled(this.enabledFlag && !this.isDisabled);
        int flags = this.displayFlags;
        EnvironmentSwitchHelper environmentSwitchHelper = MaterialCalendarView.DEFAULT_HELPER;
        boolean showOtherMonths = (flags & 1) != 0;
        // Out-of-range days are shown when bit 2 is set, and also when bit 1 (other months) is
        // set.
        boolean showOutOfRange = ((flags & 2) == 0 && !showOtherMonths) ? false : true;
        boolean showDecorated = (flags & 4) != 0;
        // Example: with flags 1, a day outside the month becomes visible even if it is disabled.
        // With flags 2, a day is brought back only if it is inside the month, because inMonth is
        // what gets ORed in.
        if (!this.inMonth && showOtherMonths) {
            visible = true;
        }
        if (!this.enabledFlag && showOutOfRange) {
            visible |= this.inMonth;
        }
        if (this.isDisabled && showDecorated) {
            visible |= this.inMonth && this.enabledFlag;
        }
        // Visible days outside the month take the text colour for the state set listed here, or
        // the fallback colour given if that state has none.
        if (!this.inMonth && visible) {
            int[] states = {-16842910};
            ColorStateList textColors = getTextColors();
            setTextColor(textColors.getColorForState(states, -7829368));
        }
        int visibility = 0;
        // setVisibility receives 0 when the cell is visible and 4 otherwise.
        if (!visible) {
            visibility = 4;
        }
        setVisibility(visibility);
    }
}
