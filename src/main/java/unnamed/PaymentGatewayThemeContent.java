/*
 * Fills a lazy grid scope with the items of a payment gateway screen, in one of two theme variants
 * chosen by kind. Both variants add four items in the same order: a header built from the checkout
 * settings, the caller's header content, the gateway list with its list and footer content, and a
 * fixed closing item. Kind 0 ends with the new-theme closing item. Any other kind ends with the
 * old-theme closing item. The same kind, as 0 or 1, is passed to the header and gateway lambdas,
 * so all four items come from the same variant.
 */
package unnamed;

import com.zoho.creator.ui.base.connection.ComposableSingletons$PaymentGatewayNewThemeComposeUIKt;
import com.zoho.creator.ui.base.connection.ComposableSingletons$PaymentGatewayOldThemeComposeUIKt;

import java.util.List;

public final class PaymentGatewayThemeContent implements Function1 {
    public final int kind;
    public final List gateways;
    public final CheckoutSettings state;
    public final Function0 headerContent;
    public final Function1 listContent;
    public final Function1 footerContent;

    public PaymentGatewayThemeContent(List gateways, CheckoutSettings state, Function0 headerContent, Function1 listContent, Function1 footerContent, int kind) {
        this.kind = kind;
        this.gateways = gateways;
        this.state = state;
        this.headerContent = headerContent;
        this.listContent = listContent;
        this.footerContent = footerContent;
    }

    @Override 
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                SpecBuilder lazyGridScope = (SpecBuilder) obj;
                lazyGridScope.getClass();
                // The header is passed variant 0, to match the new-theme closing item added last.
                PaymentHeaderLambda headerLambda = new PaymentHeaderLambda(this.state, 0);
                SpecBuilder.addItem$default(lazyGridScope, null, null, new ComposableLambda3(-55678729, true, headerLambda), 3);
                ComposeLambda4 contentLambda = new ComposeLambda4(2, this.headerContent);
                SpecBuilder.addItem$default(lazyGridScope, null, null, new ComposableLambda3(-701765216, true, contentLambda), 3);
                // Only the gateway item gets a key: the gateway count, so 3 gateways give key 3.
                // Its last argument, 2 instead of 3, keeps that key rather than letting it default
                // like the two leading optional arguments of the other items.
                Integer key = this.gateways.size();
                PaymentGatewayThemeLambda gatewayLambda = new PaymentGatewayThemeLambda(this.gateways, this.listContent, this.footerContent, 0);
                SpecBuilder.addItem$default(lazyGridScope, key, null, new ComposableLambda3(-1360831297, true, gatewayLambda), 2);
                SpecBuilder.addItem$default(lazyGridScope, null, null, ComposableSingletons$PaymentGatewayNewThemeComposeUIKt.lambda, 3);
                return Unit.INSTANCE;
            }
            default: {
                // Any kind other than 0, not just 1, builds the old-theme layout.
                SpecBuilder lazyGridScope2 = (SpecBuilder) obj;
                lazyGridScope2.getClass();
                PaymentHeaderLambda headerLambda = new PaymentHeaderLambda(this.state, 1);
                SpecBuilder.addItem$default(lazyGridScope2, null, null, new ComposableLambda3(2063778629, true, headerLambda), 3);
                ComposeLambda4 contentLambda = new ComposeLambda4(3, this.headerContent);
                SpecBuilder.addItem$default(lazyGridScope2, null, null, new ComposableLambda3(-543425298, true, contentLambda), 3);
                // As in the new theme, the key is the gateway count, and mask 2 keeps it in
                // effect.
                Integer key = this.gateways.size();
                PaymentGatewayThemeLambda gatewayLambda = new PaymentGatewayThemeLambda(this.gateways, this.listContent, this.footerContent, 1);
                SpecBuilder.addItem$default(lazyGridScope2, key, null, new ComposableLambda3(-886309107, true, gatewayLambda), 2);
                SpecBuilder.addItem$default(lazyGridScope2, null, null, ComposableSingletons$PaymentGatewayOldThemeComposeUIKt.lambda, 3);
                return Unit.INSTANCE;
            }
        }
    }
}
