/*
 * Immutable holder for a label, four padding values, a container spec, a colour, an alignment and
 * an enabled flag, where each instance also receives a sequential instanceId from a shared
 * counter. equals and hashCode use the nine constructor values and leave instanceId out, so two
 * instances built from the same arguments are equal even though their ids differ.
 */
package unnamed;

public final class ParagraphInput {

    /**
     * The constructor reads and increments this counter only while holding instanceLock, so the
     * ids it hands out start at 0 and do not repeat within one process.
     */
    public static int instanceCounter;

    public static final InstanceLock instanceLock = new InstanceLock();

    public final int instanceId;
    public final String label;
    public final float paddingStart;
    public final float paddingTop;
    public final float paddingEnd;
    public final float paddingBottom;
    public final ContainerSpec tint;
    public final long color;
    public final int alignment;
    public final boolean enabled;

    /**
     * Parameters map in order to label, paddingStart, paddingTop, paddingEnd, paddingBottom, tint,
     * color, alignment and enabled.
     */
    public ParagraphInput(
            String ruleName,
            float weight,
            float spacing,
            float entryHeight,
            float bubbleSpacing,
            ContainerSpec icon,
            long color,
            int vehicleType,
            boolean offlineSensitive) {

        int p;
        synchronized (instanceLock) {
            p = instanceCounter++;
        }
        this.label = ruleName;
        this.paddingStart = weight;
        this.paddingTop = spacing;
        this.paddingEnd = entryHeight;
        this.paddingBottom = bubbleSpacing;
        this.tint = icon;
        this.color = color;
        this.alignment = vehicleType;
        this.enabled = offlineSensitive;
        instanceId = p;
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof ParagraphInput)) {
            return false;
        } else {
            ParagraphInput thatParagraph = (ParagraphInput) that;
            // paddingStart and paddingTop are compared with DpValues.isEqual, while paddingEnd and
            // paddingBottom use plain float ==. The colour goes through ColorValues, and tint is
            // dereferenced, so a null tint throws.
            return Equality.areEqual(this.label, thatParagraph.label)
                    && DpValues.isEqual(paddingStart, thatParagraph.paddingStart)
                    && DpValues.isEqual(paddingTop, thatParagraph.paddingTop)
                    && paddingEnd == thatParagraph.paddingEnd
                    && paddingBottom == thatParagraph.paddingBottom
                    && tint.equals(thatParagraph.tint)
                    && ColorValues.areEqualValues(color, thatParagraph.color)
                    && alignment == thatParagraph.alignment
                    && enabled == thatParagraph.enabled;
        }
    }

    @Override
    public int hashCode() {
        // The hash starts from label's hash times 31 and folds in each padding with mixFloat at
        // multiplier 31, then tint, colour and alignment, and finally adds
        // Boolean.hashCode(enabled). label and tint must be non-null.
        int result = HashMixer.mixFloat(HashMixer.mixFloat(HashMixer.mixFloat(HashMixer.mixFloat(label.hashCode() * 31, paddingStart, 31), paddingTop, 31), paddingEnd, 31), paddingBottom, 31);
        result = (tint.hashCode() + result) * 31;
        result = ToastUtil.mixLong(result, 31, color);
        result = ListUtil.mixInt(alignment, result, 31);
        return Boolean.hashCode(enabled) + result;
    }
}
