/*
 * Continuation frame for AppUsersService.getOrganizationAppCategoriesJsonObject. On resume it
 * stores the result, sets the top bit of label and calls the method again with itself.
 */
package unnamed;

public final class SuspendStateMachine12 extends SuspendStateMachine {
   public Object result;
   public int label;
   public final AppUsersService service;

   public SuspendStateMachine12(AppUsersService service, SuspendStateMachine continuation) {
      super(continuation);
      this.service = service;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.service.getOrganizationAppCategoriesJsonObject(null, null, null, this);
   }
}
