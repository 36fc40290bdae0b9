/*
 * One method mapping a FutureCompleterHolder to a result object.
 */
package unnamed;

public interface Transformer2 {
   Object transform(FutureCompleterHolder holder);
}
