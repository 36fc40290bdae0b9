/*
 * Presents a fixed ByteSequence array as a read-only random-access list whose size and elements
 * come straight from that array, together with a stored int array.
 */
package unnamed;

import java.util.RandomAccess;

public final class ImmutableIndexedList extends AbstractReadOnlyList implements RandomAccess {
    public final ByteSequence[] elements;
    public final int[] indices;

    /**
     * Both arrays are kept by reference, so later writes to them show through the list.
     */
    public ImmutableIndexedList(ByteSequence[] elements, int[] indices) {
        super(0);
        this.elements = elements;
        this.indices = indices;
    }

    @Override
    public final boolean contains(Object obj) {
        // Any argument that is not a ByteSequence, including null, gives false here, or -1 in the
        // index searches, without running the inherited search.
        ByteSequence element = obj instanceof ByteSequence ? (ByteSequence) obj : null;
        return element == null ? false : super.contains(element);
    }

    @Override
    public final int getSize() {
        return this.elements.length;
    }

    @Override
    public final Object get(int i) {
        return this.elements[i];
    }

    @Override
    public final int indexOf(Object obj) {
        ByteSequence element = obj instanceof ByteSequence ? (ByteSequence) obj : null;
        return element == null ? -1 : super.indexOf(element);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        ByteSequence element = obj instanceof ByteSequence ? (ByteSequence) obj : null;
        return element == null ? -1 : super.lastIndexOf(element);
    }
}
