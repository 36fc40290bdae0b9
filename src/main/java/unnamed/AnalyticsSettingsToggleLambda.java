/*
 * Handles a Boolean toggle from AnalyticsSettingsBottomSheet, with kind choosing the branch: 0 for
 * usage analytics, 1 for crash reporting, any other value for the third tracking flag. Each branch
 * first writes the new value into the sheet's matching state. Then, if the shared
 * AppticsHelper.impl manager exists, it calls setTrackingPreferences with the toggled flag in its
 * slot and the manager's current values for the other two. Branches 1 and the default can refuse
 * the change and log an error instead. When the manager is null, only the sheet state changes.
 */
package unnamed;

import android.util.Log;

public final class AnalyticsSettingsToggleLambda implements UnaryFunction {
    public final AnalyticsSettingsBottomSheet settings;
    public final int kind;

    public AnalyticsSettingsToggleLambda(AnalyticsSettingsBottomSheet sheet, int i) {
        this.kind = i;
        this.settings = sheet;
    }

    @Override // unnamed.UnaryFunction
    public final Object invoke(Object obj) {
        int kind = this.kind;
        UnitValue unitValue = UnitValue.INSTANCE;
        AnalyticsSettingsBottomSheet sheet = this.settings;
        // The argument must be a non-null Boolean, because unboxing a null throws
        // NullPointerException in every branch.
        Boolean bool = (Boolean) obj;
        switch (kind) {
            case 0:
                boolean booleanValue = bool.booleanValue();
                sheet.hasAnalyticsState.setValue(Boolean.valueOf(booleanValue));
                AppticsAnalyticsManager appticsAnalyticsManager = AppticsHelper.impl;
                if (appticsAnalyticsManager != null) {
                    boolean isCrashTrackingEnabled = appticsAnalyticsManager.isCrashTrackingEnabled();
                    boolean isPiiTrackingDisabled = appticsAnalyticsManager.isPiiTrackingDisabled();
                    // The argument order is usage, crash, PII-disabled. Only the first comes from
                    // the toggle, and the other two are re-read so they keep their current values.
                    AppticsAnalyticsManager.setTrackingPreferences(booleanValue, isCrashTrackingEnabled, isPiiTrackingDisabled);
                }
                return unitValue;
            case 1:
                boolean booleanValue2 = bool.booleanValue();
                sheet.hasCreatorStatsState.setValue(Boolean.valueOf(booleanValue2));
                AppticsAnalyticsManager appticsAnalyticsManager2 = AppticsHelper.impl;
                if (appticsAnalyticsManager2 != null) {
                    // Turning crash reporting off always goes through. Turning it on is refused
                    // when hasConfig is true: for example, true with hasConfig true reaches the
                    // else branch and nothing is sent to the manager.
                    if (!booleanValue2 || !appticsAnalyticsManager2.hasConfig()) {
                        boolean isUsageTrackingEnabled = appticsAnalyticsManager2.isUsageTrackingEnabled();
                        boolean isPiiTrackingDisabled2 = appticsAnalyticsManager2.isPiiTrackingDisabled();
                        AppticsAnalyticsManager.setTrackingPreferences(isUsageTrackingEnabled, booleanValue2, isPiiTrackingDisabled2);
                    } else {
                        // The sheet state has already been set to true, so it is set back to the
                        // value the manager holds.
                        sheet.hasCreatorStatsState.setValue(Boolean.valueOf(appticsAnalyticsManager2.isCrashTrackingEnabled()));
                        Log.e("Apptics Impl", "Crash Reporting is restricted, cannot enable crash reporting.");
                    }
                }
                return unitValue;
            default:
                boolean booleanValue3 = bool.booleanValue();
                sheet.hasUsageStatsState.setValue(Boolean.valueOf(booleanValue3));
                AppticsAnalyticsManager appticsAnalyticsManager3 = AppticsHelper.impl;
                if (appticsAnalyticsManager3 != null) {
                    // A false value is refused while the manager reports isConfigured. A true
                    // value, or any value when the manager is unconfigured, is passed on as the
                    // third preference argument.
                    if (!booleanValue3 && appticsAnalyticsManager3.isConfigured()) {
                        Log.e("Apptics Impl", "Tracking with User ID is restricted, cannot disable anonymous tracking.");
                    } else {
                        boolean isUsageTrackingEnabled2 = appticsAnalyticsManager3.isUsageTrackingEnabled();
                        boolean isCrashTrackingEnabled2 = appticsAnalyticsManager3.isCrashTrackingEnabled();
                        AppticsAnalyticsManager.setTrackingPreferences(isUsageTrackingEnabled2, isCrashTrackingEnabled2, booleanValue3);
                    }
                }
                return unitValue;
        }
    }
}
