/*
 * Singleton JSON null primitive. It serializes through JsonNullSerializer, reports isLiteral as
 * false, and always yields the text "null".
 */
package unnamed;

@SerializableWith(with = JsonNullSerializer.class)
public final class JsonNullValue extends JsonPrimitiveBase {

    /**
     * Created eagerly, so all callers share one instance.
     */
    public static final JsonNullValue INSTANCE = new JsonNullValue();

    public final ValueSerializer serializer() {
        return JsonNullSerializer.INSTANCE;
    }

    @Override // JsonPrimitiveBase
    public final boolean isLiteral() {
        return false;
    }

    @Override // JsonPrimitiveBase
    public final String getText() {
        return "null";
    }
}
