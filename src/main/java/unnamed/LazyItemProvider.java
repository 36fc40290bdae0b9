/*
 * Contract for lazily built items: count, index to key and back, composing one item; content type
 * defaults to null.
 */
package unnamed;

public interface LazyItemProvider {

    default Object getContentType(int index) {
        return null;
    }

    void Item(int index, Object key, Composer composer, int changed);

    int getIndex(Object key);

    Object getKey(int index);

    int getItemCount();
}
