/*
 * Base for continuation-based lambdas that reports a fixed arity and, while it has no completion,
 * renders itself as a lambda string.
 */
package unnamed;

public abstract class ArityContinuation extends ContinuationImpl2 implements ArityFunction {
	private final int arity;

	public ArityContinuation(int i, Continuation continuation) {
		super(continuation);
		this.arity = i;
	}

	@Override
	public int getArity() {
		return this.arity;
	}

	@Override
	public String toString() {
		if (getCompletion() == null) {
			return Reflection.factory.renderLambdaToString(this);
		}

		return super.toString();
	}
}
