/*
 * Stores the arguments of a themed composable call so it can be re-run later with a Composer and
 * an integer, as a recomposition callback. The mode picks the renderer. Modes 0, 1 and 2 pass a
 * modifier, two long values and three composable lambdas to one of three action renderers. The
 * default branch, used by the third constructor's mode 3, calls showTextWithColors on a
 * ClassingThemeErrorUIUtil with a string and a holder. The slot fields are typed as Object so each
 * branch can cast them to its own types.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.common.ui.classictheme.ClassingThemeErrorUIUtil;

public final class ThemedComposableAction implements TwoArgFunction {
    public final int mode;
    public final Modifier2 modifier;
    /**
     * In modes 0 to 2 the three slots hold lambdas; in the default branch they hold the util, the
     * text and the holder, in that order.
     */
    public final long minSize;    public final long maxSize;    public final Object contentSlot;    public final Object titleSlot;    public final Object actionSlot;    public final int changedFlags;
    /**
     * This constructor always selects mode 1.
     */
    public ThemedComposableAction(Modifier2 modifier, long card, long accent, ComposableLambda3 title, ComposableLambda3 body, ComposableLambda3 button, int changedFlags) {this.mode = 1;
        this.modifier = modifier; this.minSize = card; this.maxSize = accent; this.contentSlot = title; this.titleSlot = body; this.actionSlot = button; this.changedFlags = changedFlags;}

    /**
     * loweringMode becomes the mode, so this constructor can select any branch.
     */
    public ThemedComposableAction(int changedFlags, Modifier2 modifier, long card, long accent, ComposableLambda3 title, ComposableLambda3 body, ComposableLambda3 button, int defaultFlags, int loweringMode) {this.mode = loweringMode;
        this.changedFlags = changedFlags; this.modifier = modifier; this.minSize = card; this.maxSize = accent; this.contentSlot = title; this.titleSlot = body; this.actionSlot = button;    }

    @Override
    public final Object invoke(Object p0, Object p1) {
    int changedFlags$iv = changedFlags;
    int $dirty$iv;
    Unit unit = Unit.INSTANCE;
    int $dirty$iv$iv$iv;
    Object actionSlot$iv = actionSlot;
    Object titleSlot$iv = titleSlot;
    Object contentSlot$iv = contentSlot;
    Composer it;
    int $dirty2;
switch (mode){    case 0: {
        ComposableLambda3 title = (ComposableLambda3) contentSlot$iv;
        ComposableLambda3 body = (ComposableLambda3) titleSlot$iv;
        ComposableLambda3 button = (ComposableLambda3) actionSlot$iv;
        it = (Composer) p0;
        ((Integer) p1).intValue();
        // Modes 0 and 2 feed fixed constants to updateChangedFlags and pass the stored
        // changedFlags as the renderer's first argument instead.
        $dirty$iv$iv$iv = 1794481;
        $dirty2 = ComposeFlags.updateChangedFlags($dirty$iv$iv$iv);
        TypeSerializers.renderStyledAction(changedFlags, modifier, minSize, maxSize, title, body, button, it, $dirty2); return unit; }    case 1: {
        ComposableLambda3 title = (ComposableLambda3) contentSlot$iv;
        ComposableLambda3 body = (ComposableLambda3) titleSlot$iv;
        ComposableLambda3 button = (ComposableLambda3) actionSlot$iv;
        it = (Composer) p0;
        ((Integer) p1).intValue();
        // Mode 1 and the default branch set bit 0 of the stored flags before updateChangedFlags;
        // for example, stored flags 6 become 7.
        $dirty$iv = changedFlags$iv | 1;
        $dirty2 = ComposeFlags.updateChangedFlags($dirty$iv);
        TypeSerializers.renderAction(modifier, minSize, maxSize, title, body, button, it, $dirty2); return unit; }    case 2: {
        ComposableLambda3 title = (ComposableLambda3) contentSlot$iv;
        ComposableLambda3 body = (ComposableLambda3) titleSlot$iv;
        ComposableLambda3 button = (ComposableLambda3) actionSlot$iv;
        it = (Composer) p0;
        ((Integer) p1).intValue();
        $dirty$iv$iv$iv = 1794049;
        $dirty2 = ComposeFlags.updateChangedFlags($dirty$iv$iv$iv);
        ThemedActionRenderer.renderAction(changedFlags, modifier, minSize, maxSize, title, body, button, it, $dirty2); return unit; }
    default: {
        ClassingThemeErrorUIUtil errorUIUtil = (ClassingThemeErrorUIUtil) contentSlot$iv;
        String closeButtonText = (String) titleSlot$iv;
        MentionOnboardingHolder mentionOnboardingHolder = (MentionOnboardingHolder) actionSlot$iv;
        it = (Composer) p0;
        ((Integer) p1).intValue();
        $dirty$iv = changedFlags | 1;
        $dirty2 = ComposeFlags.updateChangedFlags($dirty$iv);
        // minSize and maxSize follow the modifier as the two long arguments of showTextWithColors.
        errorUIUtil.showTextWithColors(closeButtonText, modifier, minSize, maxSize, mentionOnboardingHolder, it, $dirty2); return unit; }    }
    }

    public ThemedComposableAction(ClassingThemeErrorUIUtil errorUIUtil, String closeButtonText, Modifier2 modifier, long card, long accent, MentionOnboardingHolder mentionOnboardingHolder, int changedFlags) {this.mode = 3;
        this.contentSlot = errorUIUtil; this.titleSlot = closeButtonText; this.modifier = modifier; this.minSize = card; this.maxSize = accent; this.actionSlot = mentionOnboardingHolder; this.changedFlags = changedFlags;}
}
