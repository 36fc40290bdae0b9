/*
 * Exception that only passes its message to BaseMessageException.
 */
package unnamed;

public final class MessageException3
  extends BaseMessageException
{
  public MessageException3(String paramString)
  {
    super(paramString);
  }
}
