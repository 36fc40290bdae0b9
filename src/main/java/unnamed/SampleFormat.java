/*
 * Three sample formats, DEFAULT, SIGNED and FIXED, with no extra state.
 */
package unnamed;

public enum SampleFormat {
	DEFAULT,
	SIGNED,
	FIXED;

	SampleFormat() {
	}
}
