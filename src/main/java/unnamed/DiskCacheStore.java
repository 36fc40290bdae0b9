/*
 * Contract for a file-backed cache keyed by ResourceKey: clear, locate, write.
 */
package unnamed;

import java.io.File;

public interface DiskCacheStore {
	void clear();
	File getFile(ResourceKey cacheKey);
	void writeEntry(ResourceKey cacheKey, ThemeWrapper entry);
}
