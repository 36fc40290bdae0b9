/*
 * Maps one value to a FutureValue and may throw InterruptedException or ExecutionException.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

public interface FutureFunction {
    FutureValue apply(Object value) throws InterruptedException, ExecutionException;
}
