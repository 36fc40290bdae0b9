/*
 * Makes a piece of text a link. When it is tapped, it starts a background coroutine to fetch a
 * value and shows a spinning ring in place of the link text while the fetch runs. The span is also
 * the spinner drawable's callback, so each animation frame re-sets the text view's text to redraw
 * it, and the frames are scheduled on that view. It registers with a hosting ZCBaseActivity so
 * onDestroy can drop a pending runnable from the text view. showError reports failures in a
 * snackbar.
 */
package com.zoho.creator.ui.report.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;

import java.util.ArrayList;

import unnamed.AdapterFactory;
import unnamed.ApiException;
import unnamed.CalendarDataGuard;
import unnamed.ColorScheme2;
import unnamed.CoroutineBody;
import unnamed.CoroutineLauncher;
import unnamed.CoroutineScope4;
import unnamed.DispatcherHolder2;
import unnamed.EmptyCharacterStyle;
import unnamed.FieldFormatter;
import unnamed.FieldInfo;
import unnamed.FormField2;
import unnamed.FormField3;
import unnamed.HostActivity;
import unnamed.LoadingSpinnerDrawable;
import unnamed.ModeSpannableFactory;
import unnamed.PendingRunnable;
import unnamed.ProgressRingState;
import unnamed.SnackbarBuilder;

public final class ValueFetchSpan extends ClickableSpan implements ZCBaseActivity.ActivityLifecycleListener, Drawable.Callback {
    public String label;
    /**
     * Set when a tap starts the fetch; it makes further taps return at once and makes
     * updateDrawState paint the text transparent.
     */
    public boolean loading;
    public EmptyCharacterStyle job;
    public PendingRunnable pendingRunnable;
    /**
     * Created on the first tap and reused afterwards, so its size stays fixed from the text and
     * view measured at that moment.
     */
    public ImageSpan spinnerSpan;
    public final Context context;
    public final FieldFormatter report;
    public final FormField3 field;
    public final FieldInfo callback;
    public final TextView textView;
    public final CalendarDataGuard fetcher;
    public boolean enabled = true;
    public int linkColor = Color.BLACK;
    public final long timeoutMillis = 10000L;
    public final CoroutineScope4 coroutineScope = AdapterFactory.createScope(DispatcherHolder2.dispatcher);
    public int spinnerColor = Color.BLACK;

    public ValueFetchSpan(Context context, FieldFormatter fieldFormatter, FormField3 field,
                          FieldInfo callback,
                          TextView textView, boolean useValidator, CalendarDataGuard fetcher) {
        super();
        this.context = context;
        this.report = fieldFormatter;
        this.field = field;
        this.callback = callback;
        this.textView = textView;
        this.fetcher = fetcher;

        int color;
        // The link and spinner take the context theme's link color when a theme is set, and the
        // app theme color otherwise. A formatter with useDefaultLinkColor turns only the link to
        // opaque black.
        if (ContextExtensionsKt.getThemeOrNull(context) != null) {
            color = ((ColorScheme2) ContextExtensionsKt.getTheme(context).colors.scheme).linkColor;
        } else {
            color = ZCBaseUtil.getThemeColor(context);
        }
        linkColor = color;
        spinnerColor = color;
        if (fieldFormatter != null && fieldFormatter.useDefaultLinkColor) {
            linkColor = -16777216;
        }

        if (context instanceof ZCBaseActivity) {
            ZCBaseActivity activity = (ZCBaseActivity) context;
            if (activity.lifecycleListeners == null) {
                activity.lifecycleListeners = new ArrayList<>();
            }
            // Registering lets the activity call onDestroy on this span; the listener list is
            // created on first use.
            activity.lifecycleListeners.add(this);
        }

        textView.setSpannableFactory(new ModeSpannableFactory(0));

        this.enabled = useValidator;
    }

