/*
 * Enumerates record action kinds, each carrying an integer code (-1 for UNKNOWN), with a readable
 * toString chosen by that code.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public enum RecordActionType {
  DO_NOTHING(1),
  SHOW_HEADER_OR_PERFORM_ACTION(2),
  SHOW_LIST_OF_ACTIONS_IN_POPUP(3),
  UNKNOWN(-1);

  private static final EntryList ENTRIES = new EntryListImpl(values());
  public static final RecordActionTypeCompanion Companion = new RecordActionTypeCompanion();
  /**
   * Must stay declared above the static block: static initializers run in text order, so the loop
   * would otherwise put into a null map.
   */
  private static Map<Integer, RecordActionType> recordActionTypeMap = new HashMap<>();
  private final int recordActionType;

  static {
    for (RecordActionType type : values()) {
      recordActionTypeMap.put(type.recordActionType, type);
    }
  }

  private RecordActionType(int recordActionType) {
    this.recordActionType = recordActionType;
  }

  @Override
  public final String toString() {
    // Every constant's code has a case, so no current constant reaches the empty-string default;
    // SHOW_HEADER_OR_PERFORM_ACTION prints as PERFORM ACTION.
    switch (this.recordActionType) {
      case -1:
        return "UNKNOWN";
      default:
        return "";
      case 1:
        return "DO NOTHING";
      case 2:
        return "PERFORM ACTION";
      case 3:
        return "SHOW LIST OF ACTIONS IN POPUP";
    }
  }
}
