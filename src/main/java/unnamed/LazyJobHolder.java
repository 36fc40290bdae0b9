/*
 * Lazily builds a context from the base context plus a new ChainEndNode made from the base's
 * Counter6.KEY entry, and caches it in a volatile field using double-checked locking on the holder
 * itself. Stopping or releasing cancels the cached context. If none exists yet, they leave the
 * emptyHandler marker, so a later getOrCreateContext builds a context and cancels it at once.
 * start does nothing.
 */
package unnamed;

public final class LazyJobHolder implements CoroutineScope2, Startable2 {
   // stored when the holder is disposed before any context was created
   public static final CoroutineElement emptyHandler = new CoroutineElement(0);
   /**
    * Null until first built; holds emptyHandler when disposal came before creation, and otherwise
    * holds the built context.
    */
   public volatile Pipeline cachedContext;
   public final Pipeline context;
   public final LazyJobHolder self;

   public LazyJobHolder(Pipeline context) {
      this.context = context;
      this.self = this;
   }

   @Override
   public final Pipeline getOrCreateContext() {
      Pipeline current = this.cachedContext;
      if (current == null || current == emptyHandler) {
         // The element lookup runs outside the lock. Only the re-read of cachedContext under the
         // lock decides what gets built, so a context another thread stored in between is returned
         // as is.
         LifecycleElement element = (LifecycleElement)this.context.get(LifecycleElement.KEY);
         Pipeline extra;
         if (element != null) {
            extra = new BoundElement(element, this);
         } else {
            extra = EmptyContext.INSTANCE;
         }

         synchronized(this.self) {
            current = this.cachedContext;
            if (current == null) {
               Pipeline base = this.context;
               ChainSeed parent = (ChainSeed)base.get(Counter6.KEY);
               current = base.plus(new ChainEndNode(parent)).plus(EmptyContext.INSTANCE).plus(extra);
            } else if (current == emptyHandler) {
               Pipeline base = this.context;
               ChainSeed parent = (ChainSeed)base.get(Counter6.KEY);
               CompletableNode job = new ChainEndNode(parent);
               job.addCompletionHandler(new ContextCallback(0));
               current = base.plus(job).plus(EmptyContext.INSTANCE).plus(extra);
               Coroutines.cancel(current, new ContextCallback(0));
            }

            this.cachedContext = current;
         }
      }

      return current;
   }

   @Override
   public final void start() {
   }

   @Override
   public final void stop() {
      this.completeDisposal();
   }

   @Override
   public final void release() {
      this.completeDisposal();
   }

   public final void completeDisposal() {
      // Uses the same lock as creation, so disposal and creation cannot interleave. Either the
      // marker is left for the next getOrCreateContext, or the existing context is cancelled.
      synchronized(this.self) {
         Pipeline current = this.cachedContext;
         if (current == null) {
            this.cachedContext = emptyHandler;
         } else {
            Coroutines.cancel(current, new ContextCallback(0));
         }
      }
   }
}
