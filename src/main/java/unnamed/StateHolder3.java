package unnamed;

/**
 * Exposes a task scope and a scoped state that can be read and replaced.
 */
public interface StateHolder3 {

	public MultiRoleTask getScope();

	public ScopedState getState();

	public void setState(ScopedState state);
}
