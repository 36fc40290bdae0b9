/*
 * Describes a value by its class reference. describe yields Class '<name>' from the descriptor
 * name of classRef.type, and toString prints the simple class name followed by the reference.
 */
package unnamed;

public final class ClassDescriptor implements ValueDescriptor {
    public final ClassReference classRef;

    @Override
    public final String describe() {
        return ChildViews.appendClosing(new StringBuilder("Class '"),
                KClassInfo.of(this.classRef.type).descriptor().name.value, '\'');
    }

    @Override
    public final String toString() {
        return ClassDescriptor.class.getSimpleName() + ": " + this.classRef;
    }

    public ClassDescriptor(ClassReference classRef, DescriptorAttributes descriptorAttributes) {
        this.classRef = classRef;
    }
}
