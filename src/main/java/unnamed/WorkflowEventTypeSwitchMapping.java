/*
 * Maps each WorkflowEventType ordinal to the case number a switch uses: RECORD_MENTIONS gives 1,
 * APPROVAL 2 and BLUE_PRINT_TRANSITION 3; every other constant keeps the default 0.
 */
package unnamed;

public abstract class WorkflowEventTypeSwitchMapping {

    public static final int[] $SwitchMap$unnamed$WorkflowEventType;

    static {
        int[] mapping = new int[WorkflowEventType.values().length];
        // Each entry sits in its own try, so a constant missing at run time throws
        // NoSuchFieldError, is skipped, and the rest still load.
        try {
            mapping[WorkflowEventType.RECORD_MENTIONS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WorkflowEventType.APPROVAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WorkflowEventType.BLUE_PRINT_TRANSITION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$WorkflowEventType = mapping;
    }
}
