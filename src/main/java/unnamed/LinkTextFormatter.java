/*
 * Renders a form field's text into a ZCCustomTextView with its links coloured and clickable.
 * applyFormattedText treats the text as HTML or plain and adds field spans through ReportUtils. It
 * then sets the link colour and swaps each URLSpan for a ClickableUrlSpan. Email fields get a
 * DispatchClickListener tied to the field's display value, and other fields go through
 * applyLinkHandlers with a UrlSpanHandler. resolveLinkColor supplies the colour and prefers the
 * theme found at construction.
 */
package unnamed;

import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.view.Display;

import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.report.base.R;
import com.zoho.creator.ui.report.base.ReportUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LinkTextFormatter {


    public final ZCBaseActivity activity;

    public final float density;

    public final CrmSummaryFragment linkHandler;

    public final Display display;

    public final ThemeHolder theme;

    public final ArrayList items;

    public LinkTextFormatter(ZCBaseActivity activity, CrmSummaryFragment linkHandler, ArrayList items) {
        this.activity = activity;
        this.linkHandler = linkHandler;
        this.items = items;

        // Density, display and theme are read once from the activity when the formatter is built.
        density = activity.getResources().getDisplayMetrics().density;
        display = activity.getWindowManager().getDefaultDisplay();
        theme = ContextExtensionsKt.findThemeDetails(activity);
    }

    public final int resolveLinkColor(int color) {

        // With a theme, the argument is ignored and the scheme's link colour is used. Without one,
        // only the theme_color_two colour is swapped for the material link colour, and any other
        // colour is returned unchanged.
        if (theme != null){
            return ((ColorScheme2) theme.colors.scheme).linkColor;
        }

        return color == activity.getColor(R.color.theme_color_two) ? activity.getColor(R.color.material_text_link_color) : color;
    }

    public final void applyFormattedText(ZCCustomTextView targetView, String text, FormField2 field, boolean isFormulaField, boolean isHtmlContent) {

        // Formula fields decide HTML by their contentType being exactly "html", which overrides
        // the flag passed in. Other field types keep the flag as given.
        isHtmlContent = field.getField().type == FieldType3.FORMULA ? "html".equals(field.getField().contentType) : isHtmlContent;

        String processedInput;
        if (isHtmlContent) {
            String inputString = text;
            String regex = "\n";
            String replacementString = "<br />";

            Pattern pattern = Pattern.compile(regex);
            pattern.getClass();

            Matcher matcher = pattern.matcher((CharSequence) inputString);

            String replacedString = matcher.replaceAll(replacementString);
            replacedString.getClass();

            String inputString2 = replacedString;
            String match = "<div>";
            String replacement = "<br />";
            // After newlines become <br />, each <div> also becomes <br /> and each </div> is
            // dropped. For example, "a\n<div>b</div>" becomes "a<br /><br />b".
            processedInput = StringFormatter.replaceAll("</div>", StringFormatter.replaceAll(match, inputString2, replacement), "");
        } else {
            processedInput = text;
        }


        text = processedInput;

        // Trim whitespace and control characters from both ends
        int startIndex = 0;
        // Empty text gives endIndex -1, so the loop never runs and the trimmed result is empty.
        int endIndex = text.length() - 1;
        boolean startFound = false;

        while (startIndex <= endIndex) {
            int index = startFound ? endIndex : startIndex;
            // Every character at or below the space code counts as trimmable, including tabs and
            // newlines. The front is scanned first and then the back, so "\t ab \n" trims to "ab".
            boolean isWhitespace = text.charAt(index) <= ' ';

            if (!startFound) {
                if (!isWhitespace) {
                    startFound = true;
                } else {
                    ++startIndex;
                }
            } else if (isWhitespace) {
                --endIndex;
            } else {
                break;
            }
        }

        String trimmedText = text.subSequence(startIndex, endIndex + 1).toString();

        CharSequence displayText;

        if (isHtmlContent) {
            // The HTML path parses processedInput, so the trimmed copy is used only for plain
            // text.
            displayText = Html.fromHtml(processedInput);
            displayText.getClass();

        } else {
            displayText = (CharSequence) trimmedText;
        }

        SpannableStringBuilder span = new SpannableStringBuilder(displayText);
        String plainText = displayText.toString();
        ZCBaseActivity activity = this.activity;


        int linkColor = resolveLinkColor(ZCBaseUtil.getThemeColor(activity));

        ReportUtils.applyFieldSpans(span, plainText, field, activity, isFormulaField, linkColor, 34);
        targetView.setText((CharSequence) span);

        targetView.setLinksClickable(true);

        // A field's own link colour overrides the theme-based colour used for the spans above.
        if (field.hasCustomLinkColor()) {

            int linkColor1 = field.getCustomLinkColor();
            targetView.setLinkTextColor(linkColor1);
        } else {
            int linkColor2 = this.resolveLinkColor(ZCBaseUtil.getThemeColor(activity));
            targetView.setLinkTextColor(linkColor2);
        }

        if (FieldType3.EMAIL == field.getField().type) {
            String fieldValue = field.getDisplayValue();
            SpannableString spannableText = new SpannableString((CharSequence) targetView.getText());
            // Collects whatever URLSpans the displayed text now carries. If there are none, the
            // loop is skipped and the text is set back as it was.
            URLSpan[] urlSpans = (URLSpan[]) spannableText.getSpans(0, spannableText.length(), URLSpan.class);

            for (URLSpan urlSpan : urlSpans) {
                int start = spannableText.getSpanStart(urlSpan);
                int end = spannableText.getSpanEnd(urlSpan);
                // Each span is removed and a new one is placed over the same start and end, so the
                // link range is kept while its click behaviour changes.
                spannableText.removeSpan(urlSpan);
                ClickableUrlSpan clickableSpan = new ClickableUrlSpan(urlSpan.getURL(), false);
                // Every email link in the field is bound to the field's display value as well as
                // this formatter and the view.
                clickableSpan.clickListener = new DispatchClickListener(
                        this, targetView, fieldValue, 14);

                spannableText.setSpan(clickableSpan, start, end, 0);
            }

            targetView.setText((CharSequence) spannableText);
        } else {
            applyLinkHandlers(targetView);
        }

        targetView.setFocusable(true);
    }

    /**
     * Does the same span swap as the email branch for any text view, but each replacement keeps
     * the span's URL and opens it through a UrlSpanHandler on the activity. It must run after the
     * final text is set, because setting new text later would replace these spans.
     */
    public final void applyLinkHandlers(ZCCustomTextView textView) {
        CharSequence text = textView.getText();
        SpannableString spannableText = new SpannableString(text);
        URLSpan[] urlSpans = (URLSpan[]) spannableText.getSpans(0,
                spannableText.length(), URLSpan.class);

        for (URLSpan span : urlSpans) {
            int spanStart = spannableText.getSpanStart(span);
            int spanEnd = spannableText.getSpanEnd(span);
            spannableText.removeSpan(span);
            String url = span.getURL();

            ZCBaseActivity activity = this.activity;
            ZCBaseUtilKt utils = ZCBaseUtilKt.INSTANCE;

            UrlSpanHandler onClickListener = new UrlSpanHandler(activity, 3);

            ClickableUrlSpan clickableSpan = new ClickableUrlSpan(onClickListener, url, false);

            spannableText.setSpan(clickableSpan, spanStart, spanEnd, 0);
        }

        textView.setText((CharSequence) spannableText);
    }
}
