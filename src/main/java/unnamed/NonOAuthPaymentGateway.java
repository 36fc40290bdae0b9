/*
 * Wraps a FeatureConfig as a PaymentGateway value, with equality, hashing and text form built from
 * that single field.
 */
package unnamed;

public final class NonOAuthPaymentGateway extends PaymentGateway {
    public final FeatureConfig zcConnectionForm;

    public NonOAuthPaymentGateway(FeatureConfig zcConnectionForm) {
        this.zcConnectionForm = zcConnectionForm;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Forms are compared by reference, while hashCode delegates to the form; a null
        // zcConnectionForm makes hashCode throw NullPointerException.
        return (obj instanceof NonOAuthPaymentGateway) && this.zcConnectionForm == ((NonOAuthPaymentGateway) obj).zcConnectionForm;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.zcConnectionForm.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "NonOAuthPaymentGateway(zcConnectionForm=" + this.zcConnectionForm + ')';
    }
}
