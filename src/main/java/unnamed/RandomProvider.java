/*
 * Returns the Random held in a SwitchThreadLocal cache built with argument 8, casting whatever
 * get() yields.
 */
package unnamed;

import java.util.Random;

public final class RandomProvider extends PlatformRandomBase {
    public final SwitchThreadLocal cache = new SwitchThreadLocal(8);

    @Override
    public final Random getRandom() {
        Object obj = this.cache.get();
        return (Random) obj;
    }
}
