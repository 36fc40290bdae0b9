/*
 * Builds a modifier during composition. It takes a remembered RequestRouter, applies an indication
 * with the stored style to the base Modifier, and then chains a PanelNodeElement built from the
 * content and footer lambdas and the same router. The third argument is unboxed but not used.
 */
package unnamed;

public final class ScopedComposable implements TriArgCallback {
    public final IndicationNode style;
    public final Function0 contentLambda;
    public final Function0 footerLambda;

    public ScopedComposable(IndicationNode style, Function0 contentLambda, Function0 footerLambda) {
        this.style = style;
        this.contentLambda = contentLambda;
        this.footerLambda = footerLambda;
    }

    @Override
    public final Object invoke(Object scopedHandle, Object composer, Object cacheHelper) {
        Modifier2 anchor = (Modifier2) scopedHandle;
        Composer comp = (Composer) composer;
        ((Number) cacheHelper).intValue();
        
        ComposerImpl composerImpl = (ComposerImpl) comp;
        composerImpl.Y(-1525724089);
        
        // Reuse the remembered instance, creating one on first composition
        Object current = composerImpl.M();
        RequestRouter indication;
        if (current == ComposerEmpty.EMPTY) {
            indication = (RequestRouter) ListUtil.create(composerImpl);
        } else {
            indication = (RequestRouter) current;
        }

        Modifier2 base = ModifierCompanion.INSTANCE;
        // The indication starts from the base ModifierCompanion and ignores the incoming anchor
        // modifier.
        Modifier2 indicatedAnchor = IndicationKey.indication(base, indication, this.style);

        Function0 headerTrailing = this.footerLambda;
        Function0 contentBody = this.contentLambda;
        // contentLambda fills the first slot and footerLambda the second; the element shares the
        // router used by the indication.
        PanelNodeElement element = new PanelNodeElement(contentBody, headerTrailing, null, null, indication, false);

        Modifier2 resultModifier = indicatedAnchor.then(element);
        
        composerImpl.p(false);
        return resultModifier;
    }
}
