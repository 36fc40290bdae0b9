/*
 * A growable array buffer. a holds the elements, b counts them, and e grows a through f before any
 * write. When c is true, the next e copies the array even if capacity suffices, then clears c.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;

public abstract class r68 {
  public boolean c;
  public Object[] a;
  public int b;

  public r68(int initialCapacity) {
    bh4.s(initialCapacity, "initialCapacity");
    a = new Object[initialCapacity];
    b = 0;
  }

  // Grows by half plus one, or to the next power of two when that is still too small.
  public static int f(int oldCapacity, int minCapacity) {
    // For example, old 10 with min 11 gives 16. Old 4 with min 20 gives 7, which is too small, so
    // the result is highestOneBit(19) << 1 = 32. A negative min, such as an overflowed b +
    // extraCapacity, goes to wg1.r, and an overflowed result is capped at Integer.MAX_VALUE.
    if (minCapacity >= 0) {
      if (minCapacity <= oldCapacity) {
        return oldCapacity;
      }
      int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
      if (newCapacity < minCapacity) {
        newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
      }
      return newCapacity < 0 ? Integer.MAX_VALUE : newCapacity;
    }
    wg1.r("cannot store more than Integer.MAX_VALUE elements");
    return 0;
  }

  public final void b(Object element) {
    // getClass rejects a null element with a NullPointerException before anything is stored.
    element.getClass();
    e(1);
    a[b++] = element;
  }

  public final void c(int numElements, Object[] elements) {
    tae.n(numElements, elements);
    e(numElements);
    System.arraycopy(elements, 0, a, b, numElements);
    b += numElements;
  }

  public final void d(Iterable elements) {
    if (elements instanceof Collection) {
      Collection collection = (Collection) elements;
      // Collections reserve space once, up front. An s68 copies itself into a at offset b and
      // returns the new count; any other iterable goes through a one element at a time.
      e(collection.size());
      if (collection instanceof s68) {
        s68 copyable = (s68) collection;
        Object[] contents = this.a;
        b = copyable.f(b, contents);
        return;
      }
    }
    for (Object element : elements) {
      a(element);
    }
  }

  public final void e(int extraCapacity) {
    Object[] contents = this.a;
    int capacity = f(contents.length, b + extraCapacity);
    if (capacity <= contents.length && !c) {
      return;
    }
    this.a = Arrays.copyOf(this.a, capacity);
    c = false;
  }

  public abstract r68 a(Object element);
}
