/*
 * Builds three MultiRoleTask roles, base, min and max; only base gets the given Dp and name, while
 * min and max get nulls, and all pass 12.
 */
package unnamed;

public final class TextStyleSet {
    public final MultiRoleTask baseStyle;
    public final MultiRoleTask minStyle;
    public final MultiRoleTask maxStyle;

    public TextStyleSet(Dp base,String name) {
        this.baseStyle = new MultiRoleTask(base, name, "base",12);
        this.minStyle = new MultiRoleTask(null,null, "min",12);
        this.maxStyle = new MultiRoleTask(null,null, "max",12);
    }

}
