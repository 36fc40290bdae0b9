/*
 * Stateless singleton combiner that keeps the first value, so combine(3, 9) returns 3.
 */
package unnamed;

public final class PassThroughLongOperator implements RangeCombiner {
   public static final PassThroughLongOperator INSTANCE = new PassThroughLongOperator();

   @Override
   public final long combine(long first, long second) {
      return first;
   }
}
