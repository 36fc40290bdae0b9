/*
 * Immutable pair of an int and a boolean, with equality over both fields and a hash that agrees
 * with it.
 */
package unnamed;

public final class IndexFlagPair
{
  public final int index;
  public final boolean flag;
  
  public IndexFlagPair(int index, boolean flag)
  {
    this.index = index;
    this.flag = flag;
    return;
  }
  
  @Override
  public final boolean equals(Object paramObject)
  {
    if (this != paramObject)
    {
      Class cls;
      if (paramObject != null) {
        cls = paramObject.getClass();
      } else {
        cls = null;
      }
      // The classes must match exactly, not through instanceof, and a null argument gives a null
      // class and so returns false.
      if (IndexFlagPair.class == cls)
      {
        IndexFlagPair other = (IndexFlagPair)paramObject;
        if ((this.index != other.index) || (this.flag != other.flag)) {
          return false;
        }
      }
      else
      {
        return false;
      }
    }
    return true;
  }
  
  @Override
  public final int hashCode()
  {
    int i = this.index;
    int j;
    if (this.flag) {
      j = 1;
    } else {
      j = 0;
    }
    // Example: index 4 with flag true hashes to 4*31+1 = 125, and with flag false to 124.
    return(i * 31 + j);
  }
}
