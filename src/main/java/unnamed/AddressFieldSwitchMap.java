/*
 * Builds a table from each AddressField constant's ordinal to a fixed case number from 1 to 8, so
 * code can switch on these small stable numbers rather than on ordinals. Slots for constants that
 * are not listed stay 0.
 */
package unnamed;

public abstract class AddressFieldSwitchMap {
    public static final int[] $SwitchMap$unnamed$AddressField;

    static {
        int[] is = new int[AddressField.values().length];
        // Each lookup sits in its own try, so a constant missing from the enum at run time only
        // skips its slot (left 0) while the rest still fill.
        try {
            is[AddressField.ADDRESS_LINE_1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[AddressField.ADDRESS_LINE_2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[AddressField.DISTRICT_CITY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[AddressField.STATE_PROVINCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[AddressField.POSTAL_CODE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[AddressField.COUNTRY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[AddressField.LATITUDE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[AddressField.LONGITUDE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after the whole array is filled.
        $SwitchMap$unnamed$AddressField = is;
    }
}
