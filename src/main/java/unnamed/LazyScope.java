/*
 * Forwards every scope lookup to a Sentinel2 delegate, in one of two modes fixed by the
 * constructor. Mode 0 creates the delegate on demand through a LazyValue built around the
 * initializer. Mode 1 holds a delegate directly and maps variables, descriptors and the
 * FlexibleTypeMarker functions through selectors via Coroutines.applyToEach before returning them.
 * Name sets and class declarations are forwarded unchanged in both modes, and unwrap follows
 * nested LazyScope chains to the innermost delegate.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class LazyScope implements Sentinel2 {
   /**
    * 0 pairs with delegate being a LazyValue and 1 with delegate being the Sentinel2 itself;
    * getDelegate's casts depend on this pairing.
    */
   public final int mode;
   public final Object delegate;

   public LazyScope(ModuleName activeManager, Function0 initializer) {
      this.mode = 0;
      // getDelegate casts whatever the LazyValue yields to Sentinel2, so the initializer must
      // produce a Sentinel2 or every lookup throws ClassCastException.
      InitializerLambda wrapped = new InitializerLambda(1, initializer);
      this.delegate = new LazyValue(activeManager, wrapped);
   }

   public LazyScope(Sentinel2 delegate) {
      this.mode = 1;
      this.delegate = delegate;
   }

   @Override
   public final Set getFunctionNames() {
      return this.getDelegate().getFunctionNames();
   }

   @Override
   public Collection getVariables(Surface2 name, LocationRef location) {
      Collection result;
      switch (this.mode) {
         case 1:
            result = Coroutines.applyToEach(
               this.getVariablesFor(name, location), Selectors.VARIABLE_SELECTOR
            );
            break;
         default:
            result = this.getVariablesFor(name, location);
            break;
      }

      return result;
   }

   @Override
   public final ClassDeclaration getClassDeclaration(Surface2 name, LocationRef location) {
      return this.getDelegate().getClassDeclaration(name, location);
   }

   @Override
   public Collection getDescriptors(Surface2 kindFilter, LocationRef nameFilter) {
      Collection result;
      switch (this.mode) {
         case 1:
            result = Coroutines.applyToEach(
               this.getDescriptorsFor(kindFilter, nameFilter), Selectors.DESCRIPTOR_SELECTOR
            );
            break;
         default:
            result = this.getDescriptorsFor(kindFilter, nameFilter);
            break;
      }

      return result;
   }

   @Override
   public Collection getFunctions(FilterSpec name, UnaryFunction location) {
      Collection result;
      switch (this.mode) {
         case 1:
            Iterable functions = (Iterable)this.getFunctionsFor(name, location);
            Collection matching = new ArrayList();
            Collection others = new ArrayList();
            Iterator iterator = functions.iterator();

            // elements of FlexibleTypeMarker go through the selector, the rest are kept as they are
            while(iterator.hasNext()) {
               Object element = iterator.next();
               // Every element returned by the delegate must be a Declaration, or this cast
               // throws.
               Declaration declaration = (Declaration)element;
               if (declaration instanceof FlexibleTypeMarker) {
                  matching.add(element);
               } else {
                  others.add(element);
               }
            }

            // The untouched declarations come first and the selected ones after. Input [a, F1, b],
            // with F1 a FlexibleTypeMarker, comes out as a, b, then F1's selected form, so the
            // original order is not kept when both kinds are present.
            result = CollectionUtils.plus(others, Coroutines.applyToEach(matching, Selectors.FUNCTION_SELECTOR));
            break;
         default:
            result = this.getFunctionsFor(name, location);
            break;
      }

      return result;
   }

   @Override
   public final Set getVariableNames() {
      return this.getDelegate().getVariableNames();
   }

   @Override
   public final Set getDescriptorNames() {
      return this.getDelegate().getDescriptorNames();
   }

   public final Sentinel2 unwrap() {
      // Recurses while the delegate is itself a LazyScope, so LazyScope(LazyScope(s)) returns s. A
      // delegate of any other type is returned as it is.
      return this.getDelegate() instanceof LazyScope ? ((LazyScope)this.getDelegate()).unwrap() : this.getDelegate();
   }

   public final Collection getFunctionsFor(FilterSpec name, UnaryFunction location) {
      return this.getDelegate().getFunctions(name, location);
   }

   public final Collection getVariablesFor(Surface2 name, LocationRef location) {
      return this.getDelegate().getVariables(name, location);
   }

   public final Collection getDescriptorsFor(Surface2 kindFilter, LocationRef nameFilter) {
      return this.getDelegate().getDescriptors(kindFilter, nameFilter);
   }

   /**
    * In mode 0 the LazyValue is invoked on each call, so every forwarding method goes through it
    * rather than through a stored field.
    */
   public final Sentinel2 getDelegate() {
      Sentinel2 result;
      switch (this.mode) {
         case 0:
            result = (Sentinel2)((LazyValue)this.delegate).invoke();
            break;
         default:
            result = (Sentinel2)this.delegate;
            break;
      }

      return result;
   }
}
