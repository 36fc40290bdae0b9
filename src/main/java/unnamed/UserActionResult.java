/*
 * An immutable pair of a user item and an int action, with equality, hash and text all based on
 * both fields.
 */
package unnamed;

public final class UserActionResult {
    public final int action;
    public final Item4 user;

    public UserActionResult(Item4 item4, int i) {
        // getClass() rejects a null user with a NullPointerException, so hashCode can call
        // user.hashCode() without a check.
        item4.getClass();
        this.user = item4;
        this.action = i;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof UserActionResult) && MediaUtils2.areEqual(this.user, ((UserActionResult) obj).user) && this.action == ((UserActionResult) obj).action);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Uses user.hashCode() * 31 + action; for example, a user hash of 2 with action 5 gives
        // 67.
        return Integer.hashCode(this.action) + (this.user.hashCode() * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "UserActionResult(user=" + this.user + ", action=" + this.action + ")";
    }
}
