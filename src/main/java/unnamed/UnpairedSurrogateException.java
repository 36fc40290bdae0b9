/*
 * Signals an unpaired surrogate as an IllegalArgumentException whose message gives both the index
 * and the end index.
 */
package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException
{
	public UnpairedSurrogateException(int index, int endIndex)
	{
		super(MessageBuilder.buildMessage("Unpaired surrogate at index ", " of ", index, endIndex));
	}
}
