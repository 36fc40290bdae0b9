/*
 * Registers a logger and, unless FIPS compatibility is reported, a key manager for KeyProto keys
 * that produce KeyPrimitive, all once when the class loads. It first checks the factory entries
 * against a map for a repeated primitive class. A GeneralSecurityException from registration
 * becomes ExceptionInInitializerError, so the class fails to load.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

public abstract class KeyTypeRegistrar {
   public static final int registrationVersion;

   static {
      registrationVersion = 0;
      KeyTypeEntry[] entries = {new KeyTypeEntry(6, KeyPrimitive.class)};
      HashMap keyTypeManagers = new HashMap<>();
      KeyTypeEntry entry = entries[0];
      boolean containsKey = keyTypeManagers.containsKey(entry.keyClass);
      Class keyClass = entry.keyClass;
      // With a single entry the map starts empty, so the duplicate branch cannot run here; it
      // would only matter if more entries were added.
      if (!containsKey) {
         keyTypeManagers.put(keyClass, entry);
         Class firstKeyClass = entries[0].keyClass;
         Collections.unmodifiableMap(keyTypeManagers);
         try {
            Registry.registerLogger(AeadLog.logger);
            // The key manager is registered only when FipsMode.isFipsCompatible() returns false;
            // the logger is registered either way.
            if (!FipsMode.isFipsCompatible()) {
               KeyTypeEntry[] managerEntries = {new KeyTypeEntry(6, KeyPrimitive.class)};
               Registry.registerKeyManager(new KeyManagerSpec(KeyProto.class, managerEntries, 6), true);
            }
         } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
         }
      } else {
         Errors.throwIllegalArgument(StringUtil.appendClassName(keyClass, new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
      }
   }
}
