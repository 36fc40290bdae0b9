/*
 * Adapts two function objects to Converter: convert passes the state and value to the two-argument
 * function, and convertBack passes the value to the one-argument function. The two functions are
 * stored independently.
 */
package unnamed;

public final class FunctionPair implements Converter {
   public final TwoArgFunction stateFunction;
   public final UnaryFunction valueFunction;

   public FunctionPair(TwoArgFunction stateFunction, UnaryFunction valueFunction) {
      this.stateFunction = stateFunction;
      this.valueFunction = valueFunction;
   }

   @Override
   public Object convert(ResultHolder4 state, Object value) {
      return this.stateFunction.invoke(state, value);
   }

   @Override
   public Object convertBack(Object value) {
      return this.valueFunction.invoke(value);
   }
}
