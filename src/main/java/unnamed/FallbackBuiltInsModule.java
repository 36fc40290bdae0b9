/*
 * Provides one initialized built-ins module named FallbackBuiltIns, whose getPlatform always
 * returns the same filter.
 */
package unnamed;

public final class FallbackBuiltInsModule extends BuiltInsModule {
    public static final FallbackBuiltInsModule INSTANCE;

    static {
        FallbackBuiltInsModule fallbackBuiltInsModule = new FallbackBuiltInsModule(new ModuleName("FallbackBuiltIns"));
        // initialize() runs before the assignment, so INSTANCE only ever refers to an initialized
        // module.
        fallbackBuiltInsModule.initialize();
        INSTANCE = fallbackBuiltInsModule;
    }

    public FallbackBuiltInsModule(ModuleName name) {
        super(name);
    }

    @Override
    public final PlatformDeclarationFilter getPlatform() {
        return CreatorHttpHelper.VARIANT_SIX;
    }
}
