/*
 * Turns event sequences into onShortPress and onLongPress calls. Two parallel trackers run: r
 * follows PointerEvent changes through the pointer* fields, and q follows TouchPoint lists through
 * the tap* fields. resetState(false) clears the first tracker and resetState(true) the second. Key
 * events go through n1 and o1, which keep per-key jobs in keyDownJobs and keyRepeatJobs. When a
 * gesture ends with onShortPress set, a follow-up job is started instead of calling it, and the
 * next gesture's start time decides whether that next one is rejected or calls onShortPress
 * directly. U0 and m1 run cancelAllJobs.
 */
package unnamed;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

public final class PanelNode extends ClickableNode {
    /**
     * Invoked from r when pointerEvent.c is 2 during an unfinished gesture. When non-null, it also
     * makes q, r and n1 each launch a TimeoutCoroutine job when a gesture or key starts.
     */
    public Function0 onLongPress;
    /**
     * Invoked directly when a gesture marked timed out ends, or when o1 finds an existing
     * keyRepeatJobs entry. When null, a gesture's end calls p1 instead of starting a follow-up
     * job.
     */
    public Function0 onShortPress;
    /**
     * Read only right after onLongPress fires in r, where it decides whether the
     * HapticFeedbackPerformer's a(0) runs.
     */
    public boolean vibrateOnPress;

    /**
     * Holds n1's jobs, keyed by KeyEvents.y of the event. If the key's job reports c() true when
     * o1 runs, the job gets d(null) and the end actions proceed. If the job reports c() false, o1
     * skips p1, q1 and onShortPress.
     */
    public final LongObjectMap keyDownJobs;
    /**
     * Holds ViewStateHolder entries that wrap the DelayedCallbackCoroutine job o1 starts for a
     * key. The next n1, or a later o1, for that key consumes them.
     */
    public final LongObjectMap keyRepeatJobs;
    /**
     * pointerStart is the change that began the current gesture in r. pointerJob is the
     * onLongPress timeout, and pointerStartJob is the job finishSwipe starts when onShortPress is
     * set.
     */
    public CallbackItem pointerStart;
    public PendingAction2 pointerJob;
    public PendingAction2 pointerStartJob;
    /**
     * The b value of the last accepted gesture end, or -1 if none has been recorded. r compares it
     * with the next start while pointerStartJob still reports c() true.
     */
    public long pointerStartTime;
    /**
     * pointerStartTimedOut marks a start at least 40 after the previous end; that gesture then
     * calls onShortPress directly when it ends. pointerStartRejected marks a start under 40, whose
     * end then runs no actions. swipeActive is set once onLongPress has fired for the gesture.
     */
    public boolean pointerStartTimedOut;
    public boolean swipeActive;
    public boolean pointerStartRejected;
    /**
     * These fields mirror the pointer* ones for the TouchPoint tracker in q. tapPending plays the
     * role of swipeActive, and TimeoutCoroutine kinds 1 and 3 replace kinds 0 and 2.
     */
    public TouchPoint tapCandidate;
    public PendingAction2 tapJob;
    public PendingAction2 tapJobAlt;
    public long tapStartTime;
    public boolean tapTimedOut;
    public boolean tapPending;
    public boolean tapRejected;

    /**
     * maxLines becomes onLongPress and onClick becomes onShortPress. Both end times start at -1,
     * meaning no earlier gesture end.
     */
    public PanelNode(Function0 textStyle, Function0 maxLines, Function0 onClick, IndicationNode indicationNode, RequestRouter keyboard, boolean z) {
        super(keyboard, indicationNode, z, true, null, null, textStyle);
        this.onLongPress = maxLines;
        this.onShortPress = onClick;
        this.vibrateOnPress = true;
        int mapConstant = MapConstants.a;
        this.keyDownJobs = new LongObjectMap(6);
        this.keyRepeatJobs = new LongObjectMap(6);
        this.pointerStartTime = -1L;
        this.tapStartTime = -1L;
    }

    @Override
    public final void U0() {
        cancelAllJobs();
    }

