/*
 * Provides composable UI pieces for a screen that uses a DeleteItemViewModel: an error message, a
 * loading spinner, a loader that runs a resource request, a list, a profile image and a toolbar.
 * Each method opens a restart group, builds dirty bits from which arguments changed, and skips its
 * body when shouldExecute allows it. Closing the group stores a lambda that calls the same method
 * again with the same arguments when recomposition is needed. Objects that must survive
 * recomposition are kept with rememberedValue and updateRememberedValue and rebuilt only when
 * their inputs change.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.compose.common.ToolbarUtil;

import java.util.List;

public final class ComposeComponents {
    public static final ComposeComponents INSTANCE = new ComposeComponents();

    /**
     * Emits a column layout node whose only child is the common error string, centered
     * horizontally.
     */
    public final void ErrorContent(Modifier2 modifier, Composer composer, int i) {
        DefaultComposer composerImpl = (DefaultComposer) composer;
        composerImpl.startRestartGroup(-1084565300);
        // Bit 1 of i forces execution; when the low two bits equal 2, shouldExecute is given false
        // and may skip the body.
        if (composerImpl.shouldExecute(i & 1, (i & 3) != 2)) {
            PaddingValue measurePolicy = ComposeHelpers.getStartColumnMeasurePolicy(Arrangements.TOP, Alignments.START, composerImpl, 6);
            int hash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionContext compositionContext = composerImpl.getCompositionContext();
            Modifier2 materializedToken = DurationFactory.materializedToken(composerImpl, modifier);
            ApplierProps.defaultProps.getClass();
            // A new layout node is created only while inserting; during recomposition the existing
            // node's group is skipped and only its properties are updated below.
            composerImpl.skipToGroupEnd();
            if (composerImpl.inserting) {
                composerImpl.createNode(LayoutNode.CONSTRUCTOR);
            } else {
                composerImpl.skipCurrentGroup();
            }
            // Sets the measure policy, composition context, key hash and modifier on the node;
            // emitIfChanged writes a value only when it differs.
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.twoHelper, measurePolicy);
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.oneHelper, compositionContext);
            Integer valueOf = hash;
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.threeHelper, valueOf);
            Utils.applyNodeUpdates(composerImpl);
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.zeroHelper, materializedToken);
            String message = SectionContent.getString(R.string.commonerror_erroroccured, composerImpl);
            HorizontalAlignment alignment = Alignments.CENTER_HORIZONTALLY;
            TextComponents.text(message, new HorizontalAlignModifier(alignment), 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262140);
            composerImpl.end(true);
        } else {
            composerImpl.skipRestartGroup();
        }
        RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // Passes 1 to select this method when the runner reruns it; LoadingIndicator passes 0.
            endRestartGroup.updateBlock = new BoundActionRunner(this, modifier, i, 1);
        }
    }

    /**
     * Same column-node setup as ErrorContent, with a 30-unit circular progress indicator centered
     * horizontally as the only child.
     */
    public final void LoadingIndicator(Modifier2 modifier, Composer composer, int i) {
        DefaultComposer composerImpl = (DefaultComposer) composer;
        composerImpl.startRestartGroup(283651247);
        if (composerImpl.shouldExecute(i & 1, (i & 3) != 2)) {
            PaddingValue measurePolicy = ComposeHelpers.getStartColumnMeasurePolicy(Arrangements.TOP, Alignments.START, composerImpl, 6);
            int hash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionContext compositionContext = composerImpl.getCompositionContext();
            Modifier2 materializedToken = DurationFactory.materializedToken(composerImpl, modifier);
            ApplierProps.defaultProps.getClass();
            composerImpl.skipToGroupEnd();
            if (composerImpl.inserting) {
                composerImpl.createNode(LayoutNode.CONSTRUCTOR);
            } else {
                composerImpl.skipCurrentGroup();
            }
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.twoHelper, measurePolicy);
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.oneHelper, compositionContext);
            Integer valueOf = hash;
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.threeHelper, valueOf);
            Utils.applyNodeUpdates(composerImpl);
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.zeroHelper, materializedToken);
            Modifier2 sized = DpSizeBuilder.size(ModifierCompanion.INSTANCE, 30.0F);
            ProgressIndicators.circularProgressIndicator(ColumnScopeHelper.align(Alignments.CENTER_HORIZONTALLY, sized), 0L, 3.0F, 0L, 0, 0.0F, composerImpl, 384, 58);
            composerImpl.end(true);
        } else {
            composerImpl.skipRestartGroup();
        }
        RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new BoundActionRunner(this, modifier, i, 0);
        }
    }

    /**
     * Runs the given resource through ExecuteAsyncProperties, using progress settings created once
     * per composition and a result handler rebuilt when the inputs change.
     */
    public final void ResourceContent(DeleteItemViewModel viewModel, Resource resource, Composer composer, int i) {
        DefaultComposer composerImpl = (DefaultComposer) composer;
        composerImpl.startRestartGroup(-1016061202);
        // Each argument adds one of two bits: 4 or 2 for viewModel and 32 or 16 for resource. For
        // example, with i = 0 and neither changed, dirty is 18.
        int dirty = (composerImpl.changed(viewModel) ? 4 : 2) | i | (composerImpl.changed(resource) ? 32 : 16);
        boolean fallback = false;
        // Mask 0x13 keeps bits 1, 2 and 16, so with dirty = 18 the test is false and the body may
        // be skipped; a changed viewModel clears bit 2 and a changed resource clears bit 16, and
        // either makes it true.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            Context context = (Context) composerImpl.consume(AndroidCompositionLocals.LOCAL_CONTEXT);
            Object rememberedValue = composerImpl.rememberedValue();
            EmptyMarker empty = AppHelper.EMPTY;
            // Created only on first composition; later passes reuse the same AsyncProperties, so
            // its flags are set once.
            if (rememberedValue == empty) {
                viewModel.getClass();
                AsyncProperties created = new AsyncProperties(viewModel);
                rememberedValue = created;
                created.actionId = 997;
                created.progressEnabled = true;
                created.fullScreenProgress = true;
                created.progressType = 702;
                composerImpl.updateRememberedValue(rememberedValue);
            }
            AsyncProperties asyncProperties = (AsyncProperties) rememberedValue;
            // (dirty & 0x70) == 32 means the resource changed; otherwise changed(resource) is
            // checked again.
            boolean resourceChanged = (dirty & 0x70) == 32 || composerImpl.changed(resource) ? true : fallback;
            boolean changed = composerImpl.changed(context) | resourceChanged | composerImpl.changed(asyncProperties);
            Object rememberedValue2 = composerImpl.rememberedValue();
            // A new handler is built whenever the context, resource or properties object changed,
            // so the handler never keeps a stale context.
            if (changed || rememberedValue2 == empty) {
                rememberedValue2 = new ResourceResultHandler(resource, context, asyncProperties, null);
                composerImpl.updateRememberedValue(rememberedValue2);
            }
            ErrorDataHolder.ExecuteAsyncProperties(composerImpl, (BinaryFunction) rememberedValue2, resource);
        } else {
            composerImpl.skipRestartGroup();
        }
        RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new ComposeLambda11(this, viewModel, resource, i, 20);
        }
    }

    /**
     * Renders the list through ListUtils4.render with an item-building lambda that captures the
     * list, the view model and one remembered SnapAnimator.
     */
    public final void ListContent(DeleteItemViewModel viewModel, List list, Modifier2 modifier, Composer composer, int i) {
        DefaultComposer composerImpl = (DefaultComposer) composer;
        composerImpl.startRestartGroup(-1032411);
        int dirty = i | (composerImpl.changed(viewModel) ? 4 : 2) | (composerImpl.changedInstance(list) ? 32 : 16);
        boolean fallback = false;
        // Mask 0x93 keeps bits 1, 2, 16 and 128. The 128 bit comes only from i, since the modifier
        // adds no change bit here.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            Object rememberedValue = composerImpl.rememberedValue();
            EmptyMarker empty = AppHelper.EMPTY;
            if (rememberedValue == empty) {
                rememberedValue = new SnapAnimator();
                composerImpl.updateRememberedValue(rememberedValue);
            }
            SnapAnimator animator = (SnapAnimator) rememberedValue;
            // The lambda is rebuilt when the list changed, the view model changed or the animator
            // instance differs.
            boolean changed = (dirty & 0x70) == 32 | ((dirty & 0xe) == 4 || composerImpl.changed(viewModel) ? true : fallback) | composerImpl.changed(animator);
            Object rememberedValue2 = composerImpl.rememberedValue();
            if (changed || rememberedValue2 == empty) {
                rememberedValue2 = new TaggedLambda(list, viewModel, animator, 18);
                composerImpl.updateRememberedValue(rememberedValue2);
            }
            ListUtils4.render(modifier, null, null, null, null, null, false, null, (UnaryFunction) rememberedValue2, composerImpl, 6, 510);
        } else {
            composerImpl.skipRestartGroup();
        }
        RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new ComposeContentLambda14(this, viewModel, list, modifier, i);
        }
    }

    /**
     * Each argument is checked for null first; a null throws NullPointerException from getClass.
     */
    public final void ProfileImage(DeleteItemViewModel viewModel, Item4 item, SnapAnimator animator, Composer composer, int i) {
        viewModel.getClass();
        item.getClass();
        animator.getClass();
        DefaultComposer composerImpl = (DefaultComposer) composer;
        composerImpl.startRestartGroup(1005936655);
        // Bit pairs are 4/2 for viewModel, 32/16 for item and 256/128 for animator.
        int dirty = (composerImpl.changed(viewModel) ? 4 : 2) | i | (composerImpl.changed(item) ? 32 : 16) | (composerImpl.changedInstance(animator) ? 256 : 128);
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // Uses the session avatar when one is set and falls back to the dummy profile drawable
            // otherwise.
            Bitmap avatar = LoginSession.avatar;
            BitmapHolder bitmap;
            if (avatar != null) {
                bitmap = new BitmapHolder(avatar);
            } else {
                bitmap = null;
            }
            if (bitmap == null) {
                // The two branches open replaceable groups with different keys, so switching
                // between avatar and drawable replaces the group instead of reusing its slots.
                composerImpl.startReplaceableGroup(337491262);
                bitmap = ComposeUtils.bitmapResource(R.drawable.ic_dummy_profile, composerImpl);
            } else {
                composerImpl.startReplaceableGroup(337489960);
            }
            composerImpl.end(false);
            Context context = (Context) composerImpl.consume(AndroidCompositionLocals.LOCAL_CONTEXT);
            // The image URL flow is collected as state, and the two lambdas read it, so a new URL
            // recomposes them.
            State imageUrl = StateFactory.collectAsState(item.profileImageUrl, composerImpl);
            ComposableLambda image = ComposableLambdaFactory.composableLambda(1380868253, new ComposeContentLambda11(context, viewModel, item, imageUrl, 1), composerImpl);
            ComposableLambda placeholder = ComposableLambdaFactory.composableLambda(-50594332, new ComposeLambda11(imageUrl, bitmap, item, 18), composerImpl);
            // Shifting dirty right by 3 moves the animator's 256/128 bits to 32/16, the
            // second-argument slot; for example, 256 >> 3 is 32.
            ProfileImageLayout.INSTANCE.ProfileImageContent(image, animator, placeholder, composerImpl, dirty >> 3 & 0x70 | 0xd86);
        } else {
            composerImpl.skipRestartGroup();
        }
        RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new ComposeContentLambda14(this, viewModel, item, animator, i, 4);
        }
    }

    /**
     * Builds the toolbar from the view model's title, subtitle and action flows, collected as
     * states, and hands the navigation and content lambdas to ToolbarLayout.
     */
    public final void Toolbar(AppDetails appDetails, DeleteItemViewModel viewModel, ToolbarUtil.ToolbarListener toolbarListener, Composer composer, int i) {
        viewModel.getClass();
        DefaultComposer composerImpl = (DefaultComposer) composer;
        composerImpl.startRestartGroup(370967179);
        // Bit pairs are 4/2 for appDetails, 32/16 for viewModel and 256/128 for the listener.
        int dirty = i | (composerImpl.changed(appDetails) ? 4 : 2) | (composerImpl.changed(viewModel) ? 32 : 16) | (composerImpl.changedInstance(toolbarListener) ? 256 : 128);
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            Activity activity = (Activity) composerImpl.consume(ActivityLocals.LOCAL_ACTIVITY);
            State title = CursorUtils.collectState(viewModel.titleState, composerImpl);
            State subtitle = CursorUtils.collectState(viewModel.subtitleState, composerImpl);
            State action = CursorUtils.collectState(viewModel.actionState, composerImpl);
            Object rememberedValue = composerImpl.rememberedValue();
            // The derived state is created once and reads the subtitle state, so it updates on its
            // own without being recreated.
            if (rememberedValue == AppHelper.EMPTY) {
                rememberedValue = StateFactory.derivedStateOf(new ResourceStateSupplier(subtitle, 2));
                composerImpl.updateRememberedValue(rememberedValue);
            }
            DerivedState derived = (DerivedState) rememberedValue;
            ComposableLambda navigation = ComposableLambdaFactory.composableLambda(-59779479, new ComposeLambda11(toolbarListener, activity, title, 19), composerImpl);
            ComposableLambda content = ComposableLambdaFactory.composableLambda(623226293, new ComposeContentLambda16(subtitle, viewModel, action, derived), composerImpl);
            // dirty & 0xe passes on only appDetails' change bits as the first argument's bits.
            ToolbarLayout.INSTANCE.ToolbarContent(appDetails, navigation, content, composerImpl, dirty & 0xe | 0xdb0);
        } else {
            composerImpl.skipRestartGroup();
        }
        RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new ComposeContentLambda14(this, appDetails, viewModel, toolbarListener, i, 5);
        }
    }
}
