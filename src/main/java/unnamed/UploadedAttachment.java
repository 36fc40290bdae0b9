/*
 * A value pairing a name with a key, with equality, hashing and text output over both fields.
 */
package unnamed;

public final class UploadedAttachment
{
  public UploadedAttachment(String name, String key)
  {
    this.name = name;
    this.key = key;
  }
  
  /**
   * The same reference is equal at once. Otherwise the other object must be an UploadedAttachment
   * whose name matches by MediaUtils2.areEqual and whose key matches by equals.
   */
  public final boolean equals(Object other)
  {
    if (this != other)
    {
      if (!(other instanceof UploadedAttachment)) {
        return false;
      }
      UploadedAttachment attachment = (UploadedAttachment)other;
      if ((!MediaUtils2.areEqual(this.name, attachment.name)) || (!this.key.equals(attachment.key))) {
        return false;
      }
    }
    return true;
  }
  
  /**
   * Combines the two hashes in the usual 31-based way: the name's hash times 31 plus the key's
   * hash.
   */
  public final int hashCode()
  {
    return this.name.hashCode() * 31 + this.key.hashCode();
  }
  
  public final String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("UploadedAttachment(name=");
    builder.append(this.name);
    builder.append(", key=");
    builder.append(this.key);
    builder.append(")");
    return builder.toString();
  }
  
  public final String name;
  public final String key;
}
