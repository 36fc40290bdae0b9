/*
 * Immutable pair of a connection form and a logo URL with value-style equals, hashCode and
 * toString.
 */
package unnamed;

public final class AuthParamCheckout extends CheckoutBase {
    public final AuthPayloadBuilder connectionForm;
    public final String logoUrl;

    public AuthParamCheckout(AuthPayloadBuilder authPayloadBuilder, String str) {
        this.connectionForm = authPayloadBuilder;
        this.logoUrl = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuthParamCheckout)) {
            return false;
        }
        AuthParamCheckout authParamCheckout = (AuthParamCheckout) obj;
        // The form is compared by identity while the URL uses equals; a null logoUrl makes this
        // line throw a NullPointerException.
        return this.connectionForm == authParamCheckout.connectionForm && this.logoUrl.equals(authParamCheckout.logoUrl);
    }

    @Override
    public final int hashCode() {
        // Combines both fields with the usual multiplier of 31.
        return this.logoUrl.hashCode() + (this.connectionForm.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "AuthParamCheckout(zcConnectionForm=" + this.connectionForm + ", logoUrl=" + this.logoUrl + ")";
    }
}
