/*
 * Holds a receiver, three argument slots and a kind code, and invoke() dispatches on the kind to
 * one of four actions, each of which returns the shared vlg.a value. Kinds 0 to 2 come from the
 * five-argument constructor. The four-argument constructor fixes kind 3, whose arguments are p6d
 * holders. Their a fields are read only when invoke() runs, so values written into the holders
 * after construction are the ones used. Any kind other than 0, 1 or 2 takes the kind-3 path.
 */
package unnamed;

import android.view.ViewGroup;

import com.zoho.desk.asap.asap_community.databinders.AddEditTopicBinder;

import java.util.Objects;

public final class AddEditTopicAction extends m29 implements a27 {
    public final int kind;
    public final Object receiver;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object receiver = this.receiver;
        Object secondArg = this.secondArg;
        Object thirdArg = this.thirdArg;
        Object firstArg = this.firstArg;
        // Every branch returns this same value, so invoke() yields nothing beyond its side effect.
        vlg unit = vlg.a;

        switch (kind) {
            case 0: {
                androidx.fragment.app.g fragment = (androidx.fragment.app.g) receiver;
                f07 transitionImpl = fragment.f;
                ViewGroup container = (ViewGroup) secondArg;
                // When the call returns null, only r is set on the fragment. Otherwise firstArg's
                // holder receives an sp4 built from the fragment, thirdArg and the container.
                fragment.q = transitionImpl.i(container, thirdArg);
                if (fragment.q == null) {
                    fragment.r = true;
                } else {
                    ((p6d) firstArg).a = new sp4(fragment, thirdArg, container);
                    if (androidx.fragment.app.y.N(2)) {
                        Objects.toString(fragment.d);
                        Objects.toString(fragment.e);
                    }
                }
                return unit;
            }
            case 1: {
                oi5 owner = (oi5) receiver;
                atb element = (atb) secondArg;
                uge state = (uge) thirdArg;
                // The fourth argument is derived from state.b() through j7f.a, and firstArg
                // supplies the fifth.
                oi5.a(owner, element, state, j7f.a(state.b()), (j7f) firstArg);
                return unit;
            }
            case 2: {
                AddEditTopicBinder addEditTopicBinder = (AddEditTopicBinder) receiver;
                // secondArg is passed as the text, then thirdArg and firstArg as the two c27
                // values, in that order.
                addEditTopicBinder.triggerSendApi((String) secondArg, (c27) thirdArg, (c27) firstArg);
                return unit;
            }
        }
        // Reached for kind 3 and for any kind not matched above. The holders' a fields are read at
        // this point, not when the action was built.
        AddEditTopicBinder addEditTopicBinder2 = (AddEditTopicBinder) receiver;
        addEditTopicBinder2.checkForTagRemoval((String) ((p6d) firstArg).a, (c27) ((p6d) secondArg).a, (c27) ((p6d) thirdArg).a);
        return unit;
    }

    /**
     * Parameters arrive as receiver, secondArg, thirdArg, firstArg, so the value given just before
     * kind lands in firstArg.
     */
    public AddEditTopicAction(Object receiver, Object secondArg, Object thirdArg, Object firstArg, int kind) {
        super(0);
        this.kind = kind;
        this.receiver = receiver;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.firstArg = firstArg;
    }

    /**
     * holder1 becomes firstArg and is read as the String. holder2 and holder3 supply the two c27
     * values for checkForTagRemoval.
     */
    public AddEditTopicAction(AddEditTopicBinder addEditTopicBinder, p6d holder1, p6d holder2, p6d holder3) {
        super(0);
        this.kind = 3;
        this.receiver = addEditTopicBinder;
        this.firstArg = holder1;
        this.secondArg = holder2;
        this.thirdArg = holder3;
    }
}
