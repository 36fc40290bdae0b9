/*
 * Five-argument function type returning an Object, extending BaseFunction.
 */
package unnamed;

public interface QuintFunction extends BaseFunction {
	Object apply(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5);
}
