package unnamed;

/**
 * Represents an operation that accepts two object arguments.
 */
public interface ObjectPairConsumer {

  /**
   * Performs this operation on the given arguments.
   *
   * @param t the first input argument
   * @param u the second input argument
   */
  void accept(Object t, Object u);
}
