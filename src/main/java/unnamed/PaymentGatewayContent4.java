/*
 * Composable content lambda for the payment-method screen. It skips when its changed flags allow.
 * Otherwise it emits a full-size refreshable box. The box's first child is a full-size column
 * holding either the new-theme or the old-theme payment-method content, fed with the selected
 * gateway, the current list from paymentMethods and the callbacks. The box's second child is a
 * loading indicator aligned top center, driven by isLoading and tinted with the theme color.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.connection.PaymentGatewayNewThemeComposeUIKt;
import com.zoho.creator.ui.base.connection.PaymentGatewayOldThemeComposeUIKt;

import java.util.List;

public final class PaymentGatewayContent4 implements Function3 {
    public final Function0 onRetry;
    public final MutableState isLoading;
    public final State paymentMethods;
    public final Function0 onCancel;
    public final CheckoutSettings selectedGateway;
    public final boolean useNewTheme;
    public final Function1 onSelect;
    public final boolean showBadge;
    public final ProgressIcon style;
    public final Function0 onBack;
    public final Function0 onLoad;
    public final Function1 onDismiss;

    public PaymentGatewayContent4(ProgressIcon style, boolean unusedFlag, boolean useNewTheme, CheckoutSettings selectedGateway, boolean showBadge, Function0 onBack, Function1 onSelect, Function1 onDismiss, Function0 onLoad, Function0 onRetry, Function0 onCancel, MutableState paymentMethods, MutableState isLoading) {
        this.style = style;
        this.useNewTheme = useNewTheme;
        this.selectedGateway = selectedGateway;
        this.showBadge = showBadge;
        this.onBack = onBack;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onLoad = onLoad;
        this.onRetry = onRetry;
        this.onCancel = onCancel;
        this.paymentMethods = paymentMethods;
        this.isLoading = isLoading;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        MeasureProvider scope = (MeasureProvider)obj;
        Composer composer = (Composer)obj2;
        int changedFlags = (Integer)obj3;
        scope.getClass();
        // Bits 0x6 describe the scope argument. When they are 0 (unknown), the scope is compared
        // with the previous one and the bits are set to 4 (changed) or 2 (same).
        if ((changedFlags & 0x6) == 0) {
            changedFlags |= (((ComposerImpl)composer).changed(scope) ? 4 : 2);
        }
        ComposerImpl composerImpl = (ComposerImpl)composer;
        // Bit 0 forces execution. Example: flags 18 & 0x13 equals 18, which gives false, so the
        // composer may skip. Flags 20 gives 16, so the body runs.
        if (composerImpl.shouldExecute(changedFlags & 0x1, (changedFlags & 0x13) != 18)) {
            Modifier3 modifierFillMaxSize = ColorResources.applyScope(SizeModifiers.fillMaxSize, scope);
            ProgressIcon style = this.style;
            // The same style object drives both the pull-to-refresh modifier and the indicator, so
            // both track one refresh state.
            Modifier3 refreshModifier = ViewMetadataBuilder.refreshable(modifierFillMaxSize, style, true);
            ComposeNodeFactory measurePolicy = LayoutPolicies.boxMeasurePolicy(AlignmentCompanion.TOP_START, false);
            int currentCompositeKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionContext currentCompositionLocalScope = composerImpl.currentLocalMap();
            Modifier3 localModifier = ComposeUtils.materializeModifier(composerImpl, refreshModifier);
            ApplierProps.COMPANION.getClass();
            // On first composition a node is created; on later passes the existing node is reused.
            // The setters that follow then apply the measure policy, local map, key hash and
            // modifier. Each node opened here must be closed by a matching end(true).
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(ComposeConstants.nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.setMeasurePolicy, measurePolicy);
            ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.setLocalMap, currentCompositionLocalScope);
            ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.setKeyHash, Integer.valueOf(currentCompositeKeyHash));
            ComposeNodeSetter.afterKeyHash(composerImpl);
            ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.setModifier, localModifier);
            ColumnLayoutMeasurePolicy measurePolicyA = ColumnLayout.measurePolicy(Arrangement.TOP, AlignmentCompanion.VERTICAL_TOP, composerImpl, 0);
            int currentCompositeKeyHash2 = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionContext currentCompositionLocalScope2 = composerImpl.currentLocalMap();
            Modifier3 columnModifier = ComposeUtils.materializeModifier(composerImpl, SizeModifiers.fillMaxSize);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(ComposeConstants.nodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.setMeasurePolicy, measurePolicyA);
            ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.setLocalMap, currentCompositionLocalScope2);
            KeyHashUpdater.update(currentCompositeKeyHash2, composerImpl, ComposeNodeFactories.setKeyHash, composerImpl);
            ComposeNodeSetter.set(composerImpl, ComposeNodeFactories.setModifier, columnModifier);
            // Opens and immediately closes an empty group, which keeps the group structure the
            // same on every pass.
            composerImpl.startReplaceGroup(397434372);
            composerImpl.end(false);
            // Each theme branch has its own group key, so switching themes replaces the other
            // branch's slots instead of reusing them.
            if (this.useNewTheme) {
                composerImpl.startReplaceGroup(397500712);
                CheckoutSettings gateway = this.selectedGateway;
                Function0 backAction = this.onBack;
                Function1 selectAction = this.onSelect;
                Function1 dismissAction = this.onDismiss;
                Function0 loadAction = this.onLoad;
                Function0 retryAction = this.onRetry;
                Function0 cancelAction = this.onCancel;
                // Reading the State during composition subscribes this scope, so a new list
                // triggers recomposition.
                List methods = (List)this.paymentMethods.getValue();
                // Only the new-theme content receives showBadge.
                PaymentGatewayNewThemeComposeUIKt.PaymentMethodsContent(
                    gateway, methods, this.showBadge, backAction, selectAction, dismissAction, loadAction, retryAction, cancelAction, composerImpl, 0
                );
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(398294157);
                CheckoutSettings gateway = this.selectedGateway;
                Function0 backAction = this.onBack;
                Function1 selectAction = this.onSelect;
                Function1 dismissAction = this.onDismiss;
                Function0 loadAction = this.onLoad;
                Function0 retryAction = this.onRetry;
                Function0 cancelAction = this.onCancel;
                List methods = (List)this.paymentMethods.getValue();
                PaymentGatewayOldThemeComposeUIKt.PaymentMethodsContent(
                    gateway, methods, backAction, selectAction, dismissAction, loadAction, retryAction, cancelAction, composerImpl, 0
                );
                composerImpl.end(false);
            }
            // Closes the column while the box stays open, so the indicator becomes the box's next
            // child and is drawn over the column.
            composerImpl.end(true);
            boolean loading = ((Boolean)this.isLoading.getValue()).booleanValue();
            VerticalAlignment topCenter = AlignmentCompanion.TOP_CENTER;
            CalloutComposables.indicator(
                loading,
                style,
                AlignScope.instance.align(ModifierCompanion.INSTANCE, topCenter),
                0L,
                ColorUtils.toColor(ZCBaseUtil.getThemeColor((Context)composerImpl.consume(CompositionLocals.localContext))),
                composerImpl,
                64,
                40
            );
            // Closes the box node opened first.
            composerImpl.end(true);
            return Unit.INSTANCE;
        } else {
            // On a skip nothing is emitted and the previous output stays.
            composerImpl.skipToGroupEnd();
            return Unit.INSTANCE;
        }
    }
}
