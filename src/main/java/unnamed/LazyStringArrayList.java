/*
 * A list of strings whose backing ArrayList may also hold raw UTF-8 bytes, as byte arrays or
 * CodedInput slices, which are decoded to String on read. get writes the decoded String back only
 * when the bytes are valid UTF-8, so later reads skip decoding. remove and set decode what they
 * return but store nothing. Every mutator calls ensureMutable first, and the structural ones also
 * bump modCount.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyStringArrayList extends AbstractStringList implements LazyStringView, RandomAccess {

    public final ArrayList list;

    static {
        LazyStringArrayList list = new LazyStringArrayList(10);
        list.mutable = false;
    }

    public LazyStringArrayList(int capacity) {
        this(new ArrayList(capacity));
    }

    @Override
    public final List getUnmodifiableView() {
        return Collections.unmodifiableList(list);
    }

    @Override
    public final void add(int index, Object element) {
        String s = (String) element;
        ensureMutable();
        list.add(index, s);
        this.modCount++;
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        ensureMutable();
        // For this class the view is the raw backing list, so another LazyStringArrayList's byte
        // entries are copied undecoded rather than run through get.
        Collection elements = collection instanceof LazyStringView ? ((LazyStringView) collection).getUnmodifiableView() : collection;
        boolean added = this.list.addAll(index, elements);
        this.modCount++;
        return added;
    }

    @Override
    public final boolean addAll(Collection collection) {
        // Appends by delegating with index equal to the current size.
        return this.addAll(this.list.size(), collection);
    }

    @Override
    public final LazyStringView mutableCopy() {
        // A list that is already frozen is returned as-is; a mutable one is wrapped.
        return (!this.mutable ? this : new UnmodifiableLazyStringList(this));
    }

    @Override
    public final MutableStringList mutableCopyAt(int index) {
        // The capacity must be at least the current size. E.g. with 3 elements, index 5 copies the
        // 3 raw entries into a new list of capacity 5, while index 2 goes to throwIllegalArgument.
        if (index >= this.list.size()) {
            ArrayList copy = new ArrayList(index);
            copy.addAll(this.list);
            return new LazyStringArrayList(copy);
        }
        TransportQueryHelper.throwIllegalArgument();
        return null;
    }

    @Override
    public final void clear() {
        this.ensureMutable();
        this.list.clear();
        this.modCount++;
    }

    @Override
    public final Object getRaw(int index) {
        return this.list.get(index);
    }

    @Override
    public final Object get(int index) {
        Object element = this.list.get(index);
        if (element instanceof String) {
            return element;
        }
        if (element instanceof CodedInput) {
            CodedInput input = (CodedInput) element;
            Charset charset = Charsets.UTF8;
            String s;
            // An empty input decodes without reading its bytes; non-empty input must be an
            // ArrayCodedInput.
            if (input.size() == 0) {
                s = "";
            } else {
                ArrayCodedInput arrayInput = (ArrayCodedInput) input;
                s = new String(arrayInput.bytes, arrayInput.getOffset(), arrayInput.size(), charset);
            }
            ArrayCodedInput arrayInput = (ArrayCodedInput) input;
            int offset = arrayInput.getOffset();
            byte[] bytes = arrayInput.bytes;
            int end = arrayInput.size() + offset;
            // Validation covers the same offset to offset+size range that was decoded. Invalid
            // bytes still return text, since new String substitutes replacement characters, but
            // they stay stored as bytes and are decoded again on each get.
            if (Utf8Validator.INSTANCE.isValidUtf8(bytes, offset, end)) {
                this.list.set(index, s);
            }
            return s;
        }
        // Any other element must be a byte[], or the cast throws ClassCastException.
        byte[] bytes = (byte[]) element;
        String s = new String(bytes, Charsets.UTF8);
        if (Utf8Validator.INSTANCE.isValidUtf8(bytes, 0, bytes.length)) {
            this.list.set(index, s);
        }
        return s;
    }

    @Override
    public final void addByteString(CodedInput input) {
        this.ensureMutable();
        this.list.add(input);
        this.modCount++;
    }

    @Override
    public final Object remove(int index) {
        this.ensureMutable();
        Object removed = this.list.remove(index);
        this.modCount++;
        // The removed element is decoded for the return value only; there is nothing left to
        // cache.
        if (removed instanceof String) {
            return removed;
        }
        if (removed instanceof CodedInput) {
            CodedInput input = (CodedInput) removed;
            Charset charset = Charsets.UTF8;
            if (input.size() == 0) {
                return "";
            }
            ArrayCodedInput arrayInput = (ArrayCodedInput) input;
            return new String(arrayInput.bytes, arrayInput.getOffset(), arrayInput.size(), charset);
        }
        return new String((byte[]) removed, Charsets.UTF8);
    }

    @Override
    public final Object set(int index, Object element) {
        String s = (String) element;
        this.ensureMutable();
        // Only Strings are stored, but the previous entry may be bytes and is decoded as in
        // remove. modCount is not bumped because the size is unchanged.
        Object previous = this.list.set(index, s);
        if (previous instanceof String) {
            return previous;
        }
        if (previous instanceof CodedInput) {
            CodedInput input = (CodedInput) previous;
            Charset charset = Charsets.UTF8;
            if (input.size() == 0) {
                return "";
            }
            ArrayCodedInput arrayInput = (ArrayCodedInput) input;
            return new String(arrayInput.bytes, arrayInput.getOffset(), arrayInput.size(), charset);
        }
        return new String((byte[]) previous, Charsets.UTF8);
    }

    @Override
    public final int size() {
        return this.list.size();
    }

    public LazyStringArrayList(ArrayList list) {
        super();
        this.list = list;
    }
}
