/*
 * Handles an error by running CoroutineTask2 with it on the main dispatcher through withContext,
 * returning the suspension marker while that is pending and Unit otherwise.
 */
package unnamed;

public final class CoroutineErrorHandler implements ExceptionHandler {
   @Override
   public final Object handleException(Continuation continuation, Throwable error) {
      CoroutineDispatcherType dispatcher = Dispatchers2.defaultDispatcher;
      Object result = CoroutineLauncher.withContext(MainDispatcherHolder.dispatcher, new CoroutineTask2(error, null, 5), continuation);
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
   }
}
