/*
 * Tracks one pending candidate per input path: q handles the t88 list in holder.c and fills
 * pendingTouch, while r handles the gcc changes of a zbc event and fills pendingGesture. In the
 * Main pass a candidate is first marked and stored, then on a later call either recognized (i1,
 * p1, slot cleared) or cancelled through cancelPending. The Final pass cancels when some element
 * other than the pending one was consumed. The string A moves between "waiting", "recognized" and
 * "idle", and every Final pass turns "recognized" back to "idle". j0 and w0 end the gesture and
 * touch paths through cancelPending.
 */
package unnamed;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

public class RecognizerTracker extends pg {
    public gcc pendingGesture;
    public t88 pendingTouch;

    public RecognizerTracker(
        hra source,
        m88 indication,
        boolean firstFlag,
        boolean secondFlag,
        String label,
        spd role,
        a27 onAction
    ) { super(source, indication, firstFlag, secondFlag, label, role, onAction); }

    @Override
    public final void q(a60 holder, acc pass) {
        ArrayList svg = (ArrayList) holder.c;
        this.l1();
        // The j97 is created only once while v is set; storing it in z keeps later calls from
        // registering another one with a1.
        if (this.v && this.z == null) {
            j97 cb = new j97(this);
            this.a1(cb);
            this.z = cb;
        }

        acc start = acc.Main;
        if (pass == start) {
            if (this.pendingTouch == null) {
                int size = svg.size();

                for (int i = 0; i < size; i++) {
                    if (oqc.l((t88) svg.get(i))) {
                        // Whichever element matched oqc.l, the first element of the list is the
                        // one marked with i and kept as pending.
                        t88 msg = (t88) svg.get(0);
                        msg.i = true;
                        this.pendingTouch = msg;
                        if (this.v) {
                            this.A = "waiting";
                            this.j1(msg);
                        }

                        return;
                    }
                }

                return;
            }

            int size = svg.size();

            for (int i = 0; i < size; i++) {
                t88 frame = (t88) svg.get(i);
                // Frames with i false, h true and d false are skipped, so recognition below is
                // reached only when every frame is such a frame; the first frame that is not leads
                // to the cancellation check and a return without recognizing.
                if (!frame.i && frame.h && !frame.d) {
                    continue;
                }

                // Cancel once any change is consumed or has moved further than the threshold from the pending one
                float threshold = ((i3h) dz0.G(this, pl3.t)).g();
                int count = svg.size();

                for (int j = 0; j < count; j++) {
                    t88 other = (t88) svg.get(j);
                    long position = other.c;
                    t88 waiting = this.pendingTouch;
                    // Example: with a threshold of 8, a frame whose c lies 10 from the pending one
                    // gives dp true and cancels.
                    boolean dp = Math.abs(jjb.d(jjb.e(position, waiting.c))) > threshold;

                    if (other.i || dp) {
                        this.cancelPending(true);
                        return;
                    }
                }

                return;
            }

            ((t88) svg.get(0)).i = true;
            if (this.v) {
                this.A = "recognized";
                t88 waiting = this.pendingTouch;
                // i1 gets the pending touch's c with true, the same flag cancelPending uses for
                // the touch path.
                this.i1(waiting.c, true);
                this.p1();
            }

            this.pendingTouch = null;
            return;
        }

        if (pass == acc.Final) {
            if (this.pendingTouch != null) {
                int size = svg.size();

                for (int i = 0; i < size; i++) {
                    t88 msg = (t88) svg.get(i);
                    // The pending element itself being consumed does not cancel; only another
                    // consumed element does.
                    if (msg.i && msg != this.pendingTouch) {
                        this.cancelPending(true);
                        break;
                    }
                }
            }

            // A "recognized" state set in the Main pass lasts only until the next Final pass.
            if (ug8.p(this.A, "recognized")) {
                this.A = "idle";
            }
        }
    }

    @Override
    public final void r(zbc event, acc pass, long layoutSize) {
        // super.r runs first on every pass, before this class's tracking.
        super.r(event, pass, layoutSize);
        acc start = acc.Main;
        if (pass == start) {
            if (this.pendingGesture != null) {
                List changes = event.a;
                int size = changes.size();

                for (int i = 0; i < size; i++) {
                    // Recognition needs every change to satisfy bo2.l; the first one that fails
                    // leads instead to the cancellation check with the margin from g1.
                    if (!bo2.l((gcc) changes.get(i))) {
                        long margin = g1(layoutSize);
                        int count = changes.size();

                        for (int j = 0; j < count; j++) {
                            gcc change = (gcc) changes.get(j);
                            // Any change reporting c(), or one for which bo2.T holds against the
                            // layout size and margin, cancels the pending gesture.
                            if (change.c() || bo2.T(change, layoutSize, margin)) {
                                this.cancelPending(false);
                                return;
                            }
                        }

                        return;
                    }
                }

                ((gcc) changes.get(0)).a();
                if (this.v) {
                    this.A = "recognized";
                    gcc waiting = this.pendingGesture;
                    this.i1(waiting.c, false);
                    this.p1();
                }

                this.pendingGesture = null;
                return;
            }

            // A gesture starts only on a Main pass with nothing pending and only when tof.e
            // accepts the event; the first change is consumed with a() and stored.
            if (tof.e(event, true)) {
                gcc first = (gcc) event.a.get(0);
                first.a();
                this.pendingGesture = first;
                if (this.v) {
                    this.A = "waiting";
                    this.k1(first);
                }
            }
        } else if (pass == acc.Final) {
            if (this.pendingGesture != null) {
                List changes = event.a;
                int size = changes.size();

                for (int i = 0; i < size; i++) {
                    gcc change = (gcc) changes.get(i);
                    if (change.c() && change != this.pendingGesture) {
                        this.cancelPending(false);
                        break;
                    }
                }
            }

            if (ug8.p(this.A, "recognized")) {
                this.A = "idle";
            }
        }
    }

    /**
     * Clears just the slot chosen by touch (true for pendingTouch, false for pendingGesture),
     * passes the same flag to h1 and resets A to idle, so a call with nothing pending still
     * reaches h1.
     */
    public final void cancelPending(boolean touch) {
        if (touch) {
            this.pendingTouch = null;
        } else {
            this.pendingGesture = null;
        }
        this.h1(touch);
        this.A = "idle";
    }

    @Override
    public final void j0() {
        // When both q and D are set, a zn7 wrapping D is passed to q before D is dropped; the
        // gesture path is then cancelled.
        hra source = this.q;
        if (source != null) {
            yn7 indication = this.D;
            if (indication != null) {
                source.c(new zn7(indication));
            }
        }

        this.D = null;
        this.cancelPending(false);
    }

    @Override
    public final void w0() {
        // Only the touch path is cancelled here; pendingGesture is left as is.
        this.cancelPending(true);
    }

    @Override
    public final boolean n1(KeyEvent event) {
        return false;
    }

    @Override
    public final void o1(KeyEvent event) {
        this.p1();
    }
}
