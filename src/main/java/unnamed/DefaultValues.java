/*
 * Holds shared singletons created once when the class loads: a spring animation spec built from
 * fixed arguments, and a no-op callbacks object.
 */
package unnamed;

public final class DefaultValues
{
	public static final DefaultValues instance;

	public static final Flow2 defaultSpec;

	public static final NoopImplementation defaultCallbacks;

	static
	{
		instance = new DefaultValues();
		defaultSpec = AnimationSpecFactory.createSpringSpec(0.0F, null, 0.0F, 7);
		defaultCallbacks = new NoopImplementation();
	}
}
