/*
 * Holds static state shared across the process: the application context, client options,
 * configuration, a help-link setting and seven features, each wrapping one provider in a
 * LazyValue. All features are created in the static initializer.
 */
package unnamed;

import android.content.Context;

public abstract class Quartz {
    /**
     * Null until something assigns it; checkInitialized reads this field to decide whether to
     * warn.
     */
    public static Context appContext;
    public static QuartzClient options;
    public static QuartzConfig2 config;
    public static final QuartzSettings introLink = new QuartzSettings("https://help.docs.example/portal/en/kb/articles/introduction",
            true, false, false);
    public static final LazyValue contentFeature;
    public static final LazyValue editorFeature;
    public static final LazyValue cardFeature;
    public static final LazyValue gridFeature;
    public static final LazyValue defaultFeature;
    public static final LazyValue formFeature;
    public static final LazyValue auxiliaryFeature;

    static {
        DependencyProvider clientApiProvider = DependencyProvider.clientApiProvider;
        contentFeature = new LazyValue(clientApiProvider);
        DependencyProvider editorProvider = DependencyProvider.editorProvider;
        editorFeature = new LazyValue(editorProvider);
        DependencyProvider storageProvider = DependencyProvider.storageProvider;
        cardFeature = new LazyValue(storageProvider);
        DependencyProvider clientServiceProvider = DependencyProvider.clientServiceProvider;
        gridFeature = new LazyValue(clientServiceProvider);
        DependencyProvider defaultProvider = DependencyProvider.defaultProvider;
        defaultFeature = new LazyValue(defaultProvider);
        // Unlike the other features, formFeature takes its provider from QuartzDefaults instead of
        // DependencyProvider.
        formFeature = new LazyValue(QuartzDefaults.formProvider);
        DependencyProvider auxiliaryProvider = DependencyProvider.auxiliaryProvider;
        auxiliaryFeature = new LazyValue(auxiliaryProvider);
    }

    /**
     * Only logs a warning when appContext is null and does not throw, so callers carry on with
     * whatever state is present.
     */
    public static void checkInitialized() {
        if (appContext != null) {
            return;
        }
        Logger8.warn("Quartz is not initialized yet. Invoke Quartz.init(..)");
    }

    /**
     * Casts the editor feature's value to QuartzSessionManager; a value of any other type fails
     * with ClassCastException.
     */
    public static QuartzSessionManager getEditor() {
        return (QuartzSessionManager) editorFeature.getValue();
    }
}
