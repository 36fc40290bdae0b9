/*
 * Random source backed by the calling thread's ThreadLocalRandom. Both long methods return values
 * from 0 inclusive up to 1000 exclusive, and random() hands out that thread's generator.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class RandomProvider2 extends RandomProviderBase {
    @Override
    public final long nextLong2() {
        return ThreadLocalRandom.current().nextLong(1000L);
    }

    @Override
    public final long nextLongInRange() {
        return ThreadLocalRandom.current().nextLong(0L, 1000L);
    }

    @Override
    public final Random random() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        return (Random)random;
    }
}
