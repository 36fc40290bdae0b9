/*
 * Builds text together with styled and annotated ranges: plain appends grow only the text,
 * annotated appends copy their ranges shifted to the new position, and push calls open a range
 * that a later pop or popTo closes at the current text end. An open range sits on the stack and in
 * the span list as the same object, so closing it updates the entry that toAnnotatedText later
 * turns into the finished result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class AnnotatedStringBuilder implements Appendable {

    public final StringBuilder text;
    /**
     * Ranges still open, most recent last; pushStyle and pushAnnotation return an index into this
     * list for use with popTo.
     */
    public final ArrayList stack;
    /**
     * Every range in the order it was added, open ones included.
     */
    public final ArrayList spans;

    public AnnotatedStringBuilder(int i) {
        StringBuilder sb = new StringBuilder(i);
        this.text = sb;
        this.stack = new ArrayList();
        this.spans = new ArrayList();
        new ArrayList();
    }

    public final void addSpan(ActionRunner actionRunner, int i, int i2) {
        // Added already closed, covering i to i2, and never placed on the stack, so pop does not
        // touch it.
        OpenSpan openSpan = new OpenSpan(actionRunner, i, i2, 8);
        this.spans.add(openSpan);
    }

    @Override
    public final Appendable append(char c) {
        this.text.append(c);
        return this;
    }

    @Override
    public final Appendable append(CharSequence charSequence, int i, int i2) {
        if (charSequence instanceof AnnotatedText) {
            AnnotatedText annotatedText = (AnnotatedText) charSequence;
            int length = this.text.length();
            this.text.append(annotatedText.text, i, i2);
            List annotated = SpanRangeUtils.sliceSpans(annotatedText, i, i2, null);
            if (annotated != null) {
                int size = annotated.size();
                for (int i3 = 0; i3 < size; i3++) {
                    SpanRecord spanRecord = (SpanRecord) annotated.get(i3);
                    Object item = spanRecord.item;
                    // Offsets from sliceSpans are moved by the length taken before this append;
                    // with 5 characters already present, a range 2 to 4 lands at 7 to 9.
                    int start = spanRecord.start + length;
                    int end = spanRecord.end + length;
                    String str = spanRecord.tag;
                    OpenSpan openSpan = new OpenSpan(str, start, end, item);
                    this.spans.add(openSpan);
                }
            }
        } else {
            this.text.append(charSequence, i, i2);
        }
        return this;
    }

    @Override
    public final Appendable append(CharSequence charSequence) {
        if (charSequence instanceof AnnotatedText) {
            appendAnnotated((AnnotatedText) charSequence);
            return this;
        }
        this.text.append(charSequence);
        return this;
    }

    public final void appendAnnotated(AnnotatedText annotatedText) {
        // Length is read before appending so every copied range can be moved past the existing
        // text.
        int length = this.text.length();
        this.text.append(annotatedText.text);
        List list = annotatedText.ranges;
        // Annotated text with no range list adds only its characters.
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                SpanRecord spanRecord = (SpanRecord) list.get(i);
                Object item = spanRecord.item;
                int start = spanRecord.start + length;
                int end = spanRecord.end + length;
                String str = spanRecord.tag;
                OpenSpan openSpan = new OpenSpan(str, start, end, item);
                this.spans.add(openSpan);
            }
        }
    }

    public final void appendText(String str) {
        this.text.append(str);
    }

    /**
     * Closes the most recent open span at the current text end and removes it from the stack.
     */
    public final void pop() {
        boolean isEmpty = this.stack.isEmpty();
        ArrayList arrayList = this.stack;
        if (isEmpty) {
            // An empty stack is reported through checkState before any element is read.
            PreconditionsKt.checkState("Nothing to pop.");
        }
        ((OpenSpan) ToastUtil.getFromEnd(1, arrayList)).end = this.text.length();
        // The range's end was just set to the current text length; removing the stack entry leaves
        // that closed range in spans.
        arrayList.remove(arrayList.size() - 1);
    }

    public final void popTo(int i) {
        // The index must be below the stack size; otherwise checkState is called.
        if (i >= this.stack.size()) {
            PreconditionsKt.checkState(i + " should be less than " + this.stack.size());
        }
        // Pops until exactly i entries remain, closing the range at index i and every later one;
        // with 3 open ranges, popTo(1) pops twice.
        while (this.stack.size() - 1 >= i) {
            pop();
        }
    }

    public final int pushStyle(SpanStyle spanStyle) {
        // The range starts at the current text length; its end stays a placeholder until pop
        // closes it.
        OpenSpan openSpan = new OpenSpan(spanStyle, this.text.length(), 0, 12);
        this.stack.add(openSpan);
        this.spans.add(openSpan);
        return this.stack.size() - 1;
    }

    public final int pushAnnotation(ActionRunner actionRunner) {
        // Works like pushStyle, but the opened range carries an action runner instead of a style.
        OpenSpan openSpan = new OpenSpan(actionRunner, this.text.length(), 0, 12);
        this.stack.add(openSpan);
        this.spans.add(openSpan);
        return this.stack.size() - 1;
    }

    public final AnnotatedText toAnnotatedText() {
        StringBuilder sb = this.text;
        String sb2 = sb.toString();
        ArrayList arrayList = this.spans;
        ArrayList arrayList2 = new ArrayList(arrayList.size());
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            // Each range, open or closed, is passed the final text length by resolve; the result
            // keeps the order of spans.
            arrayList2.add(((OpenSpan) arrayList.get(i)).resolve(sb.length()));
        }
        return new AnnotatedText(sb2, arrayList2);
    }

    public AnnotatedStringBuilder() {
        this(16);
    }

    /**
     * Starts from an existing annotated text, copying its characters and ranges at offset zero.
     */
    public AnnotatedStringBuilder(AnnotatedText annotatedText) {
        this();
        appendAnnotated(annotatedText);
    }
}
