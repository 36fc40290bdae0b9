/*
 * Starts gesture detection for a pointer input scope. Invoke passes the scope and a continuation
 * to AccountMapper.detectGestures, together with a newly built EdgeAutoScrollCoroutine that
 * receives every captured value. All fields are set once in the constructor and copied into each
 * new coroutine. As a result, the flags, comment, context, callbacks, drag tracker, density
 * converter and four mutable states are the same objects that whoever created this handler holds.
 */
package unnamed;

import android.content.Context;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerInputHandler implements PointerInputEventHandler {
   /**
    * Only distinguishes 0 from anything else: 0 yields a coroutine built with 0, and any other
    * value yields one built with 1.
    */
   public final int kind;
   public final boolean firstFlag;
   public final ScopeHolder2 scopeHolder;
   public final boolean secondFlag;
   public final CommentItem comment;
   public final Context context;
   public final DisposableCallbackHolder callbackHolder;
   public final UnaryFunction callback;
   public final MutableValue firstState;
   public final MutableValue secondState;
   public final DragTracker dragTracker;
   public final DensityConverter densityConverter;
   public final MutableValue thirdState;
   public final MutableValue fourthState;

   public PointerInputHandler(boolean firstFlag, ScopeHolder2 scopeHolder, boolean secondFlag, CommentItem comment, Context context,
         DisposableCallbackHolder callbackHolder, UnaryFunction callback, MutableValue firstState, MutableValue secondState,
         DragTracker dragTracker, DensityConverter densityConverter, MutableValue thirdState, MutableValue fourthState, int kind) {
      this.kind = kind;
      this.firstFlag = firstFlag;
      this.scopeHolder = scopeHolder;
      this.secondFlag = secondFlag;
      this.comment = comment;
      this.context = context;
      this.callbackHolder = callbackHolder;
      this.callback = callback;
      this.firstState = firstState;
      this.secondState = secondState;
      this.dragTracker = dragTracker;
      this.densityConverter = densityConverter;
      this.thirdState = thirdState;
      this.fourthState = fourthState;
   }

   @Override
   public final Object invoke(ObserverHolder scope, ResumeHandle continuation) {
      switch (kind) {
         case 0:
            return AccountMapper.detectGestures(scope, new EdgeAutoScrollCoroutine(firstFlag, scopeHolder, secondFlag, comment, context,
                  callbackHolder, callback, firstState, secondState, dragTracker, densityConverter, thirdState, fourthState, null, 0), continuation);
         default:
            return AccountMapper.detectGestures(scope, new EdgeAutoScrollCoroutine(firstFlag, scopeHolder, secondFlag, comment, context,
                  callbackHolder, callback, firstState, secondState, dragTracker, densityConverter, thirdState, fourthState, null, 1), continuation);
      }
   }
}
