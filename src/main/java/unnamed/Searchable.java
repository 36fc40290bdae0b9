/*
 * Single-method interface whose find returns a boolean; implementers define its meaning.
 */
package unnamed;

public interface Searchable {
    boolean find();
}
