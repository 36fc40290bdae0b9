/*
 * Builds one ImageContext on the first getInstance call, keeps it in the static field instance,
 * and returns that same object on later calls. To build it, the code fills a helper object, sets a
 * registry holding one Module and four empty lists, and copies the helper's thirteen component
 * values into a new Components with request extras taken from the config. It then wraps three
 * lazily computed values and passes them with the context, components and registry into
 * ImageLoaderOptions. The static check and the assignment are separate steps.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class AppGraphProvider {
    public static final EmptyHolder emptyHolder = new EmptyHolder(null);
    public static ImageContext instance;

    public static final ImageContext getInstance(final Context context) {
        // Throws NullPointerException for a null context, even when an instance is already cached.
        context.getClass();
        ImageContext ctx = AppGraphProvider.instance;
        if (ctx == null) {
            final EmojiCompatHelper helper = new EmojiCompatHelper(context, 13);
            ((ConfigSet) helper.listener).set(ConfigKeys.KEY, ConfigValues.VALUE);
            // The four empty lists and the one-element module list each pass through
            // MediaUtils2.immutableListCopy before the registry is built from them.
            final List list1 = MediaUtils2.immutableListCopy(new ArrayList());
            final List list2 = MediaUtils2.immutableListCopy(new ArrayList());
            final List list3 = MediaUtils2.immutableListCopy(new ArrayList());
            final List list4 = MediaUtils2.immutableListCopy(new ArrayList());
            final List moduleList = new ArrayList();
            moduleList.add(new Module());
            final List modules = MediaUtils2.immutableListCopy(moduleList);
            helper.cache = new Registry2(modules, list1, list2, list3, list4);
            final Context appContext = (Context) helper.primary;
            final Components components = (Components) helper.buffer;
            final ConfigSet config = (ConfigSet) helper.listener;
            config.getClass();
            // The extras come from config.values, read after the KEY/VALUE set call on the same
            // ConfigSet.
            final RequestExtras ext = new RequestExtras(MediaUtils2.immutableMapCopy(config.values));
            final FileSystem fileSystem = components.fileSystem;
            final Pipeline pipelineOne = components.pipelineOne;
            final Pipeline pipelineTwo = components.pipelineTwo;
            final Pipeline pipelineThree = components.pipelineThree;
            final Store storeOne = components.storeOne;
            final Store storeTwo = components.storeTwo;
            final Store storeThree = components.storeThree;
            final FactoryFunction transform = components.transformOne;
            final FactoryFunction transform2 = components.transformTwo;
            final FactoryFunction transform3 = components.transformThree;
            final ActionFactory actionFactory = components.actionFactory;
            final FitMode fitMode = components.fitMode;
            final Scheduler scheduler = components.scheduler;
            // The thirteen values read above are passed on in the same order, and ext is added as
            // the fourteenth argument.
            final Components merged = new Components(fileSystem, pipelineOne, pipelineTwo, pipelineThree, storeOne, storeTwo, storeThree, transform, transform2, transform3, actionFactory, fitMode, scheduler, ext);
            final LazyValue lazyFirst = new LazyValue(new CacheOptions(11));
            final LazyValue lazySecond = new LazyValue(new MultiCaseLambda2(helper, 18));
            final LazyValue lazyThird = new LazyValue(new CacheOptions(12));
            Registry2 cache = (Registry2) helper.cache;
            // If helper.cache holds null, a registry of five EmptyItemList instances is used
            // instead.
            if (cache == null) {
                final EmptyItemList empty = EmptyItemList.INSTANCE;
                cache = new Registry2(empty, empty, empty, empty, empty);
            }
            final ImageLoaderOptions options = new ImageLoaderOptions(appContext, merged, lazyFirst, lazySecond, lazyThird, cache);
            ctx = new ImageContext(options);
            // Later calls find this field non-null and skip all construction.
            AppGraphProvider.instance = ctx;
        }
        return ctx;
    }
}
