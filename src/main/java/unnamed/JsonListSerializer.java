/*
 * Serializes a JSON array type as a list of JSON elements, handing each element to the element
 * serializer. deserialize decodes a list through a collection adapter and wraps it in JsonArray2.
 * serialize opens a collection, writes each element with its index, and then closes the structure.
 * One shared instance and one static descriptor are exposed.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class JsonListSerializer implements ValueSerializer {
public static final JsonListSerializer instance = new JsonListSerializer();
@Override
public final Object deserialize( Decoder decoder) {

    CursorUtils.verifyDecoder(decoder);
    JsonElementSerializer INSTANCE = JsonElementSerializer.instance;
    List list = (List) new CollectionAdapter(INSTANCE, 0).deserialize(decoder);
        return new JsonArray2((List) list);
        }
@Override
public final SerialDescriptor descriptor() {return descriptor; }
public static final JsonListDescriptor descriptor;

@Override
public final void serialize( Encoder encoder,  Object value) {
        Collection collection = (JsonArray2) value;
        collection.getClass();

        CursorUtils.verifyEncoder(encoder);
        ValueSerializer serializer = JsonElementSerializer.instance;
        int size = collection.size();
        // A fresh list descriptor built around the element descriptor is used for begin, for every
        // element and for end, so all three calls name the same structure.
        ListDescriptor sx = new ListDescriptor(Objects.requireNonNull(serializer.descriptor()), 1);
        CompositeEncoder compositeEncoder = encoder.beginCollection(sx);
        Iterator iterator = collection.iterator();

        // Loops over the size read up front, taking one iterator item per index. An empty array
        // writes no elements but still begins and ends the collection.
        for(int index = 0; index < size; ++index) {
            Object item = iterator.next();
            compositeEncoder.encodeSerializableElement(sx, index, serializer, item);
        }

        compositeEncoder.endStructure(sx);
            }

static {
        descriptor = JsonListDescriptor.LIST_DESCRIPTOR;
        }
    }
