/*
 * A form field for rich text. While the value is empty it shows a read-only hint box with an icon;
 * once the value is set it renders the stored HTML in a WebView instead. Tapping the container, or
 * tapping rather than dragging on the WebView, opens RichTextEditorActivity through the form
 * fragment's result launcher. The returned HTML is written into fieldValue and onRefresh redraws.
 * Theme colours are looked up from the context each time they are needed, and the base-class hooks
 * handle visibility, enabled state and the mandatory-alert text.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Color;
import com.zoho.creator.ui.form.contentdescription.FormModuleTestIdProvider;
import com.zoho.creator.ui.form.contentdescription.FormModuleTestToken;

import com.zoho.creator.framework.model.components.form.ZCField;
import com.zoho.creator.framework.model.components.form.recordValue.TextRecordValue;
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.creator.app.CreatorOfflineManager;
import com.zoho.creator.ui.base.HtmlSanitizer;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomWebViewClient;
import com.zoho.creator.framework.utils.ZOHOCreator;
import kotlin.Unit;
import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.contentdescription.AutomationTestIdViewExtKt;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.FormResultLauncher;
import com.zoho.creator.ui.form.R;
import com.zoho.creator.ui.richtexteditor.richtext.RichTextEditorActivity;

import org.jsoup.Jsoup;

import java.util.Arrays;
import java.util.Locale;

public final class RichTextFieldView extends FormFieldView {

    /**
     * The presenter taken from the SourceCursor; its formFragment prepares and launches the editor
     * intent.
     */
    public final FieldPresenter themeProvider;
    /**
     * The field's record value, cast to TextRecordValue; the constructor throws ClassCastException
     * for any other value type.
     */
    public final TextRecordValue fieldValue;
    /**
     * inflate with a non-null root attaches the layout and returns that root, so this is the view
     * itself.
     */
    public final View rootView;

    public RichTextFieldView(Context context, ZCField formField, SourceCursor themeProviderViewPresenter) {
        super(context, formField, themeProviderViewPresenter);
        formField.getClass();
        View inflate = LayoutInflater.from(context).inflate(R.layout.singleline_new_theme, this);
        inflate.getClass();
        this.rootView = inflate;
        float scaledDensity = context.getResources().getDisplayMetrics().density;
        ZCRecordValueNew fieldValueParam = formField.getRecordValueNew();
        fieldValueParam.getClass();
        this.fieldValue = (TextRecordValue) fieldValueParam;
        this.themeProvider = themeProviderViewPresenter.presenter;
        View fieldDisplayNameTextView = findViewById(R.id.fieldDispalyName);
        View editText = findViewById(R.id.fieldValueEditText);
        ZCCustomTextView zCCustomTextView = (ZCCustomTextView) fieldDisplayNameTextView;
        Context context2 = getContext();
        context2.getClass();
        ThemeHolder findThemeDetails = ContextExtensionsKt.findThemeDetails(context2);
        findThemeDetails.getClass();
        zCCustomTextView.setTextColor(findThemeDetails.getColors().textColors.getPrimaryText());
        Context context3 = getContext();
        context3.getClass();
        ThemeHolder findThemeDetails2 = ContextExtensionsKt.findThemeDetails(context3);
        findThemeDetails2.getClass();
        zCCustomTextView.setTextStyleForNewTheme(findThemeDetails2.getTypography().styles.titleStyle());
        CharSequence labelText;
        // Mandatory fields get the asterisk through appendMandatoryAsterisk; a null display name
        // leaves the label null in both branches.
        if (getZcField().isMandatory()) {
            String displayName = getZcField().getDisplayName();
            labelText = displayName != null ? appendMandatoryAsterisk(displayName) : null;
        } else {
            labelText = getZcField().getDisplayName();
        }
        zCCustomTextView.setText(labelText);
        ZCCustomEditText zCCustomEditText = (ZCCustomEditText) editText;
        Context context4 = getContext();
        context4.getClass();
        ThemeHolder findThemeDetails3 = ContextExtensionsKt.findThemeDetails(context4);
        findThemeDetails3.getClass();
        zCCustomEditText.setTextColor(findThemeDetails3.getColors().textColors.getTextColor());
        Context context5 = getContext();
        context5.getClass();
        ThemeHolder findThemeDetails4 = ContextExtensionsKt.findThemeDetails(context5);
        findThemeDetails4.getClass();
        zCCustomEditText.setHintTextColor(findThemeDetails4.getColors().textColors.getSecondaryText());
        Context context6 = getContext();
        context6.getClass();
        ThemeHolder findThemeDetails5 = ContextExtensionsKt.findThemeDetails(context6);
        findThemeDetails5.getClass();
        zCCustomEditText.setTextStyleForNewTheme(findThemeDetails5.getTypography().body);
        // The edit text is transparent so the container's rounded drawable shows through it.
        zCCustomEditText.setBackgroundColor(Color.TRANSPARENT);
        ((ConstraintLayout) findViewById(R.id.fieldValueEditTextContainer)).setBackground(getDefaultBackgroundDrawable());
        final ZCCustomEditText fieldValueEditText = (ZCCustomEditText)findViewById(R.id.fieldValueEditText);
        ConstraintLayout constraintLayout = (ConstraintLayout)findViewById(R.id.fieldValueEditTextContainer);
        // The tooltip row is shown only for description type 2, with the description message in
        // the tooltip colour.
        if (getZcField().getDescriptiontype() == 2) {
            String descriptionMessage = getZcField().getDescriptionMessage();
            View toolTipView = findViewById(R.id.ToolTipView);
            toolTipView.getClass();
            ((LinearLayout) toolTipView).setVisibility(View.VISIBLE);
            View toolTipTextView = findViewById(R.id.ToolTipTextView);
            toolTipTextView.getClass();
            TextView view = (ZCCustomTextView) toolTipTextView;
            view.setText(descriptionMessage);
            view.setTextColor(getContext().getResources().getColor(R.color.form_tooltip_message_newthemecolor));
        }
        fieldValueEditText.getClass();
        constraintLayout.getClass();
        // The edit text can take no focus, clicks or edits, so taps reach the container, which
        // opens the editor instead of a keyboard.
        fieldValueEditText.setCursorVisible(false);
        fieldValueEditText.setFocusable(false);
        fieldValueEditText.setClickable(false);
        constraintLayout.setClickable(true);
        fieldValueEditText.setEditable(false);
        // ConstraintLayout.setMinHeight takes pixels, so this is 48 px, not 48 dp.
        constraintLayout.setMinHeight(48);
        ZCCustomTextView fieldInfoIcon = (ZCCustomTextView)findViewById(R.id.fieldInfoIcon);
        fieldInfoIcon.setVisibility(View.VISIBLE);
        int drawable = R.drawable.rich_text_icon;
        Context context7 = getContext();
        context7.getClass();
        ThemeHolder findThemeDetails6 = ContextExtensionsKt.findThemeDetails(context7);
        findThemeDetails6.getClass();
        int accentColor = findThemeDetails6.getColors().iconColors.getAccent();
        Drawable drawable2 = fieldInfoIcon.getContext().getDrawable(drawable);
        if (drawable2 != null) {
            // Relative drawables put the icon at the start side: the left in LTR, the right in
            // RTL.
            fieldInfoIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(tintWith(accentColor, drawable2), (Drawable) null, (Drawable) null, (Drawable) null);
        }
        setHintText(fieldValueEditText);
        // The same display rule as onRefresh: any non-empty value hides the hint box and icon and
        // loads the HTML.
        if (this.fieldValue.getTextValue().length() > 0) {
            fieldValueEditText.setVisibility(View.GONE);
            View fieldInfoIconView = findViewById(R.id.fieldInfoIcon);
            fieldInfoIconView.getClass();
            ((ZCCustomTextView) fieldInfoIconView).setVisibility(View.GONE);
            String htmlText = this.fieldValue.getTextValue();
            constraintLayout.getClass();
            loadRichTextInWebView(constraintLayout, htmlText);
        }
        // Opens the rich text editor with the current value; its result replaces the value.
        constraintLayout.setOnClickListener(v -> {
            hideKeyboard(false);
            Intent intent = new Intent(getContext(), RichTextEditorActivity.class);
            intent.putExtra("initialContent", this.fieldValue.getTextValue());
            intent.putExtra("fieldDisplayName", getZcField().getDisplayName());
            FormFragment formFragment = this.themeProvider.formFragment;
            // The fragment adds its own extras before launch. If it has no firstResultLauncher, a
            // tap only hides the keyboard.
            formFragment.prepareIntent(intent);
            FormResultLauncher firstResultLauncher = formFragment.firstResultLauncher;
            if (firstResultLauncher != null) {
                firstResultLauncher.launchForData(intent, data -> {
                    handleRichTextResult(data);
                    return null;
                });
            }
        });
        AutomationTestIdViewExtKt.setAutomationTestId(constraintLayout, FormModuleTestIdProvider.INSTANCE.createScopedTestId(getZcField().getDisplayName(), FormModuleTestToken.VALUE));
        // Applies the hidden flag first, then the enabled or disabled state.
        onDisplay();
        onClear();
    }

    /** Takes the editor's HTML from richtextContent; markup with no visible text is stored as empty. */
    private void handleRichTextResult(Intent intent) {
        if (intent == null) {
            return;
        }
        String stringExtra = intent.getStringExtra("richtextContent");
        if (stringExtra == null) {
            return;
        }
        // Jsoup text() keeps only visible text: "<p><br></p>" gives "", so the field is stored as
        // empty and onRefresh brings back the hint box.
        String text = Jsoup.parse(stringExtra).text();
        if (text.length() == 0) {
            this.fieldValue.setTextValue("");
        } else {
            this.fieldValue.setTextValue(stringExtra);
        }
        // A refresh failure is printed and logged with the current value rather than rethrown, so
        // the stored value is kept.
        try {
            onRefresh();
        } catch (Exception e) {
            e.printStackTrace();
            CreatorOfflineManager.logException("Exception occured in replacing Rich Text Field :".concat(this.fieldValue.getTextValue()), e, null);
        }
    }

    private final void setHintText(ZCCustomEditText editText) {
        String hint = getContext().getResources().getString(R.string.form_field_newtheme_richtext_hint);
        hint.getClass();
        editText.setHint(hint);
    }

    @Override
    public final void onInitialize() {
        // The cast works because the container's background is always a GradientDrawable from
        // getDefaultBackgroundDrawable. The stroke colour animates from stroke to accent and back
        // over 1 s, and the stroke width is the system density cut to an int; at density 2.75 it
        // is 2 px.
        final ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(R.id.fieldValueEditTextContainer);
        Drawable background = constraintLayout.getBackground();
        background.getClass();
        final GradientDrawable gradientDrawable = (GradientDrawable) background;
        Context context = getContext();
        context.getClass();
        ThemeHolder findThemeDetails = ContextExtensionsKt.findThemeDetails(context);
        findThemeDetails.getClass();
        int strokeColor = findThemeDetails.getColors().border.getStrokeColor();
        Context context2 = getContext();
        context2.getClass();
        ThemeHolder findThemeDetails2 = ContextExtensionsKt.findThemeDetails(context2);
        findThemeDetails2.getClass();
        int accentColor = findThemeDetails2.getColors().content.getAccent();
        ValueAnimator ofObject = ValueAnimator.ofObject(new ArgbEvaluator(), Integer.valueOf(strokeColor), Integer.valueOf(accentColor), Integer.valueOf(strokeColor));
        ofObject.setDuration(1000L);
        ofObject.addUpdateListener(animation -> gradientDrawable.setStroke((int) Resources.getSystem().getDisplayMetrics().density, (Integer) animation.getAnimatedValue()));
        ofObject.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // Replacing the animated drawable with a fresh default resets the stroke colour
                // and width after the flash.
                constraintLayout.setBackground(getDefaultBackgroundDrawable());
            }
        });
        ofObject.start();
    }

    /**
     * Builds a rounded rectangle with a 12 dp corner, a 1 dp stroke in the border colour and the
     * surface base colour as fill. At density 2.0 that gives a radius of 24 px and a 2 px stroke.
     */
    public final GradientDrawable getDefaultBackgroundDrawable() {
        Context context = getContext();
        context.getClass();
        ThemeHolder findThemeDetails = ContextExtensionsKt.findThemeDetails(context);
        findThemeDetails.getClass();
        int fillColor = findThemeDetails.getColors().surface.getBase();
        Context context2 = getContext();
        context2.getClass();
        ThemeHolder findThemeDetails2 = ContextExtensionsKt.findThemeDetails(context2);
        findThemeDetails2.getClass();
        int generatePx = (int) (12.0f * Resources.getSystem().getDisplayMetrics().density);
        int generatePx2 = (int) (1.0f * Resources.getSystem().getDisplayMetrics().density);
        Context context3 = getContext();
        context3.getClass();
        ThemeHolder findThemeDetails3 = ContextExtensionsKt.findThemeDetails(context3);
        findThemeDetails3.getClass();
        int strokeColor = findThemeDetails3.getColors().border.getStrokeColor();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // At a density below 1.0, (int) of 1 dp is 0, so no stroke is drawn.
        if(generatePx2 > 0) {
            gradientDrawable.setStroke(generatePx2, strokeColor);
        }
        gradientDrawable.setCornerRadius(generatePx);
        gradientDrawable.setColor(fillColor);
        gradientDrawable.mutate();
        return gradientDrawable;
    }

    @Override
    public final void onUpdateState() {
        View mandatoryAlertView = findViewById(R.id.mandatoryAlertView);
        View mandatoryAlertTextView = findViewById(R.id.mandatoryAlertTextView);
        mandatoryAlertTextView.getClass();
        ((ZCCustomTextView) mandatoryAlertTextView).setText("");
        mandatoryAlertView.setVisibility(View.GONE);
        if (getZcField().isSubformField()) {
            TextRecordValue fieldValue2 = this.fieldValue;
            fieldValue2.setTextValue("");
            fieldValue2.setValueChanged(false);
        }
    }

    @Override
    public final void onValueChanged() {
    }

    @Override
    public final void setDisplayValue(String displayValue) {
        // Shows the given HTML in the mandatory-alert area. A null argument throws a
        // NullPointerException here.
        displayValue.getClass();
        View mandatoryAlertView = findViewById(R.id.mandatoryAlertView);
        View mandatoryAlertTextView = findViewById(R.id.mandatoryAlertTextView);
        mandatoryAlertTextView.getClass();
        ((ZCCustomTextView) mandatoryAlertTextView).setText(Html.fromHtml(displayValue));
        mandatoryAlertView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onClear() {
        ConstraintLayout constraintLayout = (ConstraintLayout)findViewById(R.id.fieldValueEditTextContainer);
        ZCCustomEditText fieldValueEditText = (ZCCustomEditText)findViewById(R.id.fieldValueEditText);
        // Disabled fields have the container and edit text disabled and are faded to alpha 0.5, so
        // tapping no longer opens the editor; enabled fields are restored to alpha 1.
        if (isFieldDisabled()) {
            constraintLayout.setEnabled(false);
            constraintLayout.setClickable(false);
            fieldValueEditText.setEnabled(false);
            animateAlpha(0.5f);
            return;
        }
        constraintLayout.setEnabled(true);
        constraintLayout.setClickable(true);
        fieldValueEditText.setEnabled(true);
        animateAlpha(1.0f);
    }

    @Override
    public final void onRefresh() {
        View fieldValueEditText = findViewById(R.id.fieldValueEditText);
        View webViewForRichTextField = findViewById(R.id.webViewForRichTextField);
        webViewForRichTextField.getClass();
        WebView wb = (WebView) webViewForRichTextField;
        Object fieldValueParam = this.fieldValue;
        if (((TextRecordValue) fieldValueParam).getTextValue().length() > 0) {
            ConstraintLayout constraintLayout = (ConstraintLayout)findViewById(R.id.fieldValueEditTextContainer);
            fieldValueEditText.setVisibility(View.GONE);
            ((ZCCustomTextView) findViewById(R.id.fieldInfoIcon)).setVisibility(View.GONE);
            String htmlText = ((TextRecordValue) fieldValueParam).getTextValue();
            constraintLayout.getClass();
            loadRichTextInWebView(constraintLayout, htmlText);
            return;
        }
        wb.setVisibility(View.GONE);
        fieldValueEditText.setVisibility(View.VISIBLE);
        ((ZCCustomTextView) findViewById(R.id.fieldInfoIcon)).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onDisplay() {
        if (getZcField().isHidden()) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }


    public final void loadRichTextInWebView(final ConstraintLayout constraintLayout, String richText) {
        View webViewForRichTextField = findViewById(R.id.webViewForRichTextField);
        webViewForRichTextField.getClass();
        final WebView wb = (WebView) webViewForRichTextField;
        try {
            // about:blank is loaded before the new HTML, so earlier content is replaced.
            wb.loadUrl("about:blank");
            WebSettings webSettings = wb.getSettings();
            webSettings.getClass();
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setSupportZoom(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            wb.setHorizontalScrollBarEnabled(false);
            wb.setVerticalScrollBarEnabled(false);
            wb.setVisibility(View.VISIBLE);
            // Holds the ACTION_DOWN x and y for the listener below, which compares them with the
            // ACTION_UP position.
            final float[] down = new float[2];
            final int scaledTouchSlop = ViewConfiguration.get(wb.getContext()).getScaledTouchSlop();
            wb.setOnTouchListener((v, motionEvent) -> {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    down[0] = motionEvent.getX();
                    down[1] = motionEvent.getY();
                    return false;
                }
                // A release within the system touch slop on both axes counts as a tap and is
                // passed to the container as a click, which opens the editor. Any other movement
                // is left to the WebView. Example: with a slop of 24 px, a move of 10 px is a tap
                // and a move of 30 px is not.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP
                        && Math.abs(motionEvent.getX() - down[0]) < scaledTouchSlop && Math.abs(motionEvent.getY() - down[1]) < scaledTouchSlop) {
                    constraintLayout.performClick();
                    return true;
                }
                return false;
            });
            wb.setWebViewClient(new ZCCustomWebViewClient(ZOHOCreator.getCurrentApplication()));
            boolean isRtl = ZCBaseUtil.isRtlLayout(getContext());
            // The stored HTML passes through HtmlSanitizer before it is wrapped and loaded.
            String sanitized = new HtmlSanitizer(getContext(), (html, continuation) -> Unit.INSTANCE).sanitize(richText);
            wb.setBackgroundColor(Color.TRANSPARENT);
            // The colour int is unpacked as ARGB. For example, 0xFF333333 gives "rgba(51, 51, 51,
            // 1.00)".
            final int color = getContext().getColor(R.color.form_field_value_text_color);
            // CSS needs a dot as decimal separator whatever the device locale
            final String rgbaColor = "rgba(" + ((color >> 16) & 255) + ", " + ((color >> 8) & 255) + ", " + (color & 255) + ", " + String.format(Locale.ROOT, "%.2f", Arrays.copyOf(new Object[]{Float.valueOf(((color >> 24) & 255) / 255.0f)}, 1)) + ")";
            // In night mode a style rule makes blockquote backgrounds transparent. RTL layouts get
            // dir="rtl". The body has no margin and 10 px of right padding, and long words wrap.
            String outerHtml = ((getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES ? "<style>\n   blockquote {\n   background-color: transparent !important;\n   }\n</style>" : "") + "<html><body " + (isRtl ? "dir=\"rtl\"" : "") + " style=\"font-family: normal; color: " + rgbaColor + "; margin : 0; padding : 0 10px 0 0; white-space: normal; word-wrap: break-word;\">" + sanitized + "</body></html>";
            wb.loadDataWithBaseURL(null, outerHtml, "text/html", "utf-8", null);
        } catch (Exception e) {
            e.printStackTrace();
            String message = "Exception occured in replacing Rich Text Field :".concat(fieldValue.getTextValue());
            CreatorOfflineManager.logException(message, e, null);
        }
    }

    /** The drawable, mutated so the tint stays on this view, tinted with the given colour. */
    private static Drawable tintWith(int color, Drawable drawable) {
        Drawable tinted = drawable.mutate();
        tinted.setTint(color);
        return tinted;
    }
}
