/*
 * No-argument callback with two behaviours chosen by its constructor. Mode 0 clears a boolean
 * state and may report an index. Mode 1 takes the packed offset range around position from and
 * limits both ends to a target line. It then selects one end through a RowAccessor.
 */
package unnamed;

public final class RangeSelectionLambda implements Function0 {
    /**
     * Set to 0 by the first constructor and 1 by the second; invoke branches on it, and the shared
     * Object fields are cast to match.
     */
    public final int mode;
    public final int from;
    public final int to;
    public final Object value;
    public final Object runningState;
    public final Object state;

    public RangeSelectionLambda(int i, int i2, TwoArgFunction twoArgFunction, ItemData itemData, MutableState mutableState) {
        this.mode = 0;
        this.from = i;
        this.to = i2;
        this.value = twoArgFunction;
        this.runningState = itemData;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        Object obj = this.value;
        if (i == 0) {
            TwoArgFunction twoArgFunction = (TwoArgFunction) obj;
            ItemData itemData = (ItemData) this.runningState;
            ((MutableState) this.state).setValue(Boolean.FALSE);
            // The callback fires only when from and to differ, e.g. from 3 and to 3 only clears
            // the state.
            if (this.from != this.to) {
                twoArgFunction.invoke(Integer.valueOf(this.from), itemData);
            }
            return UnitValue.INSTANCE;
        }
        RowAccessor rowAccessor = (RowAccessor) obj;
        TextLayoutInfo textLayoutInfo = rowAccessor.layout;
        FontInfo fontInfo = (FontInfo) this.runningState;
        // Target line number, read from the on-demand state value.
        int intValue = ((Number) ((OnDemandValue) this.state).getValue()).intValue();
        int i3 = this.from;
        boolean z = fontInfo.isStart;
        boolean z2 = fontInfo.getCrossingState() == CrossingState.CROSSED;
        // The long carries a start offset in its high 32 bits and an end offset in its low 32
        // bits.
        long offsetForPosition = textLayoutInfo.getOffsetForPosition(i3);
        ParagraphLayout paragraphs = textLayoutInfo.paragraphs;
        int i4 = TextRange.stability;
        int i5 = (int) (offsetForPosition >> 32);
        int lineForOffset = paragraphs.getLineForOffset(i5);
        int i6 = paragraphs.lineCount;
        if (lineForOffset != intValue) {
            // A start on another line is replaced by the target line's start; a target at or past
            // lineCount uses the last line instead.
            i5 = intValue >= i6 ? textLayoutInfo.getLineStartOffset(i6 - 1) : textLayoutInfo.getLineStartOffset(intValue);
        }
        int i7 = (int) (offsetForPosition & 4294967295L);
        if (paragraphs.getLineForOffset(i7) != intValue) {
            // The end is likewise moved to the target line's end, or to the last line's end when
            // the target is out of range.
            i7 = intValue >= i6 ? paragraphs.getLineEndOffset(i6 - 1, false) : paragraphs.getLineEndOffset(intValue, false);
        }
        // If either end equals to, the other end is selected, e.g. start 10, end 15 and to 10
        // select 15.
        if (i5 == this.to) {
            return rowAccessor.select(i7);
        }
        if (i7 == this.to) {
            return rowAccessor.select(i5);
        }
        // Otherwise isStart XOR crossed decides: when true, from past the end picks the end; when
        // false, from at or past the start picks the end; e.g. start 10, end 15, from 12 and false
        // select 15.
        return rowAccessor.select((z ^ z2 ? i3 > i7 : i3 >= i5) ? i7 : i5);
    }

    public RangeSelectionLambda(RowAccessor rowAccessor, int i, int i2, FontInfo fontInfo, OnDemandValue lazyValue3) {
        this.mode = 1;
        this.value = rowAccessor;
        this.from = i;
        this.to = i2;
        this.runningState = fontInfo;
        this.state = lazyValue3;
    }
}
