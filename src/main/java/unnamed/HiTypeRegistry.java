/*
 * Builds at class load a HashMap from each RegistryType's type field to that constant; where two
 * constants share a type, the later one is kept.
 */
package unnamed;

import java.util.HashMap;

public abstract class HiTypeRegistry {
   public static final HashMap typeMap;

   static {
      HashMap map = new HashMap();
      typeMap = map;
      RegistryType[] types = RegistryType.values();
      int count = types.length;

      for(int index = 0; index < count; ++index) {
         RegistryType entry = types[index];
         map.put(entry.type, entry);
      }

   }
}
