/*
 * Declares twelve protobuf-style extensions on several message types and registers them together.
 * The static block builds each message extension from a containing type's default instance, the
 * ExtensionValueType default, a field number and FieldType.MESSAGE. intExtension is built on its
 * own as an INT32 scalar with a default of 0. registerAll adds every one of them to a registry, so
 * one call makes all twelve known to it.
 */
package unnamed;

public abstract class OcExtensions {
    public static final GeneratedExtension editableMessageExtension;
    public static final GeneratedExtension protoMessageExtension;
    public static final GeneratedExtension protoMessageExtension152;
    public static final GeneratedExtension protoMessageExtension153;
    /**
     * Initialized before the static block runs, because field initializers and static blocks
     * execute in textual order.
     */
    public static final GeneratedExtension intExtension = ExtensionFactory.createScalar(ProtoDefaults.DEFAULT, 0, null, 151, FieldType.INT32, Integer.class);
    public static final GeneratedExtension builtMessageExtension;
    public static final GeneratedExtension reportMessageExtension;
    public static final GeneratedExtension listMessageExtension;
    public static final GeneratedExtension recordMessageExtension;
    public static final GeneratedExtension versionedMessageExtension;
    public static final GeneratedExtension footerSpecExtension;
    public static final GeneratedExtension positionMessageExtension;

    static {
        BuiltMessage buildMessage = BuiltMessage.DEFAULT;
        ExtensionValueType extensionValueType2 = ExtensionValueType.DEFAULT;
        FieldType messageType = FieldType.MESSAGE;
        // Field number 150 is reused across several containing types; extension numbers are scoped
        // to their containing message, so these do not collide.
        builtMessageExtension = ExtensionFactory.createMessage(buildMessage, extensionValueType2, 150, messageType, ExtensionValueType.class);
        listMessageExtension = ExtensionFactory.createMessage(ListMessage.DEFAULT, extensionValueType2, 150, messageType, ExtensionValueType.class);
        recordMessageExtension = ExtensionFactory.createMessage(RecordMessage.DEFAULT, extensionValueType2, 150, messageType, ExtensionValueType.class);
        ProtoMessage protoMessage = ProtoMessage.DEFAULT;
        protoMessageExtension = ExtensionFactory.createMessage(protoMessage, extensionValueType2, 150, messageType, ExtensionValueType.class);
        // ProtoMessage gets message extensions at 150, 152 and 153, plus editableMessageExtension
        // at 151 below.
        protoMessageExtension152 = ExtensionFactory.createMessage(protoMessage, extensionValueType2, 152, messageType, ExtensionValueType.class);
        protoMessageExtension153 = ExtensionFactory.createMessage(protoMessage, extensionValueType2, 153, messageType, ExtensionValueType.class);
        EditableMessage editableMessage = EditableMessage.DEFAULT;
        // Unlike the others, this one is typed as EditableMessage, uses EditableMessage.DEFAULT as
        // both value and default, and is built through createScalar with FieldType.MESSAGE.
        editableMessageExtension = ExtensionFactory.createScalar(protoMessage, editableMessage, editableMessage, 151, messageType, EditableMessage.class);
        versionedMessageExtension = ExtensionFactory.createMessage(VersionedMessage.DEFAULT, extensionValueType2, 150, messageType, ExtensionValueType.class);
        positionMessageExtension = ExtensionFactory.createMessage(PositionMessage.DEFAULT, extensionValueType2, 150, messageType, ExtensionValueType.class);
        reportMessageExtension = ExtensionFactory.createMessage(ReportMessage.DEFAULT, extensionValueType2, 150, messageType, ExtensionValueType.class);
        footerSpecExtension = ExtensionFactory.createMessage(FooterSpec.DEFAULT, extensionValueType2, 150, messageType, ExtensionValueType.class);
    }

    /**
     * Adds all twelve declared extensions; calling this static method first runs the static block,
     * so none of them is null here.
     */
    public static void registerAll(ExtensionRegistrar extensionRegistry) {
        extensionRegistry.add(intExtension);
        extensionRegistry.add(builtMessageExtension);
        extensionRegistry.add(listMessageExtension);
        extensionRegistry.add(recordMessageExtension);
        extensionRegistry.add(protoMessageExtension);
        extensionRegistry.add(protoMessageExtension152);
        extensionRegistry.add(protoMessageExtension153);
        extensionRegistry.add(editableMessageExtension);
        extensionRegistry.add(versionedMessageExtension);
        extensionRegistry.add(positionMessageExtension);
        extensionRegistry.add(reportMessageExtension);
        extensionRegistry.add(footerSpecExtension);
    }
}
