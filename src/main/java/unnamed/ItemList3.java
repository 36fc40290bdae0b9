package unnamed;

import java.util.List;

public final class ItemList3 {
public final List items;
    public ItemList3( List items) {this.items = items;}

}
