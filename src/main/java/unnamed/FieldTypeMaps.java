/*
 * Tables that map enum constants to small case numbers used by switch statements, one table for
 * ValueJavaType and one for FieldCollection. The array index is the constant's ordinal and the
 * stored value is its case number. For example, STRING gets 3, and any unlisted constant keeps the
 * default 0.
 */
package unnamed;

public abstract class FieldTypeMaps {
    public static final int[] $SwitchMap$unnamed$ValueJavaType = new int[ValueJavaType.values().length];
    public static final int[] $SwitchMap$unnamed$FieldCollection;

    static {
        // Each entry has its own try block, so a NoSuchFieldError on one constant still lets the
        // remaining entries fill in.
        try {
            $SwitchMap$unnamed$ValueJavaType[ValueJavaType.BYTE_STRING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ValueJavaType[ValueJavaType.MESSAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ValueJavaType[ValueJavaType.STRING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$FieldCollection = new int[FieldCollection.values().length];
        try {
            $SwitchMap$unnamed$FieldCollection[FieldCollection.MAP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$FieldCollection[FieldCollection.VECTOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$FieldCollection[FieldCollection.SCALAR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
