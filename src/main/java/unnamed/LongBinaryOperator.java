/*
 * Single-method interface that combines two long values into one, so lambdas can supply the
 * combining rule.
 */
package unnamed;

public interface LongBinaryOperator {
   long combine(long first, long second);
}
