/*
 * A value object that pairs a back callback with its owner. Equality, hash code and the string
 * form are all built from those two fields.
 */
package unnamed;

public final class OnBackPressedCallbackInfo extends BackNavigationInfo {
    public final CallbackOwner owner;
    public final BackCallback callback;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OnBackPressedCallbackInfo)) return false;
        OnBackPressedCallbackInfo that = (OnBackPressedCallbackInfo) o;
        if (!MediaUtils2.areEqual(this.callback, that.callback)) return false;
        if (!MediaUtils2.areEqual(this.owner, that.owner)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A null callback makes hashCode throw, while a null owner adds 0. For example, a callback
        // hash of 7 with a null owner gives 7 * 31 + 0 = 217.
        int result = this.callback.hashCode();
        result = result * 31 + (this.owner == null ? 0 : this.owner.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "OnBackPressedCallbackInfo(callback=" + this.callback + ", owner=" + this.owner + ")";
    }

    public OnBackPressedCallbackInfo(CallbackOwner owner, BackCallback callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }
}
