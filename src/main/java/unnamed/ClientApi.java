/*
 * Declares client calls to list registered features, fetch a task and register a listener.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.Set;

public interface ClientApi {
    Set getRegisteredFeatures();

    Task fetchTask(DbMigrationHolder factInstance);

    void registerListener(ClientListener listener);
}
