/*
 * Base for deserializers that build a value element by element. reduce creates an accumulator and
 * reads element indices from a structure decoder until -1, passing each one to accumulate with
 * getBaseIndex added. It then calls endStructure and turns the accumulator into the result with
 * finish.
 */
package unnamed;

import java.util.Iterator;

public abstract class ReductionTemplate implements ValueSerializer {
    @Override
    public Object deserialize(ValueDecoder decoder) {
        decoder.getClass();
        return reduce(decoder);
    }

    public final Object reduce(ValueDecoder decoder) {
        int index;
        decoder.getClass();
        Object accumulator = createAccumulator();
        // The base index is taken before decoding begins. For example, a base of 3 and a decoded
        // index of 0 reach accumulate as index 3.
        int baseIndex = getBaseIndex(accumulator);
        StructureDecoder structureDecoder = decoder.beginStructure(descriptor());
        while (true) {
            index = structureDecoder.decodeElementIndex(descriptor());
            if (index == -1) {
                break;
            }
            accumulate(structureDecoder, index + baseIndex, accumulator);
        }
        structureDecoder.endStructure(descriptor());
        return finish(accumulator);
    }

    public abstract Object createAccumulator();

    public abstract int getBaseIndex(Object accumulator);

    public abstract void accumulate(StructureDecoder structureDecoder, int index, Object accumulator);

    public abstract Object copyOf(Object value);

    public abstract Object finish(Object accumulator);

    public abstract Iterator iteratorOf(Object value);

    public abstract int sizeOf(Object value);
}
