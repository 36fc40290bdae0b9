/*
 * Abstract base view for one form field, laid out vertically and tagged with the field name. The
 * constructor registers a pending, non-subform field with the form fragment reached through the
 * properties' presenter. It also gives the view a main-thread coroutine scope whose job is
 * cancelled on detach. Subclasses supply hooks to initialize, display, refresh, clear and update
 * the field. Shared helpers fade views, hide the keyboard, react to focus changes and keep one
 * static tooltip popup. The touch overrides take gestures on disabled fields and answer a short,
 * still tap with a disabled-field message.
 */
package unnamed;

import android.graphics.Color;
import android.text.Spanned;
import android.view.Gravity;
import com.zoho.creator.ui.form.contentdescription.FormModuleTestIdProvider;
import com.zoho.creator.ui.form.contentdescription.FormModuleTestToken;

import com.zoho.creator.framework.model.components.form.ZCFieldType;
import com.zoho.creator.framework.model.components.form.ZCField;
import com.zoho.creator.framework.model.components.form.ZCForm;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zoho.creator.ui.base.CustomTooltipArrowView;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.contentdescription.AutomationTestIdViewExtKt;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.FormUtils;
import com.zoho.creator.ui.form.R;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public abstract class FormFieldView extends LinearLayout {
    /**
     * Static, so only one tooltip is tracked across all field views; each showTooltip call
     * dismisses the previous popup before replacing the reference.
     */
    public static PopupWindow tooltipPopup;
    public final ZCField zcField;
    public final SourceCursor fieldProperties;
    /**
     * Time and position of the last ACTION_DOWN on a disabled field; onTouchEvent compares the UP
     * event against them to tell a tap from a drag.
     */
    public long lastTouchTime;
    public float touchDownX;
    public float touchDownY;
    /**
     * Parent of scope; cancelling it in onDetachedFromWindow cancels every coroutine launched in
     * scope.
     */
    public final Job job;
    public final CoroutineScope scope;
    public com.zoho.creator.framework.model.components.form.recordValueModels.ZCRecordForm subFormRecord;

    public FormFieldView(Context context, ZCField zcField, SourceCursor fieldProperties) {
        super(context);
        this.zcField = zcField;
        this.fieldProperties = fieldProperties;
        // The job has no parent, so cancelling it affects only this view.
        CompletableJob job = JobKt.Job((Job) null);
        this.job = job;
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // Coroutines launched in scope run on the main dispatcher under job.
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(job));

        setTag(zcField.getFieldName());
        setOrientation(LinearLayout.VERTICAL);

        // Clears the field's rebuild flag, since a view is now being built for it.
        zcField.setRebuildRequired(false);

        final FieldPresenter presenter = fieldProperties.presenter;
        // Registration happens once per field: the pending flag is cleared after registering.
        // Subform fields, and fragments that suppress registration, are skipped and keep the flag.
        if (!zcField.isSubformField() && !presenter.formFragment.suppressFieldRegistration && zcField.isRegistrationPending()) {
            presenter.formFragment.registerField(zcField);
            zcField.setRegistrationPending(false);
        }

        // The view can take focus in touch mode, which hideKeyboard(true) relies on when it calls
        // requestFocus.
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);

        // The test id is scoped to the field's display name with the container token, so each
        // field view gets its own id.
        AutomationTestIdViewExtKt.setAutomationTestId(this, FormModuleTestIdProvider.INSTANCE.createScopedTestId(zcField.getDisplayName(), FormModuleTestToken.CONTAINER));
    }

    public abstract void onInitialize();
    public abstract void onDisplay();
    public abstract void onRefresh();
    public abstract void onClear();
    public abstract void setDisplayValue(String displayValue);
    public abstract void onUpdateState();
    public abstract void onValueChanged();

    public static void animateTextAlpha(ZCCustomEditText editText, float alpha) {
        // Returns early when already at the target, so repeated calls do not start a new 200 ms
        // fade.
        if (editText.getAlpha() == alpha) {
            return;
        }
        ViewPropertyAnimator duration = editText.animate().alpha(alpha).setDuration(200L);
        duration.start();
    }

    public final void animateAlpha(float alpha) {
        // Same guard as animateTextAlpha, applied to this view itself.
        if (getAlpha() == alpha) {
            return;
        }
        animate().alpha(alpha).setDuration(200L).start();
    }

    /**
     * Appends " *" and colours only the asterisk. With "Name" the text is "Name *" and the span
     * covers index 5 to 6. The span is exclusive at both ends, so text typed at either edge is
     * not coloured.
     */
    public final SpannableStringBuilder appendMandatoryAsterisk(String displayName) {
        String text = displayName.concat(" *");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        int asteriskIndex = text.indexOf("*");
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.mandatory_asterisk)), asteriskIndex, asteriskIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    public final SourceCursor getFieldProperties() {
        return this.fieldProperties;
    }

    /**
     * Whether the user cannot edit this field: disabled by the meta or a rule, and formula fields,
     * whose value the server computes.
     */
    public final boolean isFieldDisabled() {
        return zcField.isDisabled() || zcField.getType() == ZCFieldType.FORMULA;
    }

    /** The field's number format as the code NumberFormattingUtil takes (0 when unset). */
    public final int numberFormatCode() {
        return numberFormatCode(zcField);
    }

    public static int numberFormatCode(ZCField field) {
        String format = field.getNumberFormat();
        if (format == null) {
            return 0;
        }
        try {
            // Surrounding whitespace is trimmed, so " 2 " gives 2. A non-numeric format such as
            // "abc" gives 0, the same as an unset one.
            return Integer.parseInt(format.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public final ZCField getZcField() {
        return this.zcField;
    }

    /**
     * Done or Enter on a field input (not on multi-line input, nor on rich text unless
     * richTextTakesEnter is false) ends editing: the keyboard goes away and this view takes
     * focus. The action is left unconsumed.
     */
    public final TextView.OnEditorActionListener editorDoneListener(final ZCFieldType fieldType, final boolean richTextTakesEnter) {
        return (v, actionId, event) -> {
            // event is null for pure IME actions; only ACTION_DOWN of Enter counts.
            boolean isSubmitAction = actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN);
            // For example, Enter on a single-line field hides the keyboard and moves focus here,
            // while Enter on a multi-line field is ignored by this listener.
            if (isSubmitAction && fieldType != ZCFieldType.MULTI_LINE && !(richTextTakesEnter && fieldType == ZCFieldType.RICH_TEXT)) {
                hideKeyboard(true);
            }
            return false;
        };
    }

    /** The view holding focus in this view's activity, or null outside an activity. */
    public final View currentFocusView() {
        Context context = getContext();
        return context instanceof Activity ? ((Activity) context).getCurrentFocus() : null;
    }

    /**
     * The form's first field that is shown as a field view (always-disabled fields are skipped),
     * as the form fragment picks it for its background: a section or subform in that place keeps
     * square top corners under the form header.
     */
    public static ZCField firstShownField(ZCForm form) {
        // Returns null when the form has no fields or every field is always disabled.
        for (ZCField field : form.getFields()) {
            if (!ZCFieldType.isAlwaysDisabledFields(field.getType(), field.getZiaType())) {
                return field;
            }
        }
        return null;
    }

    /**
     * Lifecycle listener for the choice sheets a field opens: while a sheet is attached the form
     * counts a dialog as shown (the sheet calls onStop on attach and onStart on detach).
     */
    public static LifecycleCallbacks sheetLifecycle(final FormFragment formFragment) {
        return new LifecycleCallbacks() {
            @Override
            public void onStart() {
                formFragment.getDialogListener().onDismissListener();
            }

            @Override
            public void onStop() {
                formFragment.getDialogListener().onShowListener();
            }
        };
    }

    /**
     * Hides the soft keyboard for whatever view holds focus and clears that focus; with refocus
     * true this view then takes focus so focus does not land elsewhere. Does nothing but the
     * optional refocus when the context is not an Activity.
     */
    public final void hideKeyboard(boolean refocus) {
        Activity activity;
        Context context = getContext();
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = null;
        }
        if (activity != null && activity.getCurrentFocus() != null) {
            // The input method manager is looked up through the application context.
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            // The window token is taken from the focused view before its focus is cleared, because
            // clearing changes what getCurrentFocus returns.
            activity.getCurrentFocus().clearFocus();
        }
        if (refocus) {
            requestFocus();
        }
    }

    /**
     * Shows a themed tooltip next to view. For image, file and video fields it is centred
     * vertically on the view with the down arrow; otherwise it drops below when the view sits
     * within the keyboard height from the top, else above. largeOffset selects a 20 dp offset with the arrow
     * at 10 dp instead of 5 dp with the arrow at 30 dp.
     */
    public final void showTooltip(View view, boolean largeOffset, String message, ZCFieldType fieldType) {
        float density = getResources().getDisplayMetrics().density;
        if (tooltipPopup != null) {
            tooltipPopup.dismiss();
        }
        tooltipPopup = new PopupWindow(getContext());
        // Screen coordinates of the anchor, x then y; y decides whether the tooltip goes above or
        // below it.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // One layout holds both an up arrow and a down arrow; each placement below makes only one
        // of them visible.
        View tooltipView = LayoutInflater.from(getContext()).inflate(R.layout.tooltip_message_with_arrowup_popup, null);
        ZCCustomTextView messageView = (ZCCustomTextView) tooltipView.findViewById(R.id.toolTip_Text_message);
        messageView.setText(message);
        messageView.setTextSize(14.0f);
        messageView.setTextColor(Color.WHITE);
        // A transparent popup background leaves only the rounded bubble drawn behind the message.
        tooltipPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // The corner radius is 6 dp; at density 2.0 that is 12 px.
        gradientDrawable.setCornerRadius(6.0f * getContext().getResources().getDisplayMetrics().density);
        ThemeHolder bubbleTheme = ContextExtensionsKt.findThemeDetails(getContext());
        // The bubble and both arrows take the theme's secondary text colour, so they read as one
        // shape.
        gradientDrawable.setColor(bubbleTheme.getColors().textColors.getSecondaryText());
        messageView.setBackground(gradientDrawable);
        CustomTooltipArrowView arrowUp = (CustomTooltipArrowView) tooltipView.findViewById(R.id.TooltipArrow_Up);
        ThemeHolder arrowUpTheme = ContextExtensionsKt.findThemeDetails(getContext());
        arrowUp.setFillColorArrow(arrowUpTheme.getColors().textColors.getSecondaryText());
        // Zero stroke and no shadow layer keep each arrow a flat fill like the bubble.
        arrowUp.setStrokeWidth(Double.valueOf(0.0d));
        arrowUp.setDisableArrowShadowLayer(true);
        CustomTooltipArrowView arrowDown = (CustomTooltipArrowView) tooltipView.findViewById(R.id.TooltipArrow_Down);
        ThemeHolder arrowDownTheme = ContextExtensionsKt.findThemeDetails(getContext());
        arrowDown.setFillColorArrow(arrowDownTheme.getColors().textColors.getSecondaryText());
        arrowDown.setStrokeWidth(Double.valueOf(0.0d));
        arrowDown.setDisableArrowShadowLayer(true);
        tooltipPopup.setContentView(tooltipView);
        tooltipPopup.setOutsideTouchable(true);
        messageView.setElevation(density * 3.0f);
        // measure(0, 0) uses an unspecified measure, giving the natural heights that the offsets
        // below use.
        tooltipView.measure(0, 0);
        view.measure(0, 0);
        int popupHeight = tooltipView.getMeasuredHeight();
        if (fieldType != ZCFieldType.IMAGE && fieldType != ZCFieldType.FILE_UPLOAD && fieldType != ZCFieldType.VIDEO) {
            int anchorY = location[1];
            // With a keyboard height of 700 px, an anchor at screen y = 300 gets the up arrow and
            // drops below, while one at y = 900 gets the down arrow and sits above.
            if (anchorY <= FormUtils.INSTANCE.getKeyboardHeight((ZCBaseActivity) getContext())) {
                arrowUp.setVisibility(View.VISIBLE);
                arrowDown.setVisibility(View.GONE);
                if (largeOffset) {
                    FrameLayout.LayoutParams arrowParams = (FrameLayout.LayoutParams) arrowUp.getLayoutParams();
                    arrowParams.gravity = Gravity.TOP | Gravity.LEFT;
                    arrowParams.leftMargin = (int) (density * 10.0f);
                    // showAsDropDown places the popup under the anchor, shifted 20 dp to the
                    // right, with y offset by the view's scroll.
                    tooltipPopup.showAsDropDown(view, (int) (20.0f * density), view.getScrollY(), Gravity.TOP | Gravity.LEFT);
                } else {
                    FrameLayout.LayoutParams arrowParams = (FrameLayout.LayoutParams) arrowUp.getLayoutParams();
                    arrowParams.gravity = Gravity.TOP | Gravity.LEFT;
                    arrowParams.leftMargin = (int) (density * 30.0f);
                    tooltipPopup.showAsDropDown(view, (int) (5.0f * density), view.getScrollY(), Gravity.TOP | Gravity.LEFT);
                }
            } else {
                arrowUp.setVisibility(View.GONE);
                arrowDown.setVisibility(View.VISIBLE);
                if (largeOffset) {
                    FrameLayout.LayoutParams arrowParams = (FrameLayout.LayoutParams) arrowDown.getLayoutParams();
                    arrowParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                    arrowParams.leftMargin = (int) (density * 10.0f);
                    // The negative y offset lifts the popup above the anchor by both measured
                    // heights. For example, a 120 px view and an 80 px tooltip with no scroll give
                    // -200.
                    tooltipPopup.showAsDropDown(view, (int) (20.0f * density), view.getScrollY() - view.getMeasuredHeight() - popupHeight, Gravity.TOP | Gravity.LEFT);
                } else {
                    FrameLayout.LayoutParams arrowParams = (FrameLayout.LayoutParams) arrowDown.getLayoutParams();
                    arrowParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                    arrowParams.leftMargin = (int) (density * 30.0f);
                    // This placement lifts the popup a further 45 dp beyond the large-offset one.
                    tooltipPopup.showAsDropDown(view, (int) (density * 5.0f), view.getScrollY() - view.getMeasuredHeight()
                             - popupHeight - (int) (45.0f * density), 51);
                }
            }
        } else {
            arrowUp.setVisibility(View.GONE);
            arrowDown.setVisibility(View.VISIBLE);
            int tooltipHeight = tooltipView.getMeasuredHeight();
            int anchorY = location[1];
            // Centres the tooltip vertically on the view. For example, anchor y 400, view height
            // 200 and tooltip height 60 give 400 + 100 - 30 = 470.
            int height = (view.getHeight() / 2) + anchorY - (tooltipHeight / 2);
            int anchorX = location[0];

            // With NO_GRAVITY, x and y are absolute screen coordinates, so the tooltip's left edge
            // lines up with the view's.
            tooltipPopup.showAtLocation(view, Gravity.NO_GRAVITY, anchorX, height);

            // Width, height and padding are applied only in this branch, and only after the popup
            // is shown.
            tooltipPopup.setWidth(-2);
            tooltipPopup.setHeight(-2);
            messageView.setPadding((int) (density * 10.0f), (int) (density * 5.0f), (int) (density * 10.0f), (int) (density * 5.0f));
        }
    }

    public final void handleFocusChange(View view, boolean hasFocus) {
        View currentFocus;
        Activity activity;
        Context context = getContext();
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = null;
        }
        if (activity != null) {
            currentFocus = activity.getCurrentFocus();
        } else {
            currentFocus = null;
        }
        // Whether an editable input holds focus now. This decides whether the empty-state view is
        // hidden and whether losing focus hides the keyboard.
        final boolean focusOnEditText = currentFocus instanceof ZCCustomEditText;
        final SourceCursor sourceCursor = this.fieldProperties;
        if (!focusOnEditText) {
            View emptyStateView = sourceCursor.presenter.formFragment.emptyStateView;
            if (emptyStateView != null) {
                emptyStateView.setVisibility(View.GONE);
            }
        }
        // Gaining focus consumes a pending focus request. Below Android 11 (API 30), it also
        // clears the fragment's refreshing flag.
        if (hasFocus) {
            final FormFragment formFragment = sourceCursor.presenter.formFragment;
            formFragment.focusRequested = false;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                formFragment.isRefreshing = false;
                return;
            }
            return;
        }
        final FormFragment formFragment2 = sourceCursor.presenter.formFragment;
        // Losing focus with no pending request and no edit text focused marks the fragment as
        // refreshing and hides the keyboard for this view's window.
        if (!formFragment2.focusRequested) {
            if (focusOnEditText) {
                return;
            }
            formFragment2.isRefreshing = true;
            if (activity == null) {
                return;
            }
            ((InputMethodManager) activity.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
            return;
        }
        // With a pending request, losing focus only clears the flag and leaves the keyboard and
        // refresh state alone.
        formFragment2.focusRequested = false;
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cancels every coroutine launched in scope once the view leaves the window.
        this.job.cancel(null);
        Context context = getContext();
        // The shared tooltip is dropped only when this activity is finishing and the popup's
        // content belongs to it. A detach while the activity goes on, or in another activity,
        // leaves the tooltip alone.
        if (tooltipPopup != null && context instanceof Activity && ((Activity) context).isFinishing()
                && tooltipPopup.getContentView() != null && tooltipPopup.getContentView().getContext() == context) {
            tooltipPopup.dismiss();
            tooltipPopup = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // On ACTION_DOWN over a disabled or formula field, the gesture is taken from the children
        // and sent to onTouchEvent. Sections, and subforms with entries, are exempt so their
        // content stays reachable.
        if (motionEvent != null && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            ZCField formField = this.zcField;
            if (isFieldDisabled()) {
                ZCFieldType fieldType = formField.getType();
                if (fieldType != ZCFieldType.SECTION && (fieldType != ZCFieldType.SUB_FORM || (fieldType == ZCFieldType.SUB_FORM && formField.getSubFormEntriesSize() == 0))) {
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        ZCField formField = this.zcField;
        if (formField.isDisabled()) {
            ZCFieldType fieldType = formField.getType();
            // Sections, and subforms with at least one entry, keep default touch handling, as in
            // onInterceptTouchEvent.
            if (fieldType == ZCFieldType.SECTION || (fieldType == ZCFieldType.SUB_FORM && (fieldType != ZCFieldType.SUB_FORM || formField.getSubFormEntriesSize() != 0))) {
                return super.onTouchEvent(motionEvent);
            }
            // 0 is MotionEvent.ACTION_DOWN, which records the time and position. 1 is ACTION_UP,
            // which goes on to the tap test. Every other action falls through to default handling.
            int action = motionEvent.getAction();
            if (action != 0) {
                if (action != 1) {
                    return super.onTouchEvent(motionEvent);
                }
            } else {
                this.lastTouchTime = System.currentTimeMillis();
                this.touchDownX = motionEvent.getX();
                this.touchDownY = motionEvent.getY();
                return super.onTouchEvent(motionEvent);
            }
        } else {
            return super.onTouchEvent(motionEvent);
        }
        // An UP counts as a tap only within 1000 ms of the down.
        if (System.currentTimeMillis() - this.lastTouchTime >= 1000) {
            return super.onTouchEvent(motionEvent);
        }
        float downX = this.touchDownX;
        float downY = this.touchDownY;
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        // The UP must also be within 15 dp of the down, taking pixel distance divided by the
        // system density. For example, 30 px at density 3.0 is 10 dp, a tap, while 60 px is 20 dp,
        // not a tap.
        if (((float) Math.sqrt((double) (downY - y) * (downY - y) + (downX - x) * (downX - x))) / Resources.getSystem().getDisplayMetrics().density >= 15.0f) {
            return super.onTouchEvent(motionEvent);
        }
        Context context = getContext();
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        // Before reporting, the tap clears focus from any focused edit text.
        ZCCustomEditText focusedEditText = null;
        View currentFocus = activity == null ? null : activity.getCurrentFocus();
        if (currentFocus != null) {
            if (currentFocus instanceof ZCCustomEditText) {
                focusedEditText = (ZCCustomEditText) currentFocus;
            }
            if (focusedEditText != null) {
                focusedEditText.clearFocus();
            }
        }
        ThemeHolder theme = ContextExtensionsKt.findThemeDetails(getContext());
        SourceCursor sourceCursor = this.fieldProperties;
        // Without theme details the message goes to a snackbar; otherwise it is shown as a banner,
        // given this view's scope.
        if (theme == null) {
            FieldPresenter fieldPresenter = sourceCursor.presenter;
            String message = getContext().getResources().getString(R.string.form_message_fieldhasbeendisabled);
            fieldPresenter.formFragment.showSnackbar(this, message);
        } else {
            FieldPresenter fieldPresenter = sourceCursor.presenter;
            String message = getContext().getResources().getString(R.string.form_message_fieldhasbeendisabled);
            fieldPresenter.formFragment.showBanner(message, this.scope);
        }
        // A recognised tap on a disabled field is consumed and goes no further.
        return true;
    }
}
