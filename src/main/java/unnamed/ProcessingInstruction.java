/*
 * A node for a processing instruction, written as <?target data?>. Its value is either plain text
 * or a ParsedDocument, and in the second case the rendered attributes stand in for the data. parse
 * runs either a parser built from the owner document's parser or a default HTML parser over the
 * given string while holding that parser's lock. When both this node's source index and a tracked
 * source range are known, parse then shifts the parsed positions by the index so they point into
 * the enclosing input.
 */
package unnamed;

import java.io.StringReader;
import java.util.concurrent.locks.ReentrantLock;

public final class ProcessingInstruction extends DocumentTypeNode {
    public final String target;
    /**
     * The offset of this node within its source input; the default -1 turns off position tracking
     * in parse.
     */
    public int sourceIndex = -1;

    @Override
    public String nodeName() {
        return "#processing-instruction";
    }

    @Override
    public String outerHtml() {
        if (!(this.value instanceof ParsedDocument)) return this.getText();
        HtmlDocument document = this.ownerDocument();
        OutputSettings out = document != null ? document.outputSettings : new OutputSettings();
        StringBuilder sb = StringBuilderPool.borrowBuilder();
        this.attributes().html(ApiRequestHelper.wrap(sb), out);
        // The first rendered character is dropped only when there is output, so an instruction
        // with no attributes yields an empty string.
        if (sb.length() > 0) {
            sb.deleteCharAt(0);
        }
        return StringBuilderPool.releaseBuilder(sb);
    }

    @Override
    public void outerHtmlHead(ApiRequestHelper accum, OutputSettings out) {
        String coreValue;
        if (this.value instanceof ParsedDocument) {
            StringBuilder sb = StringBuilderPool.borrowBuilder();
            this.attributes().html(ApiRequestHelper.wrap(sb), out);
            if (sb.length() > 0) {
                sb.deleteCharAt(0);
            }
            coreValue = StringBuilderPool.releaseBuilder(sb);
        } else {
            coreValue = this.getText();
        }
        accum.append("<?").append(this.target);
        // In HTML syntax a space always follows the target; in other syntaxes it appears only when
        // there is data. For example, target xml with empty data gives <?xml ?> in HTML and
        // <?xml?> otherwise.
        if (out.syntax == MarkupFormat.html || !coreValue.isEmpty()) {
            accum.appendChar(' ');
        }
        accum.append(coreValue).append("?>");
    }

    @Override
    public ParsedDocument parse(String baseUri) {
        HtmlDocument doc = this.ownerDocument();
        HttpClientFactory settings;
        if (doc != null) {
            HttpClientFactory parser = doc.parser;
            // trackPositions is set below on this new settings object, not on doc.parser itself.
            settings = new HttpClientFactory(parser);
        } else {
            settings = HttpClientFactory.htmlParser();
        }
        RangeMarker marker = SourceRange.DEFAULT_MARKER;
        SourcePosition start = this.sourcePosition();
        SourceRange source;
        if (start != null) {
            int startIndex = start.start;
            int endIndex = start.end;
            // A start of -1 marks the recorded position as untracked, so the untracked range is
            // used instead.
            if (startIndex == -1) {
                source = SourceRange.UNTRACKED;
            } else {
                source = new SourceRange(start.input, startIndex, endIndex);
            }
        } else {
            source = SourceRange.UNTRACKED;
        }
        // Tracking is enabled only when both this node's offset and the source range start are
        // known.
        boolean preserve = this.sourceIndex >= 0 && source.start != -1;
        settings.trackPositions = preserve;
        ReentrantLock lock = settings.lock;
        ParsedDocument parsed;
        try {
            lock.lock();
            parsed = settings.treeBuilder.parse(new StringReader(baseUri), settings);
        }
        finally {
            // Unlocking in finally releases the parser lock even when the parse throws.
            lock.unlock();
        }
        if (preserve) {
            SourcePosition sharedSource = parsed.trackedPosition();
            // If the parse recorded no positions, there is nothing to shift and the result is
            // returned unchanged.
            if (sharedSource == null) return parsed;
            int delta = this.sourceIndex;
            // The parsed positions now refer to this node's enclosing input, which matches the
            // shifted offsets below.
            sharedSource.input = source.input;
            // shift tracked positions by this node's offset in the source
            for (int i = 0; i < sharedSource.offsets.length; ++i) {
                int offsetPos = sharedSource.offsets[i];
                // Negative offsets are unset and are left as they are. For example, with
                // sourceIndex 40, offsets {3, -1, 10} become {43, -1, 50}.
                if (offsetPos < 0) continue;
                sharedSource.offsets[i] = offsetPos + delta;
            }
        }
        return parsed;
    }

    @Override
    public Object clone() {
        return (ProcessingInstruction) super.copy();
    }

    @Override
    public String attr(String attributeKey) {
        this.ensureAttributes();
        String attValue = super.attr(attributeKey);
        return attValue;
    }

    @Override
    public int attributeSize() {
        return this.attributes().size();
    }

    @Override
    public HtmlAttributeNode copy() {
        return (ProcessingInstruction) super.copy();
    }

    public ProcessingInstruction(String target, String data) {
        super(data);
        InsertionAdapterBase.notEmpty(target);
        this.target = target;
    }
}
