/*
 * Integer callback bound to a SectionState and a position. Kind 0 returns buildSection's result
 * for that position and the given integer; any other kind calls updateSection and returns the
 * fixed key offline_component_item.
 */
package unnamed;

public final class OfflineComponentLambda implements UnaryFunction {
    public final /* synthetic */ int kind;
    public final /* synthetic */ SectionState component;
    public final /* synthetic */ int position;

    /**
     * The second argument is the position and the third is the kind.
     */
    public /* synthetic */ OfflineComponentLambda(SectionState cellScreenModule, int i, int i2) {
        this.kind = i2;
        this.component = cellScreenModule;
        this.position = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        int i2 = this.position;
        SectionState sectionState = this.component;
        int intValue = ((Integer) obj).intValue();
        switch (i) {
            case 0:
                return SectionState.buildSection(sectionState, i2, intValue, null, 8);
            default:
                SectionState.updateSection(sectionState, i2, intValue, null, 8);
                return "offline_component_item";
        }
    }
}
