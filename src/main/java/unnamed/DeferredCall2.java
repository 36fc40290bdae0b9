/*
 * Packs one of several deferred actions into a Runnable, chosen by kind, with a target, an
 * argument and an int code whose meaning depends on the kind. run casts target and arg to the
 * types that kind expects, so each constructor call must pair them correctly. Kind 0 dispatches an
 * event, 1 appends a comment, 2 and 3 deliver activity results to a registry, 4 forwards an
 * indexed value, and 5 starts an activity. Any other kind notifies a listener set.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zoho.creator.ui.report.base.comments.CommentsLayout;

import java.util.concurrent.CopyOnWriteArraySet;

public final class DeferredCall2 implements Runnable {
   public final Object arg;
   public final Object target;
   public final int kind;
   public final int code;

   /**
    * Always sets kind 0. The EventFactory argument is not stored.
    */
   public DeferredCall2(EventDispatcher target, EventFactory factory, Payload payload, int code) {
      this.kind = 0;
      this.target = target;
      this.arg = payload;
      this.code = code;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      ResultCallback3 noCallback = null;
      Object arg = this.arg;
      int code = this.code;
      Object target = this.target;
      switch (kind) {
         case 0:
            ((EventDispatcher) target).dispatch(EventFactory.create((Payload) arg), code);
            return;
         case 1: {
            CommentsLayout layout = (CommentsLayout) target;
            CommentItem comment = (CommentItem) arg;
            CommentsAdapter adapter = layout.commentsAdapter;
            if (adapter == null) {
               // A missing adapter is reported as an uninitialized property, and the call ends.
               StringUtils3.throwUninitializedProperty("commentsAdapter");
               throw null;
            }

            int itemCount = adapter.getItemCount();
            adapter.comments.add(comment);
            // itemCount is read before the add. With a header and 4 items beforehand, position 3
            // is notified.
            adapter.notifyItemInserted(itemCount - (adapter.hasHeader() ? 1 : 0));
            LinearLayoutManager layoutManager = layout.layoutManager;
            if (layoutManager == null) {
               StringUtils3.throwUninitializedProperty("layoutManager");
               throw null;
            }

            // Here code is the position to scroll to, with an offset of -1.
            layoutManager.scrollToPositionWithOffset(code, -1);
            return;
         }
         case 2: {
            // Delivers the result now, or keeps it pending until a callback is registered.
            ResultRegistry registry = (ComponentResultRegistry) target;
            Object result = ((ContextProvider) arg).result;
            String key = (String) registry.requestKeys.get(code);
            if (key != null) {
               ResultInfo info = (ResultInfo) registry.keyInfo.get(key);
               // With no registered callback, the key is dropped from pendingKeys and the result
               // is parked in pendingResults.
               if ((info != null ? info.callback : noCallback) == null) {
                  registry.pendingKeys.remove(key);
                  registry.pendingResults.put(key, result);
               } else {
                  ResultCallback3 callback = info.callback;
                  // The callback fires only if the key was still registered. Removing the key
                  // prevents a second delivery.
                  if (registry.registeredKeys.remove(key)) {
                     callback.onResult(result);
                  }
               }
            }

            return;
         }
         case 3: {
            ResultRegistry registry = (ComponentResultRegistry) target;
            IntentSender.SendIntentException exception = (IntentSender.SendIntentException) arg;
            // A failed intent-sender launch is reported as result code 0, with the exception
            // attached under the intent-sender extra.
            registry.dispatchResult(code, 0,
                  new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                  .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception));
            return;
         }
         case 4:
            ((IndexedValueListener) ((IndexedHolder) target).listener).onIndexedValue(code, arg);
            return;
         case 5: {
            ShareFileHelper helper = (ShareFileHelper) target;
            Intent intent = (Intent) arg;
            androidx.fragment.app.o fragment = helper.fragment;
            if (fragment != null) {
               // helper.fragment is used when it is set; otherwise the activity starts the
               // request.
               fragment.startActivityForResult(intent, code);
            } else {
               helper.activity.startActivityForResult(intent, code);
            }

            return;
         }
         default: {
            // In the default kind, target is a set of listener holders and arg is the event to run
            // on each one.
            CopyOnWriteArraySet set = (CopyOnWriteArraySet) target;
            Consumer2 event = (Consumer2) arg;
            // A copy-on-write set iterates a snapshot, so holders added during the loop are not
            // visited.
            for (ListenerHolder holder : (CopyOnWriteArraySet<ListenerHolder>) set) {
               if (!holder.removed) {
                  // A code of -1 skips onChanged, but each live holder is still marked notified
                  // and receives the event.
                  if (code != -1) {
                     holder.listener.onChanged(code);
                  }

                  holder.notified = true;
                  event.invoke(holder.value);
               }
            }

            return;
         }
      }
   }

   public DeferredCall2(Object target, int code, Object arg, int kind) {
      this.kind = kind;
      this.target = target;
      this.code = code;
      this.arg = arg;
   }

   public DeferredCall2(Object target, Object arg, int code, int kind) {
      this.kind = kind;
      this.target = target;
      this.arg = arg;
      this.code = code;
   }
}
