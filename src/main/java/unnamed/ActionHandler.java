/*
 * Adapts an ObserverCallback into a one-argument function whose behavior is fixed by the ordinal
 * given at construction. Every path returns Unit.INSTANCE.
 */
package unnamed;

public final class ActionHandler implements UnaryFunction {
    public final int ordinal;
    public final ObserverCallback target;

    public ActionHandler(ObserverCallback bookmarkUseCase, int i) {
        this.ordinal = i;
        this.target = bookmarkUseCase;
    }

    @Override
    public final Object invoke(Object object) {
        RemoteModelCallback remoteModelCallback;
        switch (this.ordinal) {
            case 0:
                // Ordinal 0 expects a ValueWrapper and passes its value along with
                // CustomerPortalHelper.VALUE_CONVERTER.
                this.target.update(((ValueWrapper) object).value, CustomerPortalHelper.VALUE_CONVERTER);
                return Unit.INSTANCE;
            case 1:
                remoteModelCallback = (RemoteModelCallback) object;
                ObserverCallback observerCallback = this.target;
                // Any other ordinal expects a RemoteModelCallback. Its fields are mapped with
                // toMap and pushed in one updateAll call, and complete is called only after that
                // update.
                observerCallback.updateAll(AccountMapper.toMap(remoteModelCallback, false));
                remoteModelCallback.complete();
                return Unit.INSTANCE;
            default:
                remoteModelCallback = (RemoteModelCallback) object;
                ObserverCallback observerCallback2 = this.target;
                observerCallback2.updateAll(AccountMapper.toMap(remoteModelCallback, false));
                remoteModelCallback.complete();
                return Unit.INSTANCE;
        }
    }
}
