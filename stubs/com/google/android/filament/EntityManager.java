// Stand-in for the Filament renderer's entity manager (not served by any registry here): hands out entity ids.
package com.google.android.filament;

public class EntityManager {
    private static final EntityManager INSTANCE = new EntityManager();
    private int lastEntity;

    public static EntityManager get() {
        return INSTANCE;
    }

    public synchronized int create() {
        return ++lastEntity;
    }
}
