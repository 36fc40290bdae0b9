/*
 * ContentSource holding a list of items and an optional Callback2; the single-argument constructor
 * leaves extra null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ResponseListData implements ContentSource {
    public final List items;
    public Callback2 extra;

    public ResponseListData(List items, Callback2 extra) {
        this.items = items;
        this.extra = extra;
    }

    public ResponseListData(ArrayList items) {
        this.items = items;
    }
}
