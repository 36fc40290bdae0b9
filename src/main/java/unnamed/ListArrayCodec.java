/*
 * Codec for arrays that works in two forms. While elements are collected it uses an ArrayList
 * (createEmpty, insert, size, toArray). The finished Object[] is read through length and iterator.
 * Its descriptor wraps the element serializer's descriptor in an ArrayDescriptor.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class ListArrayCodec
    extends AbstractCodec
{

    /** Element type of the array */
    public final ReflectType elementType;
    /** Descriptor of the serialized array */
    public final ArrayDescriptor typeDescriptor;

  @Override
  public final SerialTypeDescriptor descriptor()
  {
    return this.typeDescriptor;
  }

  public ListArrayCodec(ReflectType elementType, ValueSerializer elementSerializer)
  {
    super(elementSerializer);
    this.elementType = elementType;
    // requireNonNull throws NullPointerException if the element serializer returns no descriptor.
    this.typeDescriptor = new ArrayDescriptor(Objects.requireNonNull(elementSerializer.descriptor()), 0);
  }


  @Override
  public final Object createEmpty()
  {
    return new ArrayList();
  }

  @Override
  public final Object toArray(Object paramObject)
  {

      ArrayList localArrayList = (ArrayList)paramObject;
      // Array.newInstance gives an array of the element's runtime component type and the list's
      // exact size, so toArray fills it in place; an empty list yields a zero-length typed array.
      paramObject = Array.newInstance(DiffCallbackBase.getComponentType(this.elementType), localArrayList.size());
    return localArrayList.toArray((Object[])paramObject);
  }

  @Override
  public final int size(Object paramObject)
  {
    ArrayList localArrayList = (ArrayList)paramObject;
    return localArrayList.size();
  }

    @Override
    public final void insert(int paramInt, Object paramObject1, Object paramObject2)
    {
        ((ArrayList) paramObject1).add(paramInt, paramObject2);
    }

    @Override
    public final Iterator iterator(Object paramObject)
    {
        return new ArrayIterator((Object[])paramObject);
    }

    @Override
    public final int length(Object paramObject)
    {
        Object[] localArray = (Object[])paramObject;
        return localArray.length;
    }

    @Override
    public final Object unwrap(Object paramObject)
    {
        throw null;
    }
}
