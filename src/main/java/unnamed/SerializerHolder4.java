/*
 * Supplies ElementSerializer.INSTANCE, the same shared object on every call.
 */
package unnamed;

public final class SerializerHolder4 {

    public final ValueSerializer serializer() {
        return ElementSerializer.INSTANCE;
    }

}
