/*
 * Draws one calendar day cell: the day-of-month number in the centre, a rounded highlight behind
 * it when the day is selected or today, an optional count below it, and a thin separator strip
 * along the bottom edge. setProperties must be called before the first draw, because it colours
 * both lazily built drawables and onDraw reads every colour from the same palette. If the palette
 * or the day is missing, drawing fails. Paint sizes, typefaces and the highlight size are fixed
 * once, on the first onDraw. The alpha setters update both the stored fraction and the live
 * drawable, so a fade takes effect without rebuilding anything.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.text.TextPaint;
import android.view.View;

import com.zoho.creator.ui.base.TypefaceManager;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextStyle;
import com.zoho.creator.ui.report.base.ReportUtils;
import com.zoho.creator.ui.report.calendarreport.R;

import java.util.Calendar;

public final class CalendarDayView extends View {
    /**
     * onDraw shows this calendar's DAY_OF_MONTH field (constant 5); drawing fails if it was never
     * assigned.
     */
    public Calendar day;
    public float dayHeight;
    public final float dayTextSize;
    /**
     * Set on the first onDraw so that paint setup and measuring happen only once per view.
     */
    public boolean initialized;
    /**
     * Width of the text "22" in the day paint, so the highlight has one size for every date
     * instead of shrinking for single digits.
     */
    public int numberWidth;
    public ColorPalette properties;
    public boolean today;
    public final float padding;
    public final TextPaint dayPaint;
    public final TextPaint countPaint;
    public final LazyValue selectedBackgroundLazy;
    /**
     * A fraction from 0 to 1 that is scaled to a 0 to 255 paint alpha on each draw.
     */
    public float countAlpha;
    public float separatorAlpha;
    public float selectedBackgroundAlpha;
    public boolean highlightSelected;
    public final LazyValue separatorLazy;
    public float countHeight;
    public final float countTextSize;
    /**
     * The count text is drawn only when this is greater than zero.
     */
    public int count;
    public boolean dateSelected;
    public final float dividerHeight;
    public final Context context;

    public CalendarDayView(Context context) {
        super(context);
        this.context = context;
        // Text sizes, padding and offsets all go through dp, so spacing follows the context's
        // metrics rather than raw pixels.
        this.dayTextSize = dp(18.0f);
        this.countTextSize = dp(12.0f);
        this.dividerHeight = context.getResources().getDimension(R.dimen.collapsible_calendar_divider_height);
        this.padding = dp(10.0f);
        this.highlightSelected = true;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the text edges of both paints.
        this.dayPaint = new TextPaint(1);
        this.countPaint = new TextPaint(1);
        // Neither drawable is built here; each LazyValue creates its drawable on first access and
        // returns that same instance afterwards.
        DayViewDrawableProvider selectedBackgroundProvider = new DayViewDrawableProvider(this, 0);
        this.selectedBackgroundLazy = new LazyValue(selectedBackgroundProvider);
        DayViewDrawableProvider separatorProvider = new DayViewDrawableProvider(this, 1);
        this.separatorLazy = new LazyValue(separatorProvider);
        // All three alphas start fully opaque until a setter changes them.
        this.countAlpha = 1.0f;
        this.separatorAlpha = 1.0f;
        this.selectedBackgroundAlpha = 1.0f;
    }

    // Entry points for the lazy drawable providers.
    public static GradientDrawable selectedDateBackgroundOf(CalendarDayView view) {
        return view.getSelectedDateBackground();
    }

    public static GradientDrawable sepratorDrawableOf(CalendarDayView view) {
        return view.getSepratorDrawable();
    }

    /**
     * A corner radius of Float.MAX_VALUE rounds the ends fully whatever the bounds are. The alpha
     * comes from the current fraction, for example 0.5 gives (int) 127.5 = 127. mutate keeps later
     * colour and alpha changes private to this drawable.
     */
    private final GradientDrawable getSelectedDateBackground() {
        GradientDrawable gradientDrawable = ObjectUtils.createShapeDrawable(0);
        gradientDrawable.setAlpha((int) (this.selectedBackgroundAlpha * 255.0f));
        gradientDrawable.setCornerRadius(Float.MAX_VALUE);
        gradientDrawable.mutate();
        return gradientDrawable;
    }

    /**
     * Every caller gets the one cached drawable, so setProperties, the alpha setter and onDraw all
     * change and draw the same object.
     */
    private final GradientDrawable getSelectedDateBackgroundDrawable() {
        return (GradientDrawable) this.selectedBackgroundLazy.getValue();
    }

    private final GradientDrawable getSeperatorDrawable() {
        return (GradientDrawable) this.separatorLazy.getValue();
    }

    /**
     * Has no corner radius, so the separator stays a plain rectangle; onDraw sets its bounds on
     * every draw.
     */
    private final GradientDrawable getSepratorDrawable() {
        GradientDrawable gradientDrawable = ObjectUtils.createShapeDrawable(0);
        gradientDrawable.setAlpha((int) (this.separatorAlpha * 255.0f));
        gradientDrawable.mutate();
        return gradientDrawable;
    }

    /**
     * Every size in this class goes through this helper with unit code 1, so changing the
     * conversion rescales all spacing at once.
     */
    public final float dp(float value) {
        return DimensionUtil.applyDimension(this.context, 1, value);
    }

    public final float getSelectedDateBackgroundAlpha() {
        return this.selectedBackgroundAlpha;
    }

    public final float getSeperatorAlpha() {
        return this.separatorAlpha;
    }

    /**
     * Creates the lazy drawable if it does not exist yet. No redraw is requested here, so the new
     * alpha is seen only on the next draw.
     */
    public final void setSelectedDateBackgroundAlpha(float value) {
        this.selectedBackgroundAlpha = value;
        getSelectedDateBackgroundDrawable().setAlpha((int) (255.0f * value));
    }

    public final void setSeperatorAlpha(float value) {
        this.separatorAlpha = value;
        getSeperatorDrawable().setAlpha((int) (255.0f * value));
    }

    /**
     * The selection and today flags only change the next onDraw; neither setter invalidates the
     * view.
     */
    public final void setDateSelected(boolean value) {
        this.dateSelected = value;
    }

    public final void setToday(boolean value) {
        this.today = value;
    }

    public final void setHighlightSelected(boolean value) {
        this.highlightSelected = value;
    }

    /**
     * The field is assigned before the null check, so a null palette is stored and the call then
     * throws. borderColor fills the highlight and skeletonBackgroundColor fills the separator.
     */
    public final void setProperties(ColorPalette properties) {
        this.properties = properties;
        GradientDrawable selectedDateBackgroundDrawable = getSelectedDateBackgroundDrawable();
        ColorPalette colorPalette = this.properties;
        if (colorPalette == null) {
            Intrinsics.throwUninitializedPropertyAccessException("properties");
            throw null;
        }
        selectedDateBackgroundDrawable.setColor(colorPalette.borderColor);
        GradientDrawable seperatorDrawable = getSeperatorDrawable();
        ColorPalette colorPalette2 = this.properties;
        if (colorPalette2 != null) {
            seperatorDrawable.setColor(colorPalette2.skeletonBackgroundColor);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("properties");
            throw null;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int dayTextColor;
        TextPaint dayPaint = this.dayPaint;
        TextPaint countPaint = this.countPaint;
        // One-time setup. Text colours are set again on every draw further down, but sizes,
        // typefaces, measured heights and the highlight bounds are kept from this first pass.
        if (!this.initialized) {
            this.initialized = true;
            TypefaceManager typefaceManager = TypefaceManager.instance;
            ColorPalette colorPalette = this.properties;
            if (colorPalette != null) {
                dayPaint.setColor(colorPalette.textColor);
                dayPaint.setTextSize(this.dayTextSize);
                dayPaint.setTypeface(typefaceManager.getTypeface(this.context, ZCCustomTextStyle.SEMI_BOLD));
                dayPaint.setTextAlign(Paint.Align.CENTER);
                ColorPalette colorPalette2 = this.properties;
                if (colorPalette2 != null) {
                    countPaint.setColor(colorPalette2.skeletonColor);
                    countPaint.setTextSize(this.countTextSize);
                    countPaint.setTextAlign(Paint.Align.CENTER);
                    countPaint.setTypeface(typefaceManager.getTypeface(this.context, ZCCustomTextStyle.NORMAL));
                    ZmlViewUtils zmlViewUtils = ZmlViewUtils.instance;
                    // Heights and the "22" width are measured only after the text size and
                    // typeface are set, because measuring earlier would use the default paint
                    // metrics.
                    this.dayHeight = ZmlViewUtils.lineHeight(zmlViewUtils, dayPaint);
                    this.numberWidth = ZmlViewUtils.measureTextWidth("22", dayPaint);
                    this.countHeight = ZmlViewUtils.lineHeight(zmlViewUtils, countPaint);
                    GradientDrawable selectedDateBackgroundDrawable = getSelectedDateBackgroundDrawable();
                    // The highlight is the number width plus 23dp wide and the line height plus
                    // 15dp tall. For example, when dp(1) is 2px, numberWidth 40 and dayHeight 48
                    // give bounds of 86 by 78.
                    selectedDateBackgroundDrawable.setBounds(0, 0, (int) (((float) this.numberWidth) + dp(23.0f)), (int) (this.dayHeight + ((float) ((int) dp(15.0f)))));
                    // Both branches install a fully transparent ripple background. Only the way it
                    // is built depends on ZCBaseUtil.isEnabled.
                    if (ZCBaseUtil.isEnabled) {
                        setBackground(new RippleDrawable(ColorStateList.valueOf(Color.parseColor("#00000000")), null, null));
                    } else {
                        setBackground(ReportUtils.createRippleDrawable(Color.parseColor("#00000000"), (int) dp(2.0f), null));
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("properties");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("properties");
                throw null;
            }
        }
        float f = this.countHeight;
        float f2 = this.dayHeight;
        float allHeight = this.padding;
        float x = ((float) getWidth()) * 0.5f;
        // The block of day line, padding and count line is centred vertically. With height 200,
        // dayHeight 50, countHeight 30 and padding 20: y = 50, f3 = 10, y2 = 110, f5 = 100, and
        // the count is anchored at f3 + y2 = 120.
        float y = (((float) getHeight()) - (f2 + f + allHeight)) * 0.5f;
        float f4 = this.dayHeight;
        float f3 = this.padding * 0.5f;
        float y2 = y + (f4 + f3);
        float f5 = y2 - f3;
        // The highlight is shown for a selected day or for today, but only while highlightSelected
        // is true.
        if ((this.dateSelected || this.today) && this.highlightSelected) {
            ColorPalette colorPalette3 = this.properties;
            if (colorPalette3 != null) {
                canvas.save();
                // The translation puts the highlight's centre at x + 1dp horizontally and at f5 -
                // dayHeight / 2 vertically. save and restore undo the translation before the text
                // is drawn.
                canvas.translate((x + dp(1.0f)) - ((float) (getSelectedDateBackgroundDrawable().getBounds().width() / 2)), (f5 - (f4 / 2.0f)) - ((float) (getSelectedDateBackgroundDrawable().getBounds().height() / 2)));
                getSelectedDateBackgroundDrawable().draw(canvas);
                canvas.restore();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("properties");
                throw null;
            }
        }
        Calendar calendar = this.day;
        if (calendar != null) {
            String text = String.valueOf(calendar.get(5));
            // Colour priority: a highlighted selection gets surfaceColor, then today gets
            // titleColor, then textColor. A selected day with highlighting off falls through to
            // the today or plain colour.
            if (this.dateSelected && this.highlightSelected) {
                ColorPalette colorPalette4 = this.properties;
                if (colorPalette4 != null) {
                    dayTextColor = colorPalette4.surfaceColor;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("properties");
                    throw null;
                }
            } else if (this.today) {
                ColorPalette colorPalette5 = this.properties;
                if (colorPalette5 != null) {
                    dayTextColor = colorPalette5.titleColor;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("properties");
                    throw null;
                }
            } else {
                ColorPalette colorPalette6 = this.properties;
                if (colorPalette6 != null) {
                    dayTextColor = colorPalette6.textColor;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("properties");
                    throw null;
                }
            }
            dayPaint.setColor(dayTextColor);
            ZmlViewUtils.drawTextAligned(canvas, text, x, f5, 0.5f, 1.0f, dayPaint);
            if (this.count > 0) {
                ColorPalette colorPalette7 = this.properties;
                if (colorPalette7 != null) {
                    countPaint.setColor(colorPalette7.skeletonColor);
                    // Alpha is applied after setColor because setColor also replaces the paint's
                    // alpha with the colour's own alpha.
                    countPaint.setAlpha((int) (this.countAlpha * 255.0f));
                    ZmlViewUtils.drawTextAligned(canvas, String.valueOf(this.count), x + dp(1.0f), f3 + y2, 0.5f, 0.0f, countPaint);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("properties");
                    throw null;
                }
            }
            GradientDrawable seperatorDrawable = getSeperatorDrawable();
            // Bounds are recomputed on every draw as a strip dividerHeight tall across the full
            // width at the bottom, so a change in view size is followed.
            seperatorDrawable.setBounds(0, (int) (((float) getHeight()) - this.dividerHeight), getWidth(), getHeight());
            seperatorDrawable.draw(canvas);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mDay");
        throw null;
    }
}
