/*
 * Tables that turn the ordinals of JavaType and CollectionType into case numbers 1 to 3 for switch
 * statements. Any constant not listed keeps the value 0. Each assignment sits in its own try/catch
 * for NoSuchFieldError, so a constant that is missing at run time leaves its slot at 0 and does
 * not stop the class from loading.
 */
package unnamed;

public abstract class FieldTypeSwitchMap3 {
    /**
     * The array is sized from the enum's constant count at run time, so ordinals of constants
     * added later still index inside it.
     */
    public static final int[] $SwitchMap$unnamed$JavaType = new int[JavaType.values().length];
    public static final int[] $SwitchMap$unnamed$CollectionType;

    static {
        try {
            $SwitchMap$unnamed$JavaType[JavaType.BYTE_STRING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JavaType[JavaType.MESSAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$JavaType[JavaType.STRING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Sized the same way, from CollectionType.values().
        $SwitchMap$unnamed$CollectionType = new int[CollectionType.values().length];
        try {
            $SwitchMap$unnamed$CollectionType[CollectionType.MAP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CollectionType[CollectionType.VECTOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$CollectionType[CollectionType.SCALAR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
