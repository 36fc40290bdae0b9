/*
 * Handles the option chosen in the state-restoration bottom sheet. Both mode values store the
 * chosen integer under STATE_RESTORATION_PREF in the Login preferences, pass it to the fragment's
 * callback when one is set, then dismiss the sheet.
 */
package unnamed;

import android.content.Context;

public final class StateRestoreDismissListener implements UnaryFunction
{
    public final int mode;
    public final StateRestorationBottomSheetFragment fragment;

    public StateRestoreDismissListener(final StateRestorationBottomSheetFragment fragment, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object o) {
        final int mode = this.mode;
        final UnitValue instance = UnitValue.INSTANCE;
        final StateRestorationBottomSheetFragment fragment = this.fragment;
        final Integer n = (Integer)o;
        switch (mode) {
            case 0: {
                final int intValue = n;
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached, so this must run while the sheet is attached.
                final Context context = fragment.requireContext();
                // apply writes to disk asynchronously, but the in-memory value is already updated
                // when the callback runs.
                context.getSharedPreferences("Login", 0).edit().putInt("STATE_RESTORATION_PREF", intValue).apply();
                final ResultCallback callback = fragment.stateRestorationCallback;
                if (callback != null) {
                    callback.invoke(n);
                }
                fragment.dismiss();
                return instance;
            }
            default: {
                final int intValue = n;
                final Context context = fragment.requireContext();
                context.getSharedPreferences("Login", 0).edit().putInt("STATE_RESTORATION_PREF", intValue).apply();
                final ResultCallback callback = fragment.stateRestorationCallback;
                if (callback != null) {
                    callback.invoke(n);
                }
                fragment.dismiss();
                return instance;
            }
        }
    }
}
