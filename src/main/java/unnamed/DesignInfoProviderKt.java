/*
 * Stores a design info holder in semantics under the DesignInfoProvider key; setDesignInfoProvider
 * writes the given holder through the emitter.
 */
package unnamed;

public abstract class DesignInfoProviderKt {
    public static final SemanticsPropertyKey designInfoProviderKey;
    public static final PropertyReference[] designInfoProviderDelegates = {Reflection.factory.property1(new ReflectiveMutableProperty(DesignInfoProviderKt.class, "designInfoProvider", "getDesignInfoProvider(Landroidx/compose/ui/semantics/SemanticsPropertyReceiver;)Landroidx/constraintlayout/compose/DesignInfoProvider;", 1))};

    public static final void setDesignInfoProvider(Emitter emitter, ListStateHolder listStateHolder) {
        PropertyReference property = designInfoProviderDelegates[0];
        emitter.set(designInfoProviderKey, listStateHolder);
    }

    static {
        // The key is assigned here, after the delegates array, and is in place before any call of
        // setDesignInfoProvider.
        designInfoProviderKey = new SemanticsPropertyKey("DesignInfoProvider");
    }
}
