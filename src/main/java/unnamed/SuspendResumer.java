/*
 * Resumes AppUsersService.execute: invokeSuspend stores the result, sets resumeState's top bit,
 * then re-calls execute with null arguments and itself.
 */
package unnamed;

public final class SuspendResumer extends ContinuationImpl2 {
    public final AppUsersService owner;
    public Object result;
    public int resumeState;

    public SuspendResumer(AppUsersService appUsersService, ContinuationImpl2 continuationVar) {
        super(continuationVar);
        this.owner = appUsersService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, this);
    }
}
