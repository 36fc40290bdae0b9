/*
 * Request that carries a key, the key's name copied at construction, and an optional value. It
 * never supplies a lazy holder.
 */
package unnamed;

public final class KeyedRequest extends RequestBase {
    public final RequestKey key;
    public final String name;
    public final Object value;

    @Override
    public final RequestKey getKey() {
        return this.key;
    }

    @Override
    public final LazyAsyncHolder getLazyHolder() {
        return null;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    public KeyedRequest(RequestKey key, DecimalFraction value, int mask) {
        super();
        // Bit 4 of mask drops the value: mask 4 or 5 stores null, while mask 0 or 1 keeps the
        // given value.
        DecimalFraction deserializer = (mask & 4) != 0 ? null : value;
        this.key = key;
        this.name = key.name;
        this.value = deserializer;
    }
}
