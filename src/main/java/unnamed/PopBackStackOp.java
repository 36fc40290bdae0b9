/*
 * Deferred back-stack pop request that captures a name, an id and flags and forwards them when
 * generateOps is called.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import java.util.ArrayList;

public final class PopBackStackOp implements BackStackOpGenerator {
    public final FragmentManager fragmentManager;
    public final String name;
    public final int id;
    public final int flags;

    public PopBackStackOp(FragmentManager fragmentManager, String name, int id, int flags) {
        this.fragmentManager = fragmentManager;
        this.name = name;
        this.id = id;
        this.flags = flags;
    }

    /**
     * When A holds a fragment and neither a name nor a non-negative id is given, the child
     * manager's X(-1, 0) runs first. If that returns true, this returns false and Y is skipped. In
     * every other case the result is Y's.
     */
    @Override
    public final boolean generateOps(ArrayList records, ArrayList isRecordPop) {
        Fragment fragment = this.fragmentManager.A;
        return (fragment == null || this.id >= 0 || this.name != null || !fragment.getChildFragmentManager().X(-1, 0)) && this.fragmentManager.Y(records, isRecordPop, this.name, this.id, this.flags);
    }
}
