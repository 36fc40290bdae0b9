/*
 * Counts clicks and, on the tenth, toggles the developer option and refreshes the owner's
 * developer visibility. A gap of more than ten seconds since the previous click restarts the
 * count.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.zoho.creator.ui.base.ZCBaseUtilKt;

public final class SettingsBackClickListener implements View.OnClickListener {
    public long lastClickTime = -1;
    public final ClassicSettingsState owner;

    public SettingsBackClickListener(ClassicSettingsState classicSettingsState) {
        this.owner = classicSettingsState;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // -1 means no click has happened yet. Example: a click 10001 ms after the previous one
        // resets the count to 0, and that click then counts as 1.
        if (this.lastClickTime != -1 && System.currentTimeMillis() - this.lastClickTime > 10000) {
            this.clickCount = 0;
        }
        this.clickCount++;
        this.lastClickTime = System.currentTimeMillis();
        if (this.clickCount == 10) {
            this.clickCount = 0;
            ZCBaseUtilKt zCBaseUtil = ZCBaseUtilKt.INSTANCE;
            ClassicSettingsState classicSettingsState = this.owner;
            Context context = classicSettingsState.context;
            if (context == null) {
                // A missing context throws an uninitialized-property error before anything is
                // toggled.
                MediaUtils2.throwUninitializedProperty("context");
                throw null;
            }
            ZCBaseUtilKt.toggleDeveloperOption(context);
            classicSettingsState.updateDeveloperVisibility();
        }
    }

    public int clickCount = 0;
}