    @Override
    public final void d1(Pointer pointer) {
        // The Pair2 entry is registered under CallbackKey.c only when onLongPress exists, so
        // without onLongPress the pointer receives nothing.
        if (this.onLongPress != null) {
            SwitchedSupplier switchedSupplier = new SwitchedSupplier(this, 10);
            SourceProvider4[] sourceProvider4Arr = StatementBindings.a;
            pointer.e(CallbackKey.c, new Pair2(null, switchedSupplier));
        }
    }

    @Override
    public final void j0() {
        // If both q and D are set, D is passed to q.c wrapped in a ConverterWrapper and then
        // cleared. Only the pointer tracker is reset here; the tap tracker keeps its state.
        RequestRouter requestRouter = this.q;
        if (requestRouter != null) {
            NoopEventMarker noopEventMarker = this.D;
            if (noopEventMarker != null) {
                requestRouter.c(new ConverterWrapper(noopEventMarker));
            }
        }
        this.D = null;
        resetState(false);
    }

    @Override
    public final void m1() {
        cancelAllJobs();
    }

    @Override
    public final boolean n1(KeyEvent keyEvent) {
        // Returns true only when onLongPress is set and this key had no keyDownJobs entry; in that
        // case a kind-4 TimeoutCoroutine is launched and stored. A second call for the same key
        // before o1 returns false.
        boolean z = this.onLongPress != null;
        long j = KeyEvents.y(keyEvent);
        if (z && this.keyDownJobs.d(j) == null) {
            this.keyDownJobs.g(j, CoroutineLauncher.S(O0(), null, null, new TimeoutCoroutine(this, null, 4), 3));
            z = true;
        } else {
            z = false;
        }
        // If the holder's job reports c() true, the job gets d(null), and unless dirty is set, w
        // is invoked and the entry removed. A dirty holder stays in the map. An entry whose job
        // reports c() false is simply removed.
        ViewStateHolder viewStateHolder = (ViewStateHolder) this.keyRepeatJobs.d(j);
        if (viewStateHolder != null) {
            Job job = viewStateHolder.viewModel;
            if (job.c()) {
                job.d(null);
                if (!viewStateHolder.dirty) {
                    w.invoke();
                    this.keyRepeatJobs.f(j);
                }
            } else {
                this.keyRepeatJobs.f(j);
            }
        }
        return z;
    }

    @Override
    public final void o1(KeyEvent keyEvent) {
        long j = KeyEvents.y(keyEvent);
        // z stays true only when a keyDownJobs entry existed and its job reported c() false. The
        // entry is removed either way.
        boolean z = this.keyDownJobs.d(j) != null;
        if (z) {
            CancellableJob cancellableJob = (CancellableJob) this.keyDownJobs.d(j);
            if (cancellableJob != null) {
                if (cancellableJob.c()) {
                    cancellableJob.d(null);
                    z = false;
                }
            }
            this.keyDownJobs.f(j);
        }
        // There are three outcomes when z is false. With no onShortPress, p1 runs. With
        // onShortPress and no repeat entry, q1 runs and a DelayedCallbackCoroutine job is stored
        // for this key. With an existing repeat entry, onShortPress is invoked. An existing entry
        // is removed even when z is true.
        if (this.onShortPress == null) {
            if (!z) {
                p1();
            }
        } else if (this.keyRepeatJobs.d(j) == null) {
            if (!z) {
                q1();
                this.keyRepeatJobs.g(j, new ViewStateHolder(CoroutineLauncher.S(O0(), null, null, new DelayedCallbackCoroutine(this, j, null), 3)));
            }
        } else {
            Function0 function0 = this.onShortPress;
            if (!z && function0 != null) {
                function0.invoke();
            }
            this.keyRepeatJobs.f(j);
        }
    }

