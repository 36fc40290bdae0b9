/*
 * Produces its value by running the stored function on the given local value map at each readValue
 * call, so nothing is cached between reads. Equality and hash code depend on the function object
 * alone.
 */
package unnamed;

public final class ComputedValueHolder implements ValueHolder {

	public final UnaryFunction compute;

	public ComputedValueHolder(UnaryFunction unaryFunction) {
		this.compute = unaryFunction;
	}

	@Override
	public final Object readValue(LocalValueMap map) {
		return this.compute.invoke(map);
	}

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ComputedValueHolder)) {
			return false;
		}
		return MediaUtils2.areEqual(this.compute, ((ComputedValueHolder) obj).compute);
	}

	public final int hashCode() {
		return this.compute.hashCode();
	}

	public final String toString() {
		return "ComputedValueHolder(compute=" + this.compute + ')';
	}
}
