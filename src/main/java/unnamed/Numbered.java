/*
 * Exposes one int number through getNumber for implementing types.
 */
package unnamed;

public interface Numbered {
   int getNumber();
}
