/*
 * Produces a sequence of ids with an optional prefix. The first generateNewId2 call yields
 * initialId, each later call adds idStep, and idValue holds the prefixed text of the latest id.
 */
package unnamed;

public final class IdGenerator {

	public final String prefix;
	public final int initialId;
	public final int idStep;
	public int counter;
	public String idValue;

	public IdGenerator(int baseId, int idStep) {
		this(Integer.MIN_VALUE, baseId, idStep);
	}

	public IdGenerator(
			int signatureCount, int initialId, int idStep) {
		// When signatureCount is Integer.MIN_VALUE there is no prefix; otherwise it comes from
		// ListUtil.concat.
		this.prefix = signatureCount != Integer.MIN_VALUE ? ListUtil.concat(signatureCount, "/") : "";
		this.initialId = initialId;
		this.idStep = idStep;
		// Integer.MIN_VALUE means no id has been generated yet, which is the state checkGenerated
		// reports as an error.
		this.counter = Integer.MIN_VALUE;
		this.idValue = "";
	}

	public final void generateNewId2() {
		counter =
				(counter == Integer.MIN_VALUE) ? initialId : counter + idStep;
		idValue = prefix + counter;
	}

	public final void checkGenerated() {
		if (counter == Integer.MIN_VALUE) {
			Logger8.reportStateError("generateNewId() must be called before retrieving ids.");
		}
	}
}
