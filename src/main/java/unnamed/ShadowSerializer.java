/*
 * Converts ShadowStyle values to and from a JSON object with six fields: color, blur, scale,
 * preset, x_offset and y_offset. When deserializing, the preset text is first tried as a
 * box-shadow list made of offsets, blur, spread and one color. If that parse succeeds, it replaces
 * all the separate fields. Otherwise the fields are read one by one and sized values go through
 * UiUtils.parsePixelValue. Serializing writes each field back as a string. Decoders and encoders
 * that are not JSON-backed yield a default ShadowStyle or write nothing.
 */
package unnamed;

import java.util.ArrayList;

public final class ShadowSerializer implements ValueSerializer {

    public static final ShadowSerializer INSTANCE = new ShadowSerializer();
    public static final SerialDescriptorImpl DESCRIPTOR;

    static {
        SerialDescriptor[] serialDescriptorArr = new SerialDescriptor[0];
        if (!StringUtils.isBlank("Shadow")) {
            JsonBuilder builder = new JsonBuilder("Shadow");
            // A class-kind descriptor named Shadow, with no child descriptors and an element count
            // taken from the builder.
            DESCRIPTOR = new SerialDescriptorImpl("Shadow", SerialKind.CLASS, builder.elements.size(), ArrayUtils.toList(serialDescriptorArr), builder);
        } else {
            // Reached only for a blank name, which the literal above is not.
            Logger8.fail("Blank serial names are prohibited");
            throw null;
        }
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // Any other decoder yields a default ShadowStyle without consuming input.
        if (!(decoder instanceof JsonElementHolder)) {
            return new ShadowStyle();
        }
        JsonElement2 elementH = ((JsonElementHolder) decoder).readElement();
        JsonObject2 jsonObject2;
        if (elementH instanceof JsonObject2) {
            jsonObject2 = (JsonObject2) elementH;
        } else {
            jsonObject2 = null;
        }
        // A JSON array or primitive also yields the default style.
        if (jsonObject2 == null) {
            return new ShadowStyle();
        }
        JsonElement2 jsonElement = (JsonElement2) jsonObject2.get("color");
        String text;
        if (jsonElement != null) {
            JsonPrimitiveBase primitive = JsonElements.asPrimitive(jsonElement);
            text = primitive instanceof JsonNullValue ? null : primitive.getText();
            // Color never stays null: a missing value or a JSON null becomes "".
            if (text == null) {
                text = "";
            }
        } else {
            text = "";
        }
        JsonElement2 jsonElement2 = (JsonElement2) jsonObject2.get("blur");
        JsonPrimitiveBase primitive2;
        String text2;
        // Unlike color and preset, blur, scale and both offsets stay null when missing or JSON
        // null.
        if (jsonElement2 != null && !((primitive2 = JsonElements.asPrimitive(jsonElement2)) instanceof JsonNullValue)) {
            text2 = primitive2.getText();
        } else {
            text2 = null;
        }
        JsonElement2 jsonElement3 = (JsonElement2) jsonObject2.get("scale");
        JsonPrimitiveBase primitive3;
        String text3;
        if (jsonElement3 != null && !((primitive3 = JsonElements.asPrimitive(jsonElement3)) instanceof JsonNullValue)) {
            text3 = primitive3.getText();
        } else {
            text3 = null;
        }
        JsonElement2 jsonElement4 = (JsonElement2) jsonObject2.get("preset");
        String text4;
        if (jsonElement4 != null) {
            JsonPrimitiveBase primitive4 = JsonElements.asPrimitive(jsonElement4);
            text4 = primitive4 instanceof JsonNullValue ? null : primitive4.getText();
            if (text4 == null) {
                text4 = "";
            }
        } else {
            text4 = "";
        }
        JsonElement2 jsonElement5 = (JsonElement2) jsonObject2.get("x_offset");
        JsonPrimitiveBase primitive5;
        String text5;
        if (jsonElement5 != null && !((primitive5 = JsonElements.asPrimitive(jsonElement5)) instanceof JsonNullValue)) {
            text5 = primitive5.getText();
        } else {
            text5 = null;
        }
        JsonElement2 jsonElement6 = (JsonElement2) jsonObject2.get("y_offset");
        JsonPrimitiveBase primitive6;
        String text6;
        if (jsonElement6 != null && !((primitive6 = JsonElements.asPrimitive(jsonElement6)) instanceof JsonNullValue)) {
            text6 = primitive6.getText();
        } else {
            text6 = null;
        }
        Logger5 logger = ShadowUnits.lengthPattern;
        // Surrounding whitespace is trimmed, so a blank preset skips parsing and leaves
        // parsedBoxShadow null.
        String preset = StringUtils.trim(text4).toString();
        ParsedBoxShadow parsedBoxShadow;
        if (preset.length() != 0) {
            // Split on whitespace outside parentheses so values like rgba(...) stay whole
            ArrayList<String> parts = new ArrayList<>();
            StringBuilder builder = new StringBuilder();
            int length = preset.length();
            // Whitespace splits only at depth 0, so after an unmatched ')' the depth drops below
            // zero and later spaces stay inside the token.
            int depth = 0;
            for (int index = 0; index < length; index++) {
                char charAt = preset.charAt(index);
                if (charAt == '(') {
                    depth++;
                    builder.append(charAt);
                } else if (charAt == ')') {
                    depth--;
                    builder.append(charAt);
                } else if (CharUtils.isWhitespace(charAt) && depth == 0) {
                    if (builder.length() > 0) {
                        parts.add(builder.toString());
                        builder.setLength(0);
                    }
                } else {
                    builder.append(charAt);
                }
            }
            // Flushes the final token, which has no trailing whitespace to end it.
            if (builder.length() > 0) {
                parts.add(builder.toString());
            }
            ArrayList<String> withoutInset = new ArrayList<>();
            for (String part : parts) {
                // Inset tokens are dropped, so "inset 1px 2px" parses like "1px 2px".
                if (!StringCompare.equalsText(part, "inset", true)) {
                    withoutInset.add(part);
                }
            }
            ArrayList<String> lengths = new ArrayList<>();
            ArrayList<String> others = new ArrayList<>();
            // Tokens the length matcher accepts go to lengths and all others go to others, each
            // list keeping input order.
            for (String part : withoutInset) {
                if (logger.matches(part)) {
                    lengths.add(part);
                    continue;
                }
                others.add(part);
            }
            int size = lengths.size();
            // Two to four lengths plus at most one other token are required. Five lengths or two
            // color-like tokens give null, and the separate fields are used instead.
            if (2 <= size && size < 5 && others.size() <= 1) {
                String offsetX = lengths.get(0);
                String offsetY = lengths.get(1);
                // For "2px 4px 6px rgba(0, 0, 0, 0.5)", if the px tokens match, the result is
                // offsetX 2px, offsetY 4px, blur 6px, spread "0" and the rgba token as color.
                String blur = 2 < lengths.size() ? lengths.get(2) : "0";
                String spread = 3 < lengths.size() ? lengths.get(3) : "0";
                String firstOther = (String) ListUtils.firstOrNull(others);
                // With no non-length token the color is "".
                String color = firstOther == null ? "" : firstOther;
                parsedBoxShadow = new ParsedBoxShadow(offsetX, offsetY, blur, spread, color);
            } else {
                parsedBoxShadow = null;
            }
        } else {
            parsedBoxShadow = null;
        }
        if (parsedBoxShadow != null) {
            // Parsed values override the separate JSON fields. The preset becomes "custom", and
            // spread fills the third, scale, argument.
            return new ShadowStyle(parsedBoxShadow.color, UiUtils.parsePixelValue(parsedBoxShadow.blur), UiUtils.parsePixelValue(parsedBoxShadow.spread), "custom", UiUtils.parsePixelValue(parsedBoxShadow.offsetX), UiUtils.parsePixelValue(parsedBoxShadow.offsetY));
        }
        // Without a parsable preset, each field is taken as read, with the raw preset text kept.
        return new ShadowStyle(text, UiUtils.parsePixelValue(text2), UiUtils.parsePixelValue(text3), text4, UiUtils.parsePixelValue(text5), UiUtils.parsePixelValue(text6));
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        ShadowStyle value = (ShadowStyle) obj;
        // An encoder that is not a ContentHost2 receives nothing.
        if (!(encoder instanceof ContentHost2)) {
            return;
        }
        JsonObjectBuilder jsonObjectBuilder = new JsonObjectBuilder(0);
        jsonObjectBuilder.put(JsonElements.toPrimitive(value.color), "color");
        Float f = value.blur;
        // Stays "" when yOffset is null.
        String yOffsetText = "";
        String blurText;
        // A null float is written as "", and 4.5f is written as "4.5".
        if (f == null || (blurText = String.valueOf(f.floatValue())) == null) {
            blurText = "";
        }
        jsonObjectBuilder.put(JsonElements.toPrimitive(blurText), "blur");
        Float f2 = value.scale;
        String scaleText;
        if (f2 == null || (scaleText = String.valueOf(f2.floatValue())) == null) {
            scaleText = "";
        }
        jsonObjectBuilder.put(JsonElements.toPrimitive(scaleText), "scale");
        jsonObjectBuilder.put(JsonElements.toPrimitive(value.preset), "preset");
        Float f3 = value.xOffset;
        String xOffsetText;
        if (f3 == null || (xOffsetText = String.valueOf(f3.floatValue())) == null) {
            xOffsetText = "";
        }
        jsonObjectBuilder.put(JsonElements.toPrimitive(xOffsetText), "x_offset");
        Float f4 = value.yOffset;
        if (f4 != null) {
            String formatted = String.valueOf(f4.floatValue());
            if (formatted != null) {
                yOffsetText = formatted;
            }
        }
        jsonObjectBuilder.put(JsonElements.toPrimitive(yOffsetText), "y_offset");
        // The finished object reaches the encoder only through setHost.
        JsonObject2 jsonObject2 = new JsonObject2(jsonObjectBuilder.content);
        ((ContentHost2) encoder).setHost(jsonObject2);
    }

}
