/*
 * Component host that also supplies a Controller.
 */
package unnamed;

public interface ControllerHost extends ComponentHost {

    public abstract Controller getController();
}
