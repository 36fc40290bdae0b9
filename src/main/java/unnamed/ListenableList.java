/*
 * List that also accepts listeners, gives item access, and can return a plain list or a snapshot.
 */
package unnamed;

import java.util.List;

public interface ListenableList extends List {
  void addListener(ByteStringValue listener);

  List asPlainList();

  Object getItemAt(int index);

  ListenableList snapshot();
}