    @Override
    public final void q(ConfigurableHolder convert, StartMode startMode) {
        ArrayList arrayList = (ArrayList) convert.value;
        // Every call runs l1 first. When v is true, one PointerStateListener is created, passed to
        // a1 and kept in z, so this happens only once.
        l1();
        if (v && this.z == null) {
            PointerStateListener pointerStateListener = new PointerStateListener(this);
            a1(pointerStateListener);
            this.z = pointerStateListener;
        }
        StartMode startMode2 = StartMode.Main;
        int i2 = 0;
        // Outside the Main pass only Final matters. While a tap is tracked and tapPending is
        // false, any other TouchPoint with i already set resets the tap tracker.
        if (startMode != startMode2) {
            if (startMode == StartMode.Final && this.tapCandidate != null && !this.tapPending) {
                ArrayList arrayList2 = (ArrayList) arrayList;
                int size = arrayList2.size();
                while (i2 < size) {
                    TouchPoint touchPoint = (TouchPoint) arrayList2.get(i2);
                    if (touchPoint.i && touchPoint != this.tapCandidate) {
                        resetState(true);
                        return;
                    }
                    i2++;
                }
                return;
            }
            return;
        }
        // To start a tap, at least one point must satisfy SheetDefaults.l. The list's first point
        // is then marked i and becomes tapCandidate, even before the v check, which can return
        // early.
        if (this.tapCandidate == null) {
            ArrayList arrayList3 = (ArrayList) arrayList;
            int size2 = arrayList3.size();
            for (int i3 = 0; i3 < size2; i3++) {
                if (SheetDefaults.l((TouchPoint) arrayList3.get(i3))) {
                    TouchPoint touchPoint2 = (TouchPoint) arrayList3.get(0);
                    touchPoint2.i = true;
                    this.tapCandidate = touchPoint2;
                    if (v) {
                        Job job = this.tapJobAlt;
                        if (job != null && job.c()) {
                            ((Animatable4) CurrencyContent.G(this, DensityLocal.t)).getClass();
                            // Example: with tapStartTime 1000 and a new point whose b is 1030, the
                            // gap of 30 is under 40, so tapRejected is set and the tap's end runs
                            // no actions. At b = 1100 the gap of 100 sets tapTimedOut, and
                            // tapJobAlt gets d(null).
                            if (touchPoint2.b - this.tapStartTime < 40) {
                                this.tapRejected = true;
                                return;
                            }
                            this.tapTimedOut = true;
                            Job job2 = this.tapJobAlt;
                            if (job2 != null) {
                                job2.d(null);
                            }
                            this.tapJobAlt = null;
                        }
                        this.tapPending = false;
                        j1(touchPoint2);
                        if (this.onLongPress != null) {
                            this.tapJob = CoroutineLauncher.S(O0(), null, null, new TimeoutCoroutine(this, null, 1), 3);
                            return;
                        }
                        return;
                    }
                    return;
                }
            }
            return;
        }
        // With tapPending set, the tap ends only once every point has h true and d false.
        // Otherwise all points are marked i and the tap stays tracked.
        if (this.tapPending) {
            int size3 = arrayList.size();
            for (int i3 = 0; i3 < size3; i3++) {
                TouchPoint touchPoint3 = (TouchPoint) arrayList.get(i3);
                if (!touchPoint3.h || touchPoint3.d) {
                    int size4 = arrayList.size();
                    while (i2 < size4) {
                        ((TouchPoint) arrayList.get(i2)).i = true;
                        i2++;
                    }
                    return;
                }
            }
            TouchPoint touchPoint4 = (TouchPoint) arrayList.get(0);
            touchPoint4.i = true;
            long j = touchPoint4.b;
            TouchPoint touchPoint5 = this.tapCandidate;
            touchPoint5.getClass();
            finishTap(j, touchPoint5);
            return;
        }
        // If some point has i set, h false or d true, the tap is reset when any point is already
        // marked i or lies farther from tapCandidate than the getProgress value. Otherwise the
        // event is left alone. If no point qualifies, the first point ends the tap through
        // finishTap.
        int size5 = arrayList.size();
        for (int i4 = 0; i4 < size5; i4++) {
            TouchPoint touchPoint6 = (TouchPoint) arrayList.get(i4);
            if (touchPoint6.i || !touchPoint6.h || touchPoint6.d) {
                float progress = ((Animatable4) CurrencyContent.G(this, DensityLocal.t)).getProgress();
                int size6 = arrayList.size();
                for (int i6 = 0; i6 < size6; i6++) {
                    TouchPoint touchPoint7 = (TouchPoint) arrayList.get(i6);
                    long j2 = touchPoint7.c;
                    TouchPoint touchPoint8 = this.tapCandidate;
                    touchPoint8.getClass();
                    float abs = Math.abs(Offset.d(Offset.e(j2, touchPoint8.c)));
                    if (touchPoint7.i || abs > progress) {
                        resetState(true);
                        return;
                    }
                }
                return;
            }
        }
        TouchPoint touchPoint9 = (TouchPoint) arrayList.get(0);
        touchPoint9.i = true;
        long j4 = touchPoint9.b;
        TouchPoint touchPoint10 = this.tapCandidate;
        touchPoint10.getClass();
        finishTap(j4, touchPoint10);
    }

