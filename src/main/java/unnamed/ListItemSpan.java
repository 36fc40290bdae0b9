/*
 * A ConfigBase built from handlers, a flag and an int, together with its ParentArray.
 */
package unnamed;

public final class ListItemSpan extends ConfigBase {
    public final ParentArray parentArray;

    public ListItemSpan(ParentArray parentArray, Handler[] handlerArr, boolean flag, int i) {
        super(handlerArr, flag, i);
        this.parentArray = parentArray;
    }
}
