/*
 * Builder over a MessageLite: clone returns the copy from cloneBuilder, and
 * getDefaultInstanceForType returns the inherited defaultInstance field.
 */
package unnamed;

public final class MessageBuilder2 extends GeneratedMessageBase implements DefaultInstanceProvider {
   @Override
   public final Object clone() {
      Object copy = this.cloneBuilder();
      return copy;
   }

   @Override
   public final MessageLite getDefaultInstanceForType() {
      return this.defaultInstance;
   }

   public MessageBuilder2(MessageLite message) {
      super(message);
   }
}
