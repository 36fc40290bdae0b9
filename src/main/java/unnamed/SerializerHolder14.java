/*
 * Supplies the shared ElementActionsSerializer instance as this holder's serializer.
 */
package unnamed;

public final class SerializerHolder14 {
   public final ValueSerializer serializer() {
      return ElementActionsSerializer.INSTANCE;
   }
}
