/*
 * Bundles five link-action callbacks, each given a default in the no-argument constructor.
 * toString, hashCode and equals cover all five, as for a value type. The three open handlers are
 * final. The two click handlers are public mutable fields that callers may replace after
 * construction, which changes the hash and the result of equals.
 */
package unnamed;

/* Data class representing the different handlers for Link Action */
public final class RteLinkHandlers {

    public final UnaryFunction onOpenLink;
    public final UnaryFunction onOpenEmail;
    public final UnaryFunction onOpenPhone;
    public NoArgFunction onClickEditLink;
    public NoArgFunction onClickAddLink;

    public RteLinkHandlers() {
        // Each open handler gets its own SwitchInvoker code, and both click handlers get
        // ValueFactory code 8.
        this.onOpenLink = new SwitchInvoker(7);
        this.onOpenEmail = new SwitchInvoker(8);
        this.onOpenPhone = new SwitchInvoker(9);
        this.onClickEditLink = new ValueFactory(8);
        this.onClickAddLink = new ValueFactory(8);
    }

    @Override
    public final String toString() {
        return "RTELinkHandlers(onOpenLink=" + onOpenLink + ", onOpenEmail=" + onOpenEmail + ", onOpenPhone=" + onOpenPhone
                + ", onClickEditLink=" + onClickEditLink + ", onClickAddLink=" + onClickAddLink + ")";
    }

    @Override
    public final int hashCode() {
        // Chains the five fields in declaration order with the multiplier 31, using
        // HashUtils.combine for the first three. Every field must be non-null or hashCode throws
        // NullPointerException.
        int hash = HashUtils.combine(HashUtils.combine(onOpenLink.hashCode() * 31, 31, onOpenEmail), 31, onOpenPhone);
        int withEdit = (onClickEditLink.hashCode() + hash) * 31;
        return onClickAddLink.hashCode() + withEdit;
    }

    @Override
    public final boolean equals(Object obj) {
        // Returns true at once for the same instance. Otherwise every field is compared with
        // equals, so a null click handler in this object throws.
        if (this != obj) {
            if (!(obj instanceof RteLinkHandlers)) return false;
            RteLinkHandlers other = (RteLinkHandlers) obj;
            if (!onOpenLink.equals(other.onOpenLink)) return false;
            if (!onOpenEmail.equals(other.onOpenEmail)) return false;
            if (!onOpenPhone.equals(other.onOpenPhone)) return false;
            if (!onClickEditLink.equals(other.onClickEditLink)) return false;
            if (!onClickAddLink.equals(other.onClickAddLink)) return false;
            return true;
        }
        return true;
    }
}
