/*
 * Stateless value type: all instances are equal, share one constant hash code, and print the same
 * fixed privateImeOptions text.
 */
package unnamed;

public final class PlatformImeOptions {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof PlatformImeOptions;
    }

    @Override
    public final int hashCode() {
        return 1816306840;
    }

    @Override
    public final String toString() {
        return "PlatformImeOptions(privateImeOptions=nm,noMicrophone)";
    }
}
