/*
 * Declares item-list lookups for each kind of declaration node a caller may meet; the lookups for
 * types and type parameters take a NameTable rather than a SourceContainer, and callable-related
 * lookups also receive the CallableKind.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public interface ItemDecorationProvider {
  List itemsForEntry(SourceContainer container, EntryNode entry);

  ArrayList itemsForType(TypeNode type, NameTable nameTable);

  ArrayList itemsForTypeParameter(TypeParameterNode typeParameter, NameTable nameTable);

  List itemsForCallable(SourceContainer container, MessageNode message, CallableKind kind);

  List itemsForField(SourceContainer container, PropertyNode property);

  List itemsForParameter(SourceContainer container, MessageNode message, CallableKind kind, int index, ParameterNode parameter);

  List itemsForReceiver(SourceContainer container, MessageNode message, CallableKind kind);

  List itemsForDelegate(SourceContainer container, PropertyNode property);

  ArrayList itemsForClass(ClassSource classSource);
}
