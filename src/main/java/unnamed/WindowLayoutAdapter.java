/*
 * Shares window layout updates among callbacks by keeping one MulticastConsumer per Context and
 * fanning each WindowLayoutInfo out through it. emitInitialEvent adds a callback and creates the
 * consumer on first use. For an Activity it registers the consumer's accept through the registrar
 * and keeps the returned registration; any other context gets an empty layout at once. onReset
 * removes a callback and, once its context has no callbacks left, drops the consumer and runs the
 * stored registration. The three maps change only under lock, and each consumer's listener set
 * changes only under that consumer's own lock.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.window.extensions.layout.WindowLayoutComponent;
import androidx.window.extensions.layout.WindowLayoutInfo;
import androidx.window.layout.adapter.extensions.MulticastConsumer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public class WindowLayoutAdapter extends DefaultEventEmitter {
   public final WindowLayoutComponent component;
   public final CallbackAdapter registrar;
   public final ReentrantLock lock;
   /**
    * Maps each context to its shared consumer; there is one entry per context with at least one
    * callback.
    */
   public final LinkedHashMap consumersByContext;
   /**
    * Maps each callback to its context, which onReset uses to find the consumer.
    */
   public final LinkedHashMap contextByCallback;
   /**
    * Maps each consumer to its registration; only Activity contexts get an entry.
    */
   public final LinkedHashMap registrationByConsumer;

   public WindowLayoutAdapter(WindowLayoutComponent component, CallbackAdapter registrar) {
      super();
      this.component = component;
      this.registrar = registrar;
      this.lock = new ReentrantLock();
      this.consumersByContext = new LinkedHashMap<>();
      this.contextByCallback = new LinkedHashMap<>();
      this.registrationByConsumer = new LinkedHashMap<>();
   }

   @Override
   public void onReset(Consumer4 callback) {
      try {
         LinkedHashMap consumersByContext = this.consumersByContext;
         LinkedHashMap contextByCallback = this.contextByCallback;
         ReentrantLock lock = this.lock;
         lock.lock();
         try {
            Context context = (Context) contextByCallback.get(callback);
            // An unknown or already removed callback makes onReset do nothing, so removing it
            // twice is harmless.
            if (context == null) {
               return;
            }
            MulticastConsumer consumer = (MulticastConsumer) consumersByContext.get(context);
            if (consumer == null) {
               return;
            }
            Set listeners = consumer.d;
            ReentrantLock consumerLock = consumer.b;
            // The listener set belongs to the consumer and is guarded by its own lock, separate
            // from this adapter's lock.
            consumerLock.lock();
            try {
               listeners.remove(callback);
            } finally {
               consumerLock.unlock();
            }
            contextByCallback.remove(callback);
            // While other callbacks for the same context remain, the consumer and its registration
            // stay in place.
            if (listeners.isEmpty()) {
               consumersByContext.remove(context);
               // Last listener for this context is gone: drop the registration with the extension
               MethodHandleHolder registration = (MethodHandleHolder) registrationByConsumer.remove(consumer);
               if (registration != null) {
                  // Invokes the stored method on accessor with listener. A consumer with no
                  // registration, as for non-Activity contexts, skips this step.
                  registration.method.invoke(registration.accessor, registration.listener);
               }
            }
         } finally {
            lock.unlock();
         }
      } catch (Throwable undeclared) {
         // Any Throwable, including checked ones from the invoke call, propagates unchanged
         // through rethrow.
         throw rethrow(undeclared);
      }
   }

   @Override
   public void emitInitialEvent(Context context, SuccessListener activity, Consumer4 callback) {
      try {
         LinkedHashMap consumersByContext = this.consumersByContext;
         ReentrantLock lock = this.lock;
         lock.lock();
         try {
            MulticastConsumer consumer = (MulticastConsumer) consumersByContext.get(context);
            Map contextByCallback = this.contextByCallback;
            // A further callback for a known context joins the existing consumer without a second
            // registration.
            if (consumer != null) {
               consumer.a(callback);
               contextByCallback.put(callback, context);
               return;
            }
            MulticastConsumer newConsumer = new MulticastConsumer(context);
            consumersByContext.put(context, newConsumer);
            contextByCallback.put(callback, context);
            newConsumer.a(callback);
            if (context instanceof Activity) {
               CallbackAdapter registrar = this.registrar;
               WindowLayoutComponent component = this.component;
               Class<WindowLayoutInfo> infoClass = WindowLayoutInfo.class;
               // The listener is a MoveLambda bound to newConsumer's accept(WindowLayoutInfo), so
               // the extension's updates go to newConsumer.
               MethodHandleHolder registration = registrar.addWindowLayoutListener(component,
                     ImplementationLoader.implementation.resolve(infoClass), (Activity) context,
                     new MoveLambda(1, 0, MulticastConsumer.class, newConsumer, "accept",
                     "accept(Landroidx/window/extensions/layout/WindowLayoutInfo;)V"));
               this.registrationByConsumer.put(newConsumer, registration);
               return;
            }
            // Non-activity contexts get an empty layout right away
            newConsumer.accept(new WindowLayoutInfo(EmptyList.INSTANCE));
         } finally {
            lock.unlock();
         }
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   /**
    * The unchecked cast to T lets a checked Throwable leave methods that do not declare it. This
    * method always throws and never returns.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
