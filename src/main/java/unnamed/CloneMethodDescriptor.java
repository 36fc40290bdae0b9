/*
 * Supplies the single synthetic member of its owner class: a function named "clone" declared on
 * the owner. Its owner type is passed as the second argument to initialize, its value parameters
 * are empty, its return type is the built-ins' default type, and its modality is OPEN. The list is
 * built again each time computeDescriptors is called.
 */
package unnamed;

import java.util.List;

public final class CloneMethodDescriptor extends AbstractDescriptorScope {
    public static final Surface2 CLONE_NAME = Surface2.identifier("clone");

    public CloneMethodDescriptor(StorageHandle storage, OwnerClass owner) {
        super(storage, owner);
    }

    @Override
    public final List computeDescriptors() {
        DeclarationCallsiteProvider createReceiverFunctionDescriptor = DeclarationCallsiteProvider.createReceiverFunctionDescriptor(this.owner, CLONE_NAME, CallableKind.DECLARATION, PanelDefaults.defaultSpec);
        ClassifierType ownerType = this.owner.getOwnerType();
        AbstractSimpleType defaultType = DescriptorUtils.getBuiltIns(this.owner).getDefaultType();
        ComprehensionResolver empty = ComprehensionResolver.INSTANCE;
        // The three empty arguments come from a single shared resolver instance. The first,
        // receiver-like argument is left null.
        createReceiverFunctionDescriptor.initialize(null, ownerType, empty, empty, empty, defaultType, Modality.OPEN, CacheFactory.DEFAULT);
        return ListUtils4.listOf(createReceiverFunctionDescriptor);
    }
}
