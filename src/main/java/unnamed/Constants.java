/*
 * Sets DEFAULT_FLAGS to zero and builds one DefaultHolder when the class is first initialized.
 */
package unnamed;

public abstract class Constants {
	public static final int DEFAULT_FLAGS;

	static {
		DEFAULT_FLAGS = 0;
		new DefaultHolder(0);
	}
}
