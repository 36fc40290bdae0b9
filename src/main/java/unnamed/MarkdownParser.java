/*
 * Turns a small markdown subset into a styled annotated string. parseMarkdown works line by line:
 * it handles headings, task, numbered and bullet items, blank lines and paragraphs, and passes
 * each line's body to appendInlineSpans. That method marks links and spans delimited by **, __, *,
 * _ or a backtick. MarkdownText is the Compose entry point: it remembers a click handler built
 * from the current URL opener, leaves text with no markdown signs unparsed, caches the result
 * until its inputs change, and draws it with BasicText. The three list patterns are compiled once
 * in the static initialiser and shared by both paths.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class MarkdownParser {
    /**
     * Matches '-', '*' or '+', then whitespace, and captures the item text as group 1; task items
     * match it too, so they must be tested first.
     */
    public static final Logger5 bulletListPattern;
    public static final MarkdownParser instance;
    /**
     * Digits, a dot and whitespace; for '12.  buy', group 1 is '12' and group 2 is 'buy'.
     */
    public static final Logger5 orderedListPattern;
    /**
     * A bullet marker, then a box holding a space, 'x' or 'X'; group 1 is the box character and
     * group 2 the item text.
     */
    public static final Logger5 taskListPattern;

    /**
     * Appends input to the builder, scanning left to right from pos. Each round first tries a
     * link, then the earliest delimited span, and appends any text before the match as plain text.
     * Link text and span text are appended verbatim, so spans never nest. Example: 'a **b** c'
     * appends 'a ', then 'b' with the bold style, then ' c'.
     */
    public static void appendInlineSpans(AnnotatedStringBuilder annotatedStringBuilder,
            String input, long linkColor, ActionListener handler) {
        int pos = 0;
        while (pos < input.length()) {
            // Only the first '[' at or after pos is tried; if it does not open a valid link, this
            // round searches for spans instead.
            int openBracket = StringUtils.indexOfChar(input, '[', pos, 4);
            SpanMatch match = null;

            // Only links to http(s) addresses are turned into link spans
            LinkMatch link;
            if (openBracket != -1) {
                int textStart = openBracket + 1;
                int closeBracket = StringUtils.indexOfChar(input, ']', textStart, 4);
                if (closeBracket != -1) {
                    int parenIndex = closeBracket + 1;
                    if (parenIndex < input.length() && input.charAt(parenIndex) == '(') {
                        int urlStart = closeBracket + 2;
                        int closeParen = StringUtils.indexOfChar(input, ')', urlStart, 4);
                        if (closeParen != -1) {
                            String substring = input.substring(textStart, closeBracket);
                            String substring2 = input.substring(urlStart, closeParen);
                            if (StringUtils2.startsWith(substring2, "http://", false) ||
                                    StringUtils2.startsWith(substring2, "https://", false)) {
                                closeParen++;
                                link = new LinkMatch();
                                link.start = openBracket;
                                link.end = closeParen;
                                link.text = substring;
                                link.url = substring2;
                            } else {
                                link = null;
                            }
                        } else {
                            link = null;
                        }
                    } else {
                        link = null;
                    }
                } else {
                    link = null;
                }
            } else {
                link = null;
            }
            if (link != null) {
                // Text before the link goes through this same routine, so spans in front of it are
                // still styled.
                appendInlineSpans(annotatedStringBuilder, input.substring(pos, link.start), linkColor, handler);
                annotatedStringBuilder.pushLink(new UrlLink(link.url,
                        new LinkStyles(new ActionRunner(linkColor, 0L, null, null, null, null, null, 0L, null, null,
                                null, 0L, DefaultStyles.LINK, null, 61438), null, null, null), handler));
                // The style is pushed inside the link annotation. popTo in finally closes the
                // style, and pop then closes the link, which keeps the two nested.
                int num = annotatedStringBuilder.pushAnnotation(
                        new ActionRunner(linkColor, 0L, null, null, null, null, null, 0L, null, null,
                                null, 0L, null, null, 65534));
                try {
                    annotatedStringBuilder.appendText(link.text);
                } finally {
                    annotatedStringBuilder.popTo(num);
                }
                annotatedStringBuilder.pop();
                // Scanning resumes just after ')'.
                pos = link.end;
                continue;
            }
            // The table is rebuilt every round. Two-character delimiters come before their
            // one-character forms, so when both start at the same index, '**' wins over '*'.
            NumberStore[] entries = new NumberStore[5];
            FontWeight fontWeight = FontWeight.BOLD;
            entries[0] = new NumberStore("**", new ActionRunner(0L, 0L, fontWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, 65531));
            entries[1] = new NumberStore("__", new ActionRunner(0L, 0L, fontWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, 65531));
            entries[2] = new NumberStore("*", new ActionRunner(0L, 0L, null, new FontStyle2(1), null, null, null, 0L, null, null, null, 0L, null, null, 65527));
            entries[3] = new NumberStore("_", new ActionRunner(0L, 0L, null, new FontStyle2(1), null, null, null, 0L, null, null, null, 0L, null, null, 65527));
            entries[4] = new NumberStore("`", new ActionRunner(0L, 0L, null, null, null, null, null, 0L, null, null, null, ColorUtils.fromLong(436207616), null, null, 63487));
            for (NumberStore entry : (List<NumberStore>) ListUtils4.asList(entries)) {
                String delimiter = (String) entry.first;
                ActionRunner style = (ActionRunner) entry.second;
                int indexOfString = StringUtils.indexOfString(input, delimiter, pos, false, 4);
                if (indexOfString != -1) {
                    int indexOfString2 = StringUtils.indexOfString(input, delimiter,
                            delimiter.length() + indexOfString, false, 4);
                    // The closing search starts after the opener, so the two never overlap. A
                    // closer straight after the opener would give an empty span and is skipped, so
                    // '****' stays plain text.
                    if (indexOfString2 != -1 && indexOfString2 != delimiter.length() + indexOfString) {
                        SpanMatch candidate = new SpanMatch(indexOfString,
                                delimiter.length() + indexOfString2,
                                input.substring(delimiter.length() + indexOfString, indexOfString2),
                                style);
                        // Keeps the candidate with the smallest start; a later entry replaces it
                        // only when it starts strictly earlier.
                        if (match != null && indexOfString >= match.start) {
                            continue;
                        }
                        match = candidate;
                    }
                }
            }
            // With no span left, the rest is appended as plain text and the loop ends.
            if (match == null) {
                annotatedStringBuilder.appendText(input.substring(pos));
                break;
            }
            annotatedStringBuilder.appendText(input.substring(pos, match.start));
            int num = annotatedStringBuilder.pushAnnotation((ActionRunner) match.style);
            try {
                annotatedStringBuilder.appendText((String) match.text);
            } finally {
                annotatedStringBuilder.popTo(num);
            }
            // end lies past the closing delimiter: in 'a **b** c' the closer is at 5, so scanning
            // resumes at 7.
            pos = match.end;
        }
    }

    static {
        MarkdownParser markdownParser = new MarkdownParser();
        instance = markdownParser;
        orderedListPattern = new Logger5("^(\\d+)\\.\\s+(.+)$");
        taskListPattern = new Logger5("^[-*+]\\s+\\[([ xX])]\\s+(.+)$");
        bulletListPattern = new Logger5("^[-*+]\\s+(.+)$");
    }

    /**
     * Lines are joined by one newline, with none after the last. All three heading levels get the
     * same bold style in textColor with the marker removed. List items get a box, their number or
     * a bullet in front; other lines go straight to inline parsing.
     */
    public static AnnotatedString parseMarkdown(String input, long textColor,
            long linkColor, ActionListener onLinkClick) {
        input.getClass();
        // Turns '\r\n' into '\n' so that a single split on '\n' finds every such line end.
        List lines = StringUtils.split(StringUtils2.replace(input, "\r\n", "\n"), new String[] { "\n" }, 0, 6);
        AnnotatedStringBuilder builder = new AnnotatedStringBuilder();
        Iterator iterator = lines.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object line = iterator.next();
            int nextIndex = index + 1;
            // index counts lines for the last-line check; a negative value means it overflowed,
            // and that is raised as an error.
            if (index < 0) {
                ListUtils4.throwIndexOverflow();
                throw null;
            }
            // Trimming drops any indentation, so indented list items render flat.
            String trimmed = StringUtils.trim((String) line).toString();
            lineBlock: {
                // drop removes the marker with its space, so '### Title' leaves 'Title'. '### '
                // and '## ' do not start with '# ', so each test catches only its own level.
                if (StringUtils2.startsWith(trimmed, "### ", false)) {
                    FontWeight fontWeight = FontWeight.BOLD;
                    int style = builder.pushAnnotation(new ActionRunner(textColor, 0L, fontWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, 65530));
                    try {
                        appendInlineSpans(builder, StringUtils.drop(4, trimmed), linkColor, onLinkClick);
                    } finally {
                        builder.popTo(style);
                    }
                } else if (StringUtils2.startsWith(trimmed, "## ", false)) {
                    FontWeight fontWeight = FontWeight.BOLD;
                    int style = builder.pushAnnotation(new ActionRunner(textColor, 0L, fontWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, 65530));
                    try {
                        appendInlineSpans(builder, StringUtils.drop(3, trimmed), linkColor, onLinkClick);
                    } finally {
                        builder.popTo(style);
                    }
                } else if (StringUtils2.startsWith(trimmed, "# ", false)) {
                    FontWeight fontWeight = FontWeight.BOLD;
                    int style = builder.pushAnnotation(new ActionRunner(textColor, 0L, fontWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, 65530));
                    try {
                        appendInlineSpans(builder, StringUtils.drop(2, trimmed), linkColor, onLinkClick);
                    } finally {
                        builder.popTo(style);
                    }
                } else {
                    // Task items are tested before bullets because '- [x] done' also matches the
                    // bullet pattern.
                    Logger5 taskPattern = MarkdownParser.taskListPattern;
                    if (taskPattern.matches(trimmed)) {
                        RegexMatch result = Logger5.find(taskPattern, trimmed);
                        if (result == null) {
                            // Leaving the block also skips the newline that would follow this
                            // line.
                            break lineBlock;
                        }
                        // The test ignores case, so 'x' and 'X' both give the checked box; a space
                        // gives the empty box.
                        builder.appendText((StringUtils2.equals((String) ((GroupValues) result.getGroupValues()).get(1), "x", true) ? "\u2611" : "\u2610").concat(" "));
                        appendInlineSpans(builder, (String) ((GroupValues) result.getGroupValues()).get(2), linkColor, onLinkClick);
                    } else {
                        Logger5 orderedPattern = MarkdownParser.orderedListPattern;
                        if (orderedPattern.matches(trimmed)) {
                            RegexMatch result = Logger5.find(orderedPattern, trimmed);
                            if (result == null) {
                                break lineBlock;
                            }
                            // The written number is kept as is, so '3. c' stays '3. c' and nothing
                            // is renumbered.
                            builder.appendText((String) ((GroupValues) result.getGroupValues()).get(1));
                            builder.appendText(". ");
                            appendInlineSpans(builder, (String) ((GroupValues) result.getGroupValues()).get(2), linkColor, onLinkClick);
                        } else {
                            Logger5 bulletPattern = MarkdownParser.bulletListPattern;
                            if (bulletPattern.matches(trimmed)) {
                                RegexMatch result = Logger5.find(bulletPattern, trimmed);
                                if (result == null) {
                                    break lineBlock;
                                }
                                builder.appendText("\u2022 ");
                                appendInlineSpans(builder, (String) ((GroupValues) result.getGroupValues()).get(1), linkColor, onLinkClick);
                            } else if (StringUtils.isBlank(trimmed)) {
                                // A blank line adds its own newline on top of the separator, so
                                // the lines 'a', '', 'b' give three newlines between a and b.
                                builder.appendText("\n");
                            } else {
                                appendInlineSpans(builder, trimmed, linkColor, onLinkClick);
                            }
                        }
                    }
                }
                // The separator goes between lines only; the last line gets none.
                if (index != lines.size() - 1) {
                    builder.appendText("\n");
                }
            }
            index = nextIndex;
        }
        return builder.build();
    }

    /**
     * Draws str as markdown-styled text. changedFlags carries the caller's per-argument change
     * bits and defaultFlags marks which trailing arguments were left out. The method merges both
     * into one dirty mask, skips the body when nothing tracked changed, and registers itself to be
     * restarted with the same arguments.
     */
    public final void MarkdownText(String str, MentionOnboardingHolder style,
            long textColor, Modifier2 modifier2, long linkColor,
            int maxLines, int overflow, Composer composer, int changedFlags, int defaultFlags) {
        str.getClass();
        style.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1487182394);
        int dirty;
        // When the caller gave no change information for an argument, the composer compares it
        // with the value from the previous call.
        if ((changedFlags & 6) == 0) {
            dirty = (composerImpl.changed(str) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            dirty |= composerImpl.changed(style) ? 32 : 16;
        }
        if ((changedFlags & 384) == 0) {
            dirty |= composerImpl.changed(textColor) ? 256 : 128;
        }
        int modifierDefault = defaultFlags & 8;
        Modifier2 modifier;
        // Arguments left at their defaults get fixed bits and are not compared.
        if (modifierDefault != 0) {
            dirty |= 3072;
            modifier = modifier2;
        } else if ((changedFlags & 3072) == 0) {
            modifier = modifier2;
            dirty |= composerImpl.changed(modifier2) ? 2048 : 1024;
        } else {
            modifier = modifier2;
        }
        if ((changedFlags & 24576) == 0) {
            dirty |= 8192;
        }
        int maxLinesDefault = defaultFlags & 32;
        if (maxLinesDefault != 0) {
            dirty |= 196608;
        } else if ((196608 & changedFlags) == 0) {
            dirty |= composerImpl.changed(maxLines) ? 131072 : 65536;
        }
        int overflowDefault = defaultFlags & 64;
        if (overflowDefault != 0) {
            dirty |= 1572864;
        } else if ((1572864 & changedFlags) == 0) {
            dirty |= composerImpl.changed(overflow) ? 1048576 : 524288;
        }
        int flags = dirty | 12582912;
        // The body runs unless the call may skip and every tracked argument is known to be
        // unchanged.
        if (composerImpl.shouldSkip(flags & 1, (4793491 & flags) != 4793490)) {
            composerImpl.startDefaults();
            int resolved;
            if ((changedFlags & 1) != 0 && !composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd();
                resolved = flags & ~57344;
            } else {
                // Omitted arguments take their defaults: the empty modifier, no line limit
                // (Integer.MAX_VALUE) and overflow 1.
                modifier = modifierDefault != 0 ? ModifierCompanion.INSTANCE : modifier;
                resolved = flags & ~57344;
                maxLines = maxLinesDefault != 0 ? Integer.MAX_VALUE : maxLines;
                if (overflowDefault != 0) {
                    overflow = 1;
                }
                // When the link colour is left out, the text colour is used in its place.
                if ((defaultFlags & 16) != 0) {
                    linkColor = textColor;
                }
            }
            composerImpl.endDefaults();
            // The click handler is rebuilt only when the URL opener from the composition changes,
            // so other recompositions reuse the same handler.
            UrlOpener urlOpener = (UrlOpener) composerImpl.consume(DensityLocal.urlOpenerLocal);
            boolean openerChanged = composerImpl.changed(urlOpener);
            Object rememberedValue = composerImpl.rememberedValue();
            AppHelper empty = ComposerEmpty.EMPTY;
            if (openerChanged || rememberedValue == empty) {
                rememberedValue = new UrlHandler(urlOpener, 0);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            ActionListener onLinkClick = (ActionListener) rememberedValue;
            int colorBits = resolved & 896;
            // Reparse when the dirty bits mark str or textColor as changed, or when linkColor or
            // the handler differ from the last call.
            boolean changed = (resolved & 14) == 4 | colorBits == 256 |
                    composerImpl.changed(linkColor) | composerImpl.changed(onLinkClick);
            Object rememberedValue2 = composerImpl.rememberedValue();
            if (changed || rememberedValue2 == empty) {
                parsed: {
                    markdownFound: {
                        // Text is parsed only if it contains '*', '_', '`' or '[', or has a line
                        // that starts a heading or list item. A single underscore inside a word is
                        // enough to send the whole text through parseMarkdown.
                        if (!StringUtils.contains(str, "*", false) && !StringUtils.contains(str, "_", false)
                                && !StringUtils.contains(str, "`", false) && !StringUtils.contains(str, "[", false)) {
                            List strLines = StringUtils.lines(str);
                            if (!strLines.isEmpty()) {
                                Iterator it = strLines.iterator();
                                while (it.hasNext()) {
                                    String trimmed = StringUtils.trim((String) it.next()).toString();
                                    if (StringUtils2.startsWith(trimmed, "# ", false) ||
                                            StringUtils2.startsWith(trimmed, "## ", false) ||
                                            StringUtils2.startsWith(trimmed, "### ", false) ||
                                            orderedListPattern.matches(trimmed) ||
                                            bulletListPattern.matches(trimmed) ||
                                            taskListPattern.matches(trimmed)) {
                                        break markdownFound;
                                    }
                                }
                            }
                            // Plain text without markdown is shown as is
                            rememberedValue2 = new AnnotatedString(str);
                            break parsed;
                        }
                    }
                    // Reached when markdown signs were found.
                    rememberedValue2 = parseMarkdown(str, textColor, linkColor, onLinkClick);
                }
                composerImpl.updateRememberedValue(rememberedValue2);
            }
            // The shifted masks repack this method's change bits into the flag layout BasicText
            // reads.
            TextComposables.BasicText((AnnotatedString) rememberedValue2, modifier, textColor, 0L, 0L,
                    null, 0L, overflow, false, maxLines, 0, null, null, style, composerImpl,
                    (resolved >> 6) & 112 | colorBits,
                    (resolved >> 21) & 14 | (resolved >> 12) & 896 | (resolved >> 3) & 57344 | (resolved << 21) & 234881024,
                    240632);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        // When this scope can be restarted, the block captures the arguments with the defaults
        // resolved above, so a later restart repeats this call.
        if (endRestartGroup != null) {
            endRestartGroup.block = new MarkdownTextBlock(this, str, style, textColor,
                    modifier, linkColor, maxLines, overflow, changedFlags, defaultFlags);
        }
    }
}
