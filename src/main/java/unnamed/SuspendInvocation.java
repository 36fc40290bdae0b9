/*
 * Records the resumed result, sets label's sign bit, then re-enters owner.a with null, 0.0F and
 * itself.
 */
package unnamed;

public final class SuspendInvocation extends cv3 {
   public Object result;
   public int label;
   public final cyb owner;

   public SuspendInvocation(cyb owner, cv3 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.a(null, 0.0F, this);
   }
}
