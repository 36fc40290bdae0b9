/*
 * compareTo ignores its argument and compares Severity.ERROR with itself, so it always returns 0.
 */
package unnamed;

public final class SeverityComparable implements Comparable {
    @Override
    public final int compareTo(Object t) {
        Severity severity = Severity.ERROR;
        Severity severity2 = Severity.ERROR;
        return severity.compareTo(severity2);
    }
}
