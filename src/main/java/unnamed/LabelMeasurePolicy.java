/*
 * Measure policy for a label slot. It measures the child tagged "text", sizes the layout around
 * it, then passes the measured child and its baselines to a LabelLayout for placement. Kind 0 lets
 * the height grow with the text above a minimum, while any other kind uses a fixed height of 48
 * converted to pixels.
 */
package unnamed;

import java.util.List;

public final class LabelMeasurePolicy implements MeasurePolicy {
    public final int kind;
    public final TwoArgFunction labelSlot;

    public LabelMeasurePolicy(int kind, TwoArgFunction twoArgFunction) {
        this.kind = kind;
        this.labelSlot = twoArgFunction;
    }

    @Override
    public final MeasureResult measure(ViewCreator viewCreator, List list, long constraints) {
        EmptyMap emptyMap = EmptyMap.INSTANCE;
        TwoArgFunction twoArgFunction = this.labelSlot;
        switch (this.kind) {
            case 0: {
                Dimensions2 placeable = null;
                int index = 0;
                // With no label slot nothing is measured, and the layout is sized as if the text
                // were 0 by 0.
                if (twoArgFunction != null) {
                    int size = list.size();
                    while (true) {
                        // When a label slot exists, a child tagged "text" is required; reaching
                        // the end of the list without one takes the no-such-element path and
                        // returns no result.
                        if (index >= size) {
                            CollectionHelpersKt.throwNoSuchElement("Collection contains no element matching the predicate.");
                            Assertions.fail();
                            return null;
                        }
                        Measurable measurable = (Measurable) list.get(index);
                        // Only the first child tagged "text" is measured; later matches are
                        // ignored.
                        if (MediaUtils2.areEqual(ListUtils5.tagOf(measurable), "text")) {
                            placeable = measurable.measure(Constraints2.createConstraints(constraints, 0, 0, 0, 0, 11));
                            break;
                        }
                        index++;
                    }
                }
                // Width is the text width, floored at 0.
                int width = Math.max(placeable != null ? placeable.width : 0, 0);
                int minHeight = viewCreator.toPx(LabelDimens.PADDING_TOP);
                int textHeight = placeable != null ? placeable.height : 0;
                // Height is the larger of the top-padding value and the text height plus bottom
                // padding; for example, 16 px, 20 px and 8 px give max(16, 28) = 28, with the
                // float sum truncated.
                int height = Math.max(minHeight, (int) (viewCreator.toPxFloat(LabelDimens.PADDING_BOTTOM) + textHeight));
                // Baselines are null when no text was measured, so LabelLayout receives none.
                Integer firstBaseline = placeable != null ? Integer.valueOf(placeable.getLine(AlignmentLines.FIRST_BASELINE)) : null;
                Integer lastBaseline = placeable != null ? Integer.valueOf(placeable.getLine(AlignmentLines.LAST_BASELINE)) : null;
                return viewCreator.create(width, height, emptyMap, new LabelLayout(placeable, null, viewCreator, width, height, firstBaseline, lastBaseline, 0));
            }
            default: {
                Dimensions2 placeable = null;
                int index = 0;
                if (twoArgFunction != null) {
                    int size = list.size();
                    while (true) {
                        if (index >= size) {
                            CollectionHelpersKt.throwNoSuchElement("Collection contains no element matching the predicate.");
                            Assertions.fail();
                            return null;
                        }
                        Measurable measurable = (Measurable) list.get(index);
                        if (MediaUtils2.areEqual(ListUtils5.tagOf(measurable), "text")) {
                            placeable = measurable.measure(Constraints2.createConstraints(constraints, 0, 0, 0, 0, 11));
                            break;
                        }
                        index++;
                    }
                }
                int width = Math.max(placeable != null ? placeable.width : 0, 0);
                int labelSize = LabelDefaults.LABEL_SIZE;
                // This height ignores the text entirely: it is always 48 converted to pixels by
                // the view creator.
                int height = viewCreator.toPx(48.0f);
                Integer firstBaseline = placeable != null ? Integer.valueOf(placeable.getLine(AlignmentLines.FIRST_BASELINE)) : null;
                Integer lastBaseline = placeable != null ? Integer.valueOf(placeable.getLine(AlignmentLines.LAST_BASELINE)) : null;
                // The last argument tells LabelLayout which kind it is placing: 0 in the branch
                // above, 1 here.
                return viewCreator.create(width, height, emptyMap, new LabelLayout(placeable, null, viewCreator, width, height, firstBaseline, lastBaseline, 1));
            }
        }
    }
}
