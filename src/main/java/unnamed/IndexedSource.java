package unnamed;

/**
 * Something that can be counted and reset.
 */
public interface IndexedSource {

    int getCount();

    void reset();
}
