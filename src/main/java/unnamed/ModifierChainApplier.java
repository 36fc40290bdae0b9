/*
 * Attaches the stored key to a modifier wrapper's node: when the node is a ModifierNodeA or
 * ModifierNodeB whose key is null, it returns a copy of the wrapper with a keyed node, otherwise
 * the same wrapper. Both variant branches run identical code, so the variant does not change the
 * result.
 */
package unnamed;

public final class ModifierChainApplier implements UnaryFunction {
    public final int variant;
    public final QuadKey key;

    public ModifierChainApplier(QuadKey key, int variant) {
        this.variant = variant;
        this.key = key;
    }

    @Override
    public final Object invoke(Object object) {
        int variant = this.variant;
        QuadKey key = this.key;
        ModifierWrapper modifierWrapper = (ModifierWrapper) object;
        switch (variant) {
            case 0: {
                ModifierNodeBase node = (ModifierNodeBase) modifierWrapper.node;
                // ModifierNodeA is checked first and returns at once; the ModifierNodeB check is
                // reached only when that did not apply.
                if (node instanceof ModifierNodeA) {
                    ModifierNodeA nodeA = (ModifierNodeA) node;
                    if (nodeA.key == null) {
                        return ModifierWrapper.copy(modifierWrapper, ModifierNodeA.withKey(nodeA, key), 0, 14);
                    }
                }
                if (node instanceof ModifierNodeB) {
                    ModifierNodeB nodeB = (ModifierNodeB) node;
                    if (nodeB.key == null) {
                        modifierWrapper = ModifierWrapper.copy(modifierWrapper, ModifierNodeB.withKey(nodeB, key), 0, 14);
                    }
                }
                // A node that already has a key, or is of another type, leaves the input wrapper
                // returned as is, so an existing key is never overwritten.
                return modifierWrapper;
            }
            default: {
                ModifierNodeBase node = (ModifierNodeBase) modifierWrapper.node;
                if (node instanceof ModifierNodeA) {
                    ModifierNodeA nodeA = (ModifierNodeA) node;
                    if (nodeA.key == null) {
                        return ModifierWrapper.copy(modifierWrapper, ModifierNodeA.withKey(nodeA, key), 0, 14);
                    }
                }
                if (node instanceof ModifierNodeB) {
                    ModifierNodeB nodeB = (ModifierNodeB) node;
                    if (nodeB.key == null) {
                        modifierWrapper = ModifierWrapper.copy(modifierWrapper, ModifierNodeB.withKey(nodeB, key), 0, 14);
                    }
                }
                return modifierWrapper;
            }
        }
    }
}
