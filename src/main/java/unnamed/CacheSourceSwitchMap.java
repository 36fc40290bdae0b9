/*
 * Gives each CacheSource constant a fixed case number from 1 to 5, so switch code can branch on
 * these numbers instead of on ordinals.
 */
package unnamed;

public abstract class CacheSourceSwitchMap {
    // case index of each cache source, used by switch statements
    public static final int[] $SwitchMap$unnamed$CacheSource;

    static {
        int[] switchMap = new int[CacheSource.values().length];
        // Each slot is filled in its own try, so a constant that is absent at run time
        // (NoSuchFieldError) leaves its slot at 0 while the others still fill.
        try {
            switchMap[CacheSource.LOCAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[CacheSource.REMOTE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[CacheSource.DATA_DISK_CACHE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[CacheSource.RESOURCE_DISK_CACHE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[CacheSource.MEMORY_CACHE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$CacheSource = switchMap;
    }
}
