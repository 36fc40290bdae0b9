/*
 * Builds, on first request, the single shared instances of the SDK's three SQLCipher-encrypted
 * Room databases (core, tickets, home) and of the tickets' field cache and the knowledge base's
 * cache. Each instance is stored in a static field of its own class, so every later call returns
 * that same object. Each database getter loads the native library, opens its file through
 * SupportOpenHelperFactory with passphrase bytes and allows queries on the main thread.
 */
package com.zoho.desk.asap.api.localdata;

import android.content.Context;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.asap_tickets.localdata.DeskTicketsDatabase;
import com.zoho.desk.asap.asap_tickets.utils.FieldTranslationCache;
import com.zoho.desk.asap.asap_tickets.utils.SupportedFields;
import com.zoho.desk.asap.localdata.ZDPHomeDatabase;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The rest of ApiResponseHandler: the SDK's shared databases (core, tickets, home) and the
 * knowledge base's and tickets' caches.
 */
public abstract class ApiResponseHandler<T> {

    /**
     * Builds only when the static field is null; after that, the context argument is ignored.
     */
    public static DeskTicketsDatabase getDeskTicketsDatabase(Context context) {
        if (DeskTicketsDatabase.instance == null) {

            // The native SQLCipher library must be loaded before the encrypted open helper is
            // used; repeated loads of the same name are ignored by the JVM.
            System.loadLibrary("sqlcipher");
            RoomDatabase.Builder databaseBuilder =
                    Room.databaseBuilder(context.getApplicationContext(), DeskTicketsDatabase.class, "ASAPTickets_Encrypted.db");
            databaseBuilder.allowMainThreadQueries();
            // This is the only database given migrations; without them Room would refuse to open
            // an older schema version of this file.
            databaseBuilder.addMigrations(DeskTicketsDatabase.migration1, DeskTicketsDatabase.migration2);
            Charset charset = StandardCharsets.UTF_8;
            byte[] bytes = "<database-passphrase>".getBytes(charset);
            // The bytes become the key the file is opened with; requireNonNull throws only on
            // null.
            databaseBuilder.openHelperFactory(new SupportOpenHelperFactory(Objects.requireNonNull(bytes)));
            DeskTicketsDatabase.instance = (DeskTicketsDatabase) databaseBuilder.build();
        }

        // Fails fast if the build above left the field null.
        Objects.requireNonNull(DeskTicketsDatabase.instance);
        return DeskTicketsDatabase.instance;
    }

    /**
     * The cache keeps whichever context came with the first call.
     */
    public static FieldTranslationCache getTicketsHelper(Context context) {
        if (FieldTranslationCache.instance == null) {
            FieldTranslationCache.instance = new FieldTranslationCache(context);
        }
        return FieldTranslationCache.instance;
    }

    public static ASAPCoreDatabase getCoreDatabase(Context context) {

        if (ASAPCoreDatabase.instance == null) {
            System.loadLibrary("sqlcipher");
            RoomDatabase.Builder databaseBuilder =
                    Room.databaseBuilder(context.getApplicationContext(), ASAPCoreDatabase.class, "ASAPCoreDatabase_Encrypted.db");
            databaseBuilder.allowMainThreadQueries();
            Charset charset = StandardCharsets.UTF_8;
            byte[] bytes = "<database-passphrase>".getBytes(charset);
            databaseBuilder.openHelperFactory(new SupportOpenHelperFactory(Objects.requireNonNull(bytes)));
            ASAPCoreDatabase.instance = (ASAPCoreDatabase) databaseBuilder.build();
        }
        Objects.requireNonNull(ASAPCoreDatabase.instance);
        return ASAPCoreDatabase.instance;
    }

    public static com.zoho.desk.asap.kb.utils.KBCacheHolder getKbUtils() {
        if (com.zoho.desk.asap.kb.utils.KBCacheHolder.instance == null) {
            com.zoho.desk.asap.kb.utils.KBCacheHolder.instance = new com.zoho.desk.asap.kb.utils.KBCacheHolder();
        }
        return com.zoho.desk.asap.kb.utils.KBCacheHolder.instance;
    }

    /**
     * True only when the stored org id equals this one constant and the field is listed; any other
     * org id gives false for every field.
     */
    public static boolean isFieldSupported(Context context, String field) {
        long orgId = ZohoDeskPrefUtil.getInstance(context).getOrgId();
        return 60006847101L == orgId
                && SupportedFields.fields.contains(field);
    }

    /**
     * Same encrypted open helper as the others, but no migrations are registered here.
     */
    public static ZDPHomeDatabase getHomeDatabase(Context context) {
        if (ZDPHomeDatabase.instance == null) {
            System.loadLibrary("sqlcipher");
            RoomDatabase.Builder databaseBuilder =
                    Room.databaseBuilder(context.getApplicationContext(), ZDPHomeDatabase.class, "ASAPHome.db");
            databaseBuilder.allowMainThreadQueries();
            Charset charset = StandardCharsets.UTF_8;
            byte[] bytes = "<database-passphrase>".getBytes(charset);
            databaseBuilder.openHelperFactory(new SupportOpenHelperFactory(Objects.requireNonNull(bytes)));
            ZDPHomeDatabase.instance = (ZDPHomeDatabase) databaseBuilder.build();
        }
        Objects.requireNonNull(ZDPHomeDatabase.instance);
        return ZDPHomeDatabase.instance;
    }
}
