/*
 * State holder for a list screen, created with minHeight 1, the LIST layout style, an empty item
 * list and the other fields null. It passes 16 to the TextStateHolder constructor.
 */
package unnamed;

import java.util.ArrayList;

public final class ListViewState extends TextStateHolder {
    public ListAdapterConfig adapter;
    public HeaderSpec headerSpec;
    public final ArrayList items;
    public WrapperAdapter loader;
    public int minHeight;
    public LayoutStyle viewMode;
    public String title;

    public ListViewState() {
        super(16);
        this.minHeight = 1;
        this.viewMode = LayoutStyle.LIST;
        this.items = new ArrayList();
    }
}
