/*
 * Holds a lock object, an insertion-ordered map and a version number, and builds a CacheLoader
 * that receives both the context and this registry.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Objects;

public final class CacheRegistry {

	public final Object lock;
	public final LinkedHashMap cache;
	public volatile int version;
	public final CacheLoader loader;

	public CacheRegistry(Context context) {
		Objects.requireNonNull(context);
		this.lock = new Object();
		this.cache = new LinkedHashMap();
		// Starts at -1; volatile, so a write on one thread is seen by readers on other threads.
		this.version = -1;
		// The loader is created last, so every other field is already assigned when this partly
		// constructed registry is passed to it.
		this.loader = new CacheLoader(context, this, 1);
	}
}
