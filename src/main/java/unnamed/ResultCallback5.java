/*
 * Single-method callback that receives a ResultValue.
 */
package unnamed;

public interface ResultCallback5 {
    void accept(ResultValue value);
}