    @Override
    public final void r(PointerEvent pointerEvent, StartMode startMode, long j) {
        // The superclass handler runs on every pass before this tracker's logic.
        super.r(pointerEvent, startMode, j);
        StartMode startMode2 = StartMode.Main;
        int i = 0;
        if (startMode != startMode2) {
            // On the Final pass, while a gesture is tracked and swipeActive is false, any other
            // change reporting c() resets the pointer tracker.
            if (startMode == StartMode.Final && this.pointerStart != null && !this.swipeActive) {
                List list = pointerEvent.a;
                int size = list.size();
                while (i < size) {
                    CallbackItem callbackItem = (CallbackItem) list.get(i);
                    if (callbackItem.c() && callbackItem != this.pointerStart) {
                        resetState(false);
                        return;
                    }
                    i++;
                }
                return;
            }
            return;
        }
        // A gesture starts only when ScopeJobs.e(pointerEvent, true) holds. The first change gets
        // a() and becomes pointerStart, and the same 40-gap rule as in q then sets
        // pointerStartRejected or pointerStartTimedOut.
        if (this.pointerStart == null) {
            if (ScopeJobs.e(pointerEvent, true)) {
                CallbackItem primaryOrEarliest = (CallbackItem) pointerEvent.a.get(0);
                primaryOrEarliest.a();
                this.pointerStart = primaryOrEarliest;
                if (v) {
                    Job job = this.pointerStartJob;
                    if (job != null && job.c()) {
                        ((Animatable4) CurrencyContent.G(this, DensityLocal.t)).getClass();
                        if (primaryOrEarliest.b - this.pointerStartTime < 40) {
                            this.pointerStartRejected = true;
                            return;
                        }
                        this.pointerStartTimedOut = true;
                        Job job2 = this.pointerStartJob;
                        if (job2 != null) {
                            job2.d(null);
                        }
                        this.pointerStartJob = null;
                    }
                    this.swipeActive = false;
                    k1(primaryOrEarliest);
                    if (this.onLongPress != null) {
                        this.pointerJob = CoroutineLauncher.S(O0(), null, null, new TimeoutCoroutine(this, null, 0), 3);
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        // When pointerEvent.c is 2, pointerJob gets d(null) and onLongPress runs. Setting
        // swipeActive makes this fire at most once per gesture.
        boolean triggersLongPress = pointerEvent.c == 2;
        List list2 = pointerEvent.a;
        if (triggersLongPress && !this.swipeActive && v && this.onLongPress != null) {
            PendingAction2 pendingAction2 = this.pointerJob;
            if (pendingAction2 != null) {
                pendingAction2.d(null);
            }
            this.pointerJob = null;
            Function0 function0 = this.onLongPress;
            if (function0 != null) {
                function0.invoke();
            }
            if (this.vibrateOnPress) {
                ((HapticFeedbackPerformer) (HapticFeedbackSource) CurrencyContent.G(this, DensityLocal.l)).a(0);
            }
            this.swipeActive = true;
        }
        // After onLongPress has fired, the gesture ends only once every change passes
        // AccountMapper.m; until then each change gets a(). Because swipeActive is set,
        // finishSwipe then calls no onShortPress or p1.
        if (this.swipeActive) {
            int size = list2.size();
            for (int i2 = 0; i2 < size; i2++) {
                if (!AccountMapper.m((CallbackItem) list2.get(i2))) {
                    int size1 = list2.size();
                    while (i < size1) {
                        ((CallbackItem) list2.get(i)).a();
                        i++;
                    }
                    return;
                }
            }
            CallbackItem callbackItem5 = (CallbackItem) list2.get(0);
            callbackItem5.a();
            long j3 = callbackItem5.b;
            CallbackItem callbackItem6 = this.pointerStart;
            callbackItem6.getClass();
            finishSwipe(j3, callbackItem6);
            return;
        }
        // Without a long press, the gesture ends when every change passes AccountMapper.l.
        // Otherwise it is reset if any change reports c() or AccountMapper.T holds for it with j
        // and g1(j); if neither holds, tracking continues.
        int size = list2.size();
        for (int i2 = 0; i2 < size; i2++) {
            if (!AccountMapper.l((CallbackItem) list2.get(i2))) {
                long g1 = g1(j);
                int size1 = list2.size();
                for (int i3 = 0; i3 < size1; i3++) {
                    CallbackItem callbackItem4 = (CallbackItem) list2.get(i3);
                    if (callbackItem4.c() || AccountMapper.T(callbackItem4, j, g1)) {
                        resetState(false);
                        return;
                    }
                }
                return;
            }
        }
        CallbackItem callbackItem2 = (CallbackItem) list2.get(0);
        callbackItem2.a();
        long j2 = callbackItem2.b;
        CallbackItem callbackItem3 = this.pointerStart;
        callbackItem3.getClass();
        finishSwipe(j2, callbackItem3);
    }

    /**
     * true clears the q tracker and false clears the r tracker, giving d(null) to each of that
     * tracker's jobs and restoring -1 times. h1 always receives the same flag afterwards.
     */
    public final void resetState(boolean z) {
        if (z) {
            this.tapCandidate = null;
            Job job = this.tapJob;
            if (job != null) {
                job.d(null);
            }
            this.tapJob = null;
            Job job2 = this.tapJobAlt;
            if (job2 != null) {
                job2.d(null);
            }
            this.tapJobAlt = null;
            this.tapTimedOut = false;
            this.tapPending = false;
            this.tapStartTime = -1L;
            this.tapRejected = false;
        } else {
            this.pointerStart = null;
            PendingAction2 pendingAction2 = this.pointerJob;
            if (pendingAction2 != null) {
                pendingAction2.d(null);
            }
            this.pointerJob = null;
            Job job3 = this.pointerStartJob;
            if (job3 != null) {
                job3.d(null);
            }
            this.pointerStartJob = null;
            this.pointerStartTimedOut = false;
            this.swipeActive = false;
            this.pointerStartTime = -1L;
            this.pointerStartRejected = false;
        }
        h1(z);
    }

    public final void finishTap(long j, TouchPoint touchPoint) {
        // Runs only when v is true and the tap was not rejected. i1 gets the candidate's c with
        // true, and the end time is stored. Unless tapPending is set, a timed-out tap calls
        // onShortPress at once; otherwise q1 runs and kind 3 is stored in tapJobAlt, or p1 runs if
        // onShortPress is null. The cleanup below keeps tapJobAlt and tapStartTime for the next
        // start's 40-gap check.
        if (v && !this.tapRejected) {
            Function0 function0 = this.onShortPress;
            i1(touchPoint.c, true);
            this.tapStartTime = j;
            if (!this.tapPending) {
                if (this.tapTimedOut) {
                    if (function0 != null) {
                        function0.invoke();
                    }
                } else if (function0 != null) {
                    q1();
                    this.tapJobAlt = CoroutineLauncher.S(O0(), null, null, new TimeoutCoroutine(this, null, 3), 3);
                } else {
                    p1();
                }
            }
        }
        this.tapCandidate = null;
        this.tapRejected = false;
        this.tapTimedOut = false;
        Job job = this.tapJob;
        if (job != null) {
            job.d(null);
        }
        this.tapJob = null;
        this.tapPending = false;
    }

    public final void finishSwipe(long j, CallbackItem callbackItem) {
        // Makes the same choices as finishTap for the r tracker, except that i1 gets false and
        // TimeoutCoroutine kind 2 goes into pointerStartJob. The cleanup keeps pointerStartJob and
        // pointerStartTime for the next gesture's check.
        if (v && !this.pointerStartRejected) {
            Function0 function0 = this.onShortPress;
            i1(callbackItem.c, false);
            this.pointerStartTime = j;
            if (!this.swipeActive) {
                if (this.pointerStartTimedOut) {
                    if (function0 != null) {
                        function0.invoke();
                    }
                } else if (function0 != null) {
                    q1();
                    this.pointerStartJob = CoroutineLauncher.S(O0(), null, null, new TimeoutCoroutine(this, null, 2), 3);
                } else {
                    p1();
                }
            }
        }
        this.pointerStart = null;
        this.pointerStartRejected = false;
        this.pointerStartTimedOut = false;
        PendingAction2 pendingAction2 = this.pointerJob;
        if (pendingAction2 != null) {
            pendingAction2.d(null);
        }
        this.pointerJob = null;
        this.swipeActive = false;
    }

    public final void cancelAllJobs() {
        // Walks each map's metadata groups and cancels the job in every occupied slot.
        LongObjectMap longObjectMap = this.keyDownJobs;
        long[] jArr = longObjectMap.a;
        Object[] objArr = longObjectMap.c;
        int length = jArr.length - 2;
        if (length >= 0) {
            for (int i = 0; i <= length; i++) {
                long j = jArr[i];
                if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                    // i3 is 8 for every group except the last, which gets 7: when i == length, ~0
                    // >>> 31 = 1. The break that follows then ends the walk.
                    int i3 = 8 - ((~(i - length)) >>> 31);
                    for (int i4 = 0; i4 < i3; i4++) {
                        int i5 = (i << 3) + i4;
                        // A low byte under 128 counts as filled. The slot index is group times 8
                        // plus byte position, so group 2, byte 3 is slot 19.
                        if ((j & 255) < 128) {
                            ((CancellableJob) objArr[i5]).d(null);
                        }
                        j >>= 8;
                    }
                    if (i3 != 8) {
                        break;
                    }
                }
                if (i == length) {
                    break;
                }
            }
        }
        // a() runs on each map after its walk, whether or not any slot was filled.
        longObjectMap.a();
        LongObjectMap longObjectMap2 = this.keyRepeatJobs;
        long[] jArr2 = longObjectMap2.a;
        Object[] objArr2 = longObjectMap2.c;
        int length2 = jArr2.length - 2;
        if (length2 >= 0) {
            for (int i6 = 0; i6 <= length2; i6++) {
                long j2 = jArr2[i6];
                if ((((~j2) << 7) & j2 & (-9187201950435737472L)) != -9187201950435737472L) {
                    int i8 = 8 - ((~(i6 - length2)) >>> 31);
                    for (int i9 = 0; i9 < i8; i9++) {
                        int i10 = (i6 << 3) + i9;
                        // keyRepeatJobs holds ViewStateHolder wrappers, so d(null) goes to each
                        // holder's viewModel job rather than to the entry itself.
                        if ((j2 & 255) < 128) {
                            ((ViewStateHolder) objArr2[i10]).viewModel.d(null);
                        }
                        j2 >>= 8;
                    }
                    if (i8 != 8) {
                        break;
                    }
                }
                if (i6 == length2) {
                    break;
                }
            }
        }
        longObjectMap2.a();
    }

    @Override
    public final void w0() {
        // Only the tap tracker is reset here; the pointer tracker and the key job maps keep their
        // state.
        resetState(true);
    }
}
