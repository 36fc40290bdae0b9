/*
 * Builds an ordered list of activity intents, optionally extended with the declared parent chain
 * of a component, and launches them together as one stack. addParentActivities can be called after
 * intents are added and before startActivities. Iteration walks the intents in launch order.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public final class ActivityBackStack implements Iterable {
    /**
     * Intents in launch order, from the bottom of the stack to the top.
     */
    public final ArrayList intents = new ArrayList<>();
    public final Context context;

    public ActivityBackStack(Context context) {
        this.context = context;
    }

    /**
     * Inserts every ancestor at the index the list had before the walk, so farther ancestors end
     * up first. For example, with [X] and parents C→B→A: B goes in at 1 giving [X,B], then A at 1
     * giving [X,A,B].
     */
    public final void addParentActivities(ComponentName componentName) {
        Context context = this.context;
        ArrayList arrayList = this.intents;
        int size = arrayList.size();
        try {
            for (Intent parentActivityIntent = CursorUtils.getParentActivityIntent(context, componentName); parentActivityIntent != null; parentActivityIntent = CursorUtils.getParentActivityIntent(context, parentActivityIntent.getComponent())) {
                arrayList.add(size, parentActivityIntent);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // On a bad component name, intents added before the failure stay in the list; the
            // exception is also passed on.
            Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
            MultiFunctionAdapter.handleException(e);
        }
    }

    public final void startActivities() {
        ArrayList arrayList = this.intents;
        if (!arrayList.isEmpty()) {
            // Only the first intent is copied and given extra flags; the rest are launched as they
            // are.
            Intent[] intentArr = (Intent[]) arrayList.toArray(new Intent[0]);
            intentArr[0] = new Intent(intentArr[0]).addFlags(268484608);
            context.startActivities(intentArr, null);
            return;
        }
        // Calling with no intents reports an error and starts nothing.
        Logger8.reportError("No intents added to TaskStackBuilder; cannot startActivities");
    }

    @Override
    public final Iterator iterator() {
        return this.intents.iterator();
    }
}
