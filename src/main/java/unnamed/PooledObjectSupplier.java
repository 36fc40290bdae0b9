/*
 * Supplies a fresh object on each get call, with the type chosen by the kind fixed at
 * construction. Kinds 0 to 6 give a 512-slot String array, a 2048-char buffer, an
 * ElementSelection, a 2-char array, an ObjectPool of HtmlAttributeNode seeded with an empty
 * ValueNode, a SoftReference to a new ArrayDeque, and a StringBuilder with capacity 1024. Any
 * other kind gives a WeakHashMap.
 */
package unnamed;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.WeakHashMap;
import java.util.function.Supplier;

public final class PooledObjectSupplier implements Supplier
{
	public final int kind;

	public PooledObjectSupplier(int kind)
	{
		this.kind = kind;
	}

	@Override
	public final Object get()
	{
		switch (kind)
		{
			case 0:
				return new String[512];
			case 1:
				return new char[2048];
			case 2:
				return new ElementSelection();
			case 3:
				return new char[2];
			case 4:
				return new ObjectPool(new ValueNode(""), HtmlAttributeNode.class);
			case 5:
				return new SoftReference(new ArrayDeque());
			case 6:
				return new StringBuilder(1024);
			default:
				return new WeakHashMap();
		}
	}
}
