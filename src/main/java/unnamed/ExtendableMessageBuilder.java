/*
 * Builder bound to a default message instance. clone returns copyBuilder(), and
 * getDefaultInstanceForType returns the inherited defaultInstance field.
 */
package unnamed;

public final class ExtendableMessageBuilder extends GeneratedMessageBase implements MessageLiteOrBuilder2 {
   @Override
   public final Object clone() {
      return super.copyBuilder();
   }

   @Override
   public final MessageLite getDefaultInstanceForType() {
      return this.defaultInstance;
   }

   public ExtendableMessageBuilder(MessageLite defaultInstance) {
      super(defaultInstance);
   }
}
