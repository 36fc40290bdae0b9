/*
 * Maps HashAlgorithm ordinals to case numbers: SHA256 to 1, SHA1 to 2 and all others to 0. A
 * constant that is missing at runtime is skipped.
 */
package unnamed;

public abstract class HashAlgorithmSwitchMap {
	public static final int[] $SwitchMap$unnamed$HashAlgorithm = new int[HashAlgorithm.values().length];

	static {
		try {
			$SwitchMap$unnamed$HashAlgorithm[HashAlgorithm.SHA256.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$unnamed$HashAlgorithm[HashAlgorithm.SHA1.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
	}
}
