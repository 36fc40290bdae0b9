/*
 * Converts size values to and from a two-field structure holding a unit string and a float value.
 * The descriptor is built once at class load and fixes unit at index 0 and value at index 1.
 * deserialize reads a JSON decoder's raw object leniently, taking the unit from a suffix on the
 * value text when present, and reads other decoders element by element. Both paths end by mapping
 * the unit text to a size object, and serialize writes the reverse pairing.
 */
package unnamed;

public final class SizeSerializer implements ValueSerializer {
    public static final SizeSerializer instance = new SizeSerializer();
    public static final SerialDescriptorImpl descriptor;

    static {
        SerialDescriptor[] typeParametersSerializers = new SerialDescriptor[0];
        SerialDescriptorImpl built = null;
        if (!StringUtils.isBlank("Size")) {
            JsonBuilder builder = new JsonBuilder("Size");
            NullSerializer recordSerializer = NullSerializer.INSTANCE;
            builder.element("unit", NullSerializer.descriptor);
            builder.element("value", NullSerializer.descriptor);
            // The element count comes from the builder, so adding an element here changes the
            // structure that both methods read and write.
            built = new SerialDescriptorImpl("Size", SerialKind.CLASS, builder.elementNames.size(), ArrayUtils.toList(typeParametersSerializers), builder);
        } else {
            Logger8.illegalArgument("Blank serial names are prohibited");
        }
        descriptor = built;
    }

    @Override
    public final SerialDescriptor descriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // Defaults: an empty unit and 0 remain when nothing sets them, and an empty unit ends as
        // UnsetSize.
        String e = "";
        float f = 0.0f;
        if (decoder instanceof JsonElementHolder) {
            SerializedValue2 element = ((JsonElementHolder) decoder).decodeJsonElement();
            JsonObject2 jsonObject = JsonElements.jsonObject(element);
            SerializedValue2 valueElement = (SerializedValue2) jsonObject.get("value");
            // valueText only records whether "value" had non-null content; it decides the px
            // default below.
            String valueText = valueElement == null ? null : JsonElements.jsonPrimitive(valueElement).contentOrNull();
            SerializedValue2 unitElement = (SerializedValue2) jsonObject.get("unit");
            String unitText = unitElement == null ? null : JsonElements.jsonPrimitive(unitElement).contentOrNull();
            if (unitText != null) {
                e = unitText;
            }
            SerializedValue2 valueElement2 = (SerializedValue2) jsonObject.get("value");
            if (valueElement2 != null) {
                String rawValue = JsonElements.jsonPrimitive(valueElement2).contentOrNull();
                if (rawValue == null) {
                    f = 0.0f;
                } else {
                    CharSequence trimmed = StringUtils.trim(rawValue);
                    rawValue = trimmed.toString();
                    // A suffix on the value text overrides the "unit" key, so
                    // {"unit":"auto","value":"10%"} gives the unit "%".
                    if (StringUtils2.endsWith(rawValue, "px", false)) {
                        e = "px";
                    } else if (StringUtils2.endsWith(rawValue, "%", false)) {
                        e = "%";
                    }
                    // Only "%" is stripped before parsing; a "px" suffix stays in the text passed
                    // to parsePixelValue.
                    String withoutPercent = StringUtils.removeSuffix(rawValue, "%");
                    Float f2 = UiUtils.parsePixelValue(withoutPercent);
                    if (f2 == null) {
                        // When parsing fails and the unit is px or %, the unit becomes "auto";
                        // otherwise the unit is kept. The value is 0 either way.
                        if (e.equals("px") || e.equals("%")) {
                            e = "auto";
                        }
                        f = 0.0f;
                    } else {
                        f = f2.floatValue();
                    }
                }
            }
            // A value with no unit anywhere counts as pixels, so {"value":"12"} ends with the unit
            // "px" and yields a PixelSize.
            if (e.length() == 0 && valueText != null) {
                e = "px";
            }
            // Each hash test is confirmed by equals on a single string, and any other unit,
            // including the empty one, falls through to UnsetSize. The element path below repeats
            // this mapping, and it must stay in step with serialize.
            int iHashCode = e.hashCode();
            if (iHashCode != 37) {
                if (iHashCode != 3592) {
                    if (iHashCode != 3005871) {
                        if (iHashCode != 797770429) {
                            if (iHashCode == 968612399 && e.equals("fill-content")) {
                                return FillContentSize.instance;
                            }
                        } else if (e.equals("fit-content")) {
                            return FitContentSize.instance;
                        }
                    } else if (e.equals("auto")) {
                        return DefaultInstance.instance;
                    }
                } else if (e.equals("px")) {
                    return new PixelSize(f);
                }
            } else if (e.equals("%")) {
                return new PercentSize(f);
            }
            return UnsetSize.instance;
        }
        SerialDescriptorImpl serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        while (true) {
            int i = 1;
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            // -1 ends the element loop. Elements not seen keep their defaults, so an empty
            // structure decodes to UnsetSize.
            if (index == -1) {
                compositeDecoder.endStructure(serialDescriptor);
                int iHashCode2 = e.hashCode();
                if (iHashCode2 != 37) {
                    if (iHashCode2 != 3592) {
                        if (iHashCode2 != 3005871) {
                            if (iHashCode2 != 797770429) {
                                if (iHashCode2 == 968612399 && e.equals("fill-content")) {
                                    return FillContentSize.instance;
                                }
                            } else if (e.equals("fit-content")) {
                                return FitContentSize.instance;
                            }
                        } else if (e.equals("auto")) {
                            return DefaultInstance.instance;
                        }
                    } else if (e.equals("px")) {
                        return new PixelSize(f);
                    }
                } else if (e.equals("%")) {
                    return new PercentSize(f);
                }
                return UnsetSize.instance;
            }
            if (index != 0) {
                if (index != i) {
                    // Any index other than 0 or 1 is rejected with a SerializationException.
                    throw new SerializationException(StringFormatter.concat(index, "Unknown index "));
                }
                f = compositeDecoder.decodeFloatElement(serialDescriptor, i);
            } else {
                e = compositeDecoder.decodeStringElement(serialDescriptor, 0);
            }
        }
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        ThemeConstants size = (ThemeConstants) obj;
        size.getClass();
        String type = "";
        float f = 0.0f;
        // Singletons are matched with equals and value sizes by type. UnsetSize keeps the empty
        // unit and 0, which deserialize maps back to UnsetSize.
        if (size.equals(DefaultInstance.instance)) {
            type = "auto";
        } else {
            if (size.equals(FitContentSize.instance)) {
                type = "fit-content";
            } else {
                if (size.equals(FillContentSize.instance)) {
                    type = "fill-content";
                } else if (size instanceof PercentSize) {
                    f = ((PercentSize) size).value;
                    type = "%";
                } else if (size instanceof PixelSize) {
                    f = ((PixelSize) size).value;
                    type = "px";
                } else if (!(size instanceof UnsetSize)) {
                    // Any other size reports that no branch matched and returns without encoding
                    // anything.
                    ErrorLogger.noMatchingBranch();
                    return;
                }
            }
        }
        SerialDescriptorImpl serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // Both elements are always written in index order, so deserialize sees the unit and then
        // the value; for example, PixelSize(12) writes "px" and 12.
        compositeEncoder.encodeStringElement(serialDescriptor, 0, type);
        compositeEncoder.encodeFloatElement(serialDescriptor, 1, f);
        compositeEncoder.endStructure(serialDescriptor);
    }
}
