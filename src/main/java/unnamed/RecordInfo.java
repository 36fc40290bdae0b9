/*
 * Mutable holder for a record's coordinates, accuracy, label, category, draggable symbol and
 * payload.
 */
package unnamed;

public final class RecordInfo {

  public double latitude;
  public double longitude;

  public DraggableSymbol location;
  public Object payload;
  public float accuracy;

  public String label;

  public RecordCategory category;

}
