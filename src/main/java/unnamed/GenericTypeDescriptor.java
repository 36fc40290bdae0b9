/*
 * Describes a generic serial type whose kind is always EnumKind.INSTANCE and whose type-argument
 * descriptors are built lazily. Equality, hashing and the printed form come from the serial name
 * and the descriptor's element strings.
 */
package unnamed;

public final class GenericTypeDescriptor extends PluginGeneratedSerialDescriptor {
    public final EnumKind kind = EnumKind.INSTANCE;
    public final LazyValue lazyTypes;

    public GenericTypeDescriptor(String str, int i) {
        super(str, null, i);
        // LazyValue defers building the descriptor array until getTypeArgument first reads it.
        DescriptorArrayFactory typesFactory = new DescriptorArrayFactory(i, str, this, 2);
        this.lazyTypes = new LazyValue(typesFactory);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SerialDescriptor) {
            SerialDescriptor serialDescriptor = (SerialDescriptor) obj;
            // Equal only if the other descriptor also reports EnumKind.INSTANCE, has the same
            // serial name and gives an equal asSet result.
            if (serialDescriptor.getKind() == EnumKind.INSTANCE && serialName.equals(serialDescriptor.getSerialName()) && MediaUtils2.areEqual(ComposeHelpers2.asSet(this), ComposeHelpers2.asSet(serialDescriptor))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final SerialDescriptor getTypeArgument(int i) {
        // An index outside the array throws ArrayIndexOutOfBoundsException.
        return ((SerialDescriptor[]) this.lazyTypes.getValue())[i];
    }

    @Override
    public final SerialKind getKind() {
        return this.kind;
    }

    @Override
    public final int hashCode() {
        int hashCode = serialName.hashCode();
        ArrayIterator iterator = new ArrayIterator(this);
        int i = 1;
        while (iterator.hasNext()) {
            String str = (String) iterator.next();
            // This uses a 31-multiplier fold, and null strings add 0; for example, strings "a" and
            // "b" give 1*31+97=128, then 128*31+98=4066.
            i = (i * 31) + (str != null ? str.hashCode() : 0);
        }
        return (hashCode * 31) + i;
    }

    @Override
    public final String toString() {
        return ListUtils3.joinToString(new DescriptorIterable(this, 3), ", ", serialName.concat("("), ")", null, 56);
    }
}
