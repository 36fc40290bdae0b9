/*
 * Cache of SchemaHandler objects keyed by message class, reached through the INSTANCE singleton.
 * getSchema returns the cached handler when one exists. Otherwise it builds one from the class's
 * RawMessageInfo and publishes it with putIfAbsent. Handlers are built without a lock, so
 * concurrent first calls may each build one, but every caller ends up with the handler stored
 * first.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {
    public static final SchemaRegistry INSTANCE = new SchemaRegistry();
    public final ConcurrentHashMap schemaCache = new ConcurrentHashMap();
    public final SchemaFactory schemaFactory = new SchemaFactory();

    public final SchemaHandler getSchema(Class cls) {
        FormApiClient formApiClient;
        Charset charset = ProtoCharsets.DEFAULT;
        if (cls != null) {
            SchemaHandler cached = (SchemaHandler) this.schemaCache.get(cls);
            if (cached == null) {
                SchemaFactory factory = this.schemaFactory;
                factory.getClass();
                SsoApiHelper ssoApiHelper = FieldSetUtil.pool;
                if (!LiteMessage.class.isAssignableFrom(cls)) {
                    int i = ExtensionSchemas.marker;
                }
                RawMessageInfo messageInfo = factory.messageInfoFactory.messageInfoFor(cls);
                SchemaHandler created;
                // Info with flag bit 2 set gets a SetSchemaHandler over the shared unknown-field
                // pool and the info's own schema. All other info goes through
                // FieldSchemaBuilder.newSchema.
                if ((messageInfo.flags & 2) == 2) {
                    int i2 = ExtensionSchemas.marker;
                    SsoApiHelper unknownFields = FieldSetUtil.pool;
                    FormApiClient extensions = DefaultExtensions.instance;
                    MessageSchema schema = messageInfo.schema;
                    created = new SetSchemaHandler(unknownFields, schema);
                } else {
                    int i3 = ExtensionSchemas.marker;
                    int i4 = ListFieldSchemas.marker;
                    int flagVar = FlagsHolder.FLAG;
                    SsoApiHelper unknownFields = FieldSetUtil.pool;
                    // Extensions are left out only when getSyntax() returns 2, since 2 - 1 == 1.
                    // Any other syntax value gets DefaultExtensions.instance.
                    if (messageInfo.getSyntax() - 1 != 1) {
                        formApiClient = DefaultExtensions.instance;
                    } else {
                        formApiClient = null;
                    }
                    int i5 = MapFieldSchemas.marker;
                    created = FieldSchemaBuilder.newSchema(messageInfo, unknownFields, formApiClient);
                }
                // If another thread stored a handler first, that one is returned and the freshly
                // built one is dropped.
                SchemaHandler previous = (SchemaHandler) this.schemaCache.putIfAbsent(cls, created);
                if (previous != null) {
                    return previous;
                }
                return created;
            }
            return cached;
        }
        // A null class is reported through NullChecks.reportNull, and null is returned if that
        // call returns.
        NullChecks.reportNull("messageType");
        return null;
    }
}
