/*
 * Plain holder for a view, string, qdg, window id, transition and animator, with no behavior.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.WindowId;

public final class qcg {
    public androidx.transition.d e;
    public String b;
    public View a;
    public qdg c;
    public WindowId d;
    public Animator f;
}
