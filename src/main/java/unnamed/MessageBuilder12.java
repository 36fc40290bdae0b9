/*
 * Builds and merges VersionedMessage instances holding one optional int, with bit 0 of bitField
 * recording whether value has been set. build and clone both copy value into flags and that bit
 * into the message's bitField0. mergeFromImpl reads them back, so the presence bit travels in both
 * directions.
 */
package unnamed;

public final class MessageBuilder12 extends MessageBuilderBase
{

    public int bitField;
    public int value;

    @Override
    public final AbstractSpanItem build()
    {
        VersionedMessage _result = new VersionedMessage(this);
        int currentFrameIndex = 0;
        if ((this.bitField & 1) == 1)
        {
            currentFrameIndex = 1;
        }
        _result.flags = value;
        _result.bitField0 = currentFrameIndex;
        if (_result.isInitialized())
        {
            return _result;
        }
        // A message that fails isInitialized is not returned; build throws ErrorCodeException
        // instead.
        throw new ErrorCodeException(25);
    }

    @Override
    public final MessageBuilderLite mergeFromStream(MessageInput stream, ExtensionLookup extensionRegistry)
            throws MessageParseException
    {
        VersionedMessage parsedMsg = null;
        try
        {
            try
            {
                VersionedMessage.parser.getClass();
                parsedMsg = new VersionedMessage(stream, extensionRegistry);
                // The finally block merges the parsed message after a full parse. After a failed
                // parse it merges the exception's unfinished message, and the exception then
                // propagates.
                return this;
            }
            catch (MessageParseException e)
            {
                parsedMsg = (VersionedMessage) e.unfinishedMessage;
                throw e;
            }
        }
        finally
        {
            if (parsedMsg != null)
            {
                mergeFromImpl(parsedMsg);
            }
        }
    }

    @Override
    public final MessageBuilderLite mergeFromMessage(MergeableMessage other)
    {
        mergeFromImpl((VersionedMessage) other);
        return this;
    }

    @Override
    public final Object clone()
    {
        MessageBuilder12 builder = new MessageBuilder12();
        VersionedMessage current = new VersionedMessage(this);
        int currentFrameIndex = 0;
        if ((this.bitField & 1) == 1)
        {
            currentFrameIndex = 1;
        }
        current.flags = value;
        current.bitField0 = currentFrameIndex;
        builder.mergeFromImpl(current);
        return builder;
    }

    public final void mergeFromImpl(VersionedMessage other)
    {
        // The shared default instance carries nothing to merge, so it is skipped together with its
        // unknown fields.
        if (other == VersionedMessage.defaultInstance)
        {
            return;
        }
        // Only a set field is copied. If other has bitField0 0, value stays as it was; if other
        // has bitField0 1 and flags 7, bit 0 is set here and value becomes 7.
        if ((other.bitField0 & 1) == 1)
        {
            int nextValue = other.flags;
            this.bitField |= 1;
            value = nextValue;
        }
        mergeFrom(other);
        unknownFields = unknownFields.concat(other.unknownFields);
    }
}
