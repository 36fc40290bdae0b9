/*
 * Message builder bound to a default message instance: getDefaultInstanceForType returns that
 * instance, and clone returns copyBuilder's result.
 */
package unnamed;

public final class ProtoBuilder3 extends GeneratedMessageBase implements MessageLiteOrBuilder2 {
   @Override
   public final Object clone() {
      return this.copyBuilder();
   }

   @Override
   public final MessageLite getDefaultInstanceForType() {
      return this.defaultInstance;
   }

   public ProtoBuilder3(MessageLite defaultInstance) {
      super(defaultInstance);
   }
}
