/*
 * Converts chat markdown to plain text and copies messages to the clipboard. toPlainText runs a
 * fixed chain of regex rewrites, each feeding the next. Code fences and inline code go first, then
 * images, links and emphasis markers, then line-based headings, quotes, rules, table rows, bullets
 * and numbered prefixes. Finally runs of blank lines are collapsed and the result is trimmed.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.zoho.creator.chatagent.R;

import java.util.regex.Pattern;

public abstract class MarkdownUtils {
    public static void copyMessage(Context context, String str) {
        // These getClass calls act as null checks, so a null context or text throws
        // NullPointerException before the clipboard is touched.
        context.getClass();
        str.getClass();
        Object systemService = context.getSystemService("clipboard");
        systemService.getClass();
        ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText("chat_message", str));
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, context.getString(R.string.chat_agent_message_copied), 0).show();
    }

    public static String toPlainText(String str) {
        // Fenced blocks are handled before anything else so that markers inside code are not later
        // taken for emphasis. The optional language tag and newline after the opening fence are
        // skipped, and the lazy match ends each block at the nearest closing fence.
        String withoutCodeBlocks = new Logger5("```(?:\\w*\\n)?([\\s\\S]*?)```").replace(new FunctionDispatcher(22), str);
        Pattern inlineCodePattern = Pattern.compile("`([^`]+)`");
        String withoutInlineCode = inlineCodePattern.matcher(withoutCodeBlocks).replaceAll("$1");
        // The innermost call runs first: images, then links, then triple, double and single star
        // or underscore markers, then strikethrough. Images go before links so that "![a](b)"
        // becomes "a" and not "!a". Single underscores are stripped only when bounded by
        // whitespace or line edges, so snake_case words survive. For example, "**a** and _b_"
        // becomes "a and _b_" and then "a and b".
        String withoutEmphasis = StringFormatter.replacePattern("~~(.+?)~~",
                StringFormatter.replacePattern("(?<=\\s|^)_(.+?)_(?=\\s|$)",
                StringFormatter.replacePattern("\\*(.+?)\\*",
                StringFormatter.replacePattern("_{2}(.+?)_{2}",
                StringFormatter.replacePattern("\\*{2}(.+?)\\*{2}",
                StringFormatter.replacePattern("_{3}(.+?)_{3}",
                StringFormatter.replacePattern("\\*{3}(.+?)\\*{3}",
                StringFormatter.replacePattern("\\[([^\\]]*)\\]\\([^)]*\\)",
                StringFormatter.replacePattern("!\\[([^\\]]*)\\]\\([^)]*\\)", withoutInlineCode, "$1"),
                "$1"), "$1"), "$1"), "$1"), "$1"), "$1"), "$1"), "$1");
        RegexFlag multiline = RegexFlag.MULTILINE;
        // Unicode case folding is added whenever case-insensitive matching is requested.
        int headingFlags = multiline.getValue();
        Pattern headingPattern = Pattern.compile("^#{1,6}\\s+", (headingFlags & 2) != 0 ? headingFlags | 0x40 : headingFlags);
        String withoutHeadings = headingPattern.matcher(withoutEmphasis).replaceAll("");
        int quoteFlags = multiline.getValue();
        Pattern quotePattern = Pattern.compile("^>\\s?", (quoteFlags & 2) != 0 ? quoteFlags | 0x40 : quoteFlags);
        String withoutQuotes = quotePattern.matcher(withoutHeadings).replaceAll("");
        int ruleFlags = multiline.getValue();
        // Lines made only of three or more of -, * or _ are blanked here; the blank lines this
        // leaves are collapsed at the end.
        Pattern rulePattern = Pattern.compile("^[-*_]{3,}\\s*$", (ruleFlags & 2) != 0 ? ruleFlags | 0x40 : ruleFlags);
        String withoutRules = rulePattern.matcher(withoutQuotes).replaceAll("");
        int separatorFlags = multiline.getValue();
        // Table separator rows such as "|---|---|" are removed. The pattern needs at least one
        // inner pipe between dash groups.
        Pattern separatorPattern = Pattern.compile("^\\|?[\\s-]+(?:\\|[\\s-]+)+\\|?\\s*$", (separatorFlags & 2) != 0 ? separatorFlags | 0x40 : separatorFlags);
        String withoutTableSeparators = separatorPattern.matcher(withoutRules).replaceAll("");
        // Remaining rows that start and end with a pipe are passed to the replacement function,
        // with the text between the outer pipes as group 1.
        String withoutTableBorders = new Logger5("^\\|(.+)\\|\\s*$", multiline).replace(new FunctionDispatcher(23), withoutTableSeparators);
        int bulletFlags = multiline.getValue();
        Pattern bulletPattern = Pattern.compile("^\\s*[-*+]\\s+", (bulletFlags & 2) != 0 ? bulletFlags | 0x40 : bulletFlags);
        // List items starting with -, * or +, indented or not, get a "• " prefix in place of the
        // marker, so "  - milk" becomes "• milk".
        String withBullets = bulletPattern.matcher(withoutTableBorders).replaceAll("\u2022 ");
        int numberFlags = multiline.getValue();
        Pattern numberPattern = Pattern.compile("^\\s*\\d+\\.\\s+", (numberFlags & 2) != 0 ? numberFlags | 0x40 : numberFlags);
        // Numbered prefixes such as "1. " are dropped entirely rather than turned into bullets.
        String withoutNumbers = numberPattern.matcher(withBullets).replaceAll("");
        Pattern patternCompile = Pattern.compile("\n{3,}");
        // Three or more newlines collapse to exactly two, leaving at most one blank line where
        // rules or separators were removed.
        String strReplaceAll = patternCompile.matcher(withoutNumbers).replaceAll("\n\n");
        strReplaceAll.getClass();
        return StringUtils.trim(strReplaceAll).toString();
    }
}
