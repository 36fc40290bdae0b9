package unnamed;

public abstract class Callback4 {
    public abstract void onCleared();

    /**
     * Receives a value; onCleared signals the value was removed.
     */
    public abstract void onValue(Object value);
}
