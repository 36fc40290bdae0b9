/*
 * Holds the arguments for a choice list and draws the list when invoked as a two-argument function
 * with a composer and changed flags. The two constructors set kind to 0 or 1 and store a
 * MultiChoiceValue or a ChoiceField in the shared icon field. On invoke, the flags decide whether
 * drawing is needed. If it is, the stored values are wrapped in a ChoiceListBody inside a
 * composable lambda and passed to CropMath.ChoiceList; otherwise the composer skips the rest of
 * the group.
 */
package unnamed;

import java.util.List;

public final class ComposableLambda2 implements TwoArgFunction {

    public final int kind;
    public final List items;
    public final ChoiceListStyle modifier;
    public final long endSpacing;
    public final MutableState colors;
    public final TwoArgFunction block;
    public final FormField shape;
    public final FontWeight typography;
    public final ChoicePagingState icon;
    public final long spacing;
    public final long startSpacing;

    /**
     * Kind 0 takes the FontWeight before the third long, and that third long ends up in spacing.
     */
    public ComposableLambda2(List list, ChoiceListStyle choiceListModifier, MutableState mutableState, MultiChoiceValue multiChoiceValue, TwoArgFunction function2, FormField formShape, long j, long j2, FontWeight fontWeight, long j3) {
        this.kind = 0;
        this.items = list;
        this.modifier = choiceListModifier;
        this.colors = mutableState;
        this.icon = multiChoiceValue;
        this.block = function2;
        this.shape = formShape;
        this.startSpacing = j;
        this.endSpacing = j2;
        this.typography = fontWeight;
        this.spacing = j3;
    }

    /**
     * Kind 1 takes all three longs first, the third going to spacing, and the FontWeight last.
     */
    public ComposableLambda2(List list, ChoiceListStyle choiceListModifier, MutableState mutableState, ChoiceField choiceField, TwoArgFunction function2, FormField formShape, long j, long j2, long j3, FontWeight fontWeight) {
        this.kind = 1;
        this.items = list;
        this.modifier = choiceListModifier;
        this.colors = mutableState;
        this.icon = choiceField;
        this.block = function2;
        this.shape = formShape;
        this.startSpacing = j;
        this.endSpacing = j2;
        this.spacing = j3;
        this.typography = fontWeight;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        ChoicePagingState choiceScallContent = this.icon;
        // The two kinds differ only in how icon is cast, the integer passed to composableLambda,
        // the order of the last two ChoiceListBody arguments, and the float given to ChoiceList
        // (16.0f for kind 0, 4.0f for kind 1).
        switch (i) {
            case 0:
                MultiChoiceValue multiChoiceValue = (MultiChoiceValue) choiceScallContent;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                ActiveComposer activeComposer = (ActiveComposer) composer;
                // Bit 0 of changed is passed on, and the second argument is true unless the low
                // two bits equal 2; for example, changed 2 gives false and changed 3 gives true.
                if (activeComposer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    ComposableLambda composableLambda = ComposableLambdaFactory.composableLambda(261459139, new ChoiceListBody(this.colors, multiChoiceValue, this.block, this.shape, this.startSpacing, this.endSpacing, this.typography, this.spacing), activeComposer);
                    // The flags for this call are ChoiceListStyle.STYLE_BITS shifted left by 3,
                    // OR-ed with 0x6180.
                    CropMath.ChoiceList(this.items, this.modifier, 16.0f, null, composableLambda, activeComposer, ChoiceListStyle.STYLE_BITS << 3 | 0x6180);
                } else {
                    // When drawing is not needed, the list is not emitted at all and invoke still
                    // returns Unit.
                    activeComposer.skipRemaining();
                }
                return unit;
            default:
                ChoiceField choiceField = (ChoiceField) choiceScallContent;
                Composer composer2 = (Composer) obj;
                int changed2 = (Integer) obj2;
                ActiveComposer activeComposer2 = (ActiveComposer) composer2;
                if (activeComposer2.shouldRender(changed2 & 1, (changed2 & 3) != 2)) {
                    // spacing is placed before typography here, matching the argument order of the
                    // kind 1 constructor.
                    ComposableLambda composableLambda2 = ComposableLambdaFactory.composableLambda(-633671954, new ChoiceListBody(this.colors, choiceField, this.block, this.shape, this.startSpacing, this.endSpacing, this.spacing, this.typography), activeComposer2);
                    // This is the same call as for kind 0, except that the float argument is 4.0f
                    // instead of 16.0f.
                    CropMath.ChoiceList(this.items, this.modifier, 4.0f, null, composableLambda2, activeComposer2, ChoiceListStyle.STYLE_BITS << 3 | 0x6180);
                } else {
                    activeComposer2.skipRemaining();
                }
                return unit;
        }
    }
}
