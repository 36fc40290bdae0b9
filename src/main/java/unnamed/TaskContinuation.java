/*
 * Single-method callback that turns a Task into a result and lets IOException and
 * ExecutionException escape.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

public interface TaskContinuation {

    Object then(Task task) throws IOException, ExecutionException;
}
