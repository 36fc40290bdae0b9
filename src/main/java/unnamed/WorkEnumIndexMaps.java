/*
 * Builds four switch lookup tables at class load. Each table is indexed by an enum constant's
 * ordinal and holds case numbers counted from 1 in the order listed. Every table is sized to its
 * enum's full values() length, so a constant not listed keeps 0. Each assignment has its own
 * catch, so a constant absent at run time also leaves 0 instead of failing class initialization.
 */
package unnamed;

public abstract class WorkEnumIndexMaps {
    public static final int[] $SwitchMap$unnamed$WorkState;
    public static final int[] $SwitchMap$unnamed$BackoffPolicy;
    public static final int[] $SwitchMap$unnamed$NetworkType;
    public static final int[] $SwitchMap$unnamed$OutOfQuotaPolicy;

    static {
        // Example: ENQUEUED maps to 1 and CANCELLED to 6, whatever their ordinals are.
        int[] workStates = new int[WorkState.values().length];
        try {
            workStates[WorkState.ENQUEUED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            workStates[WorkState.RUNNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            workStates[WorkState.SUCCEEDED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            workStates[WorkState.FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            workStates[WorkState.BLOCKED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            workStates[WorkState.CANCELLED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$WorkState = workStates;
        // EXPONENTIAL gives case 1 and LINEAR case 2.
        int[] backoffPolicies = new int[BackoffPolicy.values().length];
        try {
            backoffPolicies[BackoffPolicy.EXPONENTIAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            backoffPolicies[BackoffPolicy.LINEAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$BackoffPolicy = backoffPolicies;
        // Five network types, from NOT_REQUIRED as 1 through METERED as 5.
        int[] networkTypes = new int[NetworkType.values().length];
        try {
            networkTypes[NetworkType.NOT_REQUIRED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            networkTypes[NetworkType.CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            networkTypes[NetworkType.UNMETERED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            networkTypes[NetworkType.NOT_ROAMING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            networkTypes[NetworkType.METERED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$NetworkType = networkTypes;
        // RUN_AS_NON_EXPEDITED_WORK_REQUEST is case 1 and DROP_WORK_REQUEST is case 2.
        int[] quotaPolicies = new int[OutOfQuotaPolicy.values().length];
        try {
            quotaPolicies[OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            quotaPolicies[OutOfQuotaPolicy.DROP_WORK_REQUEST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$OutOfQuotaPolicy = quotaPolicies;
    }
}
