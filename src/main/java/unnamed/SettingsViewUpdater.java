/*
 * One-argument callback that pushes a value into one view of the settings activity it holds. The
 * view is chosen by the selector fixed at construction. Selectors 0, 4 and 5, and any other value,
 * take a Boolean and set a checked state. Selectors 1 to 3 take an Integer and set a Group's
 * visibility. Each case reads its view from a different activity field and returns
 * UnitValue.INSTANCE.
 */
package unnamed;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;

import com.zoho.apptics.ui.AppticsAnalyticsSettingsActivity;

public final class SettingsViewUpdater extends AbstractFunctionBase implements c27 {
    public final int selector;
    public final AppticsAnalyticsSettingsActivity activity;

    public SettingsViewUpdater(AppticsAnalyticsSettingsActivity activity, int selector) {
        super(1);
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        int selector = this.selector;
        UnitValue unit = UnitValue.INSTANCE;
        AppticsAnalyticsSettingsActivity activity = this.activity;
        // Any selector outside 0 to 5 falls to the default case, which drives the SwitchCompat
        // from field e.
        switch (selector) {
            case 0: {
                Boolean boxedValue = (Boolean)p1;
                int ignored = AppticsAnalyticsSettingsActivity.l;
                SwitchCompat value = (SwitchCompat)activity.h.getValue();
                // getClass throws NullPointerException on a null value after the view has been
                // looked up but before it is changed.
                boxedValue.getClass();
                value.setChecked(boxedValue);
                return unit;
            }
            case 1: {
                Integer boxedValue = (Integer)p1;
                // Cases 1, 2 and 3 differ only in the field read: f, g and i.
                Group value = (Group)activity.f.getValue();
                boxedValue.getClass();
                // The Integer is unboxed into setVisibility, so it should be a View visibility
                // constant such as View.VISIBLE or View.GONE.
                value.setVisibility(boxedValue);
                return unit;
            }
            case 2: {
                Integer boxedValue = (Integer)p1;
                Group value = (Group)activity.g.getValue();
                boxedValue.getClass();
                value.setVisibility(boxedValue);
                return unit;
            }
            case 3: {
                Integer boxedValue = (Integer)p1;
                Group value = (Group)activity.i.getValue();
                boxedValue.getClass();
                value.setVisibility(boxedValue);
                return unit;
            }
            case 4: {
                Boolean boxedValue = (Boolean)p1;
                int ignored = AppticsAnalyticsSettingsActivity.l;
                // This case uses an AppCompatCheckBox, typed as CompoundButton, for setChecked.
                CompoundButton value = (AppCompatCheckBox)activity.c.getValue();
                boxedValue.getClass();
                value.setChecked(boxedValue);
                return unit;
            }
            case 5: {
                Boolean boxedValue = (Boolean)p1;
                int ignored = AppticsAnalyticsSettingsActivity.l;
                SwitchCompat value = (SwitchCompat)activity.d.getValue();
                boxedValue.getClass();
                value.setChecked(boxedValue);
                return unit;
            }
            default: {
                Boolean boxedValue = (Boolean)p1;
                int ignored = AppticsAnalyticsSettingsActivity.l;
                SwitchCompat value = (SwitchCompat)activity.e.getValue();
                boxedValue.getClass();
                value.setChecked(boxedValue);
                return unit;
            }
        }
    }
}
