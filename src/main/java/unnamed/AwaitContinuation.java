/*
 * A cancellable continuation bound to a job. When cancelled, it reports the job's own failure
 * where it can find one: first a finishing state's root cause, then a recorded failure's cause,
 * and otherwise the given handle's cancellation exception.
 */
package unnamed;

public final class AwaitContinuation extends CancellableContinuation {

    public final ChoiceTaskHandle job;

    public AwaitContinuation(Continuation continuation0, ChoiceTaskHandle choiceTaskHandle0) {
        super(1, continuation0);
        this.job = choiceTaskHandle0;
    }

    @Override
    public String getName() {
        return "AwaitContinuation";
    }

    @Override
    public Throwable getCancellationCause(ChoiceTaskHandle choiceTaskHandle0) {
        Object object0 = this.job.getState();
        Throwable throwable0 = object0 instanceof FinishingState ? ((FinishingState)object0).getRootCause() : null;
        if(throwable0 != null) {
            return throwable0;
        }
        return object0 instanceof HandledFailure ? ((HandledFailure)object0).cause : choiceTaskHandle0.getCancellationException();
    }
}
