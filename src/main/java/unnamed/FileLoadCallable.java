/*
 * Callable that runs one FileLoader.load call with a key, a context and flags; kind chooses how
 * params is turned into the request list.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class FileLoadCallable implements Callable {
   public final int kind;
   public final Context context;
   public final int flags;
   public final String key;
   public final Object params;

   public FileLoadCallable(String key, Context context, Object params, int flags, int kind) {
      this.kind = kind;
      this.key = key;
      this.context = context;
      this.params = params;
      this.flags = flags;
   }

   @Override
   public final Object call() {
      int kind = this.kind;
      int flags = this.flags;
      Object params = this.params;
      Context context = this.context;
      String key = this.key;
      switch (kind) {
         // Kind 0 treats params as a single QueryItem and wraps it in an unmodifiable one-element
         // list. A null params throws NullPointerException, and failures from load are not caught
         // on this path.
         case 0: {
            Object[] requests = new Object[]{(QueryItem)params};
            ArrayList list = new ArrayList<>(1);
            Object request = requests[0];
            Objects.requireNonNull(request);
            list.add(request);
            return FileLoader.load(key, context, Collections.unmodifiableList(list), flags);
         }
         // Any other kind casts params to an ArrayList. Any Throwable from the cast or from the
         // load is turned into FileResult(-3) instead of propagating.
         default: {
            FileResult result;
            try {
               result = FileLoader.load(key, context, (ArrayList)params, flags);
            } catch (Throwable e) {
               result = new FileResult(-3);
            }

            return result;
         }
      }
   }
}
