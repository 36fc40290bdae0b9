/*
 * Memoizes descriptor resolution. resolve wraps the class id and context in a CacheKey and calls a
 * function that the factory's storage memoized around ComputeTask kind 13. The static set holds
 * the default platform types.
 */
package unnamed;

import java.util.Set;

public final class ProviderCache2 {
	public static final Set DefaultTypes;
	public final ModuleContext factory;
	public final CachedFunction cache;

	public ProviderCache2(ModuleContext factory) {
		this.factory = factory;
		FallbackRegistry fallbackRegistry = factory.storage;
		ComputeTask spec = new ComputeTask(this, 13);
		cache = fallbackRegistry.memoize(spec);
	}

	public final ResolvedDescriptor resolve(PlatformClassId id, ResolveContext context) {
		// A null id fails here, before any key is built.
		id.getClass();
		CacheKey key = new CacheKey(id, context);
		CachedFunction cache = this.cache;
		ResolvedDescriptor result = (ResolvedDescriptor) cache.invoke(key);
		return result;
	}

	static {
		// DefaultTypes holds a single id built from the package name and short name of
		// BuiltinNames.root.
		ClassIdParts parts = BuiltinNames.root.parts();
		PlatformClassId platformClassId = new PlatformClassId(parts.packageName(), parts.relativeName.shortName());
		Set defaultTypes = SetUtils.setOf(platformClassId);
		DefaultTypes = defaultTypes;
	}
}
