/*
 * Success result whose output is always OutputData.DEFAULT, so any two instances compare equal and
 * have the same hash.
 */
package unnamed;

public final class SuccessResult3 extends AbstractMarker {
	public final OutputData outputData;

	public SuccessResult3() {
		super();
		OutputData DEFAULT_OUTPUT = OutputData.DEFAULT;
		this.outputData = DEFAULT_OUTPUT;
	}

	@Override // java.lang.Object
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		return this.outputData.equals(((SuccessResult3) obj).outputData);
	}

	@Override // java.lang.Object
	public final int hashCode() {
		// The hash is 31 times the class name's hash plus the output's hash.
		return this.outputData.hashCode() + (SuccessResult3.class.getName().hashCode() * 31);
	}

	@Override // java.lang.Object
	public final String toString() {
		return "Success {mOutputData=" + this.outputData + '}';
	}
}
