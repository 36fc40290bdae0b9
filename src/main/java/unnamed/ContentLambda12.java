/*
 * Captures a controller, a renderer and two formatter/element/field triples, and on each invoke
 * decides from the change flags and the composer whether to call
 * RecordSummaryRenderer.renderSections with all of them or to skip. The index passed in as the
 * first argument goes to the composer's d() check and to renderSections. The returned flag word
 * packs fixed bits together with some of the caller's bits.
 */
package unnamed;

public final class ContentLambda12 implements r27 {
    public final RecordScreenController controller;
    public final FieldFormatter firstFormatter;
    public final XmlElementInfo firstElement;
    public final FieldInfo firstField;
    public final FieldFormatter secondFormatter;
    public final XmlElementInfo secondElement;
    public final FieldInfo secondField;
    public final FieldTextRenderer renderer;

    /**
     * Parameter order differs from field order: renderer comes first and both elements come before
     * both fields, so callers must follow this signature and not the field list.
     */
    public ContentLambda12(FieldTextRenderer renderer, RecordScreenController controller, XmlElementInfo firstElement, XmlElementInfo secondElement, FieldInfo firstField, FieldInfo secondField, FieldFormatter firstFormatter, FieldFormatter secondFormatter) {
        this.controller = controller;
        this.firstFormatter = firstFormatter;
        this.firstElement = firstElement;
        this.firstField = firstField;
        this.secondFormatter = secondFormatter;
        this.secondElement = secondElement;
        this.secondField = secondField;
        this.renderer = renderer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // obj is the index, obj2 the composer and obj3 the caller's flag word, so every call must
        // pass an Integer, a gk3 and an Integer in that order.
        int intValue = ((Integer) obj).intValue();
        gk3 composer = (gk3) obj2;
        int intValue2 = ((Integer) obj3).intValue();
        // Bits 2 and 4 are both clear only when the caller gave no answer for the index, so
        // d(index) fills one in: 4 when it is true and 2 when it is false.
        if ((intValue2 & 6) == 0) {
            intValue2 |= ((a67) composer).d(intValue) ? 4 : 2;
        }
        // content is skipped when nothing it reads has changed
        boolean shouldRun = (intValue2 & 19) != 18;
        a67 composerImpl = (a67) composer;
        if (composerImpl.P(intValue2 & 1, shouldRun)) {
            uga modifier = eqe.d(rga.a, 1.0f);
            // Caller bits 2, 4 and 8 move up to bits 28 to 30 and are ORed onto 0x8c00008; for
            // example, flags 4 become 0x20000000, which gives 0x28c00008.
            RecordSummaryRenderer.instance.renderSections(this.controller, this.firstFormatter, this.firstElement, this.firstField, this.secondFormatter, this.secondElement, this.secondField, modifier, this.renderer, intValue, composerImpl, 0x8c00008 | ((intValue2 << 27) & 0x70000000));
        } else {
            composerImpl.S();
        }
        // The result is always vlg.a, so callers cannot tell from the return value whether
        // rendering ran.
        return vlg.a;
    }
}
