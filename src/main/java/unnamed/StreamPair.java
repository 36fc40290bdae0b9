/*
 * Holds two gf7 values, the first in pair and the second in streamA, along with a state flow
 * seeded with jjb(0L) and a qzb built with 0.
 */
package unnamed;

public final class StreamPair {
    public final qzb lock;
    public final gf7 pair;
    public final tzb stateFlow;
    public final gf7 streamA;

    public StreamPair(gf7 first, gf7 second) {
        this.pair = first;
        this.streamA = second;
        this.stateFlow = xae.r(new jjb(0L));
        this.lock = new qzb(0);
    }
}
