/*
 * Adapts a seven-argument call into SelectableLabelRow: it casts the arguments, fills in change
 * flags the caller left unset, and then either renders the row with a fixed default modifier or
 * calls composer.S. It always returns vlg.a.
 */
package unnamed;

public final class ComposeSectionLambda implements x27 {
    @Override
    public final Object m(Object textValue, Boolean enabled, Object variant, Object content, Object onClick, a67 composer, Integer changed) {
        String text = (String) textValue;
        boolean booleanValue = enabled;
        su3 variantValue = (su3) variant;
        r27 contentLambda = (r27) content;
        a27 onClickLambda = (a27) onClick;
        int intValue = changed;
        rga modifier = rga.a;
        int i;
        // Each argument owns a 3-bit slot in the flags (modifier at bit 1, text at 4, enabled at
        // 7, and so on). A slot the caller left at zero gets 4 or 2 times the slot base, depending
        // on the boolean from the composer call.
        if ((intValue & 6) == 0) {
            i = (composer.f(modifier) ? 4 : 2) | intValue;
        } else {
            i = intValue;
        }
        if ((intValue & 0x30) == 0) {
            i |= composer.f(text) ? 32 : 16;
        }
        if ((intValue & 0x180) == 0) {
            i |= composer.g(booleanValue) ? 256 : 128;
        }
        if ((intValue & 0xc00) == 0) {
            i |= composer.f(variantValue) ? 2048 : 1024;
        }
        if ((intValue & 0x6000) == 0) {
            i |= composer.h(contentLambda) ? 16384 : 8192;
        }
        if ((intValue & 0x30000) == 0) {
            i |= composer.h(onClickLambda) ? 131072 : 65536;
        }
        // The second argument is false only when bit 0 is clear and every masked slot bit (2, 16,
        // 128, 1024, 8192, 65536, 0x80000) is set.
        if (composer.P(i & 1, (0x92493 & i) != 599186)) {
            // Repacks slots into the callee's parameter order. For example, text bits 4-6 shift
            // right by 3 to bits 1-3, and modifier bits 1-3 shift left by 9 to bits 10-12. The
            // content and onClick slots stay in place.
            SelectableLabelRowKt.SelectableLabelRow(text, booleanValue, variantValue, modifier, contentLambda, onClickLambda, composer, i & 0x70000 | (i >> 3 & 0x3fe | i << 9 & 0x1c00 | 0xe000 & i));
        } else {
            composer.S();
        }
        return vlg.a;
    }
}
