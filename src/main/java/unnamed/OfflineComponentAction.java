/*
 * Maps an item index to an action on a SectionState: mode 0 returns requestItem's result, and any
 * other mode calls updateItem and returns a fixed string key.
 */
package unnamed;

public final class OfflineComponentAction implements UnaryFunction {

    public final int mode;

    public OfflineComponentAction(SectionState section, int mode) {
        this.mode = mode;
        this.owner = section;
    }

    public final SectionState owner;

    @Override
    public final Object invoke(Object p1) {
        int index = (Integer) p1;

        switch (this.mode) {
            case 0:
                return SectionState.requestItem(owner, -1, index, null, 4);
            default:
                SectionState.updateItem(owner, -1, index, null, 4);
                return "offline_component_item";
        }
    }
}
