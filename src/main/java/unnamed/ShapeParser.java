/*
 * Turns one JSON shape object, read from a streaming reader, into a ShapeContent model, or into
 * null when the object is not built. parseShape reads header keys until it finds the type string,
 * then hands the same reader to a per-type branch. That branch reads the remaining keys with its
 * own key table, fills unset properties with defaults and builds the model. Groups call parseShape
 * again for each element of their item array, so nested shapes are built depth-first in one pass
 * over the input. The shared AnimationContext is passed to every value parser and also collects
 * side effects: the dash-pattern flag and warnings.
 */
package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.Collections;

public abstract class ShapeParser {

    /**
     * Header keys for selectName: a match on the first key returns 0 (type string), a match on the
     * second returns 1 (numeric direction code).
     */
    public static final DbMigrationHolder SHAPE_KEYS = DbMigrationHolder.quoteAll("ty", "d");

    /**
     * The reader must sit just before the shape object's opening brace. When a branch finishes
     * normally, the whole object has been consumed and the reader sits after its closing brace, so
     * a caller can loop over sibling shapes.
     */
    public static ShapeContent parseShape(
        Js jsonReader,
        AnimationContext context) throws CodedOutputException {

        // opacity used when a shape does not define one
        Integer defaultOpacity = 100;
        ShapeContent content = null;
        // Only the ellipse and polystar branches read this; 3 starts them as reversed, and the
        // default 2 does not.
        int shapeType = 2;
        String shapeTypeString = null;

        jsonReader.beginObject();
        // reading of the header stops as soon as the type is known; the branch below reads the rest
        readType:
        while (jsonReader.hasNext()) {
            // Order in the input matters: a direction code only reaches shapeType if it comes
            // before the type string, because the loop stops at the type. Keys after the type are
            // read by the chosen branch.
            switch (jsonReader.selectName(SHAPE_KEYS)) {
                case 0:
                    shapeTypeString = jsonReader.nextString();
                    break readType;
                case 1:
                    shapeType = jsonReader.nextInt();
                    continue;
            }
            // Header keys other than the two known ones are skipped, name and value together.
            jsonReader.skipName();
            jsonReader.skipValue();
        }
        // An object with no type string yields null, and nothing after the header is built.
        if (shapeTypeString == null) {
            return null;
        }
        switch (shapeTypeString) {
            case "gr": {
                // Items keep the order of the input array.
                ArrayList<ShapeContent> items = new ArrayList<>();
                boolean hidden = false;
                String name = null;
                while (jsonReader.hasNext()) {
                    switch (jsonReader.selectName(ShapeGroupParser.KEY_NAMES)) {
                        case 0:
                            name = jsonReader.nextString();
                            continue;
                        case 1:
                            hidden = jsonReader.nextBoolean();
                            continue;
                        case 2:
                            jsonReader.beginArray();
                            while (jsonReader.hasNext()) {
                                // Each recursive call consumes exactly one array element. A child
                                // that yields null, such as one with an unknown type, is dropped,
                                // so an array of three with one unknown type gives a group of two.
                                ShapeContent item = parseShape(jsonReader, context);
                                if (item != null) {
                                    items.add(item);
                                }
                            }
                            jsonReader.endArray();
                            continue;
                    }
                    jsonReader.skipValue();
                }
                content = new ShapeGroup(name, items, hidden);
                break;
            }
            case "st": {
                // Filled in input order from dash and gap entries; the list stays empty if the
                // stroke has no dash array.
                ArrayList<FloatValue> dashPattern = new ArrayList<>();
                boolean hidden = false;
                ModelFactory opacity = null;
                LineCapType capType = null;
                LineJoinType joinType = null;
                String name = null;
                FloatValue dashOffset = null;
                ModelFactory color = null;
                FloatValue width = null;
                // Stays 0 when the stroke gives no miter limit.
                float miterLimit = 0.0F;
                while (jsonReader.hasNext()) {
                    switch (jsonReader.selectName(ShapeStrokeParser.KEY_NAMES)) {
                        case 0:
                            name = jsonReader.nextString();
                            continue;
                        case 1:
                            color = StyleResolver.parseColor(jsonReader, context);
                            continue;
                        case 2:
                            width = StyleResolver.parseFloat(jsonReader, context, true);
                            continue;
                        case 3:
                            opacity = StyleResolver.parseInteger(jsonReader, context);
                            continue;
                        case 4:
                            // Codes are 1-based: 1 maps to the first LineCapType constant, 2 to
                            // the second. A code of 0 or above the constant count throws
                            // ArrayIndexOutOfBoundsException.
                            capType = LineCapType.values()[jsonReader.nextInt() - 1];
                            continue;
                        case 5:
                            // Same 1-based mapping as the cap code, applied to LineJoinType.
                            joinType = LineJoinType.values()[jsonReader.nextInt() - 1];
                            continue;
                        case 6:
                            miterLimit = (float) jsonReader.nextDouble();
                            continue;
                        case 7:
                            hidden = jsonReader.nextBoolean();
                            continue;
                        case 8:
                            // Each array element is an object with a string key and a numeric
                            // value. Keys d and g append a length, o sets the offset, and anything
                            // else is ignored.
                            jsonReader.beginArray();
                            while (jsonReader.hasNext()) {
                                jsonReader.beginObject();
                                String dashKey = null;
                                FloatValue dashValue = null;
                                while (jsonReader.hasNext()) {
                                    switch (jsonReader.selectName(ShapeStrokeParser.DASH_PATTERN_NAMES)) {
                                        case 0:
                                            dashKey = jsonReader.nextString();
                                            continue;
                                        case 1:
                                            dashValue = StyleResolver.parseFloat(jsonReader, context, true);
                                            continue;
                                    }
                                    jsonReader.skipName();
                                    jsonReader.skipValue();
                                }
                                jsonReader.endObject();
                                // The key is only acted on after the whole entry object is read,
                                // so within an entry the key and value may appear in either order.
                                switch (dashKey) {
                                    case "d":
                                    case "g":
                                        // Any dash or gap entry marks the shared context, even
                                        // when the value parsed as null.
                                        context.hasDashPattern = true;
                                        dashPattern.add(dashValue);
                                        break;
                                    case "o":
                                        dashOffset = dashValue;
                                        break;
                                    default:
                                        break;
                                }
                            }
                            jsonReader.endArray();
                            // a single dash length is used for both dash and gap
                            if (dashPattern.size() == 1) {
                                // For example, a pattern of [5] becomes [5, 5], while [5, 3] or
                                // [5, 3, 2] is kept as read.
                                dashPattern.add(dashPattern.get(0));
                            }
                            continue;
                    }
                    jsonReader.skipValue();
                }
                // Without an opacity key the stroke gets a single-keyframe value fixed at
                // defaultOpacity, 100.
                ModelFactory opacityValue = opacity == null
                        ? new ModelFactory(2, Collections.singletonList(new KeyframeValue(defaultOpacity)))
                        : opacity;
                // A missing cap falls back to BUTT and a missing join to MITER; the gradient
                // stroke below applies neither default.
                LineCapType capValue = capType == null ? LineCapType.BUTT : capType;
                LineJoinType joinValue = joinType == null ? LineJoinType.MITER : joinType;
                content = new StrokeShape(name, dashOffset, dashPattern, color, opacityValue, width,
                        capValue, joinValue, miterLimit, hidden);
                break;
            }
            case "gs": {
                // The gradient stroke reads the same stroke properties plus gradient colors, type
                // and start and end points.
                ArrayList<FloatValue> dashPattern = new ArrayList<>();
                boolean hidden = false;
                ModelFactory opacity = null;
                String name = null;
                GradientType gradientType = null;
                ModelFactory colors = null;
                ModelFactory startPoint = null;
                ModelFactory endPoint = null;
                FloatValue width = null;
                LineCapType capType = null;
                LineJoinType joinType = null;
                FloatValue dashOffset = null;
                float miterLimit = 0.0F;
                while (jsonReader.hasNext()) {
                    switch (jsonReader.selectName(ShapeGradientStrokeParser.KEY_NAMES)) {
                        case 0:
                            name = jsonReader.nextString();
                            continue;
                        case 1: {
                            jsonReader.beginObject();
                            // The count read here is passed to parseGradientColor, so it only
                            // applies if it comes before the colors key. If colors come first, -1
                            // is passed instead.
                            int colorCount = -1;
                            while (jsonReader.hasNext()) {
                                switch (jsonReader.selectName(ShapeGradientStrokeParser.GRADIENT_NAMES)) {
                                    case 0:
                                        colorCount = jsonReader.nextInt();
                                        continue;
                                    case 1:
                                        colors = StyleResolver.parseGradientColor(jsonReader, context, colorCount);
                                        continue;
                                }
                                jsonReader.skipName();
                                jsonReader.skipValue();
                            }
                            jsonReader.endObject();
                            continue;
                        }
                        case 2:
                            opacity = StyleResolver.parseInteger(jsonReader, context);
                            continue;
                        case 3:
                            // Only code 1 gives LINEAR; any other code, for example 2 or 0, gives
                            // RADIAL.
                            gradientType = jsonReader.nextInt() == 1 ? GradientType.LINEAR : GradientType.RADIAL;
                            continue;
                        case 4:
                            startPoint = StyleResolver.parsePoint(jsonReader, context);
                            continue;
                        case 5:
                            endPoint = StyleResolver.parsePoint(jsonReader, context);
                            continue;
                        case 6:
                            width = StyleResolver.parseFloat(jsonReader, context, true);
                            continue;
                        case 7:
                            capType = LineCapType.values()[jsonReader.nextInt() - 1];
                            continue;
                        case 8:
                            joinType = LineJoinType.values()[jsonReader.nextInt() - 1];
                            continue;
                        case 9:
                            miterLimit = (float) jsonReader.nextDouble();
                            continue;
                        case 10:
                            hidden = jsonReader.nextBoolean();
                            continue;
                        case 11:
                            jsonReader.beginArray();
                            while (jsonReader.hasNext()) {
                                jsonReader.beginObject();
                                String dashKey = null;
                                FloatValue dashValue = null;
                                while (jsonReader.hasNext()) {
                                    switch (jsonReader.selectName(ShapeGradientStrokeParser.DASH_PATTERN_NAMES)) {
                                        case 0:
                                            dashKey = jsonReader.nextString();
                                            continue;
                                        case 1:
                                            dashValue = StyleResolver.parseFloat(jsonReader, context, true);
                                            continue;
                                    }
                                    jsonReader.skipName();
                                    jsonReader.skipValue();
                                }
                                jsonReader.endObject();
                                // An offset entry is stored and the loop moves to the next entry.
                                // Only d and g entries add to the pattern.
                                if (dashKey.equals("o")) {
                                    dashOffset = dashValue;
                                    continue;
                                }
                                if (dashKey.equals("d") || dashKey.equals("g")) {
                                    context.hasDashPattern = true;
                                    dashPattern.add(dashValue);
                                }
                            }
                            jsonReader.endArray();
                            // a single dash length is used for both dash and gap
                            if (dashPattern.size() == 1) {
                                dashPattern.add(dashPattern.get(0));
                            }
                            continue;
                    }
                    jsonReader.skipName();
                    jsonReader.skipValue();
                }
                ModelFactory opacityValue = opacity == null
                        ? new ModelFactory(2, Collections.singletonList(new KeyframeValue(defaultOpacity)))
                        : opacity;
                // Cap and join go in as read, so either may be null here.
                content = new GradientStrokeShape(name, gradientType, colors, opacityValue, startPoint, endPoint,
                        width, capType, joinType, miterLimit, dashPattern, dashOffset, hidden);
                break;
            }
            case "fl": {
                // The default 1 maps to WINDING below; any other code gives EVEN_ODD.
                int fillTypeValue = 1;
                // A fill is disabled unless its input sets this flag.
                boolean fillEnabled = false;
                boolean hidden = false;
                ModelFactory opacity = null;
                String name = null;
                ModelFactory color = null;
                while (jsonReader.hasNext()) {
                    switch (jsonReader.selectName(ShapeFillParser.KEY_NAMES)) {
                        case 0:
                            name = jsonReader.nextString();
                            continue;
                        case 1:
                            color = StyleResolver.parseColor(jsonReader, context);
                            continue;
                        case 2:
                            opacity = StyleResolver.parseInteger(jsonReader, context);
                            continue;
                        case 3:
                            fillEnabled = jsonReader.nextBoolean();
                            continue;
                        case 4:
                            fillTypeValue = jsonReader.nextInt();
                            continue;
                        case 5:
                            hidden = jsonReader.nextBoolean();
                            continue;
                    }
                    jsonReader.skipName();
                    jsonReader.skipValue();
                }
                // Same opacity default as the strokes: a single keyframe at 100.
                ModelFactory opacityValue = opacity == null
                        ? new ModelFactory(2, Collections.singletonList(new KeyframeValue(defaultOpacity)))
                        : opacity;
                Path.FillType fillType = fillTypeValue == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
                content = new FillShape(name, fillEnabled, fillType, color, opacityValue, hidden);
                break;
            }
            case "gf": {
                // Starts as WINDING. A fill-type key with 1 keeps WINDING, and any other code
                // switches to EVEN_ODD.
                Path.FillType fillType = Path.FillType.WINDING;
                boolean hidden = false;
                ModelFactory opacity = null;
                String name = null;
                GradientType gradientType = null;
                ModelFactory colors = null;
                ModelFactory startPoint = null;
                ModelFactory endPoint = null;
                while (jsonReader.hasNext()) {
                    switch (jsonReader.selectName(ShapeGradientFillParser.KEY_NAMES)) {
                        case 0:
                            name = jsonReader.nextString();
                            continue;
                        case 1: {
                            jsonReader.beginObject();
                            // As in the gradient stroke, the color count only reaches
                            // parseGradientColor if it comes before the colors key; otherwise -1
                            // is passed.
                            int colorCount = -1;
                            while (jsonReader.hasNext()) {
                                switch (jsonReader.selectName(ShapeGradientFillParser.GRADIENT_NAMES)) {
                                    case 0:
                                        colorCount = jsonReader.nextInt();
                                        continue;
                                    case 1:
                                        colors = StyleResolver.parseGradientColor(jsonReader, context, colorCount);
                                        continue;
                                }
                                jsonReader.skipName();
                                jsonReader.skipValue();
                            }
                            jsonReader.endObject();
                            continue;
                        }
                        case 2:
                            opacity = StyleResolver.parseInteger(jsonReader, context);
                            continue;
                        case 3:
                            gradientType = jsonReader.nextInt() == 1 ? GradientType.LINEAR : GradientType.RADIAL;
                            continue;
                        case 4:
                            startPoint = StyleResolver.parsePoint(jsonReader, context);
                            continue;
                        case 5:
                            endPoint = StyleResolver.parsePoint(jsonReader, context);
                            continue;
                        case 6:
                            fillType = jsonReader.nextInt() == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
                            continue;
                        case 7:
                            hidden = jsonReader.nextBoolean();
                            continue;
                    }
                    jsonReader.skipName();
                    jsonReader.skipValue();
                }
                ModelFactory opacityValue = opacity == null
                        ? new ModelFactory(2, Collections.singletonList(new KeyframeValue(defaultOpacity)))
                        : opacity;
                content = new GradientFillShape(name, gradientType, fillType, colors, opacityValue,
                        startPoint, endPoint, hidden);
                break;
            }
            case "tr":
                // The transform parser reads from the rest of this same object. The drain loop
                // after the switch skips anything it leaves.
                content = TransformParser.parse(jsonReader, context);
                break;
            case "sh": {
                // The path index stays 0 if the object gives none.
                int index = 0;
                boolean hidden = false;
                ModelFactory shapeData = null;
                String name = null;
                while (jsonReader.hasNext()) {
                    switch (jsonReader.selectName(ShapePathParser.KEY_NAMES)) {
                        case 0:
                            name = jsonReader.nextString();
                            continue;
                        case 1:
                            index = jsonReader.nextInt();
                            continue;
                        case 2:
                            // Path keyframes are parsed with ScreenUtils.dpScale() as the scale
                            // argument, so shape data depends on the device's display scale.
                            shapeData = new ModelFactory(5, KeyframesParser.parse(jsonReader, context,
                                    ScreenUtils.dpScale(), ShapeDataValueParser.INSTANCE, false));
                            continue;
                        case 3:
                            hidden = jsonReader.nextBoolean();
                            continue;
                    }
                    jsonReader.skipValue();
                }
                content = new PathShape(name, index, shapeData, hidden);
                break;
            }
            case "el": {
                // Starts from the header direction code, but the ellipse's own direction key, when
                // present, overrides it. For example, header 3 with own code 2 gives false.
                boolean reversed = shapeType == 3;
                boolean hidden = false;
                String name = null;
                ListContainer position = null;
                ModelFactory keyframes = null;
                while (jsonReader.hasNext()) {
                    switch (jsonReader.selectName(ShapeEllipseParser.KEY_NAMES)) {
                        case 0:
                            name = jsonReader.nextString();
                            continue;
                        case 1:
                            position = ShapeDataParser.parseAnimatablePosition(jsonReader, context);
                            continue;
                        case 2:
                            keyframes = StyleResolver.parsePoint(jsonReader, context);
                            continue;
                        case 3:
                            hidden = jsonReader.nextBoolean();
                            continue;
                        case 4:
                            // Only 3 means reversed; any other code clears it.
                            reversed = jsonReader.nextInt() == 3;
                            continue;
                    }
                    jsonReader.skipName();
                    jsonReader.skipValue();
                }
                content = new EllipseShape(name, position, keyframes, reversed, hidden);
                break;
            }
            case "rc": {
                boolean hidden = false;
                String name = null;
                ListContainer position = null;
                ModelFactory size = null;
                FloatValue roundness = null;
                while (jsonReader.hasNext()) {
                    switch (jsonReader.selectName(RectangleParser.KEY_NAMES)) {
                        case 0:
                            name = jsonReader.nextString();
                            continue;
                        case 1:
                            position = ShapeDataParser.parseAnimatablePosition(jsonReader, context);
                            continue;
                        case 2:
                            size = StyleResolver.parsePoint(jsonReader, context);
                            continue;
                        case 3:
                            roundness = StyleResolver.parseFloat(jsonReader, context, true);
                            continue;
                        case 4:
                            hidden = jsonReader.nextBoolean();
                            continue;
                    }
                    jsonReader.skipValue();
                }
                // Rectangles are built with a ShapeElement constructor taking position, size and
                // roundness. Trim paths and repeaters use other ShapeElement constructors, told
                // apart by their argument types.
                content = new ShapeElement(name, position, size, roundness, hidden);
                break;
            }
            case "tm": {
                boolean hidden = false;
                String name = null;
                // Stays null if the object has no trim type key.
                TrimPathType trimType = null;
                FloatValue start = null;
                FloatValue end = null;
                FloatValue offset = null;
                while (jsonReader.hasNext()) {
                    switch (jsonReader.selectName(ShapeTrimPathParser.KEY_NAMES)) {
                        case 0:
                            start = StyleResolver.parseFloat(jsonReader, context, false);
                            continue;
                        case 1:
                            end = StyleResolver.parseFloat(jsonReader, context, false);
                            continue;
                        case 2:
                            offset = StyleResolver.parseFloat(jsonReader, context, false);
                            continue;
                        case 3:
                            name = jsonReader.nextString();
                            continue;
                        case 4: {
                            int trimTypeValue = jsonReader.nextInt();
                            // Code 1 maps to SIMULTANEOUSLY and 2 to INDIVIDUALLY.
                            if (trimTypeValue == 1) {
                                trimType = TrimPathType.SIMULTANEOUSLY;
                                continue;
                            }
                            if (trimTypeValue == 2) {
                                trimType = TrimPathType.INDIVIDUALLY;
                                continue;
                            }
                            // Any other trim type, for example 3, goes to Errors.fail. If that
                            // call returns, the whole shape is null.
                            Errors.fail(StringFormatter.concatInt(trimTypeValue, "Unknown trim path type "));
                            return null;
                        }
                        case 5:
                            hidden = jsonReader.nextBoolean();
                            continue;
                    }
                    jsonReader.skipValue();
                }
                content = new ShapeElement(name, trimType, start, end, offset, hidden);
                break;
            }
            case "sr": {
                // Same direction handling as the ellipse: the header code 3 sets the start value,
                // and the polystar's own key, checked against 3, overrides it.
                boolean reversed = shapeType == 3;
                boolean hidden = false;
                String name = null;
                PolystarType starType = null;
                FloatValue points = null;
                ListContainer position = null;
                FloatValue rotation = null;
                FloatValue innerRadius = null;
                FloatValue outerRadius = null;
                FloatValue innerRoundness = null;
                FloatValue outerRoundness = null;
                while (jsonReader.hasNext()) {
                    switch (jsonReader.selectName(PolystarParser.KEY_NAMES)) {
                        case 0:
                            name = jsonReader.nextString();
                            continue;
                        case 1:
                            // The star type is whatever PolystarType.forValue returns for the
                            // code.
                            starType = PolystarType.forValue(jsonReader.nextInt());
                            continue;
                        case 2:
                            points = StyleResolver.parseFloat(jsonReader, context, false);
                            continue;
                        case 3:
                            position = ShapeDataParser.parseAnimatablePosition(jsonReader, context);
                            continue;
                        case 4:
                            rotation = StyleResolver.parseFloat(jsonReader, context, false);
                            continue;
                        case 5:
                            outerRadius = StyleResolver.parseFloat(jsonReader, context, true);
                            continue;
                        case 6:
                            outerRoundness = StyleResolver.parseFloat(jsonReader, context, false);
                            continue;
                        case 7:
                            innerRadius = StyleResolver.parseFloat(jsonReader, context, true);
                            continue;
                        case 8:
                            innerRoundness = StyleResolver.parseFloat(jsonReader, context, false);
                            continue;
                        case 9:
                            hidden = jsonReader.nextBoolean();
                            continue;
                        case 10:
                            reversed = jsonReader.nextInt() == 3;
                            continue;
                    }
                    jsonReader.skipName();
                    jsonReader.skipValue();
                }
                // Constructor order differs from key order: inner radius comes before outer radius
                // here, and inner roundness before outer roundness.
                content = new PolystarShape(name, starType, points, position, rotation, innerRadius,
                        outerRadius, innerRoundness, outerRoundness, hidden, reversed);
                break;
            }
            case "mm": {
                boolean hidden = false;
                MergeMode mode = null;
                String name = null;
                while (jsonReader.hasNext()) {
                    switch (jsonReader.selectName(MergePathsParser.KEY_NAMES)) {
                        case 0:
                            name = jsonReader.nextString();
                            continue;
                        case 1:
                            // Codes 2 to 5 pick ADD, SUBTRACT, INTERSECT and
                            // EXCLUDE_INTERSECTIONS. Any other code, including 1 or 0, gives
                            // MERGE.
                            switch (jsonReader.nextInt()) {
                                case 2:
                                    mode = MergeMode.ADD;
                                    break;
                                case 3:
                                    mode = MergeMode.SUBTRACT;
                                    break;
                                case 4:
                                    mode = MergeMode.INTERSECT;
                                    break;
                                case 5:
                                    mode = MergeMode.EXCLUDE_INTERSECTIONS;
                                    break;
                                default:
                                    mode = MergeMode.MERGE;
                                    break;
                            }
                            continue;
                        case 2:
                            hidden = jsonReader.nextBoolean();
                            continue;
                    }
                    jsonReader.skipName();
                    jsonReader.skipValue();
                }
                MergePathsShape mergePaths = new MergePathsShape(name, mode, hidden);
                // A warning is added to the context for every merge-paths item parsed, so an
                // animation with three of them records three.
                context.addWarning("Animation contains merge paths. Merge paths are only supported on KitKat+ and must be manually enabled by calling enableMergePathsForKitKatAndAbove().");
                content = mergePaths;
                break;
            }
            case "rp": {
                boolean hidden = false;
                String name = null;
                FloatValue copies = null;
                FloatValue offset = null;
                TransformModel transform = null;
                while (jsonReader.hasNext()) {
                    switch (jsonReader.selectName(RepeaterParser.KEY_NAMES)) {
                        case 0:
                            name = jsonReader.nextString();
                            continue;
                        case 1:
                            // Copies and offset are parsed with the same false flag that the trim
                            // path uses for start, end and offset.
                            copies = StyleResolver.parseFloat(jsonReader, context, false);
                            continue;
                        case 2:
                            offset = StyleResolver.parseFloat(jsonReader, context, false);
                            continue;
                        case 3:
                            // The repeater's transform is read from the value under this key, not
                            // from the repeater object itself.
                            transform = TransformParser.parse(jsonReader, context);
                            continue;
                        case 4:
                            hidden = jsonReader.nextBoolean();
                            continue;
                    }
                    jsonReader.skipValue();
                }
                content = new ShapeElement(name, copies, offset, transform, hidden);
                break;
            }
            case "rd": {
                boolean hidden = false;
                String name = null;
                // Stays null if the object gives no radius.
                FloatValue radius = null;
                while (jsonReader.hasNext()) {
                    switch (jsonReader.selectName(RoundedCornersParser.KEY_NAMES)) {
                        case 0:
                            name = jsonReader.nextString();
                            continue;
                        case 1:
                            radius = StyleResolver.parseFloat(jsonReader, context, true);
                            continue;
                        case 2:
                            hidden = jsonReader.nextBoolean();
                            continue;
                    }
                    jsonReader.skipValue();
                }
                // hidden rounded corners produce no content
                if (hidden) {
                    content = null;
                    break;
                }
                // Reached only when the hidden flag is false; the radius is passed as read.
                content = new RoundedCornersShape(name, radius);
                break;
            }
            default:
                // An unknown type is reported through ScopeRegistry.registerKey with the type in
                // the message. The shape becomes null, so an enclosing group drops it.
                ScopeRegistry.registerKey("Unknown shape type " + shapeTypeString);
                content = null;
                break;
        }

        // Every branch that ends with break comes here. This skips whatever values the branch
        // left, then closes the object, so the reader stays in step for the caller.
        while (jsonReader.hasNext()) {
            jsonReader.skipValue();
        }
        jsonReader.endObject();
        return content;
    }
}
