/*
 * Every Sentinel3 equals every other and all share the class hash code; loading the class calls
 * xw3.r and atg.D.
 */
package unnamed;

public final class Sentinel3 {

    @Override 
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof Sentinel3;
        }
        return true;
    }

    @Override 
    public final int hashCode() {
        return Sentinel3.class.hashCode();
    }

    static {
        xw3.r(0, 1, 2, 3, 4);
        atg.D(5);
        atg.D(6);
    }
}
