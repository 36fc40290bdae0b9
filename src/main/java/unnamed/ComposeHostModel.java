/*
 * Holds a node tree and a slot table, lets a configuration function act on the new instance, and
 * can install composable content as a root entry in the slot table.
 */
package unnamed;

public final class ComposeHostModel extends PreferenceUtils {
    public static final ComposeKey ROOT_FACTORY = new ComposeKey(26);
    public final SectionIndex nodeTree = new SectionIndex(this);
    public final ConfigurableHolder slots = new ConfigurableHolder((byte) 0, 15);

    public ComposeHostModel(UnaryFunction unaryFunction) {
        // Field initializers have already run at this point, so the function sees nodeTree and
        // slots in place.
        unaryFunction.invoke(this);
    }

    public static void setContent(ComposeHostModel composeModel, ComposableLambda3 composableLambda3) {
        ConfigurableHolder slotTable = composeModel.slots;
        SwitchFunction5 tVar = new SwitchFunction5(16);
        ComposableLambda3 a = new ComposableLambda3(-291643851, true, new LambdaDispatcher(composableLambda3, 8));
        // The content is wrapped in a LazyItemContent built from ROOT_FACTORY and appended to the
        // slot table with appendRun(1, ...).
        slotTable.appendRun(1, new LazyItemContent(null, ROOT_FACTORY, tVar, a));
    }

    @Override
    public final ConfigurableHolder getSlotTable() {
        return this.slots;
    }
}
