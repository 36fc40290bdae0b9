/*
 * Callback that receives a u99 builder and registers one entry per element of the List held in
 * items.first. Each entry wraps an ItemRowContent built from items and itemContent, inside an lh3
 * given a fixed integer and true. The kind field picks between two variants that differ only in
 * the ItemRowContent mode (0 or 1) and that integer.
 */
package unnamed;

import java.util.List;

public final class ItemListBuilder implements c27 {
	public final int kind;
	public final ThemeWrapper items;
	public final ValueHolder3 itemContent;

	public ItemListBuilder(ThemeWrapper items, ItemContentProvider itemContent, int i) {
		this.kind = i;
		this.items = items;
		this.itemContent = itemContent;
	}

	@Override
	public final Object invoke(Object p1) {
		switch (this.kind) {
		case 0:
			u99 builder2 = (u99)p1;
			builder2.getClass();
			// items.first must hold a List, or the cast throws ClassCastException; its size is the
			// count passed to u99.T.
			int listSize = ((List)this.items.first).size();
			ItemRowContent itemProvider1 = new ItemRowContent(this.items, this.itemContent, 0);
			u99.T(builder2, listSize, null, new lh3(1948106636, true, itemProvider1), 6);
			return vlg.a;
		default:
			u99 builder = (u99)p1;
			builder.getClass();
			int listSize2 = ((List)this.items.first).size();
			ItemRowContent itemProvider2 = new ItemRowContent(this.items, this.itemContent, 1);
			u99.T(builder, listSize2, null, new lh3(-1288018150, true, itemProvider2), 6);
			return vlg.a;
		}
	}
}
