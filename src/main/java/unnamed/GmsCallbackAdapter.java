/*
 * Runs one register or unregister step against a RequestContext and reports the outcome through an
 * ErrorSink. The constructor chosen fixes mode and target: a RegistrationHolder gives mode 0 and
 * passes 3 to the superclass, and an ApiKey gives mode 1 and passes 4. execute calls
 * applyToClient, which passes the context's host and the sink to the holder's consumer and keeps
 * the context's registrations map in step. isVisible and getLayoutType read the same holder,
 * either directly or by looking up the key.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class GmsCallbackAdapter extends AbstractLayoutMeasure {
    public final ErrorSink completionSource;
    /**
     * In mode 0, target is a RegistrationHolder; in any other mode it is an ApiKey used as the key
     * into the registrations map.
     */
    public int mode;
    public Object target;

    public GmsCallbackAdapter(int i, ErrorSink completionSource) {
        super(i);
        this.completionSource = completionSource;
    }

    public GmsCallbackAdapter(ApiKey typedKey, ErrorSink completionSource) {
        this(4, completionSource);
        this.mode = 1;
        this.target = typedKey;
    }

    public GmsCallbackAdapter(RegistrationHolder registrationHolder, ErrorSink completionSource) {
        this(3, completionSource);
        this.mode = 0;
        this.target = registrationHolder;
    }

    private void dispatchCompletionOne(CompletionResult completionResult, boolean z) {
    }

    private void dispatchCompletionTwo(CompletionResult completionResult, boolean z) {
    }

    @Override
    public final void failWithStatus(Status status) {
        StatusException statusException = new StatusException(status);
        this.completionSource.setException(statusException);
    }

    @Override
    public final void failWithException(Exception exception) {
        this.completionSource.setException(exception);
    }

    @Override
    public final void notifyCompletion(CompletionResult completionResult, boolean z) {
        switch (this.mode) {
            case 0:
                break;
            default:
                break;
        }
    }

    public final void applyToClient(RequestContext requestContext) {
        switch (this.mode) {
            case 0:
                RegistrationHolder registrationHolder = (RegistrationHolder) this.target;
                RegistrationInfo registrationInfo = registrationHolder.info;
                ((ObjectPairConsumer) ((RegisterTask) registrationInfo).callbacks.consumer).accept(requestContext.host, this.completionSource);
                // A holder is stored only under a non-null listenerKey; without a key, a later
                // unregister for it finds nothing and reports FALSE.
                ApiKey internalKey = registrationInfo.entry.listenerKey;
                if (internalKey != null) {
                    requestContext.registrations.put(internalKey, registrationHolder);
                }
                break;
            default:
                // remove takes the entry out, so a second unregister for the same key gets null
                // and completes with FALSE.
                RegistrationHolder registrationHolder2 = (RegistrationHolder) requestContext.registrations.remove((ApiKey) this.target);
                if (registrationHolder2 == null) {
                    this.completionSource.setResult(Boolean.FALSE);
                    break;
                } else {
                    ((ObjectPairConsumer) ((UnregisterTask) registrationHolder2.unregisterTask).callbacks.unregisterConsumer).accept(requestContext.host, this.completionSource);
                    // The key is cleared after unregistering, so the entry cannot be stored again
                    // under it.
                    registrationHolder2.info.entry.listenerKey = null;
                    break;
                }
        }
    }

    @Override
    public final ClientFeature[] getChildren(RequestContext requestContext) {
        switch (this.mode) {
            case 0:
                break;
            default:
                requestContext.registrations.get((ApiKey) this.target);
                break;
        }
        return null;
    }

    @Override
    public final boolean isVisible(RequestContext requestContext) {
        switch (this.mode) {
            case 0:
                return ((RegistrationHolder) this.target).info.visible;
            default:
                RegistrationHolder registrationHolder = (RegistrationHolder) requestContext.registrations.get((ApiKey) this.target);
                // A key with no registered holder counts as not visible.
                return registrationHolder != null && registrationHolder.info.visible;
        }
    }

    @Override
    public final int getLayoutType(RequestContext requestContext) {
        switch (this.mode) {
            case 0:
                return ((RegistrationHolder) this.target).info.layoutType;
            default:
                RegistrationHolder registrationHolder = (RegistrationHolder) requestContext.registrations.get((ApiKey) this.target);
                if (registrationHolder != null) {
                    return registrationHolder.info.layoutType;
                }
                // -1 is returned when no holder is registered for the key.
                return -1;
        }
    }

    @Override
    public final void execute(RequestContext requestContext) throws DeadObjectException {
        try {
            if (false) {
                throw (DeadObjectException) null;
            }
            applyToClient(requestContext);
        } catch (DeadObjectException dos) {
            // DeadObjectException is a subclass of RemoteException, so it must be caught first. It
            // is reported to the sink and then rethrown, so the caller also sees the lost
            // connection.
            failWithStatus(StatusMapper.toStatus(dos));
            throw dos;
        } catch (RemoteException re) {
            // Other remote failures are only reported through the sink, not rethrown.
            failWithStatus(StatusMapper.toStatus(re));
        } catch (RuntimeException error) {
            // Runtime errors go to the sink unchanged instead of propagating.
            this.completionSource.setException(error);
        }
    }
}
