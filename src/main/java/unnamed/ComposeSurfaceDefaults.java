/*
 * Composable helpers: tintedBox shows content in an AnchoredPopup anchored at TOP_CENTER, drawn by
 * a HandleContentLambda of size j. defaultContainer draws a fixed-size icon tinted with the
 * HandleColors color read from the composition. Both compute change bits, then either run their
 * body or call S(), and then place a restart object holding their arguments into the scope from
 * s() when that scope is non-null.
 */
package unnamed;

public abstract class ComposeSurfaceDefaults {
    public static final float inscribedSize;

    static {
        // Works out to 50 / 2.4142137, about 20.71, and is used as the width beside a height of 25
        // in defaultContainer.
        inscribedSize = 25.0F * 2.0F / 2.4142137F;
    }

    public static final void tintedBox(HandleAnchor content, Modifier2 modifier, long j, gk3 composer, int i) {
        a67 composerImpl = (a67) composer;
        composerImpl.a0(1776202187);
        // The low bits take 4 or 2 depending on whether content changed, and 32 or 16 for
        // modifier. 0x80 is set unconditionally and the caller's bits in i are merged in.
        int dirty = (composerImpl.f(content) ? 4 : 2) | i | (composerImpl.f(modifier) ? 32 : 16) | 0x80;
        int flagSet = 1;
        if (composerImpl.P(dirty & 1, (dirty & 0x93) != 146)) {
            composerImpl.U();
            int maskedDirty;
            // A j passed by the caller survives only when bit 0 of i is set and z() is false; the
            // other path replaces it. Both paths clear bits 0x380 of dirty.
            if ((i & 1) != 0 && !composerImpl.z()) {
                composerImpl.S();
                maskedDirty = dirty & ~0x380;
            } else {
                maskedDirty = dirty & ~0x380;
                // unspecified size
                j = 9205357640488583168L;
            }
            composerImpl.q();
            int contentBits = maskedDirty & 0xe;
            int contentChanged = contentBits != 4 ? 0 : flagSet;
            Object cached = composerImpl.M();
            // The AnchorLambda is rebuilt only when the content bits equal 4 or the remembered
            // slot holds ComposerEmpty.VALUE; otherwise the cached instance is reused.
            if (contentChanged != 0 || cached == ComposerEmpty.VALUE) {
                cached = new AnchorLambda(content, 18);
                composerImpl.i0(cached);
            }
            Modifier2 attached = ModifierProperties.attach(modifier, false, (UnaryFunction) cached);
            // contentBits carries content's change state into show, with 0x1b0 added for the
            // remaining parameters.
            AnchoredPopup.show(content, AnchorPoint.TOP_CENTER, ComposableLambdaFactory.create(-1653527038, new HandleContentLambda(j, attached), composerImpl), composerImpl, contentBits | 0x1b0);
        } else {
            composerImpl.S();
        }
        f2d scope = composerImpl.s();
        if (scope != null) {
            scope.d = new TintedBoxRestart(content, modifier, j, i);
        }
    }

    public static final void defaultContainer(int i, int i2, gk3 composer, Modifier2 modifier) {
        a67 composerImpl = (a67) composer;
        composerImpl.a0(694251107);
        int defaultsMask = i2 & 1;
        int dirty;
        // When bit 0 of i2 is set the default modifier is used, so its change bits are forced to 6
        // instead of being computed from the argument.
        if (defaultsMask != 0) {
            dirty = i | 6;
        } else {
            dirty = (composerImpl.f(modifier) ? 4 : 2) | i;
        }
        if (composerImpl.P(dirty & 1, (dirty & 3) != 2)) {
            if (defaultsMask != 0) {
                modifier = ModifierCompanion.INSTANCE;
            }
            Modifier2 sized = DpSizeBuilder.size(modifier, inscribedSize, 25.0F);
            long color = ((HandleColors) composerImpl.j(HandleColorsProvider.local)).color;
            IconPainterBuilder.render(composerImpl, CurrencyContent.draw(sized, new SqlQueryTask(color, 3)));
        } else {
            composerImpl.S();
        }
        f2d scope = composerImpl.s();
        if (scope != null) {
            // The restart object gets the modifier after any default substitution, for example
            // ModifierCompanion.INSTANCE when bit 0 of i2 was set.
            scope.d = new PreviewableLambda(modifier, i, i2);
        }
    }
}
