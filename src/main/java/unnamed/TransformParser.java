/*
 * Parses a JSON transform into TransformData. Each key found in names picks a switch case by its
 * position and is parsed into that property's animatable value, and unknown keys are skipped.
 * Rotations get a zero starting keyframe when theirs is missing. After reading, any property whose
 * static start leaves the transform unchanged becomes null. The reader may sit before an object or
 * inside one, and the object is opened and closed here only in the first case.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public abstract class TransformParser {
  /**
   * Order matters: selectName returns the index in this list, so "a" selects the anchor point and
   * "ry" selects rotation Y.
   */
  public static final JsonOptions names = JsonOptions.of("a", "p", "s", "rz", "r", "o", "so", "eo", "sk", "sa", "rx", "ry");
  /**
   * Only the "k" key is read inside the anchor object.
   */
  public static final JsonOptions keyNamesFinder = JsonOptions.of("k");

  // Makes sure the first keyframe has a start value of zero.
  public static void addDefaultKeyframe(AnimatableValue value, ImageCacheHolder composition) {
    Float zero = 0.0F;
    List keyframes = (List) value.keyframes;
    // An empty list gets one keyframe running from frame 0 to the composition's end frame, with
    // start and end values of 0.
    if (keyframes.isEmpty()) {
      keyframes.add(new Keyframe2(composition, zero, zero, null, 0.0F, Float.valueOf(composition.endFrame)));
      return;
    }
    // A first keyframe with no start value is replaced by that zero keyframe, and later keyframes
    // are kept.
    if (((Keyframe2) keyframes.get(0)).startValue == null) {
      keyframes.set(0, new Keyframe2(composition, zero, zero, null, 0.0F, Float.valueOf(composition.endFrame)));
    }
  }

  public static boolean isEmptyOrZero(AnimatableValue value) {
    // Null counts as empty; a static value counts as zero only when its first keyframe starts at
    // exactly 0.
    return value == null || value.isStatic() && ((Float) ((Keyframe2) ((List) value.keyframes).get(0)).startValue).floatValue() == 0.0F;
  }

  public static TransformData parse(JsonReader reader, ImageCacheHolder composition) throws CodedOutputException {
    // Remembers whether this call opened the object, so that it closes only what it opened.
    boolean isObject = reader.peek() == JsonToken.BEGIN_OBJECT;
    if (isObject) {
      reader.beginObject();
    }

    AnimatablePathValue anchorPoint = null;
    ListContainer position = null;
    AnimatableValue rotation = null;
    ModelFactory scale = null;
    AnimatableValue skew = null;
    AnimatableValue skewAngle = null;
    AnimatableValue rotationX = null;
    AnimatableValue rotationY = null;
    AnimatableValue rotationZ = null;
    ModelFactory opacity = null;
    AnimatableValue startOpacity = null;
    AnimatableValue endOpacity = null;

    while (reader.hasNext()) {
      switch (reader.selectName(names)) {
        case 0:
          reader.beginObject();
          while (reader.hasNext()) {
            // Every key except "k" is skipped with its value, and "k" is parsed as the anchor
            // path.
            if (reader.selectName(keyNamesFinder) != 0) {
              reader.skipName();
              reader.skipValue();
              continue;
            }
            anchorPoint = PathValueParser.parseKeyframes(reader, composition);
          }
          reader.endObject();
          break;
        case 1:
          position = PathValueParser.parseAnimatablePosition(reader, composition);
          break;
        case 2:
          scale = new ModelFactory(4, AnimatableParser.parse(reader, composition, 1.0F, PageFetchHelper.kindSeven, false));
          break;
        case 3:
          // Z, plain, X and Y rotations each get the default keyframe right after parsing, before
          // the zero check below.
          rotationZ = StyleResolver.parseAnimatable(reader, composition, false);
          addDefaultKeyframe(rotationZ, composition);
          break;
        case 4:
          rotation = StyleResolver.parseAnimatable(reader, composition, false);
          addDefaultKeyframe(rotation, composition);
          break;
        case 5:
          opacity = StyleResolver.parseScalar(reader, composition);
          break;
        case 6:
          startOpacity = StyleResolver.parseAnimatable(reader, composition, false);
          break;
        case 7:
          endOpacity = StyleResolver.parseAnimatable(reader, composition, false);
          break;
        case 8:
          skew = StyleResolver.parseAnimatable(reader, composition, false);
          break;
        case 9:
          skewAngle = StyleResolver.parseAnimatable(reader, composition, false);
          break;
        case 10:
          rotationX = StyleResolver.parseAnimatable(reader, composition, false);
          addDefaultKeyframe(rotationX, composition);
          break;
        case 11:
          rotationY = StyleResolver.parseAnimatable(reader, composition, false);
          addDefaultKeyframe(rotationY, composition);
          break;
        // Unknown keys are skipped together with their values so the reader stays aligned.
        default:
          reader.skipName();
          reader.skipValue();
          break;
      }
    }

    if (isObject) {
      reader.endObject();
    }

    // Values that leave the transform unchanged are dropped.
    if (anchorPoint == null || anchorPoint.isStatic() && ((PointF) ((Keyframe2) ((ArrayList) anchorPoint.keyframes).get(0)).startValue).equals(0.0F, 0.0F)) {
      anchorPoint = null;
    }

    // A position is kept when it is a SplitPositionValue, is animated, or starts anywhere but (0,
    // 0); for example, a static position at (0, 0) becomes null.
    ListContainer checkedPosition = position != null
        && (position instanceof SplitPositionValue || !position.isStatic() || !((PointF) ((Keyframe2) position.getKeyframes().get(0)).startValue).equals(0.0F, 0.0F)) ? position
        : null;

    AnimatableValue checkedRotation = isEmptyOrZero(rotation) ? null : rotation;

    // A static scale of exactly 1 on both axes becomes null; an animated scale is kept even if it
    // starts at 1.
    if (scale != null) {
      if (scale.isStatic()) {
        ScaleXY value = (ScaleXY) ((Keyframe2) ((List) scale.keyframes).get(0)).startValue;
        if (value.scaleX == 1.0F && value.scaleY == 1.0F) {
          scale = null;
        }
      }
    } else {
      scale = null;
    }

    // Skew and skew angle are kept when they are animated or when their static start is non-zero.
    AnimatableValue checkedSkew = skew != null && (!skew.isStatic() || ((Float) ((Keyframe2) ((List) skew.keyframes).get(0)).startValue).floatValue() != 0.0F) ? skew
        : null;
    AnimatableValue checkedSkewAngle = skewAngle != null && (!skewAngle.isStatic() || ((Float) ((Keyframe2) ((List) skewAngle.keyframes).get(0)).startValue).floatValue() != 0.0F) ? skewAngle
        : null;
    AnimatableValue checkedRotationX = isEmptyOrZero(rotationX) ? null : rotationX;
    AnimatableValue checkedRotationY = isEmptyOrZero(rotationY) ? null : rotationY;
    AnimatableValue checkedRotationZ = isEmptyOrZero(rotationZ) ? null : rotationZ;

    // Opacity and the start and end opacities are passed through as parsed, and are null when
    // absent.
    return new TransformData(anchorPoint, checkedPosition, scale, checkedRotation, opacity, startOpacity, endOpacity, checkedSkew, checkedSkewAngle, checkedRotationX, checkedRotationY, checkedRotationZ);
  }
}
