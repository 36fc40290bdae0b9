/*
 * Single-method interface whose getValue3 returns an untyped Object.
 */
package unnamed;

public interface ValueProvider6
{
    Object getValue3();
}
