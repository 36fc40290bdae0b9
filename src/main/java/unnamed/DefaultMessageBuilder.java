/*
 * GeneratedMessageBase subclass built around the default instance it is given. It reports that
 * instance as its default, and clone returns cloneBuilder's result.
 */
package unnamed;

public final class DefaultMessageBuilder extends GeneratedMessageBase implements MessageLiteOrBuilder2 {
   public DefaultMessageBuilder(MessageLite defaultInstance) {
      super(defaultInstance);
   }

   @Override
   public final MessageLite getDefaultInstanceForType() {
      return defaultInstance;
   }

   @Override
   public final Object clone() {
      return cloneBuilder();
   }
}
