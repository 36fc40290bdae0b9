/*
 * Callback object whose role depends on which constructor built it. With a zcf target, accept
 * writes encoded cue bytes and then a timed sample to the target's output. With a yz target,
 * invoke adds baseTime and flags to per-session running totals in the listener it receives. Each
 * method casts target to its own type, so calling the other method throws ClassCastException.
 */
package unnamed;

import java.util.HashMap;

public final class TrackSampleConsumer implements gj9, gs3 {
    public final Object target;
    public final int flags;
    public final long baseTime;

    public TrackSampleConsumer(yz target, int flags, long baseTime, long extra) {
        this.target = target;
        this.flags = flags;
        this.baseTime = baseTime;
    }

    @Override
    public void accept(Object o) {
        zcf output = (zcf) this.target;
        q24 cues = (q24) o;
        output.h.getClass();
        byte[] encoded = z44.B(cues.a, cues.c);
        c0c buffer = output.c;
        buffer.getClass();
        buffer.K(encoded.length, encoded);
        output.a.f(encoded.length, buffer);
        long startTime = cues.b;
        ix6 format = output.h;
        long timeUs = this.baseTime;
        // A start time of -9223372036854775807L requires format.s to be Long.MAX_VALUE and keeps
        // baseTime as the time. Otherwise, with baseTime 1000 and start 500, the time is 1500 when
        // s is Long.MAX_VALUE, but 500 + s when s is set, ignoring baseTime.
        if (startTime == -9223372036854775807L) {
            nu9.F(format.s == Long.MAX_VALUE);
        } else {
            long offset = format.s;
            if (offset == Long.MAX_VALUE) {
                timeUs += startTime;
            } else {
                timeUs = startTime + offset;
            }
        }
        // The flags are sent with their lowest bit always set.
        output.a.a(timeUs, this.flags | 1, encoded.length, 0, null);
    }

    @Override
    public void invoke(Object o) {
        yz eventTime = (yz) this.target;
        a7a listener = (a7a) o;
        HashMap intTotals = listener.h;
        HashMap longTotals = listener.i;
        s7a periodId = eventTime.d;
        // Events without a period id are ignored. Otherwise missing totals start at 0, so a
        // session at 3 with flags 2 becomes 5, and flags is stored widened to Long.
        if (periodId != null) {
            String session = listener.c.c(eventTime.b, periodId);
            Long previousLong = (Long) longTotals.get(session);
            Long previousInt = (Long) intTotals.get(session);
            longTotals.put(session, (previousLong == null ? 0L : previousLong.longValue()) + baseTime);
            intTotals.put(session, (previousInt != null ? previousInt.longValue() : 0L) + flags);
        }
    }

    public TrackSampleConsumer(zcf target, long baseTime, int flags) {
        this.target = target;
        this.baseTime = baseTime;
        this.flags = flags;
    }
}
