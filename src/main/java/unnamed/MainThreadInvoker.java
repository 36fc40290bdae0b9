/*
 * Function object whose kind selects an action on the shared ListSelector host. Kind 0 runs a
 * Function0 on the main thread, while every other kind sets host.completed and ignores the
 * argument. Each kind returns Unit.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadInvoker extends AbstractFunctionBase implements UnaryFunction {
   public final int kind;
   public final ListSelector host;

   public MainThreadInvoker(ListSelector host, int kind) {
      this.kind = kind;
      this.host = host;
      super(1);
   }

   @Override
   public final Object invoke(Object argument) {
      int kind = this.kind;
      Unit result = Unit.INSTANCE;
      ListSelector host = this.host;
      switch (kind) {
         case 0: {
            Function0 action = (Function0)argument;
            // On the main looper the action runs at once, before this call returns. From any other
            // thread it is posted, so it runs later on the main thread.
            if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
               action.invoke();
            } else {
               // lazily creates the handler used to run the action on the main thread
               Handler handler = host.mainHandler;
               if (handler == null) {
                  handler = new Handler(Looper.getMainLooper());
                  // The handler is kept on host, so later calls on other MainThreadInvoker
                  // instances sharing that host reuse it.
                  host.mainHandler = handler;
               }

               handler.post(new DisplaySizeRunnable(5, action));
            }

            return result;
         }
         default: {
            host.completed = true;
            return result;
         }
      }
   }
}
