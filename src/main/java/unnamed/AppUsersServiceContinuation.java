/*
 * Holds the suspended state of AppUsersService.fetchAppUsers between resumptions. invokeSuspend
 * stores the resumed result, sets the top bit of state, and re-enters fetchAppUsers with null
 * arguments and this continuation.
 */
package unnamed;

public final class AppUsersServiceContinuation extends ContinuationImpl2 {
    public final AppUsersService service;
    public int state;
    public Object result;

    public AppUsersServiceContinuation(AppUsersService appUsersService, ContinuationImpl2 completion) {
        super(completion);
        this.service = appUsersService;
    }

    @Override // unnamed.ContinuationImpl2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.service.fetchAppUsers(null, null, null, this);
    }
}
