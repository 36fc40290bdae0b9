/*
 * Supplies the composable content for ComposeVideoActivity as a two-argument lambda taking a
 * composer and an Integer of changed flags. Kind 0, from the one-argument constructor, emits a
 * full-size layout node with a background. Inside it, it shows the video screen while the
 * remembered video URI is null and a preview dialog once the URI is set. Kind 1, from the
 * two-argument constructor, only calls showVideoScreen.
 */
package unnamed;

import android.net.Uri;

import com.zoho.creator.ui.camera.ComposeVideoActivity;

public final class ComposeVideoLambda implements TwoArgFunction {
    public final ComposeVideoActivity activity;
    public final int kind;

    public ComposeVideoLambda(ComposeVideoActivity composeVideoActivity) {
        this.kind = 0;
        this.activity = composeVideoActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i2 = this.kind;
        Unit unit = Unit.INSTANCE;
        ComposeVideoActivity composeVideoActivity2 = this.activity;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i2) {
            case 0:
                int intValue = num.intValue();
                int stable = ComposeVideoActivity.$stable;
                // Low bits equal to 2 give changed = false, and bit 0 is passed as the force flag.
                // For example, flags 2 produce (0, false), and if shouldExecute declines, the else
                // branch skips the whole group.
                boolean changed = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(forceFlag, changed)) {
                    // The URI is held in remembered state, so a change to videoUri recomposes this
                    // content and swaps the screen shown below.
                    ValueHolder3 rememberState = StateFactory.rememberState(composeVideoActivity2.videoUri, composerImpl);
                    Modifier3 background = ColorUtils.background(DpSizeBuilder.fillMax, Color2.background, CreatorUtils.layoutCache);
                    MeasurePolicy rememberBoxMeasurePolicy = LayoutPolicies.rememberBoxMeasurePolicy(ComposeHelpers.TOP_START, false);
                    int compoundKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    PersistentMap currentCompositionLocalMap = composerImpl.getCurrentCompositionLocalMap();
                    Modifier3 materialize = DurationFactory.getMaterialize(composerImpl, background);
                    ComposeUiNode.Companion.getClass();
                    // A node must be started before its setters run. On first composition it is
                    // created; on later passes the existing node is reused.
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(ApplierProps.DEFAULT);
                    } else {
                        composerImpl.useNode();
                    }
                    // The measure policy, composition locals, key hash and modifier are written to
                    // the node only when they differ from the stored values.
                    Utils.emitIfChanged(composerImpl, OfflineFormUtils.twoHelper, rememberBoxMeasurePolicy);
                    Utils.emitIfChanged(composerImpl, OfflineFormUtils.oneHelper, currentCompositionLocalMap);
                    Integer keyHash = compoundKeyHash;
                    Utils.emitIfChanged(composerImpl, OfflineFormUtils.threeHelper, keyHash);
                    Utils.emitUnit(composerImpl);
                    Utils.emitIfChanged(composerImpl, OfflineFormUtils.zeroHelper, materialize);
                    // Each branch uses its own group key, so changing the URI from null to a value
                    // swaps the video screen for the preview dialog as distinct groups.
                    if ((Uri) rememberState.getValue() == null) {
                        composerImpl.startReplaceableGroup(-813681318);
                        composeVideoActivity2.showVideoScreen(0, composerImpl);
                    } else {
                        composerImpl.startReplaceableGroup(-813680793);
                        // The state is read a second time; getClass throws NullPointerException if
                        // that read yields null.
                        Uri value = (Uri) rememberState.getValue();
                        value.getClass();
                        composeVideoActivity2.showPreviewDialog(value, composerImpl, 0);
                    }
                    // end(false) closes the replaceable group, then end(true) closes the node
                    // started by startReusableNode. The two calls must keep this order.
                    composerImpl.end(false);
                    composerImpl.end(true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            default:
                int intValue2 = num.intValue();
                int stable2 = ComposeVideoActivity.$stable;
                // The flags come from updateChangedFlags(1), not from the caller's Integer.
                composeVideoActivity2.showVideoScreen(ChangedFlagsHelper.updateChangedFlags(1), composer);
                return unit;
        }
    }

    /**
     * The int argument only selects this constructor, which fixes kind to 1.
     */
    public ComposeVideoLambda(ComposeVideoActivity composeVideoActivity, int i) {
        this.kind = 1;
        this.activity = composeVideoActivity;
    }
}
