/*
 * Builds a Compose painter for an image request by resolving the request's path and picking a
 * loader from that path. getImageLoader has three branches: a path matched by StringUtils2.y with
 * ".xml" goes through getVectorLoader and ColorSchemes.createTextBox, an ".svg" path uses
 * SvgLoaderLambda kind 0, and any other path loads an ImageBitmap through ActionCoroutine and
 * wraps it in BitmapPainter. Every branch keeps its values across recompositions in the same way:
 * the value read by M is rebuilt and passed to i0 only when an input check reports a change or M
 * returns ComposerEmpty.a. AccountMapper.e0 then yields a State, and the branch returns that
 * State's value.
 */
package unnamed;

/**
 * Compose helpers that load a painter or a vector for a drawable resource, chosen by the file
 * extension of the resource's path.
 */
public abstract class ComposeImageLoaders {

    public static final LazyValue imageLoaderLazy = new LazyValue(new CacheOptions(16));
    public static final LazyValue vectorLoaderLazy = new LazyValue(new CacheOptions(17));
    public static final LazyValue fallbackLazy = new LazyValue(new CacheOptions(18));
    public static final ServiceHelper stateFactory = new ServiceHelper(7);

    public static final Painter getImageLoader(NamedFlagSet imageRequest, Composer composer) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.Y(-1508925367);

        $composer.j(ResourceResolver.b);

        ResourceKey activity = ResourceContext.a($composer);
        // The resolved path is recomputed only on the first pass or when imageRequest or the
        // resource key changes.
        boolean changed$iv = $composer.f(imageRequest) | $composer.f(activity);
        Object f = $composer.M();
        if (changed$iv || f == ComposerEmpty.a) {
            f = ResourceResolver.a(imageRequest, activity).b;
            $composer.i0(f);
        }
        String $this$isVectorAssetPath = (String) f;

