/*
 * Four motion phases, declared as undefined, setup, moving, finished.
 */
package unnamed;

public enum MotionState {
	UNDEFINED,
	SETUP,
	MOVING,
	FINISHED;
}
