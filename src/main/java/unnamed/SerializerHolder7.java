/*
 * Returns the shared ValueSerializerImpl7 instance as this holder's serializer.
 */
package unnamed;

public final class SerializerHolder7 {
    public final ValueSerializer serializer() {
        return ValueSerializerImpl7.INSTANCE;
    }
}
