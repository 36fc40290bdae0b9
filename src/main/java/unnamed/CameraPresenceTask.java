/*
 * Runnable that does one of three jobs on a CameraPresenceController, chosen by mode. Mode 0 calls
 * handleCamera with each known camera's internal id. Mode 1 copies the camera collection into a
 * list and checks whether it is empty. Any other mode cancels the controller's pending future and
 * dispatches state 3 with the cameras, under the controller's lock.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.Future;

public final class CameraPresenceTask implements Runnable {

    public final int mode;
    public final CameraPresenceController owner;

    /**
     * Always runs in mode 1; the observer argument is not stored.
     */
    public CameraPresenceTask(CameraPresenceController owner, PresenceObserver observer) {
        this.mode = 1;
        this.owner = owner;
    }

    public CameraPresenceTask(CameraPresenceController res, int mode) {
        this.mode = mode;
        this.owner = res;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        final CameraPresenceController presenceController = this.owner;

        switch (mode) {
            case 0: {
                Iterator iterator = presenceController.cameras.iterator();

                while (iterator.hasNext())
                    presenceController.handleCamera(((CameraIdentifier)iterator.next()).getInternalId2());
                break;
            }
            case 1: {
                ((Collection)ListUtils3.toList(presenceController.cameras)).isEmpty();
                break;
            }
            default: {
                // Holding the lock keeps the cancel and the dispatch together against other code
                // synchronizing on the same object.
                synchronized (presenceController.lock) {
                    Future future = presenceController.future;
                    if (future != null) {
                        // Passing false lets a task that is already running finish; only a task
                        // not yet started is stopped.
                        future.cancel(false);
                    }

                    MediaUtils2.truncateTag("CameraPresencePrvdr");
                    presenceController.dispatchState(3, presenceController.cameras);
                }
                break;
            }
        }
    }

}
