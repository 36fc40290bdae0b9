/*
 * Declaration that exposes a state descriptor, a layout type and a copy of itself.
 */
package unnamed;

public interface ModifierNode2 extends DeclarationDescriptor {
    FunctionDescriptor getState();

    ModifierNode2 copy();

    AbstractSimpleType getLayoutNode();
}
