/*
 * Draws a progress indicator in one of three ways: as a plain ProgressBar, as a filled pie, or as
 * a themed ring driven by a NewThemeProgressBarUIHelper. setIndeterminateDrawable chooses the way
 * from customColor, themeColorEnabled and the context's theme. It either tints the given drawable
 * or builds the helper and starts its animator. initPaints rebuilds the pie paints and runs that
 * choice again, so color setters take effect through it. draw uses the helper's ring when one
 * exists, the pie when progressBarMode is 2, and the stock drawing otherwise.
 */
package com.zoho.creator.ui.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.zoho.creator.ui.base.interfaces.ApplicationUIHelper;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;

import java.util.TimerTask;


public class CustomProgressBar extends ProgressBar {
    public int customBackgroundColor;

    public int trackColor;
    public int progressColor;
    /**
     * Mode 2 is the pie mode; every other value uses the stock ProgressBar drawing.
     */
    public int progressBarMode;

    public Paint progressPaint;
    public Paint trackPaint;
    public RectF bounds;
    /**
     * This shadows the superclass progress. The pie reads it as a percentage from 0 to 100,
     * whatever getMax returns.
     */
    public int progress;

    public int arcDiameter;
    final private static int teal = Color.parseColor("#009688");
    final private static int burgendy = Color.parseColor("#B65A6F");
    
    public OnMaxReachedListener onMaxReachedListener;
    public boolean themeColorEnabled;
    public boolean zcAppSpecific;
    public boolean customColor;
    /**
     * This is non-null only while the themed ring is active; draw checks it first.
     */
    public NewThemeProgressBarUIHelper themeHelper;

    public class MoveProgressTimerTask extends TimerTask {

        @Override
        public final void run() {

        }
    }

    public CustomProgressBar(Context context) {
        super(context);
        customBackgroundColor = 0xFF000000;
        trackColor = 0;
        progressColor = burgendy;
        progressBarMode = 0;
        progress = 0;
        onMaxReachedListener = null;
        themeColorEnabled = true;
        zcAppSpecific = true;
        customColor = false;
        themeHelper = null;

        initPaints();
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        customBackgroundColor = 0xFF000000;
        trackColor = 0;
        progressColor = burgendy;
        progressBarMode = 0;
        progress = 0;
        onMaxReachedListener = null;
        themeColorEnabled = true;
        zcAppSpecific = true;
        customColor = false;
        themeHelper = null;

        initPaints();
    }

    /**
     * The pie track takes customBackgroundColor, not trackColor; trackColor only reaches the
     * themed ring. Passing the current indeterminate drawable back in re-runs the tint-or-ring
     * choice with the current flags and colors.
     */
    public final void initPaints() {
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.FILL);

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(customBackgroundColor);
        trackPaint.setStyle(Paint.Style.FILL);

