/*
 * Looks up configuration entries either by name, which may throw LookupException, or by integer
 * index.
 */
package unnamed;

public interface ConfigSource {

    ByteBufferSource2 getByName(String name) throws LookupException;

    ImmutableObjectArrayList getByIndex(int index);
}
