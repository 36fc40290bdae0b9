/*
 * Builds, once at class load, a shared registry that pairs seven classes, TypeRegistry itself
 * included, with encoder singletons, plus CoroutineLauncher.fallbackEncoder.
 */
package unnamed;

import java.util.HashMap;

public abstract class TypeRegistry {
    public static final MixedStateHolder registry;

    static {
        HashMap hashMap = new HashMap();
        HashMap hashMap2 = new HashMap();
        MapEntryEncoder serializersModule = CoroutineLauncher.fallbackEncoder;
        hashMap.put(TypeRegistry.class, MetricsEncoder.INSTANCE);
        // Each put is paired with removing the same class from the second map, so no class is left
        // in both maps.
        hashMap2.remove(TypeRegistry.class);
        hashMap.put(SessionInfo.class, ClientMetricsEncoder.INSTANCE);
        hashMap2.remove(SessionInfo.class);
        hashMap.put(TimeRange.class, ProcessMetricsEncoder.INSTANCE);
        hashMap2.remove(TimeRange.class);
        hashMap.put(NamedItems.class, LogEventEncoder.INSTANCE);
        hashMap2.remove(NamedItems.class);
        hashMap.put(TraceInfo.class, SessionEncoder.INSTANCE);
        hashMap2.remove(TraceInfo.class);
        hashMap.put(StorageInfo.class, StorageMetricsEncoder.INSTANCE);
        hashMap2.remove(StorageInfo.class);
        hashMap.put(HeapInfo.class, HeapMetricsEncoder.INSTANCE);
        hashMap2.remove(HeapInfo.class);
        // Both maps are copied into fresh HashMaps before being handed to MixedStateHolder.
        registry = new MixedStateHolder(new HashMap(hashMap), new HashMap(hashMap2), serializersModule);
    }
}
