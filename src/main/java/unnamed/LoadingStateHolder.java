/*
 * Abstract value holder whose stateFlow starts at false. Subclasses supply the value, result,
 * refresh and collection behaviour.
 */
package unnamed;

public abstract class LoadingStateHolder {
    public final MutableState2 stateFlow = StateFactory.create(Boolean.FALSE);

    public abstract Object getResult();

    public abstract Object getValue();

    public abstract void refresh();

    public abstract void setValue(Object obj);

    public abstract void collect(Animatable3 animatable3);
}
