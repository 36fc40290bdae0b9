/*
 * Abstract holder exposing a primary byte blob and a secondary data value.
 */
package unnamed;

public abstract class AbstractDataHolder extends ImageUtils {

  public abstract ByteBlob getPrimaryValue();
 
  public abstract DataValue getSecondaryValue();
}
