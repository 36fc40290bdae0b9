/*
 * Renders a list of mention suggestions through a composer and skips the work when its inputs are
 * unchanged. Each invoke receives the items list, an active flag, a composer and a changed-flags
 * int. It fills in any change bits the caller left open, then either skips to the group end or
 * renders. To render, it reuses a remembered MentionInsertHandler and rebuilds it only when title,
 * subtitle, duration or onAction changed, or when nothing is stored yet.
 */
package unnamed;

import java.util.List;

public final class ActionCallback implements Function4 {
    /**
     * A value of 0 renders through CommentsUi.renderMentionSuggestions with a handler tagged 0;
     * any other value uses CommentComposables.showMentionSuggestions with a handler tagged 1.
     */
    public final int kind;

    public final MentionScope scope;
    public final String title;
    public final String subtitle;
    public final long durationMillis;
    public final Function0 onAction;
    public final MutableState leading;
    public final MutableState trailing;

    public ActionCallback(MentionScope renderer, String title, String subtitle, long action, Function0 onAction, MutableState leading, MutableState trailing, int kind) {
        this.kind = kind;
        this.scope = renderer;
        this.title = title;
        this.subtitle = subtitle;
        this.durationMillis = action;
        this.onAction = onAction;
        this.leading = leading;
        this.trailing = trailing;
    }

    @Override
    public Object invoke(Object pending, Object emit, Object env, Object state) {
        int kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        Object empty = ComposerEmpty.INSTANCE;
        // These are the "unchanged" markers: 16 for active in bits 4 to 6 and 2 for items in bits
        // 1 to 3. A detected change uses 32 and 4 instead.
        int activeBits = 16;
        int itemsBits = 2;
        boolean dirty = false;
        switch (kind) {
            case 0: {
                List items = (List) pending;
                boolean active = (Boolean) emit;
                ComposerImpl composer = (ComposerImpl) env;
                int changedFlags = (Integer) state;
                int bits;
                // When bits 1 and 2 are both clear, the caller left the items state open, so it is
                // checked here. Bit 8 set selects changedInstance over changed.
                if ((changedFlags & 6) == 0) {
                    if ((changedFlags & 8) == 0) {
                        bits = composer.changed((Object) items) ? 4 : itemsBits;
                    } else {
                        bits = composer.changedInstance((Object) items) ? 4 : itemsBits;
                    }

                    changedFlags |= bits;
                }

                // Same check for active in bits 4 and 5; if the caller already set either bit, its
                // answer is kept.
                if ((changedFlags & 48) == 0) {
                    bits = changedFlags;
                    if (composer.changed(active)) {
                        activeBits = 32;
                    }

                    changedFlags = bits | activeBits;
                }

                // Mask 147 keeps bits 0, 1, 4 and 7, and only a result of 146 leaves dirty false.
                // Example: caller flags 128 with nothing changed give 146, so not dirty. If active
                // changed, the flags are 162, and 162 & 147 = 130, so dirty.
                if ((changedFlags & 147) != 146) {
                    dirty = true;
                }

                if (composer.shouldExecute(changedFlags & 1, dirty)) {
                    String title = this.title;
                    dirty = composer.changed((Object) title);
                    String subtitle = this.subtitle;
                    dirty |= composer.changed((Object) subtitle);
                    long duration = this.durationMillis;
                    dirty |= composer.changed(duration);
                    Function0 onAction = this.onAction;
                    dirty |= composer.changed((Object) onAction);
                    // This slot holds the handler from the previous pass; the empty sentinel means
                    // none has been stored yet.
                    Object remembered = composer.rememberedValue();
                    if (dirty || remembered == empty) {
                        remembered = new MentionInsertHandler(title, subtitle, duration, onAction, this.leading, this.trailing, 0);
                        composer.updateRememberedValue(remembered);
                    }

                    UnaryFunction handler = (UnaryFunction) ((ComposedValue) remembered);
                    // Remaps change bits to the callee's argument order. Active stays in bits 4 to
                    // 6 (mask 112), and items moves from bits 1 to 3 up to bits 7 to 9 (shift 6,
                    // mask 896). Example: 36 becomes 256 | 32 = 288.
                    CommentsUi.renderMentionSuggestions(this.scope, active, items, handler, null, composer, (changedFlags << 6 & 896) | (changedFlags & 112));
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }
            // Mirrors case 0 step for step; only the handler tag and the rendering function
            // differ.
            default: {
                List items = (List) pending;
                boolean active = (Boolean) emit;
                ComposerImpl composer = (ComposerImpl) env;
                int changedFlags = (Integer) state;
                int bits;
                if ((changedFlags & 6) == 0) {
                    if ((changedFlags & 8) == 0) {
                        bits = composer.changed((Object) items) ? 4 : itemsBits;
                    } else {
                        bits = composer.changedInstance((Object) items) ? 4 : itemsBits;
                    }

                    changedFlags |= bits;
                }

                if ((changedFlags & 48) == 0) {
                    bits = changedFlags;
                    if (composer.changed(active)) {
                        activeBits = 32;
                    }

                    changedFlags = bits | activeBits;
                }

                if ((changedFlags & 147) != 146) {
                    dirty = true;
                }

                if (composer.shouldExecute(changedFlags & 1, dirty)) {
                    String title = this.title;
                    boolean changed = composer.changed((Object) title);
                    String subtitle = this.subtitle;
                    changed |= composer.changed((Object) subtitle);
                    changed |= composer.changed(this.durationMillis);
                    Function0 onAction = this.onAction;
                    changed |= composer.changed((Object) onAction);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == empty) {
                        remembered = new MentionInsertHandler(title, subtitle, this.durationMillis, onAction, this.leading, this.trailing, 1);
                        composer.updateRememberedValue(remembered);
                    }

                    UnaryFunction scope = (UnaryFunction) ((ComposedValue) remembered);
                    CommentComposables.showMentionSuggestions(this.scope, active, items, scope, null, composer, (changedFlags << 6 & 896) | (changedFlags & 112));
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }
        }
    }
}
