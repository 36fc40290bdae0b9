/*
 * Serializes lists of ItemHolder values through one CollectionAdapter, built in the static
 * initializer. When decoding JSON it is lenient: an array decodes normally and a single object
 * becomes a one-element list. Any other element yields an empty list.
 */
package unnamed;

import java.util.List;

public final class ListSerializer implements ValueSerializer {
   public static final CollectionAdapter adapter;
   public static final SerialDescriptor descriptor;
   public static final ListSerializer instance = new ListSerializer();

   @Override
   public SerialDescriptor descriptor() {
      return descriptor;
   }

   @Override
   public Object deserialize(Decoder decoder) {
      JsonElementHolder jsonDecoder;
      if (decoder instanceof JsonElementHolder) {
         jsonDecoder = (JsonElementHolder)decoder;
      } else {
         jsonDecoder = null;
      }

      ReductionTemplate template = adapter;
      // Decoders that are not JSON element decoders skip the shape checks and go straight through
      // the adapter.
      if (jsonDecoder == null) {
         return (List)template.deserialize(decoder);
      } else {
         SerializedValue2 element = jsonDecoder.getElement();
         if (element instanceof JsonArray2) {
            return (List)jsonDecoder.getJson().decodeFromJsonElement(template, element);
         } else if (element instanceof JsonObject2) {
            // a single object is accepted as a one-element list
            return ListUtils4.asList(
                  jsonDecoder.getJson().decodeFromJsonElement((ValueSerializer)ItemHolder.Companion.serializer(), element));
         } else {
            // Primitives, nulls and any other non-array, non-object element become an empty list
            // rather than an error.
            return EmptyList.INSTANCE;
         }
      }
   }

   @Override
   public void serialize(Encoder encoder, Object value) {
      List list = (List)value;
      adapter.serialize(encoder, list);
   }

   static {
      // The adapter wraps the item serializer, and its descriptor is reused as this serializer's
      // descriptor.
      ValueSerializer itemSerializer = ItemHolder.Companion.serializer();
      adapter = new CollectionAdapter(itemSerializer, 0);
      descriptor = (SerialDescriptorImpl)adapter.descriptor;
   }
}