    @Override
    public void onClick(View widget) {
        if (this.loading) {
            return;
        }
        // An offline tap shows the no-network message without starting anything.
        if (!ZCBaseUtil.isOnlineMode(this.context)) {
            showError(null, true);
            return;
        }
        // Loading is set before the launch, so a second tap during the fetch returns at once.
        this.loading = true;
        CoroutineBody body = new CoroutineBody(this, null, 23);
        CoroutineLauncher.launch(this.coroutineScope, null, null, body, 3);

        TextView textView = this.textView;
        if (this.spinnerSpan == null) {
            LoadingSpinnerDrawable spinner = new LoadingSpinnerDrawable(this.context);
            ProgressRingState ring = spinner.ring;
            // The arrow is hidden so that only the ring spins.
            if (ring.showArrow) {
                ring.showArrow = false;
            }
            spinner.invalidateSelf();
            spinner.setColorSchemeColors(this.spinnerColor);
            float strokeWidth = ring.strokeWidth = ZCBaseUtil.dpToPx(1.3F, this.context);
            ring.paint.setStrokeWidth(strokeWidth);
            spinner.invalidateSelf();
            ring.centerRadius = ZCBaseUtil.dpToPx(5.5F, this.context);
            spinner.invalidateSelf();

            // The spinner takes the width of the displayed value and at least the ring's height.
            Paint paint = textView.getPaint();
            FormField2 value = this.field.value;
            int width = (int) paint.measureText(value.getDisplayValue());
            int measuredHeight = textView.getMeasuredHeight();
            int ringHeight = (int) ((ring.centerRadius + ring.strokeWidth) * 2.0F);
            int contentHeight = measuredHeight - textView.getPaddingTop() - textView.getPaddingBottom();
            // For example, if the 5.5 radius and 1.3 stroke come out as 11 px and 2.6 px,
            // ringHeight is 27. A 60 px view with 10 px top and bottom padding leaves 40, giving a
            // height of 40. Content of 20 px gives 0, and the ring's 27 is used instead.
            spinner.setBounds(0, 0, width, Math.max(ringHeight, contentHeight <= ringHeight ? 0 : contentHeight));
            this.spinnerSpan = new ImageSpan(spinner);
        }

        // Replace the link text with the running spinner.
        if (textView.getText() instanceof Spannable) {
            Spannable spannable = (Spannable) textView.getText();
            // The span acts as the drawable's callback, so the spinner's frames reach
            // invalidateDrawable below.
            this.spinnerSpan.getDrawable().setCallback(this);
            ((LoadingSpinnerDrawable) this.spinnerSpan.getDrawable()).start();
            // The spinner covers exactly this span's range. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE,
            // so text inserted at either edge is not taken into the span.
            spannable.setSpan(this.spinnerSpan, spannable.getSpanStart(this), spannable.getSpanEnd(this), 33);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (!this.loading) {
            ds.setColor(this.linkColor);
        } else {
            // Color 0 is fully transparent, which hides the link text while the spinner is shown.
            ds.setColor(0);
        }
        ds.setUnderlineText(false);
    }

    @Override
    public void onDestroy() {
        PendingRunnable runnable = this.pendingRunnable;
        if (runnable != null) {
            // Removing the runnable keeps it from running against the text view after the activity
            // is destroyed.
            this.textView.removeCallbacks(runnable);
        }
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        TextView textView = this.textView;
        // Setting the same text again makes the view redraw, which shows the spinner's next frame.
        textView.setText(textView.getText());
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        this.textView.scheduleDrawable(who, what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        this.textView.unscheduleDrawable(who, what);
    }

    public final void showError(ApiException apiException, boolean onlyWhenNoNetwork) {
        Context context = this.context;
        String errorMessage = context.getResources().getString(R.string.commonerror_erroroccured);
        // An exception with error code 1, or no exception with onlyWhenNoNetwork set, gives the
        // no-network message; any other case keeps the generic one.
        if (apiException != null) {
            if (apiException.errorCode == 1) {
                errorMessage = context.getResources().getString(R.string.commonerror_nonetwork);
            }
        } else if (onlyWhenNoNetwork) {
            errorMessage = context.getResources().getString(R.string.commonerror_nonetwork);
        }
        // Nothing is shown unless the context is a HostActivity that has a content view.
        if (context instanceof HostActivity) {
            View findViewById = ((HostActivity) context).findViewById(android.R.id.content);
            if (findViewById != null) {
                SnackbarBuilder.make(0, findViewById, errorMessage).show();
            }
        }
    }

}
