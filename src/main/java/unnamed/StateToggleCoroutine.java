/*
 * Suspend-lambda body that serves three jobs, selected by delegateTag. Each constructor fixes the
 * tag to 0, 1 or 2 and stores its arguments in the untyped slots first, second and third. create
 * builds a fresh instance of the same kind for a new continuation. invoke creates one and runs
 * invokeSuspend at once. In invokeSuspend, tag 0 writes a combined flag into a MutableState, tag 1
 * calls a stored callback and flips a toggle when the requested value differs from the current
 * one, and tag 2 asks the article web view binder to highlight text.
 */
package unnamed;

import com.zoho.desk.asap.common.databinders.ZDPortalWebViewBinder;
import com.zoho.desk.asap.common.utils.ScrollContentCallback;
import com.zoho.desk.asap.common.utils.TextToSpeechImpl;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler;

public final class StateToggleCoroutine extends ArityContinuation implements TwoArgFunction {

	public final int delegateTag;
	public final Object first;
	public final Object second;
	/**
	 * Not final because create, for tag 1, writes the Boolean argument here after construction;
	 * the tag-1 constructor never sets it.
	 */
	public boolean flag;
	public final Object third;

	/**
	 * Tag 0 slots: first holds the session, second the value holder, and third the MutableState
	 * that receives the result.
	 */
	public StateToggleCoroutine(final AccountSession accountSession, final boolean flag, final ValueHolder3 valueHolder, final MutableState mutableState, final Continuation continuation) {
		super(2, continuation);
		this.delegateTag = 0;
		this.first = accountSession;
		this.flag = flag;
		this.second = valueHolder;
		this.third = mutableState;
	}

	@Override
	public final Continuation create(final Object o, final Continuation continuation) {
		final int delegateTag = this.delegateTag;
		switch (delegateTag) {
			case 0: {
				return new StateToggleCoroutine((AccountSession)this.first, this.flag, (ValueHolder3)this.second, (MutableState)this.third, continuation);
			}
			case 1: {
				final StateToggleCoroutine stateToggleCoroutine = new StateToggleCoroutine((MutableState)this.third, (MutableState)this.first, (MutableState)this.second, continuation);
				// The tag-1 constructor takes no flag, so it is copied in afterwards; a null
				// argument fails on unboxing.
				stateToggleCoroutine.flag = (Boolean)o;
				return stateToggleCoroutine;
			}
			default: {
				return new StateToggleCoroutine((TextToSpeechImpl)this.first, (String)this.second, this.flag, (ZPlatformOnDetailUIHandler)this.third, continuation);
			}
		}
	}

	public final Object invoke(final Object o, final Object o2) {
		final int delegateTag = this.delegateTag;
		final UnitValue instance = UnitValue.INSTANCE;
		switch (delegateTag) {
			case 0: {
				((StateToggleCoroutine)this.create((CoroutineScope2)o, (Continuation)o2)).invokeSuspend(instance);
				return instance;
			}
			case 1: {
				final Boolean value = (Boolean)o;
				// Unboxing throws on a null argument before any new instance is created.
				value.booleanValue();
				((StateToggleCoroutine)this.create(value, (Continuation)o2)).invokeSuspend(instance);
				return instance;
			}
			default: {
				((StateToggleCoroutine)this.create((CoroutineScope2)o, (Continuation)o2)).invokeSuspend(instance);
				return instance;
			}
		}
	}

	@Override
	public final Object invokeSuspend(final Object o) {
		final int delegateTag = this.delegateTag;
		final UnitValue instance = UnitValue.INSTANCE;
		if (delegateTag != 0) {
			if (delegateTag != 1) {
				// Rethrows if the resumed value carries a failure, before any work is done.
				ResultKt.throwOnFailure(o);
				final TextToSpeechImpl impl = (TextToSpeechImpl)this.first;
				final ZDPortalWebViewBinder articleWebViewBinder = impl.getArticleWebViewBinder();
				// Without a binder nothing is highlighted, and the coroutine still finishes with
				// UnitValue.
				if (articleWebViewBinder != null) {
					articleWebViewBinder.highLightText((String)this.second, this.flag, new ScrollContentCallback(impl, (ZPlatformOnDetailUIHandler)this.third, 0));
				}
			} else {
				ResultKt.throwOnFailure(o);
				final boolean flag = this.flag;
				final MutableState mutableState = (MutableState)this.third;
				final float value = FloatConstants.VALUE;
				// Example: current state true and requested flag false differ, so the callback in
				// first, if set, receives false and the toggle in second flips. Equal values
				// change nothing.
				if (((Boolean)mutableState.getValue()).booleanValue() != flag) {
					final UnaryFunction unaryFunction = (UnaryFunction)((MutableState)this.first).getValue();
					if (unaryFunction != null) {
						unaryFunction.invoke(flag);
					}
					final MutableState mutableState2 = (MutableState)this.second;
					mutableState2.setValue(!(Boolean)mutableState2.getValue());
				}
			}
		} else {
			ResultKt.throwOnFailure(o);
			final MutableState mutableState = (MutableState)this.third;
			boolean b2 = false;
			// True when first is null, flag is set, or the holder's value is true; the holder is
			// only read when the first two checks fail. Example: a non-null session, flag false
			// and holder false give false.
			if (this.first == null || this.flag || ((Boolean)((ValueHolder3)this.second).getValue()).booleanValue()) {
				b2 = true;
			}
			mutableState.setValue(b2);
		}
		return instance;
	}

	/**
	 * The slot order differs from the parameter order: third holds the current state, first the
	 * callback state and second the toggle state.
	 */
	public StateToggleCoroutine(final MutableState currentState, final MutableState callbackState, final MutableState toggleState, final Continuation continuation) {
		super(2, continuation);
		this.delegateTag = 1;
		this.third = currentState;
		this.first = callbackState;
		this.second = toggleState;
	}

	/**
	 * Tag 2 slots: first holds the speech object, second the text, and third the handler passed on
	 * to ScrollContentCallback.
	 */
	public StateToggleCoroutine(final TextToSpeechImpl impl, final String text, final boolean flag, final ZPlatformOnDetailUIHandler handler, final Continuation continuation) {
		super(2, continuation);
		this.delegateTag = 2;
		this.first = impl;
		this.second = text;
		this.flag = flag;
		this.third = handler;
	}
}
