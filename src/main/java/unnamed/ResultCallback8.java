/*
 * Single-method callback that receives one untyped result value.
 */
package unnamed;

public interface ResultCallback8 {

    void accept(Object value);

}
