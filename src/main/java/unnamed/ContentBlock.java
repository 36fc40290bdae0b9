/*
 * A two-argument composable body: it takes a composer and a changed-flags int and draws the choice
 * items through CropMath.drawContent. The drawn content is a remembered lambda carrying this
 * block's timing, colour, shape, padding and font settings. The index field picks one of two
 * variants. They differ only in the remember key and in the variant number passed to
 * ContentBlockLambda. When the composer decides nothing needs to run, the group is skipped.
 */
package unnamed;

import java.util.List;

public final class ContentBlock implements TwoArgFunction {
    public final long durationMillis;
    public final List items;
    public final ChoiceListStyle layout;
    public final long delayMillis;
    public final ContentColors colors;
    /**
     * 0 selects the first variant; any other value selects the second.
     */
    public final int index;
    public final float elevation;
    public final MutableState shape;
    public final ChoiceField border;
    public final TwoArgFunction builder;
    public final FormField state;
    public final long paddingStart;
    public final long paddingEnd;
    public final FontWeight insets;

    public ContentBlock(List list, ChoiceListStyle choiceListStyle, long durationMillis, long delayMillis,
                        ContentColors contentColors, float elevation, MutableState shape, ChoiceField choiceField,
                        TwoArgFunction content, FormField formField, long paddingStart, long paddingEnd,
                        FontWeight fontWeight, int i) {
        this.index = i;
        this.items = list;
        this.layout = choiceListStyle;
        this.durationMillis = durationMillis;
        this.delayMillis = delayMillis;
        this.colors = contentColors;
        this.elevation = elevation;
        this.shape = shape;
        this.border = choiceField;
        this.builder = content;
        this.state = formField;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.insets = fontWeight;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.index) {
            case 0:
                Composer composer = (Composer) p1;
                int i = (Integer) p2;

                // Only the low two bits matter here. For example, i = 2 gives false and i = 3 or 6
                // gives true, while bit 0 is passed separately.
                boolean composerSkippable = (i & 3) != 2;
                int changed = i & 1;

                ComposerImpl cmp = (ComposerImpl) composer;
                if (cmp.shouldExecute(changed, composerSkippable)) {
                    // A fixed key lets the composer hand back the same lambda across
                    // recompositions instead of building a new one each time.
                    ComposableLambda3
                            composableLambda3 = ComposableLambdaFactory.rememberComposableLambda(
                            -541369935,
                            new ContentBlockLambda(durationMillis, delayMillis,
                                    colors, elevation, shape, border, builder,
                                    state, paddingStart, paddingEnd, insets, 0),
                            cmp);

                    int mergedChanged = ChoiceListStyle.DEFAULT_STYLE << 3 | 0x6180;
                    CropMath.drawContent(items, layout, 8.0F, null, composableLambda3,
                            cmp, mergedChanged);
                } else {
                    // Nothing is drawn, and the composer reuses what this group produced last
                    // time.
                    cmp.skipToGroupEnd();
                }
                break;
            // Any non-zero index lands here; it uses its own remember key and variant 1.
            default:
                Composer composer2 = (Composer) p1;
                int i2 = (Integer) p2;

                composerSkippable = (i2 & 3) != 2;
                changed = i2 & 1;

                cmp = (ComposerImpl) composer2;
                if (cmp.shouldExecute(changed, composerSkippable)) {
                    ComposableLambda3 composableLambda3_ = ComposableLambdaFactory
                            .rememberComposableLambda(1469406215,
                                    new ContentBlockLambda(this.durationMillis,
                                            this.delayMillis, this.colors, this.elevation,
                                            this.shape, this.border, this.builder,
                                            this.state, this.paddingStart, this.paddingEnd,
                                            this.insets, 1),
                                    cmp);

                    int mergedChanged = ChoiceListStyle.DEFAULT_STYLE << 3 | 0x6180;
                    CropMath.drawContent(items, layout, 8.0F, null, composableLambda3_,
                            cmp, mergedChanged);
                } else {
                    cmp.skipToGroupEnd();
                }
                break;
        }
        // Both branches return the Unit value.
        return UnitValue.INSTANCE;
    }
}
