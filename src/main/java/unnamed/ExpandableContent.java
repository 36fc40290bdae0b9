/*
 * Composable state with observable enabled and refreshing flags and an item list that starts with
 * an array of 16 slots. RenderContent starts an effect keyed on this instance only while either
 * flag is true.
 */
package unnamed;

public final class ExpandableContent {
    public long lastTimestamp = Long.MIN_VALUE;
    public final tzb isEnabled = xae.r(Boolean.TRUE);
    public final tzb isRefreshing = xae.r(Boolean.FALSE);
    public final ysa items = new ysa(new ItemRequest[16]);

    public final void RenderContent(int $changed, gk3 composer) {
        a67 $composer2 = (a67) composer;
        $composer2.a0(-318043801);
        // Adds 4 to the caller's bits when this instance changed and 2 when it did not; the body
        // is skipped when nothing changed.
        int $dirty = ($composer2.h(this) ? 4 : 2) | $changed;
        if ($composer2.P($dirty & 1, ($dirty & 3) != 2)) {
            Object composeScope = $composer2.M();
            d54 empty = fk3.a;
            // The nullable state is created once, on first composition, and then reused on later
            // recompositions.
            if (composeScope == empty) {
                composeScope = xae.r(null);
                $composer2.i0(composeScope);
            }
            rsa mutableState = (rsa) composeScope;
            if (((Boolean) this.isEnabled.getValue()).booleanValue() || ((Boolean) this.isRefreshing.getValue()).booleanValue()) {
                $composer2.Y(-144841960);
                boolean invalid = $composer2.h(this);
                Object effect = $composer2.M();
                // The effect coroutine is rebuilt only on first composition or when this instance
                // changed.
                if (invalid || effect == empty) {
                    effect = new ActionCoroutine(mutableState, this, null, 21);
                    $composer2.i0(effect);
                }
                es1.n($composer2, (q27) effect, this);
                $composer2.p(false);
            } else {
                $composer2.Y(-143455237);
                $composer2.p(false);
            }
        } else {
            $composer2.S();
        }
        f2d scopeUpdate = $composer2.s();
        if (scopeUpdate != null) {
            // Registers a restart that calls this method again with the same changed bits.
            scopeUpdate.d = new OneArgRestartLambda(this, $changed, 9);
        }
    }
}
