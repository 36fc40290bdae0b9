/*
 * Two-argument callback that renders one of two composables over the same items and two
 * DraftSelectionReference values. The first argument is cast to ComposerContext and the second to
 * a non-null Integer. switchIndex 0 selects DraftPreviewComposables.DraftsListView, and any other
 * value selects FlowConvert.renderPicker. Both receive ComposeUtils.updateChangedFlags(1), and the
 * call returns Unit.INSTANCE.
 */
package unnamed;

import java.util.List;

public final class DelegatingInvoker4 implements TwoArgFunction {
    public final int switchIndex;
    public final List items;
    public final DraftSelectionReference first;
    public final DraftSelectionReference second;

    public DelegatingInvoker4(final List items, final DraftSelectionReference first, final DraftSelectionReference second, final int n, int switchIndex) {
        this.switchIndex = switchIndex;
        this.items = items;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int switchIndex = this.switchIndex;
        final Unit obj2 = Unit.INSTANCE;
        final DraftSelectionReference second = this.second;
        final DraftSelectionReference first = this.first;
        final List items = this.items;
        ComposerContext composer = (ComposerContext) o;
        Integer n = (Integer) o2;
        // Throws if the Integer is null; its value is not otherwise read.
        n.getClass();
        switch (switchIndex) {
            case 0:
                DraftPreviewComposables.DraftsListView(items, first, second, composer, ComposeUtils.updateChangedFlags(1));
                return obj2;
            default:
                FlowConvert.renderPicker(items, first, second, composer, ComposeUtils.updateChangedFlags(1));
                return obj2;
        }
    }
}
