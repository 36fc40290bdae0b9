/*
 * Handles a click on a settings row by flipping the primary switch, pushing the new choice to the
 * shared static manager, then showing or hiding a panel. The mode set at construction picks the
 * preference: 0 for usage tracking, anything else for crash reporting. The secondary switch is
 * only read, to help decide panel visibility.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CrashReportSwitchListener implements View.OnClickListener {
   public final int mode;
   public final SwitchCompat primarySwitch;
   public final SwitchCompat secondarySwitch;
   public final ConstraintLayout panel;

   public CrashReportSwitchListener(SwitchCompat primarySwitch, SwitchCompat secondarySwitch, ConstraintLayout panel, int mode) {
      this.mode = mode;
      this.primarySwitch = primarySwitch;
      this.secondarySwitch = secondarySwitch;
      this.panel = panel;
   }

   @Override
   public void onClick(View view) {
      View panel = this.panel;
      CompoundButton secondary = this.secondarySwitch;
      SwitchCompat primary = this.primarySwitch;
      // Mode 0 is the only value routed to usage tracking; every other int, negative ones
      // included, takes the crash-reporting path.
      switch (this.mode) {
         case 0: {
            // Toggles usage tracking.
            primary.setChecked(!primary.isChecked());
            // Re-read after toggling, so checked is the switch's new state, not the state before
            // the click.
            boolean checked = primary.isChecked();
            AppticsAnalyticsManager manager = AppticsHelper.impl;
            if (manager != null) {
               // Only the first argument takes the new value; the other two are read back from the
               // manager and passed through unchanged.
               AppticsAnalyticsManager.applyTrackingPreference(checked, manager.isCrashTrackingEnabled(), manager.isPiiTrackingDisabled());
            }

            AppticsAnalyticsManager current = AppticsHelper.impl;
            // Panel visibility is only managed while no configured manager exists: hidden
            // (GONE) when both switches are off, shown (VISIBLE) otherwise.
            if (current == null || !current.isConfigured()) {
               if (!primary.isChecked() && !secondary.isChecked()) {
                  panel.setVisibility(View.GONE);
               } else {
                  panel.setVisibility(View.VISIBLE);
               }
            }
            return;
         }
         default: {
            // Toggles crash reporting.
            primary.setChecked(!primary.isChecked());
            boolean checked = primary.isChecked();
            AppticsAnalyticsManager manager = AppticsHelper.impl;
            if (manager != null) {
               // Turning crash reporting on while the manager reports a config only logs the
               // refusal and applies nothing, though the switch stays flipped.
               if (checked && manager.hasConfig()) {
                  Log.e("Apptics Impl", "Crash Reporting is restricted, cannot enable crash reporting.");
               } else {
                  AppticsAnalyticsManager.applyTrackingPreference(manager.isUsageTrackingEnabled(), checked, manager.isPiiTrackingDisabled());
               }
            }

            AppticsAnalyticsManager current = AppticsHelper.impl;
            // Same rule as mode 0: with no manager, or one not configured, the panel is GONE only
            // when both switches end up off.
            if (current == null || !current.isConfigured()) {
               if (!secondary.isChecked() && !primary.isChecked()) {
                  panel.setVisibility(View.GONE);
               } else {
                  panel.setVisibility(View.VISIBLE);
               }
            }
            return;
         }
      }
   }
}
