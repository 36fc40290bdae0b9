/*
 * Value object wrapping an int code. Instances are equal when their codes match, hashed as (code ^
 * 1000003) * 1000003, and printed as "StateError{code=N, cause=null}" with the cause always
 * printed as null.
 */
package unnamed;

public final class StateError {
    public final int code;

    public StateError(int i) {
        this.code = i;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof StateError) {
            return this.code == ((StateError) obj).code;
        }
        return false;
    }

    public final int hashCode() {
        return (this.code ^ 1000003) * 1000003;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("StateError{code=");
        return StringBuilderUtils.appendAndBuild(this.code, ", cause=null}", sb);
    }
}
