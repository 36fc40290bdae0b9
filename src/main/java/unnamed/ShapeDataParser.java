/*
 * Reads animation values from a JSON stream. A position is read from one object: its k entry
 * becomes a keyframe list, and otherwise separate x and y values are combined into one holder.
 * Keyframe input may be an array of keyframes or a single static value, and both end up in a
 * TypedHolder. String entries for x or y are skipped and recorded as a warning.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ShapeDataParser {
    /**
     * selectName returns 0 for k, 1 for x and 2 for y, and any other result for other names.
     */
    public static final JsonNameOptions NAMES = JsonNameOptions.of("k", "x", "y");

    public static TypedHolder parseKeyframes(JsonReader jsonReader, ImageCacheHolder imageCacheHolder) throws CodedOutputException {
        ArrayList arrayList = new ArrayList();
        // An array is read as a keyframe list. Any other token is a single value and becomes a
        // one-element list.
        if (jsonReader.peek() == JsonToken.BEGIN_ARRAY) {
            jsonReader.beginArray();
            while (jsonReader.hasNext()) {
                // Elements that are JSON objects are passed as full keyframes, and other elements
                // are passed as plain values.
                arrayList.add(new KeyframeHolder(imageCacheHolder, KeyframeParser.parseKeyframe(jsonReader, imageCacheHolder, GraphicsUtil.getDisplayDensity(), FormFieldManager.DEFAULT, jsonReader.peek() == JsonToken.BEGIN_OBJECT, false)));
            }
            jsonReader.endArray();
            // Runs only after the whole array has been read, so it sees every keyframe at once.
            KeyframeUtils.finalizeKeyframes(arrayList);
        } else {
            arrayList.add(new Keyframe(ValueParser.parse(jsonReader, GraphicsUtil.getDisplayDensity())));
        }
        return new TypedHolder(arrayList, 4);
    }

    public static ListContainer parseAnimatablePosition(JsonReader jsonReader, ImageCacheHolder imageCacheHolder) throws CodedOutputException {
        AnimatableValueHolder animatableValueHolder = null;
        boolean z = false;
        TypedHolder typedHolder = null;
        AnimatableValueHolder animatableValueHolder2 = null;
        // The loop body returns on its first pass, so only one object is read.
        while (true) {
            jsonReader.beginObject();
            while (jsonReader.peek() != JsonToken.END_OBJECT) {
                int selectName = jsonReader.selectName(NAMES);
                if (selectName != 0) {
                    if (selectName != 1) {
                        if (selectName != 2) {
                            // Unknown names have their value skipped, so parsing resumes at the
                            // next name.
                            jsonReader.skipValue();
                            jsonReader.advance();
                        } else if (jsonReader.peek() == JsonToken.STRING) {
                            jsonReader.advance();
                            // A string here means the x or y value is not parsed; only the warning
                            // flag is kept.
                            z = true;
                        } else {
                            animatableValueHolder = StyleResolver.parseAnimatableValue(jsonReader, imageCacheHolder, true);
                        }
                    } else if (jsonReader.peek() == JsonToken.STRING) {
                        jsonReader.advance();
                        z = true;
                    } else {
                        animatableValueHolder2 = StyleResolver.parseAnimatableValue(jsonReader, imageCacheHolder, true);
                    }
                } else {
                    typedHolder = parseKeyframes(jsonReader, imageCacheHolder);
                }
            }
            jsonReader.endObject();
            if (z) {
                // The warning is added at most once per object, however many string values
                // appeared.
                imageCacheHolder.addWarning("Lottie doesn't support expressions.");
            }
            // When k is present its keyframes win and any x or y values are dropped; otherwise
            // either half of the holder may be null.
            return typedHolder != null ? typedHolder : new ShapeDataHolder(animatableValueHolder2, animatableValueHolder);
        }
    }
}
