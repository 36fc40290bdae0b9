/*
 * Plain mutable holder pairing a fragment with an int command, four spare int values, a flag, and
 * old and current lifecycle states.
 */
package unnamed;

public final class FragmentLifecycleState {
    public int firstValue;

    public int secondValue;

    public int thirdValue;

    public int fourthValue;

    public int command;

    public androidx.fragment.app.o fragment;

    public boolean flag;

    public LifecycleState oldState;

    public LifecycleState currentState;

    /**
     * Both argument constructors start with oldState and currentState at RESUMED and differ only
     * in flag: false here, true in the other.
     */
    public FragmentLifecycleState(androidx.fragment.app.o fragment, int command) {
        this.command = command;
        this.fragment = fragment;
        flag = false;
        currentState = oldState = LifecycleState.RESUMED;
    }

    // The last argument only selects this overload; its value is not used.
    public FragmentLifecycleState(int command, androidx.fragment.app.o fragment, int extra) {
        this.command = command;
        this.fragment = fragment;
        flag = true;
        currentState = oldState = LifecycleState.RESUMED;
    }

    public FragmentLifecycleState() {}
}