        // Every return path calls p(false) twice before returning; a new branch or early return
        // has to do the same.
        if (StringUtils2.y($this$isVectorAssetPath, ".xml", true)) {
            $composer.Y(-1267601485);

            ParagraphInput imageInfoFromFileResult$iv = getVectorLoader(imageRequest, $composer, 0);
            Painter painter = ColorSchemes.createTextBox(imageInfoFromFileResult$iv, $composer);

            $composer.p(false);
            $composer.p(false);
            return painter;
        } else if (StringUtils2.y($this$isVectorAssetPath, ".svg", true)) {
            $composer.Y(-1267490226);

            ResourceState resource = ResourceRemember.z(ResourceReaders.a, $composer);

            DensityConverter density = (DensityConverter) $composer.j(DensityLocal.h);
            // The Function0 from CacheOptions(19) is built once, with no inputs that rebuild it,
            // while the SvgLoaderLambda below is rebuilt when imageRequest, resource or density
            // changes.
            Object fn = $composer.M();
            if (fn == ComposerEmpty.a) {
                fn = new CacheOptions(19);
                $composer.i0(fn);
            }
            Function0 fn0 = (Function0) fn;

            // Bitwise | rather than || runs every f and h call on each pass, even after one of
            // them returns true.
            boolean changed$iv$iv$iv = $composer.f(imageRequest)
                    | $composer.h(resource)
                    | $composer.f(density);
            Object f$iv$iv$iv = $composer.M();
            if (changed$iv$iv$iv || f$iv$iv$iv == ComposerEmpty.a) {
                f$iv$iv$iv = new SvgLoaderLambda(imageRequest, resource, density, null, 0);
                $composer.i0(f$iv$iv$iv);
            }

            Function2 fn2 = (Function2) f$iv$iv$iv;
            State imageInfoFromFileResult$iv2 = AccountMapper.e0(imageRequest, resource, density, fn0, fn2, $composer);
            Painter painterResource2 = (Painter) imageInfoFromFileResult$iv2.getValue();

            $composer.p(false);
            $composer.p(false);
            return painterResource2;
        } else {
            $composer.Y(-1267441060);

            ResourceState imageInfoFromFileResult$iv3 = ResourceRemember.z(ResourceReaders.a, $composer);
            $composer.j(ResourceResolver.b);
            ResourceKey activity2 = ResourceContext.a($composer);
            // Same pattern as the SVG branch, except that the loader is keyed on the resource
            // context instead of density and is built from ActionCoroutine kind 20.
            Object fn = $composer.M();
            if (fn == ComposerEmpty.a) {
                fn = new CacheOptions(15);
                $composer.i0(fn);
            }
            Function0 fn0 = (Function0) fn;

            boolean changed$iv$iv$iv = $composer.f(imageRequest)
                    | $composer.f(activity2)
                    | $composer.h(imageInfoFromFileResult$iv3);
            Object f$iv$iv$iv = $composer.M();
            if (changed$iv$iv$iv || f$iv$iv$iv == ComposerEmpty.a) {
                f$iv$iv$iv = new ActionCoroutine(imageRequest, activity2, imageInfoFromFileResult$iv3, null, 20);
                $composer.i0(f$iv$iv$iv);
            }

            Function2 fn2 = (Function2) f$iv$iv$iv;
            State imageInfoFromFileResult$iv4 = AccountMapper.e0(imageRequest, imageInfoFromFileResult$iv3, activity2, fn0, fn2, $composer);
            ImageBitmap bitmap = (ImageBitmap) imageInfoFromFileResult$iv4.getValue();
            Painter bitmapPainter = new BitmapPainter(bitmap);

            $composer.p(false);
            $composer.p(false);
            return bitmapPainter;
        }
    }

    /**
     * Returns the vector result for a request, remembered in the same way as the branches of
     * getImageLoader; the bits in $changed decide whether the request is compared at all.
     */
    public static final ParagraphInput getVectorLoader(final NamedFlagSet $this$getVectorLoader, Composer composer, final int $changed) {
        ResourceState imageInfoFromFileResult$iv = ResourceRemember.z(ResourceReaders.a, composer);
        ComposerImpl $composer = (ComposerImpl) composer;
        DensityConverter density = (DensityConverter) $composer.j(DensityLocal.h);
        Object fn = $composer.M();
        if (fn == ComposerEmpty.a) {
            fn = new CacheOptions(20);
            $composer.i0(fn);
        }
        Function0 fn0 = (Function0) fn;
        // Because & binds tighter than ^, the test reads ((changed & 14) ^ 6) > 4. With changed 0
        // it gives 6 > 4, so f checks the request. With changed 4 it gives 2 > 4, which is false,
        // but (4 & 6) == 4 counts as changed. With changed 2 or 6 both parts are false, and the
        // request is not checked.
        boolean changed$iv$iv$iv = (($changed & 14 ^ 6) > 4 && $composer.f($this$getVectorLoader)
                || ($changed & 6) == 4)
                | $composer.h(imageInfoFromFileResult$iv)
                | $composer.f(density);
        Object f = $composer.M();
        Object f$iv$iv$iv;
        if (!changed$iv$iv$iv && f != ComposerEmpty.a) {
            f$iv$iv$iv = f;
        } else {
            // Kind 1 here, against kind 0 in the SVG branch of getImageLoader; the State value is
            // cast to ParagraphInput.
            f = new SvgLoaderLambda($this$getVectorLoader, imageInfoFromFileResult$iv, density, null, 1);
            $composer.i0(f);
            f$iv$iv$iv = f;
        }

        Function2 fn2 = (Function2) f$iv$iv$iv;
        State imageInfoFromFileResult$iv2 = AccountMapper.e0($this$getVectorLoader, imageInfoFromFileResult$iv, density, fn0, fn2, $composer);
        ParagraphInput vectorPainter = (ParagraphInput) imageInfoFromFileResult$iv2.getValue();
        return vectorPainter;
    }
}
