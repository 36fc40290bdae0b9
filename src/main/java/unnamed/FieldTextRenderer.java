/*
 * Turns a record field's display value into styled text for a view, and fills ${name} templates
 * from a record's fields. buildFieldText decides by field type whether the value is HTML and lets
 * subclasses rewrite it through transformValue and prepareValue. It then trims the value and
 * parses it, then layers font size, colour, typeface, underline or strikethrough, background and
 * clickable-link spans. One StateFlags2 is created per call and handed to every hook, so
 * subclasses share per-render flags and the link colour through it. decorateText runs only on
 * non-empty text, while finishText runs on every result, empty included.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.zoho.creator.ui.base.GlideImageGetter;
import com.zoho.creator.ui.base.OpenUrlUtil;
import com.zoho.creator.ui.base.TypefaceManager;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextStyle;
import com.zoho.creator.ui.report.base.R;
import com.zoho.creator.ui.report.base.ReportUtils;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class FieldTextRenderer {
    public boolean allowHtml;
    public boolean allowLinks;
    public boolean allowSpans;
    public boolean allowTints;
    public boolean allowBackground;
    public final Context context;
    public final CalendarDataGuard host;
    public final FieldFormatter settings;

    public abstract ActivityFragmentHolder createHelper();

    public abstract void decorateText(View view, SpannableStringBuilder text, FieldInfo recordInfo, FormField2 formField, StateFlags2 state);

    public abstract void finishText(View view, SpannableStringBuilder text, FormField2 formField, StateFlags2 state);

    public abstract String getBaseText();

    /**
     * The default ignores the view and returns the base text; subclasses can override it to read
     * text from the view.
     */
    public String getViewText(View view) {
        return getBaseText();
    }

    public abstract void prepareValue(View view, String value, FormField2 formField, StateFlags2 state);

    public abstract String transformValue(String value, FormField2 formField, StateFlags2 state, String options);

    /**
     * Hook called on each GlideImageGetter right after it is created and before any HTML is parsed
     * with it; the default does nothing.
     */
    public void configureImageGetter(GlideImageGetter getter) {
    }

    /**
     * Looks the field up first in the record's name map. On a miss, or when the map is null, it
     * scans the field list for an exact name match and returns the first one found, or null.
     */
    public static FormField2 findValueByFieldName(FieldInfo recordInfo, String fieldName) {
        HashMap fieldMap = recordInfo.fieldMap;
        FormField2 formField2;
        if (fieldMap != null) {
            formField2 = (FormField2) fieldMap.get(fieldName);
        } else {
            formField2 = null;
        }
        if (formField2 != null) {
            return formField2;
        }
        ArrayList list = (ArrayList) recordInfo.getFields();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (fieldName.equals(((FormField2) list.get(i)).getField().name)) {
                return (FormField2) list.get(i);
            }
        }
        return formField2;
    }

    /**
     * Replaces each ${name} placeholder with that field's rendered text, and drops placeholders
     * that name no field. A literal run before a placeholder is kept only when the result already
     * has text and the field text is non-empty. Text after the last placeholder is never appended.
     * Example: "${a} - ${b}" with a = X and b = Y gives "X - Y", but with a empty it gives just
     * "Y". An empty template or a null record yields an empty builder.
     */
    public final SpannableStringBuilder expandTemplate(String template, FieldInfo recordInfo, View view) {
        SpannableStringBuilder result = new SpannableStringBuilder("");
        if (template.length() > 0 && recordInfo != null) {
            int index = 0;
            while (true) {
                int start = StringUtils.indexOfString(template, "${", index, false, 4);
                if (start == -1) {
                    return result;
                }
                int end = StringUtils.indexOfChar(template, '}', start, 4);
                // An opening ${ without a closing brace ends expansion with what was built so far.
                if (end == -1) {
                    return result;
                }
                String name = template.substring(start + 2, end);
                FormField2 formField = findValueByFieldName(recordInfo, name);
                if (formField != null) {
                    SpannableStringBuilder fieldText = buildFieldText(recordInfo, formField, view, null);
                    String literal = template.substring(index, start);
                    if (fieldText.length() > 0 && literal.length() > 0 && result.length() > 0) {
                        result.append(literal);
                    }
                    result.append(fieldText);
                }
                // Scanning resumes after the closing brace, so the literal before the next
                // placeholder starts here.
                index = end + 1;
            }
        } else {
            return result;
        }
    }

    /**
     * Builds the styled text for one field; options reaches only transformValue. When the value is
     * null or empty after the hooks, the result is an empty builder, which is still passed to
     * finishText.
     */
    public final SpannableStringBuilder buildFieldText(FieldInfo recordInfo, FormField2 formField, View view, String options) {
        SpannableStringBuilder obtain;
        String value = formField.getDisplayValue();
        StateFlags2 state = new StateFlags2();
        state.count = -16777216;
        // The state's count holds the default link text colour, used below as both foreground and
        // link colour.
        state.count = ReportUtils.getLinkTextColor(this.context);
        // state.enabled marks the value as HTML to be parsed later. External fields are first
        // flattened from HTML to plain text, but they still go through HTML parsing.
        if (formField.getField().type == FieldType3.EXTERNAL_FIELD) {
            value = Html.fromHtml(value).toString();
            state.enabled = true;
        } else if (formField.getField().type == FieldType3.RICH_TEXT || formField.getField().type == FieldType3.PHONE_NUMBER || formField.getField().type == FieldType3.EMAIL || formField.getField().type == FieldType3.URL || formField.getField().type == FieldType3.ADDRESS || formField.getField().type == FieldType3.NAME) {
            state.enabled = true;
        } else if (formField.getField().type == FieldType3.FORMULA) {
            // Formulas count as HTML only when their format is exactly "html".
            state.enabled = "html".equals(formField.getField().formulaFormat);
        } else if (formField.getField().type == FieldType3.CURRENCY) {
            String symbol = formField.getField().currencySymbol;
            // The currency symbol and a space are prefixed when both symbol and value are
            // non-empty, unless the field is set to prefix the symbol and the value already
            // contains it. Example: symbol "$" and value "12" give "$ 12".
            if (symbol != null && symbol.length() > 0 && value != null && value.length() > 0 && (!formField.getField().prefixSymbol || !StringUtils.contains(value, symbol, false))) {
                StringBuilder builder = new StringBuilder();
                builder.append(symbol);
                builder.append(" ");
                builder.append(value);
                value = builder.toString();
            }
        }
        // The hooks run only for a non-null value. transformValue's result is what prepareValue
        // sees and what the rest of the method renders.
        if (value != null) {
            value = transformValue(value, formField, state, options);
            prepareValue(view, value, formField, state);
        }
        if (value == null || value.length() <= 0) {
            obtain = new SpannableStringBuilder("");
        } else {
            // Trim leading and trailing characters up to ' '
            int end = value.length() - 1;
            boolean started = false;
            int start = 0;
            while (start <= end) {
                // started flips once the first kept character is found, and from then on the end
                // index moves back instead. This is the same rule as String.trim. Example: "  ab
                // \n" gives start 2 and end 3, so the text is "ab".
                boolean match = value.charAt(!started ? start : end) <= ' ';
                if (!started) {
                    if (!match) {
                        started = true;
                    } else {
                        start = start + 1;
                    }
                } else if (!match) {
                    break;
                } else {
                    end = end - 1;
                }
            }
            CharSequence sb = value.subSequence(start, end + 1).toString();
            // Both HTML paths parse value as it came from the hooks, so the trimmed text is used
            // only when the value is not HTML.
            if (state.enabled) {
                if (formField.getField().type == FieldType3.SUB_FORM) {
                    Spanned spanned;
                    // Subform HTML gets inline images through a GlideImageGetter only when the
                    // target is a TextView; any other view gets plain Html.fromHtml output.
                    if (view instanceof TextView) {
                        TextView textRenderer = (TextView) view;
                        AppDetails appDetails = this.settings.appDetails;
                        GlideImageGetter imgGetter = new GlideImageGetter(this.context, textRenderer, appDetails);
                        configureImageGetter(imgGetter);
                        SpannableStringBuilder parsed = HtmlImageGetter.parse(value, null, imgGetter);
                        SpannableStringBuilder withBreaks = new SpannableStringBuilder(parsed);
                        spanned = withBreaks;
                        // Insert a zero-width space after each object replacement character
                        for (int objectIndex = StringUtils.indexOfChar(spanned, '\ufffc', 0, 6); objectIndex != -1; objectIndex = StringUtils.indexOfChar(spanned, '\ufffc', objectIndex, 4)) {
                            // The index steps past the replacement character before inserting, so
                            // the zero-width space lands right after it. The next search starts at
                            // that space, so each image character is handled once even though the
                            // text grows.
                            objectIndex++;
                            withBreaks.insert(objectIndex, "\u200b");
                        }
                    } else {
                        spanned = Html.fromHtml(value);
                    }
                    sb = spanned;
                } else {
                    // Non-subform HTML expects the view to be a TextView, since it is cast without
                    // a check and handed to the image getter.
                    TextView textRenderer2 = (TextView) view;
                    AppDetails appDetails2 = this.settings.appDetails;
                    GlideImageGetter imgGetter2 = new GlideImageGetter(this.context, textRenderer2, appDetails2);
                    configureImageGetter(imgGetter2);
                    sb = new HtmlSpanRenderer(imgGetter2).render(value);
                }
            }
            SpannableStringBuilder spannableBody = new SpannableStringBuilder(sb);
            // A non-empty font size maps "16px" and "14px" to their dimensions; any other value
            // falls back to the twelve dimension.
            if (!MediaUtils2.areEqual((Object) formField.getFontSize(), (Object) "")) {
                String fontSize = formField.getFontSize();
                if (MediaUtils2.areEqual((Object) fontSize, (Object) "16px")) {
                    int pixels = (int) this.context.getResources().getDimension(R.dimen.sixteen_font_size);
                    // Style spans run from 0 to the length of the unpadded text, which covers the
                    // whole body at this point.
                    spannableBody.setSpan(new AbsoluteSizeSpan(pixels), 0, sb.length(), 33);
                } else if (MediaUtils2.areEqual((Object) fontSize, (Object) "14px")) {
                    int pixels2 = (int) this.context.getResources().getDimension(R.dimen.fourteen_font_size);
                    spannableBody.setSpan(new AbsoluteSizeSpan(pixels2), 0, sb.length(), 33);
                } else {
                    int pixels3 = (int) this.context.getResources().getDimension(R.dimen.twelve_font_size);
                    spannableBody.setSpan(new AbsoluteSizeSpan(pixels3), 0, sb.length(), 33);
                }
            }
            // The state's default link colour is used when the state asks for it and the field has
            // no link colour of its own, and always for inline-enabled fields in an
            // ItemActionsHelper. Otherwise the field's own link colour is applied, if it has one.
            // The TextView's link colour is set too, so link spans match the text.
            if ((state.visible && !formField.hasLinkColor()) || ((this instanceof ItemActionsHelper) && formField.getField().inlineEnabled)) {
                spannableBody.setSpan(new ForegroundColorSpan(state.count), 0, sb.length(), 33);
                TextView textView = view instanceof TextView ? (TextView) view : null;
                if (textView != null) {
                    textView.setLinkTextColor(state.count);
                }
            } else if (formField.hasLinkColor()) {
                spannableBody.setSpan(new ForegroundColorSpan(formField.getLinkColor()), 0, sb.length(), 33);
                TextView textView2 = view instanceof TextView ? (TextView) view : null;
                if (textView2 != null) {
                    textView2.setLinkTextColor(formField.getLinkColor());
                }
            }
            TypefaceManager typefaceManager = TypefaceManager.INSTANCE;
            // Bold and italic together pick the combined style rather than layering two typeface
            // spans.
            if (formField.isBold() && formField.isItalic()) {
                ZCCustomTextStyle style = ZCCustomTextStyle.BOLD_ITALIC;
                CustomTypefaceSpan customTypefaceSpan = new CustomTypefaceSpan(style.getName(), typefaceManager.getTypeface(this.context, style), null);
                spannableBody.setSpan(customTypefaceSpan, 0, sb.length(), 33);
            } else if (formField.isBold()) {
                ZCCustomTextStyle style2 = ZCCustomTextStyle.BOLD;
                CustomTypefaceSpan customTypefaceSpan2 = new CustomTypefaceSpan(style2.getName(), typefaceManager.getTypeface(this.context, style2), null);
                spannableBody.setSpan(customTypefaceSpan2, 0, sb.length(), 33);
            } else if (formField.isItalic()) {
                ZCCustomTextStyle style3 = ZCCustomTextStyle.ITALIC;
                CustomTypefaceSpan customTypefaceSpan3 = new CustomTypefaceSpan(style3.getName(), typefaceManager.getTypeface(this.context, style3), null);
                spannableBody.setSpan(customTypefaceSpan3, 0, sb.length(), 33);
            }
            if (formField.isUnderline() && formField.isStrikethrough()) {
                spannableBody.setSpan(new StrikethroughSpan(), 0, sb.length(), 33);
                spannableBody.setSpan(new UnderlineSpan(), 0, sb.length(), 33);
            } else if (formField.isUnderline()) {
                spannableBody.setSpan(new UnderlineSpan(), 0, sb.length(), 33);
            } else if (formField.isStrikethrough()) {
                spannableBody.setSpan(new StrikethroughSpan(), 0, sb.length(), 33);
            }
            // A background colour is applied only when the parsed HTML brought no
            // BackgroundColorSpan of its own.
            Object[] spans = spannableBody.getSpans(0, spannableBody.length(), BackgroundColorSpan.class);
            if (spans.length == 0) {
                // A non-transparent background is padded with one space on each side, so the
                // colour extends past the text, and the span covers the padded length. Example:
                // "Hi" becomes " Hi " with the span over 0 to 4.
                if (formField.getBackgroundColor() != Color.parseColor("#00000000")) {
                    spannableBody.insert(0, " ");
                    spannableBody.append(" ");
                    spannableBody.setSpan(new BackgroundColorSpan(formField.getBackgroundColor()), 0, sb.length() + 2, 33);
                } else {
                    spannableBody.setSpan(new BackgroundColorSpan(formField.getBackgroundColor()), 0, sb.length(), 33);
                }
            }
            FieldTypeUtil fieldTypeUtil = FieldType3.Companion;
            FieldType3 fieldType = formField.getField().type;
            // Links are rewritten when the field is not underlined or has its own link colour.
            // Each URLSpan is replaced, over the same range, by a ClickableUrlSpan that routes
            // clicks through the host and carries the field's underline flag.
            if (!formField.isUnderline() || formField.hasLinkColor()) {
                URLSpan[] spans2 = spannableBody.getSpans(0, spannableBody.length(), URLSpan.class);
                for (URLSpan urlSpan : spans2) {
                    int start2 = spannableBody.getSpanStart(urlSpan);
                    int end2 = spannableBody.getSpanEnd(urlSpan);
                    spannableBody.removeSpan(urlSpan);
                    String raw2 = urlSpan.getURL();
                    boolean underline = formField.isUnderline();
                    AppDetails appDetails3 = this.settings.appDetails;
                    ZCBaseUtilKt baseUtil = ZCBaseUtilKt.INSTANCE;
                    String url;
                    if (raw2 == null || raw2.length() == 0 || StringUtils2.startsWith(raw2, "https://", false) || StringUtils2.startsWith(raw2, "http://", false) || StringUtils2.startsWith(raw2, "#script", true) || StringUtils2.startsWith(raw2, "/#script", true)) {
                        url = raw2;
                    } else if (StringUtils2.startsWith(raw2, "/", false)) {
                        url = ZCBaseUtil.getSecondaryAppScheme().concat(raw2);
                    } else if (StringUtils2.startsWith(raw2, "#", false)) {
                        CreatorApiClient apiClient = CreatorApiClient.instance;
                        StringBuilder appUrl = new StringBuilder();
                        appUrl.append(AppHelper.getHostNoScheme());
                        appUrl.append("/");
                        appUrl.append(OpenUrlUtil.buildEnvironmentUrl(appDetails3));
                        StringBuilder builder2 = new StringBuilder();
                        builder2.append("https://".concat(appUrl.toString()));
                        builder2.append("/");
                        builder2.append(raw2);
                        url = builder2.toString();
                    } else {
                        url = raw2;
                    }
                    DispatchingFunction2 hostFunction = new DispatchingFunction2(this.host, 11);
                    spannableBody.setSpan(new ClickableUrlSpan(hostFunction, url, underline), start2, end2, 0);
                }
            }
            // Subclasses make their final changes to non-empty text here, with the same state the
            // earlier hooks saw.
            decorateText(view, spannableBody, recordInfo, formField, state);
            obtain = spannableBody;
        }
        finishText(view, obtain, formField, state);
        return obtain;
    }

    public FieldTextRenderer(Context context2, FieldFormatter settings2, CalendarDataGuard host2) {
        this.context = context2;
        this.settings = settings2;
        this.host = host2;
    }
}
