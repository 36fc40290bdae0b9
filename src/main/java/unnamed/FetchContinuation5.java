package unnamed;

import com.zoho.creator.app.OAuthLoginProvider;

/**
 * Holds the resume state for an OAuthLoginProvider.fetch call that can suspend.
 */
public final class FetchContinuation5 extends ContinuationImpl2 {
    public final OAuthLoginProvider owner;

    public FetchContinuation5(OAuthLoginProvider owner, ContinuationImpl2 continuationImpl2) {
        super(continuationImpl2);
        this.owner = owner;
    }

    public Object result;

    public int label;


    /**
     * Stores the resumed value and sets the top bit of label, then re-enters fetch with a null
     * first argument and this continuation.
     */
    public Object invokeSuspend(Object result) throws CoroutineFailure {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetch(null, this);
    }
}
