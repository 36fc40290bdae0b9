/*
 * Coroutine body that copies one property of a link element into a mutable state, with caseIndex
 * choosing which: 0 uses getHref, 1 uses getText, and any other value uses getTitle. create builds
 * a fresh instance with the same element, state and case for a new continuation. invoke creates
 * that instance and runs it immediately with Unit.
 */
package unnamed;

public final class ThemeSyncCoroutine extends ArityContinuation implements TwoArgFunction {
    public final int caseIndex;
    public final LinkElement source;
    public final MutableState stateFlow;

    public ThemeSyncCoroutine(LinkElement linkElement, MutableState mutableState, Continuation continuation, int i) {
        super(2, continuation);
        this.caseIndex = i;
        this.source = linkElement;
        this.stateFlow = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create ignores obj, the scope argument. Each new instance keeps caseIndex, so the copy
        // runs the same branch.
        int i = this.caseIndex;
        MutableState mutableState = this.stateFlow;
        LinkElement linkElement = this.source;
        switch (i) {
            case 0:
                return new ThemeSyncCoroutine(linkElement, mutableState, continuation, 0);
            case 1:
                return new ThemeSyncCoroutine(linkElement, mutableState, continuation, 1);
            default:
                return new ThemeSyncCoroutine(linkElement, mutableState, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseIndex;
        UnitValue unitValue = UnitValue.INSTANCE;
        CoroutineScope2 coroutineScope2 = (CoroutineScope2) obj;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                ((ThemeSyncCoroutine) create(coroutineScope2, continuation)).invokeSuspend(unitValue);
                return unitValue;
            case 1:
                ((ThemeSyncCoroutine) create(coroutineScope2, continuation)).invokeSuspend(unitValue);
                return unitValue;
            default:
                ((ThemeSyncCoroutine) create(coroutineScope2, continuation)).invokeSuspend(unitValue);
                return unitValue;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.caseIndex;
        UnitValue unitValue = UnitValue.INSTANCE;
        LinkElement linkElement = this.source;
        MutableState mutableState = this.stateFlow;
        switch (i) {
            case 0:
                FormUtils.throwIfFailed(obj);
                // The state is replaced only when its current text differs. For example, with an
                // href of "a" and current text "a", nothing changes; with an href of "b", the
                // state becomes Event("b", 0L, 6).
                if (!MediaUtils2.areEqual(((Event) mutableState.getValue()).content.text, linkElement.getHref())) {
                    mutableState.setValue(new Event(linkElement.getHref(), 0L, 6));
                }
                return unitValue;
            case 1:
                FormUtils.throwIfFailed(obj);
                // The same compare-then-set rule applies, using the element's text.
                if (!MediaUtils2.areEqual(((Event) mutableState.getValue()).content.text, linkElement.getText())) {
                    mutableState.setValue(new Event(linkElement.getText(), 0L, 6));
                }
                return unitValue;
            default:
                FormUtils.throwIfFailed(obj);
                // The same compare-then-set rule applies, using the element's title.
                if (!MediaUtils2.areEqual(((Event) mutableState.getValue()).content.text, linkElement.getTitle())) {
                    mutableState.setValue(new Event(linkElement.getTitle(), 0L, 6));
                }
                return unitValue;
        }
    }
}
