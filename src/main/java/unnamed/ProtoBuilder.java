/*
 * Builder for ProtoMessage; clone returns a builder copy, and the default instance comes from the
 * base class.
 */
package unnamed;

public final class ProtoBuilder extends GeneratedMessageBase
implements MessageLiteOrBuilder2 {

public final ProtoMessage getDefaultInstanceForType() {
return defaultInstance;
}

public final Object clone()
{
  return cloneBuilder();
}

public ProtoBuilder( ProtoMessage type )
{
  super( type );
}

}
