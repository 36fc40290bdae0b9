/*
 * Holds the log tag built by Logger3.makeTag from "WorkerFactory".
 */
package unnamed;

public abstract class WorkerFactoryConstants {
    public static final String TAG = Logger3.makeTag("WorkerFactory");
}
