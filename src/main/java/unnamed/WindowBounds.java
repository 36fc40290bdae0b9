/*
 * Mutable window state of four ints and an enabled flag, extending xh1.
 */
package unnamed;

public final class WindowBounds extends xh1 {
	public int fullscreen;
	public int top;
	public int value;
	public int left;
	public boolean enabled;
}
