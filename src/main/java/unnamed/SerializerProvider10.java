/*
 * Returns the shared RecordSerializerImpl instance as its ValueSerializer.
 */
package unnamed;

public final class SerializerProvider10 {
   public final ValueSerializer serializer() {
      return RecordSerializerImpl.INSTANCE;
   }
}
