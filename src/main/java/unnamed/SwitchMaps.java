/*
 * Maps enum ordinals to fixed case numbers for DateFieldType and LabelPosition so switch
 * statements can use stable indexes. Each array is sized to the enum's current values and starts
 * at zero. A constant missing from the enum throws NoSuchFieldError, which is caught so its slot
 * stays 0 while the other slots are still filled.
 */
package unnamed;

public abstract class SwitchMaps {
    public static final int[] $SwitchMap$unnamed$DateFieldType;
    public static final int[] $SwitchMap$unnamed$LabelPosition;

    static {
        int[] dateFieldTypes = new int[DateFieldType.values().length];
        try {
            // Example: if DATE_TIME had ordinal 1, dateFieldTypes[1] would hold 2.
            dateFieldTypes[DateFieldType.DATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            dateFieldTypes[DateFieldType.DATE_TIME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            dateFieldTypes[DateFieldType.TIME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$DateFieldType = dateFieldTypes;
        int[] labelPositions = new int[LabelPosition.values().length];
        try {
            labelPositions[LabelPosition.Left.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            labelPositions[LabelPosition.Top.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            labelPositions[LabelPosition.None.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$LabelPosition = labelPositions;
    }
}
