/*
 * A composable callback whose themeVariant picks the gateway list: 0 renders the new-theme
 * GatewayPicker, and any other value renders the old-theme showGatewayList. Both get the same
 * items and pay and cancel callbacks, and both branches apply the same skip check on the change
 * bits before rendering.
 */
package unnamed;

import com.zoho.creator.ui.base.connection.PaymentGatewayNewThemeComposeUIKt;
import com.zoho.creator.ui.base.connection.PaymentGatewayOldThemeComposeUIKt;

import java.util.List;

public final class PaymentGatewayThemeLambda implements TriArgCallback {
    public final int themeVariant;
    public final List items;
    public final UnaryFunction onPay;
    public final UnaryFunction onCancel;

    public PaymentGatewayThemeLambda(List list, UnaryFunction pay, UnaryFunction cancel, int themeVariant) {
        this.themeVariant = themeVariant;
        this.items = list;
        this.onPay = pay;
        this.onCancel = cancel;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object bits) {
        int themeVariant = this.themeVariant;
        UnitValue unitValue = UnitValue.INSTANCE;
        BoxScopeReceiver boxScope = (BoxScopeReceiver) scope;
        Composer comp = (Composer) composer;
        int flags = (Integer) bits;
        boolean shouldRender = false;
        switch (themeVariant) {
            case 0:
                // getClass only forces a null check on the scope.
                boxScope.getClass();
                // flags & 17 keeps bits 1 and 16, and only the result 16 (bit 16 set, bit 1 clear)
                // leaves shouldRender false; for example, bits 16 give 16, while 17 or 0 set
                // shouldRender.
                int flags2 = flags & 17;
                // Render unless the change flags allow the composer to skip
                if (flags2 != 16) {
                    shouldRender = true;
                }
                int flags3 = flags & 1;
                ComposerImpl impl = (ComposerImpl) comp;
                // When P returns false, S is called and nothing is rendered.
                if (impl.P(flags3, shouldRender)) {
                    PaymentGatewayNewThemeComposeUIKt.GatewayPicker(items, onPay, onCancel, 0.0f, impl, 0);
                } else {
                    impl.S();
                }
                return unitValue;
            default:
                boxScope.getClass();
                int flags4 = flags & 17;
                // Same skip test as the first branch: only a masked value of 16 leaves
                // shouldRender false.
                if (flags4 != 16) {
                    shouldRender = true;
                }
                int flags5 = flags & 1;
                ComposerImpl impl2 = (ComposerImpl) comp;
                if (impl2.P(flags5, shouldRender)) {
                    PaymentGatewayOldThemeComposeUIKt.showGatewayList(items, onPay, onCancel, 0.0f, impl2, 0);
                } else {
                    impl2.S();
                }
                return unitValue;
        }
    }
}
