/*
 * Forwards autofill events for a compose view to the platform AutofillManager, which is looked up
 * lazily from the context. getManager caches the first manager it finds. The notify, request and
 * commit methods each call getManager and pass their arguments on unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.view.autofill.AutofillValue;

public final class AutofillHelper {
    public final Context context;
    public AutofillManager manager;

    public AutofillHelper(Context context) {
        this.context = context;
    }

    public final AutofillManager getManager() {
        AutofillManager current = this.manager;
        if (current == null) {
            // Looked up as the system service for the class that getAutofillManagerClass returns.
            // A null result is not cached, so after logging a warning the next call tries the
            // lookup again.
            AutofillManager located = AutofillHelper_androidKt.asAutofillManager(this.context.getSystemService(AutofillHelper_androidKt.getAutofillManagerClass()));
            if (located != null) {
                this.manager = located;
                return located;
            }
            Logger8.warn("Could not locate AutofillManager from context");
            return null;
        }
        return current;
    }

    public final void commit() {
        getManager().commit();
    }

    public final void notifyChanged(AndroidComposeViewHolder view, int id, AutofillValue value) {
        getManager().notifyValueChanged(view, id, value);
    }

    public final void notifyEntered(AndroidComposeViewHolder view, int id, Rect bounds) {
        getManager().notifyViewEntered(view, id, bounds);
    }

    public final void notifyExited(AndroidComposeViewHolder view, int id) {
        getManager().notifyViewExited(view, id);
    }

    public final void notifyVisibility(View view, int id, boolean visible) {
        // Visibility changes are reported only on API 27 or higher. On older versions the call
        // does nothing.
        if (Build.VERSION.SDK_INT >= 27) {
            AutofillApi27Impl.apply(view, this.getManager(), id, visible);
        }

    }

    public final void requestAutofill(AndroidComposeViewHolder view, int id, Rect bounds) {
        getManager().requestAutofill(view, id, bounds);
    }
}
