/*
 * Holds fourteen extension descriptors, built once in the static initializer from the
 * DEFAULT_INSTANCE of several message classes. Each create call passes a first message instance, a
 * default value, a message default or null, a field number, a FieldType and the Java class of the
 * value. createMessageExtension calls have no separate default-value argument. Field numbers 100
 * to 104 recur across different first instances but never repeat within one; BuiltMessage, for
 * example, uses 101 to 104.
 */
package unnamed;

public abstract class ProtoExtensionDescriptors {
   public static final GeneratedExtension innerIntExtension;
   public static final GeneratedExtension innerMessageExtension;
   public static final GeneratedExtension innerMessageListExtension;
   public static final GeneratedExtension outerMessageExtension;
   public static final GeneratedExtension outerIntExtension;
   public static final GeneratedExtension innerLazyExtension;
   public static final GeneratedExtension innerBoolExtension;
   public static final GeneratedExtension outerMessageListExtension;
   public static final GeneratedExtension innerEnumExtension;
   public static final GeneratedExtension outerLazyExtension;
   public static final GeneratedExtension trailingIntExtension;
   public static final GeneratedExtension trailingEnumExtension;
   public static final GeneratedExtension listIntExtension;
   public static final GeneratedExtension listMessageExtension;

   static {
      // DEFAULT_INSTANCE fields are read during class initialization, so each of those classes
      // must already hold its instance when this initializer runs.
      RequestMessage requestDefault = RequestMessage.DEFAULT_INSTANCE;
      RequestPayload payloadDefault = RequestPayload.DEFAULT_INSTANCE;
      FieldType messageType = FieldType.MESSAGE;
      innerMessageExtension = MergeableMessage.create(requestDefault, payloadDefault, payloadDefault, 100, messageType, RequestPayload.class);
      ResponseMessage responseDefault = ResponseMessage.DEFAULT_INSTANCE;
      outerMessageExtension = MergeableMessage.create(responseDefault, payloadDefault, payloadDefault, 100, messageType, RequestPayload.class);
      // One boxed zero serves as the default value for every INT32 descriptor below. Scalar
      // descriptors pass null where message descriptors pass a message default.
      Integer zero = 0;
      FieldType int32Type = FieldType.INT32;
      innerIntExtension = MergeableMessage.create(responseDefault, zero, null, 101, int32Type, Integer.class);
      ProtoMessage protoDefault = ProtoMessage.DEFAULT_INSTANCE;
      SettingsMessage settingsDefault = SettingsMessage.DEFAULT_INSTANCE;
      innerMessageListExtension = MergeableMessage.create(protoDefault, settingsDefault, settingsDefault, 100, messageType, SettingsMessage.class);
      outerIntExtension = MergeableMessage.create(protoDefault, zero, null, 101, int32Type, Integer.class);
      ListMessage listDefault = ListMessage.DEFAULT_INSTANCE;
      ListItemMessage listItemDefault = ListItemMessage.DEFAULT_INSTANCE;
      innerLazyExtension = MergeableMessage.createMessageExtension(listDefault, listItemDefault, 100, messageType, ListItemMessage.class);
      // The only BOOL descriptor, on ListMessage, defaults to Boolean.FALSE.
      innerBoolExtension = MergeableMessage.create(listDefault, Boolean.FALSE, null, 101, FieldType.BOOL, Boolean.class);
      outerMessageListExtension = MergeableMessage.createMessageExtension(FooterSpec.DEFAULT_INSTANCE, listItemDefault, 100, messageType, ListItemMessage.class);
      BuiltMessage builtDefault = BuiltMessage.DEFAULT_INSTANCE;
      innerEnumExtension = MergeableMessage.create(builtDefault, zero, null, 101, int32Type, Integer.class);
      // On both BuiltMessage and CardMessage, field 102 carries ProtoMessage values through
      // createMessageExtension.
      outerLazyExtension = MergeableMessage.createMessageExtension(builtDefault, protoDefault, 102, messageType, ProtoMessage.class);
      trailingIntExtension = MergeableMessage.create(builtDefault, zero, null, 103, int32Type, Integer.class);
      trailingEnumExtension = MergeableMessage.create(builtDefault, zero, null, 104, int32Type, Integer.class);
      CardMessage cardDefault = CardMessage.DEFAULT_INSTANCE;
      listIntExtension = MergeableMessage.create(cardDefault, zero, null, 101, int32Type, Integer.class);
      listMessageExtension = MergeableMessage.createMessageExtension(cardDefault, protoDefault, 102, messageType, ProtoMessage.class);
   }
}
