/*
 * Abstract view state exposing an index, start and end builders, and binding itself to a target.
 */
package unnamed;

public abstract class ViewState2 implements ViewStateContract {

    public ViewState2() {}

    public abstract int getIndex();

    public abstract MessageBuilderLite getStart();

    public abstract MessageBuilderLite getEnd();

    public abstract void bind(BindTarget target);

    public ViewState2(int ignored) {}
}
