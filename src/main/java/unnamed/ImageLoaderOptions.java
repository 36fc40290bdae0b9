/*
 * Holds the settings for an image loader: a context, defaults, three lazily built values and a
 * component registry, with value-style equality, hashing and a labelled string form.
 */
package unnamed;

import android.content.Context;

public final class ImageLoaderOptions {

    public final LazyValue mainCoroutineContextLazy;
    public final ImageDefaults defaults;
    public final LazyValue memoryCacheLazy;
    public final LazyValue diskCacheLazy;
    public final ComponentRegistry componentRegistry;
    public final Context context;

    public ImageLoaderOptions(Context context,
                              ImageDefaults defaults,
                              LazyValue mainCoroutineContextLazy,
                              LazyValue memoryCacheLazy,
                              LazyValue diskCacheLazy,
                              ComponentRegistry componentRegistry) {
        this.context = context;
        this.defaults = defaults;
        this.mainCoroutineContextLazy = mainCoroutineContextLazy;
        this.memoryCacheLazy = memoryCacheLazy;
        this.diskCacheLazy = diskCacheLazy;
        this.componentRegistry = componentRegistry;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ImageLoaderOptions)) {
            return false;
        } else {
            ImageLoaderOptions options = (ImageLoaderOptions)other;
            // The context goes through MediaUtils2.areEqual and defaults through equals, while the
            // three lazies and the registry must be the very same objects.
            if (!MediaUtils2.areEqual(this.context, options.context)) {
                return false;
            } else if (!this.defaults.equals(options.defaults)) {
                return false;
            } else if (this.mainCoroutineContextLazy != options.mainCoroutineContextLazy) {
                return false;
            } else if (this.memoryCacheLazy != options.memoryCacheLazy) {
                return false;
            } else if (this.diskCacheLazy != options.diskCacheLazy) {
                return false;
            } else if (this.componentRegistry != options.componentRegistry) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Every field is dereferenced, so a null one throws NullPointerException here;
        // ErrorLogger.instance is mixed in too, although it is not a field.
        int result = this.context.hashCode();
        result = result * 31 + this.defaults.hashCode();
        result = result * 31 + this.mainCoroutineContextLazy.hashCode();
        result = result * 31 + this.memoryCacheLazy.hashCode();
        result = result * 31 + this.diskCacheLazy.hashCode();
        result = result * 31 + ErrorLogger.instance.hashCode();
        result = result * 31 + this.componentRegistry.hashCode();
        // One more multiply follows the last term; if all seven hashes are 1, the running value
        // reaches 917087137 and the result wraps to -1635069825.
        return result * 31;
    }

    @Override
    public final String toString() {
        // Labels differ from field names: the context prints as application, ErrorLogger.instance
        // as eventListenerFactory, and logger is always the literal null.
        return "Options(application=" + this.context + ", defaults=" + this.defaults + ", " + "mainCoroutineContextLazy=" + this.mainCoroutineContextLazy + ", memoryCacheLazy=" + this.memoryCacheLazy + ", " + "diskCacheLazy=" + this.diskCacheLazy + ", eventListenerFactory=" + ErrorLogger.instance + ", " + "componentRegistry=" + this.componentRegistry + ", logger=" + null + ')';
    }
}
