/*
 * Four task states with ordinals 0 to 3: idle, queuing, queued, running.
 */
package unnamed;

public enum TaskState {
    IDLE,
    QUEUING,
    QUEUED,
    RUNNING
}
