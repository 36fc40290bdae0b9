package unnamed;

/**
 * Functions that take one input argument.
 */
public interface UnaryFunction extends kotlin.Function<Object> {
    /**
     * Calls this function with the given argument.
     *
     * @param input the argument.
     * @return result of calling this function.
     */
    Object invoke(Object input);
}
