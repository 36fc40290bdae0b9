/*
 * Zero-argument function whose result depends on kind. Kind 0 returns the camera graph from the
 * holder's provider. Any other kind builds a read-only map from stream configs to stream ids.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class LazyCollectionMapper implements Function0 {
    public final int kind;
    public final LazyHolder onBuiltFn;

    public LazyCollectionMapper(LazyHolder lazyHolder, int i) {
        this.kind = i;
        this.onBuiltFn = lazyHolder;
    }

    @Override
    public final Object invoke() {
        LazyHolder lazyHolder = this.onBuiltFn;
        switch (this.kind) {
            case 0:
                return (CameraGraph) lazyHolder.graphProvider.get();
            default:
                // LinkedHashMap keeps the stream map's iteration order in the result.
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) lazyHolder.streamMapProvider.get()).entrySet()) {
                    CameraKey cameraKey = (CameraKey) entry.getKey();
                    ConfigBase2 configBase2 = (ConfigBase2) entry.getValue();
                    // Each entry's camera key is looked up in the camera config's key mapping, and
                    // a match maps that entry's config to a StreamId built from the mapping
                    // entry's id.
                    KeyMapping keyMapping = lazyHolder.cameraConfig().keyMapping;
                    keyMapping.getClass();
                    cameraKey.getClass();
                    KeyEntry keyEntry = (KeyEntry) keyMapping.entries.get(cameraKey);
                    // Keys with no mapping are skipped, so the result can have fewer entries than
                    // the stream map.
                    if (keyEntry != null) {
                        linkedHashMap.put(configBase2, new StreamId(keyEntry.id));
                    }
                }
                return ListUtils2.toReadOnly(linkedHashMap);
        }
    }
}
