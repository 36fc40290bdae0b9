/*
 * Runs one of four token-result callbacks as a coroutine body, chosen by classId. invoke builds a
 * fresh copy through create with the same owner, token and classId, then starts it at once with
 * unit as the resumed value. Variant 0 reports the token to the static pending request. Variants 1
 * to 3 each pass it to the owner's handleTokenResult with the static current user and pending
 * callback. All four therefore rely on static state in SsoLoginManager being set before they run.
 */
package unnamed;

public final class RefreshStateSuspend extends ArityContinuation implements TwoArgFunction {
    public final int classId;
    public final SsoLoginManager owner;
    public final AuthToken token;

    public RefreshStateSuspend( SsoLoginManager ssoLoginManager, AuthToken authToken, Continuation continuation, int i ) {
        super( 2, continuation );
        this.classId = i;
        this.owner = ssoLoginManager;
        this.token = authToken;
    }

    /**
     * The object argument is ignored; the copy keeps this instance's owner, token and classId and
     * only takes the new continuation.
     */
    @Override
    public final Continuation create( Object obj, Continuation continuation ) {
        SsoLoginManager ssoLoginManager = this.owner;
        AuthToken authToken = this.token;
        switch( this.classId ) {
            case 0:
                return new RefreshStateSuspend( ssoLoginManager, authToken, continuation, 0 );
            case 1:
                return new RefreshStateSuspend( ssoLoginManager, authToken, continuation, 1 );
            case 2:
                return new RefreshStateSuspend( ssoLoginManager, authToken, continuation, 2 );
            default:
                return new RefreshStateSuspend( ssoLoginManager, authToken, continuation, 3 );
        }
    }

    @Override
    public final Object invoke( Object obj, Object obj2 ) {
        Object invokeSuspend;
        int i = this.classId;
        UnitValue unitValue = UnitValue.INSTANCE;
        CoroutineScope2 coroutineScope2 = (CoroutineScope2) obj;
        Continuation continuation = (Continuation) obj2;
        switch( i ) {
            case 0:
                invokeSuspend = ( (RefreshStateSuspend) create( coroutineScope2, continuation ) ).invokeSuspend( unitValue );
                break;
            case 1:
                invokeSuspend = ( (RefreshStateSuspend) create( coroutineScope2, continuation ) ).invokeSuspend( unitValue );
                break;
            case 2:
                invokeSuspend = ( (RefreshStateSuspend) create( coroutineScope2, continuation ) ).invokeSuspend( unitValue );
                break;
            default:
                // Every branch does the same work; invoke returns whatever invokeSuspend returns,
                // which is unit unless it throws.
                invokeSuspend = ( (RefreshStateSuspend) create( coroutineScope2, continuation ) ).invokeSuspend( unitValue );
                break;
        }
        return invokeSuspend;
    }

    @Override
    public final Object invokeSuspend( Object obj ) {
        int i = this.classId;
        SsoLoginManager ssoLoginManager = this.owner;
        UnitValue unitValue = UnitValue.INSTANCE;
        AuthToken authToken = this.token;
        switch( i ) {
            case 0:
                FormUtils.throwIfFailed( obj );
                ActionCallback2 actionCallback2 = SsoLoginManager.pendingRequest;
                // These getClass() calls null-check the static request and the token, throwing
                // NullPointerException before either callback if one is missing.
                actionCallback2.getClass();
                authToken.getClass();
                // Only status AuthError.OK goes to onSuccess; any other status, null included,
                // goes to onFailure with the same token.
                if( authToken.status == AuthError.OK ) {
                    actionCallback2.onSuccess( authToken );
                } else {
                    actionCallback2.onFailure( authToken );
                }
                return unitValue;
            case 1:
                FormUtils.throwIfFailed( obj );
                ssoLoginManager.handleTokenResult( SsoLoginManager.currentUser, authToken, SsoLoginManager.pendingCallback );
                return unitValue;
            case 2:
                FormUtils.throwIfFailed( obj );
                ssoLoginManager.handleTokenResult( SsoLoginManager.currentUser, authToken, SsoLoginManager.pendingCallback );
                return unitValue;
            default:
                FormUtils.throwIfFailed( obj );
                ssoLoginManager.handleTokenResult( SsoLoginManager.currentUser, authToken, SsoLoginManager.pendingCallback );
                return unitValue;
        }
    }
}
