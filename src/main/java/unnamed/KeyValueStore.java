/*
 * Store contract: list the keys, and write a string or a list under a key.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public interface KeyValueStore {
  Set getKeys();

  void putString(String key, String value);

  void putStringList(String key, List value);
}
