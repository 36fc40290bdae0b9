/*
 * Callback that adds one schema item, named by key, to the SchemaBuilder it receives. variant
 * chooses between an entry and an argument, and between one and two default field types.
 */
package unnamed;

public final class MenuActionFunction implements OneArgFunction {
    public final int variant;
    public final String key;

    public MenuActionFunction(String key, int variant) {
        this.variant = variant;
        this.key = key;
    }

    @Override
    public final Object invoke(Object arg) {
        UnitValue unit = UnitValue.INSTANCE;
        String str = this.key;
        SchemaBuilder schemaBuilder = (SchemaBuilder) arg;
        // Variants 0 and 5, and any value not listed, add an entry with one type. Variant 1 adds
        // an entry with two types, 2 adds an argument with two types, and 3 and 4 add an argument
        // with one type.
        switch (this.variant) {
            case 0:
                // getClass throws NullPointerException for a null builder before anything is
                // added.
                schemaBuilder.getClass();
                schemaBuilder.addEntry(str, FieldTypes.defaultType);
                // Every variant returns the shared unit value.
                return unit;
            case 1:
                schemaBuilder.getClass();
                FieldType fieldType = FieldTypes.defaultType;
                schemaBuilder.addEntry(str, fieldType, fieldType);
                return unit;
            case 2:
                schemaBuilder.getClass();
                FieldType fieldType2 = FieldTypes.defaultType;
                schemaBuilder.addArgument(str, fieldType2, fieldType2);
                return unit;
            case 3:
                schemaBuilder.getClass();
                schemaBuilder.addArgument(str, FieldTypes.defaultType);
                return unit;
            case 4:
                schemaBuilder.getClass();
                schemaBuilder.addArgument(str, FieldTypes.defaultType);
                return unit;
            case 5:
                schemaBuilder.getClass();
                schemaBuilder.addEntry(str, FieldTypes.defaultType);
                return unit;
            default:
                schemaBuilder.getClass();
                schemaBuilder.addEntry(str, FieldTypes.defaultType);
                return unit;
        }
    }
}
