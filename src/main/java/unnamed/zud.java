/*
 * A kvd holding four bud slots, whose o() returns "svg".
 */
package unnamed;

public final class zud extends kvd {
    public bud p;
    public bud q;
    public bud r;
    public bud s;

    @Override
    public final String o() {
        return "svg";
    }
}
