/*
 * Collects an application context, an optional layout config and a strategy config, then build()
 * combines them with the default host settings and three lazily created values into a
 * ContextHolder3. The constructor fills in defaults. Callers may replace layoutConfig or
 * strategyConfig before calling build().
 */
package unnamed;

import android.content.Context;

/**
 * Builder of {@link ContextHolder3}.
 */
public final class ClientBuilder {

  public final Context appContext;

  public LayoutConfig layoutConfig;

  public StrategyConfig strategyConfig;

  public final ImageRequestOptions2 hostSettings = HostSettingsHolder.DEFAULT;

  public ClientBuilder(
          Context context) {
    // Only the application context is kept, so the builder does not hold on to a shorter-lived
    // context such as an Activity.
    appContext = context.getApplicationContext();
    layoutConfig = null;
    Scope2 scope = Scope2.RESPECT_PERFORMANCE;
    // Default strategy: three true flags, the value 4 and the RESPECT_PERFORMANCE scope, used
    // unless a caller assigns another config before build().
    strategyConfig = new StrategyConfig(true, true, true, 4, scope);
  }

  /**
   * Constructs a new {@link ContextHolder3}.
   */
  public ContextHolder3 build() {
    // Each LazyValue defers its initializer until first read. The first two share one initializer
    // type bound to this builder and differ only by the int passed with it.
    LazyValue hostingContext = new LazyValue(new ClientBuilderInitializer(this, 0));
    LazyValue decisionEvaluator = new LazyValue(new ClientBuilderInitializer(this, 1));
    LazyValue consumerAdapter = new LazyValue(new CacheOptions(13));
    // A null layoutConfig is replaced with one built from five empty lists, so ContextHolder3
    // never receives null here.
    LayoutConfig safeLayoutConfig = layoutConfig == null
            ? new LayoutConfig(
            EmptyList.INSTANCE,
            EmptyList.INSTANCE,
            EmptyList.INSTANCE,
            EmptyList.INSTANCE,
            EmptyList.INSTANCE)
          : layoutConfig;
    // strategyConfig gets no fallback. It is passed as it stands, including null if a caller set
    // it so.
    StrategyConfig safeStrategyConfig = strategyConfig;
          return new ContextHolder3(
                appContext,
                hostSettings,
                hostingContext,
                decisionEvaluator,
                consumerAdapter,
                safeLayoutConfig,
                safeStrategyConfig);
  }
}
