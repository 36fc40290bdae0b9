/*
 * Suspendable two-argument block that fetches a token for one account from TokenManager, with mode
 * picking one of two variants. create copies the block with the same manager, account and mode
 * onto a new continuation. invoke calls create and then invokeSuspend with the unit value.
 */
package unnamed;

import com.zoho.accounts.zohoaccounts.UserProfile;

public final class AccountSyncContinuation extends ArityContinuation implements TwoArgFunction {
	public final int mode;
	public final TokenManager manager;
	public final UserProfile account;

	public AccountSyncContinuation(TokenManager tokenManager, UserProfile userProfile, SuspendContinuation continuation, int i) {
		super(2, continuation);
		this.mode = i;
		this.manager = tokenManager;
		this.account = userProfile;
	}

	@Override
	public final SuspendContinuation create(Object obj, SuspendContinuation continuation) {
		switch (this.mode) {
			case 0:
				return new AccountSyncContinuation(this.manager, this.account, continuation, 0);
			default:
				return new AccountSyncContinuation(this.manager, this.account, continuation, 1);
		}
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		switch (this.mode) {
			case 0:
				return ((AccountSyncContinuation) create((CoroutineScope2) obj, (SuspendContinuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
			default:
				return ((AccountSyncContinuation) create((CoroutineScope2) obj, (SuspendContinuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
		}
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		switch (this.mode) {
			case 0:
				FormUtils.throwIfFailed(obj);
				// Mode 0 passes true as the second argument and mode 1 passes false. Both pass
				// false as the third, and the token call's result becomes the block's result.
				return this.manager.internalGetToken(this.account, true, false);
			default:
				FormUtils.throwIfFailed(obj);
				return this.manager.internalGetToken(this.account, false, false);
		}
	}
}
