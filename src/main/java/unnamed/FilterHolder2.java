/*
 * Holds three shared f3f values built once at class load, from p95.w, p95.u and p95.v in that
 * order.
 */
package unnamed;

public abstract class FilterHolder2 {
    public static final f3f primaryFilter;
    public static final f3f secondaryFilter;
    public static final f3f tertiaryFilter;

    static {
        primaryFilter = new f3f(p95.w);
        secondaryFilter = new f3f(p95.u);
        tertiaryFilter = new f3f(p95.v);
    }
}
