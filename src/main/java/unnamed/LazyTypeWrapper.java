/*
 * Represents a type whose real value is computed on first use by a LockBasedLazyValue over a
 * container and compute function. Every query except toString forces that computation and forwards
 * to the result. refine returns a new lazy wrapper on the same container whose computation
 * involves the refiner, and unwrap follows nested wrappers until it reaches a non-wrapper.
 */
package unnamed;

import java.util.List;

public final class LazyTypeWrapper extends ListenerRequest {
   public final LockBasedLazyValue lazyValue;
   public final Function0 computeFunction;
   public final ModuleName container;

   public LazyTypeWrapper(ModuleName container, Function0 computeFunction) {
      this.container = container;
      this.computeFunction = computeFunction;
      this.lazyValue = new LockBasedLazyValue(container, computeFunction);
   }

   public final ListenerRequest resolveDelegate() {
      return (ListenerRequest)this.lazyValue.invoke();
   }

   @Override
   public final List getArguments() {
      return this.resolveDelegate().getArguments();
   }

   @Override
   public final TypeSubstitutor getConstructor() {
      return this.resolveDelegate().getConstructor();
   }

   @Override
   public final FunctionDescriptor getAttributes() {
      return this.resolveDelegate().getAttributes();
   }

   @Override
   public final boolean isMarkedNullable() {
      return this.resolveDelegate().isMarkedNullable();
   }

   @Override
   public final ListenerRequest refine(TypeRefiner refiner) {
      SwitchLambda compute = new SwitchLambda(18, refiner, this);
      return new LazyTypeWrapper(this.container, compute);
   }

   @Override
   public final AbstractBuilder unwrap() {
      ListenerRequest type;
      // Loops because a delegate may itself be a lazy wrapper; the first non-wrapper found must be
      // an AbstractBuilder, or the cast throws ClassCastException.
      for(type = this.resolveDelegate(); type instanceof LazyTypeWrapper; type = ((LazyTypeWrapper)type).resolveDelegate()) {
      }

      return (AbstractBuilder)type;
   }

   @Override
   public final Sentinel2 getMemberScope() {
      return this.resolveDelegate().getMemberScope();
   }

   @Override
   public final String toString() {
      LazyValueBase value = this.lazyValue;
      // Only the state is inspected, so printing never starts the computation; both the
      // not-computed and computing states print a placeholder.
      if (value.state != ComputationState.NOT_COMPUTED && value.state != ComputationState.COMPUTING) {
         return this.resolveDelegate().toString();
      }
      return "<Not computed yet>";
   }
}
