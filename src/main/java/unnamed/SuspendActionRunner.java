/*
 * Packs four one-argument coroutine bodies into one class, chosen by caseIndex and acting on
 * target. create builds a fresh instance with the same target and case for a new continuation, and
 * invoke runs that instance's invokeSuspend with the unit value. Cases 0 to 2 check the incoming
 * result with FormUtils.throwIfFailed, while case 3 passes it to ListUtils3.newCheckedList and
 * loads a form's saved fields. Throwables leave through rethrow$ unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SuspendActionRunner extends ArityContinuation implements UnaryFunction {
    /**
     * 0 drains a TaskQueue, 1 clears a ResultHolder2, 2 awaits a ProgressController's signal, and
     * any other value loads form fields; create maps the default to 3.
     */
    public final int caseIndex;
    public final Object target;

    public SuspendActionRunner(Object target, Continuation continuation, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        super(1, continuation);
    }

    /**
     * Returns a copy bound to the given continuation; target is cast to the type tied to
     * caseIndex, so a mismatch fails with a ClassCastException.
     */
    @Override
    public final Continuation create(Continuation continuation) {
        int caseIndex = this.caseIndex;
        Object target = this.target;
        switch (caseIndex) {
            case 0:
                return new SuspendActionRunner((TaskQueue) target, continuation, 0);
            case 1:
                return new SuspendActionRunner((ResultHolder2) target, continuation, 1);
            case 2:
                return new SuspendActionRunner((ProgressController) target, continuation, 2);
            default:
                return new SuspendActionRunner((FormFieldRepository) target, continuation, 3);
        }
    }

    /**
     * Cases 0 and 2 return the unit value whatever the body returns, while cases 1 and 3 return
     * the body's result.
     */
    @Override
    public final Object invoke(Object o) {
        int caseIndex = this.caseIndex;
        UnitValue unit = UnitValue.INSTANCE;
        Continuation continuation = (Continuation) o;
        switch (caseIndex) {
            case 0:
                {
                    ((SuspendActionRunner) create(continuation)).invokeSuspend(unit);
                    return unit;
                }
            case 1:
                return ((SuspendActionRunner) create(continuation)).invokeSuspend(unit);
            case 2:
                {
                    ((SuspendActionRunner) create(continuation)).invokeSuspend(unit);
                    return unit;
                }
            default:
                return ((SuspendActionRunner) create(continuation)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object o) {
        try {
            int caseIndex = this.caseIndex;
            UnitValue unit = UnitValue.INSTANCE;
            Object target = this.target;
            switch (caseIndex) {
                case 0:
                    FormUtils.throwIfFailed(o);
                    TaskQueue.drain((TaskQueue) target);
                    return unit;
                case 1:
                    FormUtils.throwIfFailed(o);
                    ((ResultHolder2) target).value = null;
                    // After clearing the holder, the body returns a new LoadResult instead of the
                    // unit value.
                    return new LoadResult(null, new ResultFactory(13), 1);
                case 2:
                    FormUtils.throwIfFailed(o);
                    ((ProgressController) target).doneSignal.await();
                    return unit;
                default:
                    {
                        FormFieldRepository repository = (FormFieldRepository) target;
                        // Unlike the other cases, the incoming value is not passed to
                        // throwIfFailed; the list made from it collects the loaded fields.
                        ArrayList list = ListUtils3.newCheckedList(o);
                        try {
                            FormDataStore store = (FormDataStore) repository.store;
                            FormFieldDao dao = store.dao;
                            String formName = store.formName;
                            dao.getClass();
                            // Reads the field states for store.formName through the DAO's database
                            // and turns each one into a SavedFormField.
                            for (FieldStateInfo state : (List<FieldStateInfo>) StringUtils3.performQuery(dao.database, true, false, new FieldQuery(2, formName, dao))) {
                                long jobId = state.jobId;
                                // A jobId of -1 means no job; any other id is looked up together
                                // with the job key.
                                Job job = jobId == -1L ? null : repository.findJob(state.jobKey, jobId);
                                SavedFormField field = new SavedFormField(state.id, state.fieldName, state.value, state.displayValue, state.type, job);
                                // Only resolvable fields get a resolvedValue, looked up by field
                                // name.
                                if (state.resolvable) {
                                    field.resolvedValue = FormFieldRepository.resolveField(repository, state.fieldName);
                                }
                                list.add(field);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return list;
                    }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows any throwable unchanged, checked ones included, through an unchecked cast to T.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
