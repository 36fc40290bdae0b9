package unnamed;

/**
 * Supplies an indexed list reader.
 */
public interface SkbSource
{
    IndexedListReader getSource();
}
