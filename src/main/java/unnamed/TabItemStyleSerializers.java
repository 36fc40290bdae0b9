/*
 * Hands out the shared UiElementSerializer.INSTANCE on every call.
 */
package unnamed;

public final class TabItemStyleSerializers {
   public final KSerializer serializer() {
      return UiElementSerializer.INSTANCE;
   }
}
