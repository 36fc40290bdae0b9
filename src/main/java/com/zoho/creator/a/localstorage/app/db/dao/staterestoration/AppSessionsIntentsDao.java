/*
 * Declares the queries for the app_session_intents table, where the rows of a session are ordered
 * by stack_order and each row can hold its own saved state. Writes that take an untyped object go
 * through insertGeneric and updateGeneric, which act only on SessionIntentWithoutState and ignore
 * any other type.
 */
package com.zoho.creator.a.localstorage.app.db.dao.staterestoration;

import androidx.annotation.NonNull;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.zoho.creator.a.localstorage.app.db.entities.staterestoration.AppSessionsIntentsTable;
import com.zoho.creator.a.localstorage.app.db.model.staterestoration.SessionIntentWithoutState;
import com.zoho.creator.a.localstorage.impl.db.utils.BaseDao;
import com.zoho.creator.a.localstorage.impl.db.utils.GenericDaoOperation;

import java.util.List;

public abstract class AppSessionsIntentsDao extends BaseDao implements GenericDaoOperation {
    /**
     * return intent's reference id
     * */
    @Insert
    public abstract long insertSessionIntent(SessionIntentWithoutState entity);

    @Update
    public abstract void updateSessionIntent(SessionIntentWithoutState entity);

    /**
     * Returns -1 without touching the database when the entity is not a SessionIntentWithoutState.
     */
    @Override
    public long insertGeneric(@NonNull Object entity) {
        if(entity instanceof SessionIntentWithoutState)
            return insertSessionIntent((SessionIntentWithoutState) entity);

        return -1;
    }

    /**
     * An entity of any other type is silently ignored.
     */
    @Override
    public void updateGeneric(@NonNull Object entity) {
        if(entity instanceof SessionIntentWithoutState)
            updateSessionIntent((SessionIntentWithoutState) entity);
    }

    /**
     * return null if there is no entry for the given sessionID
    */
    @Query("SELECT MAX(stack_order) FROM app_session_intents WHERE session_id=:sessionID")
    public abstract Integer getLastStackOrderNumber(@NonNull String sessionID);

    /**
     * Picks the id with the highest stack_order, that is the top of the session's stack; null when
     * the session has no rows.
     */
    @Query("SELECT id FROM app_session_intents WHERE session_id=:sessionID ORDER BY stack_order DESC limit 1")
    public abstract String getLastIntentId(@NonNull String sessionID);

    /**
     * The column list leaves out saved_state and android_task_id, so the returned rows carry
     * neither; use getSavedState and getAndroidTaskId for those.
     */
    @Query("""
            SELECT id,action,data_uri,extras,activity_classpath,session_id,stack_order 
            FROM app_session_intents WHERE session_id=:sessionID ORDER BY stack_order ASC
            """)
    public abstract List<AppSessionsIntentsTable> getIntents(@NonNull String sessionID);

    @Query("SELECT count(*) > 0 FROM app_session_intents WHERE id=:id")
    public abstract boolean isIntentIdExists(@NonNull String id);

    @Query("DELETE FROM app_session_intents WHERE id=:id")
    public abstract void removeIntent(@NonNull String id);

    @Query("SELECT android_task_id FROM app_session_intents WHERE id=:id")
    public abstract String getAndroidTaskId(@NonNull String id);

    /**
     * Writes only saved_state; if no row has intentId, nothing changes.
     */
    @Query("UPDATE app_session_intents SET saved_state=:savedState WHERE id=:intentId")
    public abstract void saveState(@NonNull String intentId,@NonNull String savedState);

    @Query("SELECT saved_state FROM app_session_intents WHERE id=:intentId")
    public abstract String getSavedState(@NonNull String intentId);
}
