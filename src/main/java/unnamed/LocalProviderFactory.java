/*
 * A Function0 that stands in for many default-value factories: the index passed to the constructor
 * picks which branch invoke() always runs. Some branches return a constant, a shared instance or a
 * new object. Cases 0, 1 and 12–28 throw to report a value that was never provided, and any index
 * outside 0–28 logs and throws an ErrorCodeException.
 */
package unnamed;

public final class LocalProviderFactory implements Function0 {
    /**
     * Fixed at construction, so repeated invoke() calls on one instance always take the same
     * branch; indexes 0 through 28 have their own cases.
     */
    public final int $providerIndex;

    public LocalProviderFactory(int providerIndex) {
        this.$providerIndex = providerIndex;
    }

    @Override
    public final Object invoke() {
        switch (this.$providerIndex) {
            case 0:
                // Cases 0 and 1 fail with an IllegalStateException whose message tells the caller
                // to wrap the content in ChatAgentTheme.
                throw new IllegalStateException("ChatAgentThemeData not provided. Wrap your content with ChatAgentTheme { \u2026 }");
            case 1:
                throw new IllegalStateException("ChatAgentTypography not provided. Wrap your content with ChatAgentTheme { \u2026 }");
            case 2:
                // Reading the static field forces its class to be initialized, but the result is
                // TRUE whatever the field holds.
                NullableValueFactory nullableValue = CompositionLocals2.localValue;
                return Boolean.TRUE;
            // Each call builds a new map from lowercase color names to packed ARGB ints; aliases
            // map to the same int, e.g. aqua and cyan, fuchsia and magenta, grey and gray.
            case 3:
                // Named colors mapped to their ARGB values
                return CollectionUtils.mapOf(new Pair[]{new Pair("black",       Integer.valueOf(-16777216)), new Pair("darkgray",    Integer.valueOf(-12303292)),
                        new Pair("gray",        Integer.valueOf(-7829368)), new Pair("lightgray",   Integer.valueOf(-3355444)), new Pair("white",       Integer.valueOf(-1)),
                        new Pair("red", Integer.valueOf(-65536)), new Pair("green",       Integer.valueOf(-16711936)),
                        new Pair("blue",        Integer.valueOf(-16776961)), new Pair("yellow",      Integer.valueOf(-256)), new Pair("cyan",        Integer.valueOf(-16711681)),
                        new Pair("magenta",     Integer.valueOf(-65281)), new Pair("aqua",        Integer.valueOf(-16711681)),
                        new Pair("fuchsia", Integer.valueOf(-65281)), new Pair("darkgrey",    Integer.valueOf(-12303292)), new Pair("grey", Integer.valueOf(-7829368)),
                        new Pair("lightgrey", Integer.valueOf(-3355444)), new Pair("lime", Integer.valueOf(-16711936)), new Pair("maroon", Integer.valueOf(-8388608)),
                        new Pair("navy", Integer.valueOf(-16777088)), new Pair("olive", Integer.valueOf(-8355840)),    new Pair("purple", Integer.valueOf(-8388480)),
                        new Pair("silver", Integer.valueOf(-4144960)), new Pair("teal",   Integer.valueOf(-16744320))});
            case 4:
                return ButtonColors.createColors(0L, 0L, 0L, 0L, 0L, 0L, 4095);
            case 5:
                // Returns the shared singleton, whereas cases 6 and 9 build a new object on every
                // call.
                return UnificationCellsAcc.INSTANCE;
            case 6:
                return new LayoutNode(2);
            case 7:
                NullableValueFactory nullableValueFactory0 = ConfigHolder2.holder;
                // Cases 7 and 8 touch a static field and then return null as their default.
                return null;
            case 8:
                NullableValueFactory nullableValueFactory = DensityLocal.localValue;
                return null;
            case 9:
                return new DefaultLocalValue();
            case 10:
                NullableValueFactory nullableValueFactory2 = DensityLocal.localValue;
                // Cases 10 and 11 differ only in returning FALSE or TRUE.
                return Boolean.FALSE;
            case 11:
                NullableValueFactory nullableValueFactory3 = DensityLocal.localValue;
                return Boolean.TRUE;
            case 12:
                DensityLocal.throwNotProvided("LocalAutofillTree");
                // throwNotProvided is expected to throw for the named local; throw null marks the
                // branch as never completing normally, and if the helper did return it would raise
                // a NullPointerException. The same pattern repeats through case 28.
                throw null;
            case 13:
                DensityLocal.throwNotProvided("LocalAutofillManager");
                throw null;
            case 14:
                DensityLocal.throwNotProvided("LocalClipboardManager");
                throw null;
            case 15:
                DensityLocal.throwNotProvided("LocalClipboard");
                throw null;
            case 16:
                DensityLocal.throwNotProvided("LocalGraphicsContext");
                throw null;
            case 17:
                DensityLocal.throwNotProvided("LocalDensity");
                throw null;
            case 18:
                DensityLocal.throwNotProvided("LocalFocusManager");
                throw null;
            case 19:
                DensityLocal.throwNotProvided("LocalFontFamilyResolver");
                throw null;
            case 20:
                DensityLocal.throwNotProvided("LocalFontLoader");
                throw null;
            case 21:
                DensityLocal.throwNotProvided("LocalHapticFeedback");
                throw null;
            case 22:
                DensityLocal.throwNotProvided("LocalInputManager");
                throw null;
            case 23:
                DensityLocal.throwNotProvided("LocalLayoutDirection");
                throw null;
            case 24:
                DensityLocal.throwNotProvided("LocalProvidableLocaleList");
                throw null;
            case 25:
                DensityLocal.throwNotProvided("LocalTextToolbar");
                throw null;
            case 26:
                DensityLocal.throwNotProvided("LocalUriHandler");
                throw null;
            case 27:
                DensityLocal.throwNotProvided("LocalViewConfiguration");
                throw null;
            case 28:
                DensityLocal.throwNotProvided("LocalWindowInfo");
                throw null;
            default:
                // Any index outside 0–28 logs a message and then throws ErrorCodeException(13,
                // false).
                Logger4.log("Unexpected call to default provider");
                throw new ErrorCodeException(13, false);
        }
    }
}