        bounds = new RectF();
        setIndeterminateDrawable(getIndeterminateDrawable());
    }

    @Override
    public final void draw(Canvas canvas) {
        if (themeHelper != null) {
            int width = getWidth();
            int height = getHeight();

            // The ring is a tenth of the shorter side thick and inset by that amount. For example,
            // 100x60 gives a stroke of 6 and arc bounds of (6, 6, 94, 54).
            float idealBorderWidth = Math.min(width, height) / 10.0f;

            float strokeWidth = idealBorderWidth;

            themeHelper.trackPaint.setStrokeWidth(strokeWidth);
            themeHelper.arcPaint.setStrokeWidth(strokeWidth);

            float radius = themeHelper.arcPaint.getStrokeWidth();

            themeHelper.arcBounds.set(radius, radius, width - radius, height - radius);

            canvas.drawArc(themeHelper.arcBounds, themeHelper.startAngle, 360f, false, themeHelper.trackPaint);
            // The ring draws a fixed 90-degree arc over a full track circle. Only startAngle,
            // owned by the helper, moves it, so progress is not shown in this mode.
            canvas.drawArc(themeHelper.arcBounds, themeHelper.startAngle, 90f, false, themeHelper.arcPaint);
            // Returning here skips the max-reached check below, so the listener never fires while
            // the themed ring is shown.
            return;
        } else {
            if (progressBarMode == 2) {
                arcDiameter = Math.min(getWidth(), getHeight());

                bounds.set(0, 0, arcDiameter, arcDiameter);
                // The diameter is the shorter side, and the square is centered along the longer
                // side.
                bounds.offset((getWidth() - arcDiameter) / 2, (getHeight() - arcDiameter) / 2);

                canvas.drawArc(bounds, 0, 360, true, trackPaint); // Draw the full circle for the track
                // The wedge starts at 12 o'clock and uses integer math. For example, progress 25
                // sweeps 90 degrees and progress 33 sweeps 118.
                canvas.drawArc(bounds, -90, (float) (progress * 360 / 100), true, progressPaint);
            } else {
                super.draw(canvas);
            }
        }

        // This runs on every draw, so the listener is called again each time the view redraws
        // while progress stays at or above max.
        if (progress >= getMax()) {
            if (onMaxReachedListener != null) {
                onMaxReachedListener.onMaxReached();
            }
        }
    }

    @Override
    public int getProgress() {
        return progress;
    }

    @Override
    public void setProgress(int progress) {
        super.setProgress(progress);
        this.progress = progress;

        // The other modes are redrawn by the superclass; the pie reads the local field, so it must
        // be invalidated here.
        if (progressBarMode == 2) {
            invalidate();
        }
    }

    public void setProgressBarMode(int mode) {
        progressBarMode = mode;

        if (mode == 2) {
            // Pie mode removes the progress drawable, because draw no longer calls the superclass
            // to paint it.
            setProgressDrawable(null);
        }
    }

    public void setProgressColor(int color) {
        // Setting the same color again skips initPaints, which would otherwise rebuild the paints
        // and restart the indeterminate setup.
        if (progressColor != color) {
            progressColor = color;
            initPaints();
        }
    }

    public void setTrackColor(int color) {
        if (trackColor != color) {
            trackColor = color;
            initPaints();
        }
    }

    public void setZCAppSpecificProgressBar(boolean isThemeColorEnabled) {
        themeColorEnabled = isThemeColorEnabled;
        zcAppSpecific = isThemeColorEnabled;
    }

    /**
     * Only the flags change here. The new look appears the next time setIndeterminateDrawable
     * runs, for example through a color setter that calls initPaints.
     */
    public  void setCustomColor(boolean applyCustomProgressBar) {
        // Applying custom colors turns theme coloring off; removing them restores whatever
        // setZCAppSpecificProgressBar last chose.
        if (applyCustomProgressBar) {
            themeColorEnabled = false;
        } else {
            themeColorEnabled = zcAppSpecific;
        }
        boolean change = themeColorEnabled;
        customColor = applyCustomProgressBar;
        themeColorEnabled = change;
    }

    public  void setCustomProgressBarBackgroundColor(int color) {
        customBackgroundColor = color;
        initPaints();
        invalidate();
    }

    @Override
    public void setIndeterminateDrawable(Drawable d) {
        // Any running ring animation is ended and the helper dropped before a new choice is made,
        // so at most one animator is active.
        if (themeHelper != null) {
            if (themeHelper.animator.isRunning()) {
                themeHelper.animator.end();
            }
        }
        themeHelper = null;
        if (isInEditMode()) {
            // In the layout editor no drawable is installed at all.
            return;
        }
        if (customColor) {
            if (themeColorEnabled) {
                // In this branch and in the theme-details branch below, the superclass never
                // receives d; the helper's ring replaces it.
                themeHelper = new NewThemeProgressBarUIHelper(this);
                themeHelper.trackPaint.setColor(trackColor);
                themeHelper.arcPaint.setColor(progressColor);
                themeHelper.animator.start();
            } else {
                // mutate() gives this view its own drawable state, so the color filter does not
                // tint other users of the same drawable. d must be non-null on every tinting path.
                d.mutate();
                d.setColorFilter(progressColor, PorterDuff.Mode.SRC_ATOP);
                super.setIndeterminateDrawable(d);
            }
        } else {
            Context context = getContext();
            if (context != null) {
                if (themeColorEnabled) {
                    ApplicationUIHelper applicationUIHelper = ZCBaseDelegate.getImplementation(ApplicationUIHelper.class);
                    // Theme coloring falls back in this order: the app's default color if the
                    // helper asks for it, then a themed ring when theme details exist, then the
                    // activity's text color.
                    if (applicationUIHelper.isDefaultColorForProgressbar(context)) {
                        d.mutate();
                        d.setColorFilter(getContext().getColor(R.color.default_creator_theme_color), PorterDuff.Mode.SRC_ATOP);
                    } else if (ContextExtensionsKt.findThemeDetails(context) != null) {
                        themeHelper = new NewThemeProgressBarUIHelper(this);
                        int trackColor = ContextExtensionsKt.getThemeDetails(themeHelper.context).getSchemes().getProgress().getBackgroundColor();
                        themeHelper.trackPaint.setColor(trackColor);
                        int arcColor = ContextExtensionsKt.getThemeDetails(themeHelper.context).getSchemes().getProgress().getAccent();
                        themeHelper.arcPaint.setColor(arcColor);
                        themeHelper.animator.start();
                        return;
                    } else {
                        d.mutate();
                        if (context instanceof ZCBaseActivity) {
                            if (((ZCBaseActivity) context).shouldUseThemeTextColorTwo()) {
                                d.setColorFilter(context.getColor(R.color.theme_text_color_two), PorterDuff.Mode.SRC_ATOP);
                            } else {
                                d.setColorFilter(ZCBaseUtilKt.getThemeTextColor(context), PorterDuff.Mode.SRC_ATOP);
                            }
                        } else {
                            d.setColorFilter(ZCBaseUtilKt.getThemeTextColor(context), PorterDuff.Mode.SRC_ATOP);
                        }
                    }
                }
            }
            // This is reached for every non-custom case except the themed ring, even when d was
            // left untinted because themeColorEnabled is false or the context is null.
            super.setIndeterminateDrawable(d);
        }
    }

    public interface OnMaxReachedListener {
        void onMaxReached();
    }

    public void setOnMaxReachedListener(OnMaxReachedListener listener) {
        this.onMaxReachedListener = listener;
    }
}
