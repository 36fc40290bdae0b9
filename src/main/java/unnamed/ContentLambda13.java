/*
 * Composable content lambda with two layouts, chosen by which constructor is used: the first sets
 * mode 0 and the second sets mode 1. On invoke it either skips the group or renders the items. To
 * render, it wraps the stored colors, shape, state, border, content, field, offsets and weight in
 * a TabItemContent, turns that into a composable lambda and passes it to CropMath.chipGroup. Mode
 * 0 passes 8.0 where mode 1 passes 4.0, and each mode builds TabItemContent with its own argument
 * order and its own key constant.
 */
package unnamed;

import java.util.List;

public final class ContentLambda13 implements TwoArgFunction {
    public final int mode;
    public final List items;
    public final ChoiceListStyle style;
    public final long contentColor;
    public final long selectedColor;
    public final ItemShape itemShape;
    public final float borderWidth;
    public final MutableState shape;
    public final MultiChoiceValue border;
    public final TwoArgFunction content;
    public final FormField font;
    public final long startOffset;
    public final long endOffset;
    public final FontWeight textStyle;

    public ContentLambda13(List list, ChoiceListStyle choiceListStyle, long j, long j2, ItemShape itemShape, float f, MutableState mutableState, MultiChoiceValue multiChoiceValue, TwoArgFunction function2, FormField formField, long j3, long j4, FontWeight fontWeight) {
        this.mode = 0;
        this.items = list;
        this.style = choiceListStyle;
        this.contentColor = j;
        this.selectedColor = j2;
        this.itemShape = itemShape;
        this.borderWidth = f;
        this.shape = mutableState;
        this.border = multiChoiceValue;
        this.content = function2;
        this.font = formField;
        this.startOffset = j3;
        this.endOffset = j4;
        this.textStyle = fontWeight;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        UnitValue unitValue = UnitValue.INSTANCE;
        boolean z = false;
        switch (i) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // z is true unless the low two bits of the flags equal 2. For flags 2 it is false;
                // for 0, 1 or 3 it is true. shouldExecute then receives z together with bit 0.
                if ((intValue & 3) != 2) {
                    z = true;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (!composerImpl.shouldExecute(intValue & 1, z)) {
                    composerImpl.skipToGroupEnd();
                } else {
                    ComposableLambda3 lambda = ComposableLambdaFactory.composableLambda(717331276, new TabItemContent(this.contentColor, this.selectedColor, this.itemShape, this.borderWidth, this.shape, this.border, this.content, this.font, this.startOffset, this.endOffset, this.textStyle), composerImpl);
                    int i2 = ChoiceListStyle.stability << 3 | 0x6180;
                    CropMath.chipGroup(this.items, this.style, 8.0f, null, lambda, composerImpl, i2);
                }
                // Both branches return UnitValue.INSTANCE, whether they skipped the group or
                // rendered it.
                return unitValue;
            }
            default: {
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                if ((intValue2 & 3) != 2) {
                    z = true;
                }
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (!composerImpl2.shouldExecute(intValue2 & 1, z)) {
                    composerImpl2.skipToGroupEnd();
                } else {
                    // Mode 1's TabItemContent takes itemShape, borderWidth and contentColor first
                    // and the weight before the offsets, unlike mode 0's.
                    ComposableLambda3 lambda2 = ComposableLambdaFactory.composableLambda(-61364140, new TabItemContent(this.itemShape, this.borderWidth, this.contentColor, this.shape, this.border, this.content, this.font, this.selectedColor, this.textStyle, this.startOffset, this.endOffset), composerImpl2);
                    int i3 = ChoiceListStyle.stability << 3 | 0x6180;
                    CropMath.chipGroup(this.items, this.style, 4.0f, null, lambda2, composerImpl2, i3);
                }
                return unitValue;
            }
        }
    }

    /**
     * Sets mode 1. The parameters come in a different order from the first constructor: the long
     * after the float is contentColor, the next long is selectedColor, and the last two longs are
     * startOffset and endOffset.
     */
    public ContentLambda13(List list, ChoiceListStyle choiceListStyle, ItemShape itemShape, float f, long j, MutableState mutableState, MultiChoiceValue multiChoiceValue, TwoArgFunction function2, FormField formField, long j2, FontWeight fontWeight, long j3, long j4) {
        this.mode = 1;
        this.items = list;
        this.style = choiceListStyle;
        this.itemShape = itemShape;
        this.borderWidth = f;
        this.contentColor = j;
        this.shape = mutableState;
        this.border = multiChoiceValue;
        this.content = function2;
        this.font = formField;
        this.selectedColor = j2;
        this.textStyle = fontWeight;
        this.startOffset = j3;
        this.endOffset = j4;
    }
}
