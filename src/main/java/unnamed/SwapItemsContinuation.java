/*
 * Suspendable step that swaps two subform records of a form field. It looks up the stored record
 * at startIndex and at endIndex for the field's name, and only when both exist writes each to the
 * other's index. create and invoke build a fresh copy that keeps the same host, field and indices.
 */
package unnamed;

public final class SwapItemsContinuation extends ArityContinuation implements UnaryFunction {
    public final ServiceHelper host;
    public final FormField request;
    public final int startIndex;
    public final int endIndex;

    public SwapItemsContinuation(ServiceHelper host, FormField request, int startIndex, int endIndex, Continuation continuation) {
        super(1, continuation);
        this.host = host;
        this.request = request;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new SwapItemsContinuation(host, request, startIndex, endIndex, continuation);
    }

    @Override
    public final Object invoke(Object o) {
        // Runs a new copy at once with Unit as input and returns its result.
        return ((SwapItemsContinuation) create((Continuation) o)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed incoming result before any lookup.
        FormUtils.throwIfFailed(obj);
        ServiceHelper serviceHelper = host;
        FormDataStore formDataStore = (FormDataStore) serviceHelper.delegateA;
        String str = request.name;
        str.getClass();
        SubformFieldStateLoader subformFieldStateLoader = formDataStore.scope;
        subformFieldStateLoader.getClass();
        // The two lookups are the same query except for the index (startIndex, then endIndex);
        // either may come back null.
        SubformRecordStateInfo subformRecordStateInfo = (SubformRecordStateInfo) PermissionRequester.findMatching(subformFieldStateLoader.dbHelper, true, false, new SqlStatementRunner(str, startIndex, 3));
        FormDataStore formDataStore2 = (FormDataStore) serviceHelper.delegateA;
        str.getClass();
        SubformFieldStateLoader subformFieldStateLoader2 = formDataStore2.scope;
        subformFieldStateLoader2.getClass();
        SubformRecordStateInfo subformRecordStateInfo2 = (SubformRecordStateInfo) PermissionRequester.findMatching(subformFieldStateLoader2.dbHelper, true, false, new SqlStatementRunner(str, endIndex, 3));
        // Swap the two records: each index receives the other one's record
        if (subformRecordStateInfo != null && subformRecordStateInfo2 != null) {
            // Both records are read before the first write, so the second write is not affected by
            // the first.
            formDataStore2.runInScope(endIndex, subformRecordStateInfo.value);
            formDataStore2.runInScope(startIndex, subformRecordStateInfo2.value);
        }
        return Unit.INSTANCE;
    }
}
