/*
 * Converts ElementData to and from a JSON object, reading known fields by fixed keys and keeping
 * every key not listed in ElementDataKeys.RESERVED_KEYS as extras. deserialize casts the decoder
 * to JsonElementHolder and serialize casts the encoder to ContentHost2. On read, a missing or null
 * string becomes null, except element_name, which becomes empty, and image_source falls back to
 * MediaSourceKind.Url. serialize mirrors these defaults: it omits an empty name, null strings, the
 * Url kind and an urlAttr with nothing set, then writes the extras after the known keys.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ElementDataSerializer implements ValueSerializer {
    /**
     * Shared instance; the class holds no per-instance state, so one object serves every call.
     */
    public static final ElementDataSerializer INSTANCE = new ElementDataSerializer();
    /**
     * Class-kind descriptor named ElementData with no type parameters, whose element count comes
     * from the builder's element names.
     */
    public static final BuiltSerialDescriptor DESCRIPTOR;

    static {
        SerialDescriptor[] typeParameters = new SerialDescriptor[0];
        // A blank serial name is rejected through the fail call below; otherwise the descriptor is
        // built from a fresh JsonBuilder for the same name.
        if (!TextChecks.isBlank("ElementData")) {
            JsonBuilder builder = new JsonBuilder("ElementData");
            DESCRIPTOR = new BuiltSerialDescriptor("ElementData", DescriptorKinds.CLASS, builder.elementNames.size(),
                    ArrayConversions.toList(typeParameters), builder);
        } else {
            // The throw after this call ends the branch, so the final DESCRIPTOR field counts as
            // definitely assigned on every path through the initializer.
            ArgumentErrors.fail("Blank serial names are prohibited");
            // fail always throws
            throw new AssertionError();
        }
    }

    @Override
    public final SerialDescriptor descriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        JsonObject2 json = JsonElements.asJsonObject(((JsonElementHolder) decoder).getElement());
        // unknown keys are kept as extras
        AbstractMap extrasMap = new LinkedHashMap<>();
        // A LinkedHashMap keeps extras in the order this loop sees them, so serialize writes them
        // back in that same order.
        for (Map.Entry entry : (Set<Map.Entry>) json.content.entrySet()) {
            String key = (String) entry.getKey();
            if (!ElementDataKeys.RESERVED_KEYS.contains(key)) {
                extrasMap.put(entry.getKey(), entry.getValue());
            }
        }
        JsonObject2 extras = new JsonObject2(extrasMap);
        // Each string field below follows the same rule: an absent key or a JSON null yields null,
        // otherwise the primitive's text. element_name alone maps both cases, and a null text, to
        // the empty string, so the elementName produced here is never null.
        SerializedValue2 elementNameValue = (SerializedValue2) json.get("element_name");
        // Assigned null and never changed; it is the missing-key result for zc_BulkDelete,
        // matching the literal null the other flags use.
        Boolean absent = null;
        String elementName;
        if (elementNameValue != null) {
            JsonPrimitiveBase primitive = JsonElements.asJsonPrimitive(elementNameValue);
            if (primitive instanceof JsonNullValue) {
                elementName = null;
            } else {
                elementName = primitive.getText();
            }
            if (elementName == null) {
                elementName = "";
            }
        } else {
            elementName = "";
        }
        SerializedValue2 srcValue = (SerializedValue2) json.get("src");
        String src;
        if (srcValue != null) {
            JsonPrimitiveBase primitive = JsonElements.asJsonPrimitive(srcValue);
            src = primitive instanceof JsonNullValue ? null : primitive.getText();
        } else {
            src = null;
        }
        SerializedValue2 webUrlValue = (SerializedValue2) json.get("web_url");
        String webUrl;
        if (webUrlValue != null) {
            JsonPrimitiveBase primitive = JsonElements.asJsonPrimitive(webUrlValue);
            webUrl = primitive instanceof JsonNullValue ? null : primitive.getText();
        } else {
            webUrl = null;
        }
        SerializedValue2 imageSourceValue = (SerializedValue2) json.get("image_source");
        MediaSourceKind imageSource;
        if (imageSourceValue != null) {
            JsonPrimitiveBase primitive = JsonElements.asJsonPrimitive(imageSourceValue);
            String serialName;
            if (primitive instanceof JsonNullValue) {
                serialName = null;
            } else {
                serialName = primitive.getText();
            }
            if (serialName != null) {
                // Linear search for the first MediaSourceKind whose serial name equals the text.
                // For example, an unrecognised text runs the iterator to its end, leaves candidate
                // null and falls back to Url, the same result as a missing or null key.
                Iterator iterator = MediaSourceKind.getEntries().iterator();
                Object candidate;
                do {
                    if (!iterator.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = iterator.next();
                } while (!PermissionRequester.getSerialName((MediaSourceKind) candidate).equals(serialName));
                imageSource = (MediaSourceKind) candidate;
                if (imageSource == null) {
                    imageSource = MediaSourceKind.Url;
                }
            } else {
                imageSource = MediaSourceKind.Url;
            }
        } else {
            imageSource = MediaSourceKind.Url;
        }
        SerializedValue2 displayNameValue = (SerializedValue2) json.get("display_name");
        String displayName;
        if (displayNameValue != null) {
            JsonPrimitiveBase primitive = JsonElements.asJsonPrimitive(displayNameValue);
            displayName = primitive instanceof JsonNullValue ? null : primitive.getText();
        } else {
            displayName = null;
        }
        SerializedValue2 placeholderValue = (SerializedValue2) json.get("placeholder");
        String placeholder;
        if (placeholderValue != null) {
            JsonPrimitiveBase primitive = JsonElements.asJsonPrimitive(placeholderValue);
            placeholder = primitive instanceof JsonNullValue ? null : primitive.getText();
        } else {
            placeholder = null;
        }
        SerializedValue2 fieldNameValue = (SerializedValue2) json.get("field_name");
        String fieldName;
        if (fieldNameValue != null) {
            JsonPrimitiveBase primitive = JsonElements.asJsonPrimitive(fieldNameValue);
            fieldName = primitive instanceof JsonNullValue ? null : primitive.getText();
        } else {
            fieldName = null;
        }
        // When present, urlAttr is read as a JSON object. Its two string keys use the text-or-null
        // rule, and each flag key goes through getBooleanOrNull, so a missing key leaves that flag
        // null rather than false.
        SerializedValue2 urlAttrValue = (SerializedValue2) json.get("urlAttr");
        UrlAttributes urlAttributes;
        if (urlAttrValue != null) {
            JsonObject2 attributes = JsonElements.asJsonObject(urlAttrValue);
            SerializedValue2 submitValValue = (SerializedValue2) attributes.get("zc_SubmitVal");
            String submitVal;
            if (submitValValue != null) {
                JsonPrimitiveBase primitive = JsonElements.asJsonPrimitive(submitValValue);
                submitVal = primitive instanceof JsonNullValue ? null : primitive.getText();
            } else {
                submitVal = null;
            }
            SerializedValue2 succMsgValue = (SerializedValue2) attributes.get("zc_SuccMsg");
            String succMsg;
            if (succMsgValue != null) {
                JsonPrimitiveBase primitive = JsonElements.asJsonPrimitive(succMsgValue);
                succMsg = primitive instanceof JsonNullValue ? null : primitive.getText();
            } else {
                succMsg = null;
            }
            SerializedValue2 editBulkRecValue = (SerializedValue2) attributes.get("zc_EditBulkRec");
            Boolean editBulkRec = editBulkRecValue != null
                    ? JsonElements.getBooleanOrNull(JsonElements.asJsonPrimitive(editBulkRecValue)) : null;
            SerializedValue2 exportValue = (SerializedValue2) attributes.get("zc_Export");
            Boolean export = exportValue != null
                    ? JsonElements.getBooleanOrNull(JsonElements.asJsonPrimitive(exportValue)) : null;
            SerializedValue2 footerValue = (SerializedValue2) attributes.get("zc_Footer");
            Boolean footer = footerValue != null
                    ? JsonElements.getBooleanOrNull(JsonElements.asJsonPrimitive(footerValue)) : null;
            SerializedValue2 editRecValue = (SerializedValue2) attributes.get("zc_EditRec");
            Boolean editRec = editRecValue != null
                    ? JsonElements.getBooleanOrNull(JsonElements.asJsonPrimitive(editRecValue)) : null;
            SerializedValue2 printValue = (SerializedValue2) attributes.get("zc_Print");
            Boolean print = printValue != null
                    ? JsonElements.getBooleanOrNull(JsonElements.asJsonPrimitive(printValue)) : null;
            SerializedValue2 delRecValue = (SerializedValue2) attributes.get("zc_DelRec");
            Boolean delRec = delRecValue != null
                    ? JsonElements.getBooleanOrNull(JsonElements.asJsonPrimitive(delRecValue)) : null;
            SerializedValue2 bulkDuplicateValue = (SerializedValue2) attributes.get("zc_BulkDuplicate");
            Boolean bulkDuplicate = bulkDuplicateValue != null
                    ? JsonElements.getBooleanOrNull(JsonElements.asJsonPrimitive(bulkDuplicateValue)) : null;
            SerializedValue2 addRecValue = (SerializedValue2) attributes.get("zc_AddRec");
            Boolean addRec = addRecValue != null
                    ? JsonElements.getBooleanOrNull(JsonElements.asJsonPrimitive(addRecValue)) : null;
            SerializedValue2 duplRecValue = (SerializedValue2) attributes.get("zc_DuplRec");
            Boolean duplRec = duplRecValue != null
                    ? JsonElements.getBooleanOrNull(JsonElements.asJsonPrimitive(duplRecValue)) : null;
            SerializedValue2 retainChangesValue = (SerializedValue2) attributes.get("zc_RetainChanges");
            Boolean retainChanges = retainChangesValue != null
                    ? JsonElements.getBooleanOrNull(JsonElements.asJsonPrimitive(retainChangesValue)) : null;
            SerializedValue2 searchValue = (SerializedValue2) attributes.get("zc_Search");
            Boolean search = searchValue != null
                    ? JsonElements.getBooleanOrNull(JsonElements.asJsonPrimitive(searchValue)) : null;
            SerializedValue2 bulkDeleteValue = (SerializedValue2) attributes.get("zc_BulkDelete");
            Boolean bulkDelete = bulkDeleteValue != null
                    ? JsonElements.getBooleanOrNull(JsonElements.asJsonPrimitive(bulkDeleteValue)) : absent;
            urlAttributes = new UrlAttributes(submitVal, succMsg, editBulkRec, export, footer, editRec, print, delRec,
                    bulkDuplicate, addRec, duplRec, retainChanges, search, bulkDelete);
        } else {
            // With no urlAttr, urlAttributes stays null, which serialize treats as nothing to
            // write.
            urlAttributes = null;
        }
        // Arguments follow ElementData's constructor order; extras carries only the keys that were
        // not reserved.
        return new ElementData(elementName, src, webUrl, imageSource, displayName, placeholder, fieldName,
                urlAttributes, extras);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        ElementData data = (ElementData) value;
        ContentHost2 host = (ContentHost2) encoder;
        JsonObjectBuilder builder = new JsonObjectBuilder(0);
        String elementName = data.elementName;
        // An empty name is left out; deserialize turns the missing key back into an empty string,
        // so the round trip keeps the value.
        if (elementName.length() > 0) {
            builder.put(JsonElements.fromString(elementName), "element_name");
        }
        String src = data.src;
        if (src != null) {
            builder.put(JsonElements.fromString(src), "src");
        }
        String webUrl = data.webUrl;
        if (webUrl != null) {
            builder.put(JsonElements.fromString(webUrl), "web_url");
        }
        MediaSourceKind imageSource = data.imageSource;
        // Url is the default on read, so it is omitted; any other kind is written under its serial
        // name, which the read-side search matches again.
        if (imageSource != MediaSourceKind.Url) {
            builder.put(JsonElements.fromString(PermissionRequester.getSerialName(imageSource)), "image_source");
        }
        String displayName = data.displayName;
        if (displayName != null) {
            builder.put(JsonElements.fromString(displayName), "display_name");
        }
        String placeholder = data.placeholder;
        if (placeholder != null) {
            builder.put(JsonElements.fromString(placeholder), "placeholder");
        }
        String fieldName = data.fieldName;
        if (fieldName != null) {
            builder.put(JsonElements.fromString(fieldName), "field_name");
        }
        UrlAttributes attributes = data.urlAttributes;
        if (attributes != null) {
            Boolean bulkDelete = attributes.bulkDelete;
            Boolean search = attributes.search;
            Boolean retainChanges = attributes.retainChanges;
            Boolean duplRec = attributes.duplRec;
            Boolean addRec = attributes.addRec;
            Boolean bulkDuplicate = attributes.bulkDuplicate;
            Boolean delRec = attributes.delRec;
            Boolean print = attributes.print;
            Boolean editRec = attributes.editRec;
            Boolean footer = attributes.footer;
            Boolean export = attributes.export;
            Boolean editBulkRec = attributes.editBulkRec;
            String succMsg = attributes.succMsg;
            String submitVal = attributes.submitVal;
            // urlAttr is written only when at least one attribute is set
            if (submitVal != null && !TextChecks.isBlank(submitVal) || succMsg != null && !TextChecks.isBlank(succMsg)
                    || editBulkRec != null || export != null || footer != null || editRec != null || print != null
                    || delRec != null || bulkDuplicate != null || addRec != null || duplRec != null
                    || retainChanges != null || search != null || bulkDelete != null) {
                // The gate above treats blank strings as unset, but the checks inside test only
                // for null. For example, a submitVal of one space with every flag null writes no
                // urlAttr, while the same space with print true writes both zc_SubmitVal and
                // zc_Print.
                JsonObjectBuilder attributesBuilder = new JsonObjectBuilder(0);
                if (submitVal != null) {
                    attributesBuilder.put(JsonElements.fromString(submitVal), "zc_SubmitVal");
                }
                if (succMsg != null) {
                    attributesBuilder.put(JsonElements.fromString(succMsg), "zc_SuccMsg");
                }
                // Each flag is written only when non-null, so an explicit false is kept and an
                // unset flag is omitted; this matches the null-when-missing rule on read.
                if (editBulkRec != null) {
                    ComposeUtils.putBoolean(attributesBuilder, "zc_EditBulkRec", editBulkRec);
                }
                if (export != null) {
                    ComposeUtils.putBoolean(attributesBuilder, "zc_Export", export);
                }
                if (footer != null) {
                    ComposeUtils.putBoolean(attributesBuilder, "zc_Footer", footer);
                }
                if (editRec != null) {
                    ComposeUtils.putBoolean(attributesBuilder, "zc_EditRec", editRec);
                }
                if (print != null) {
                    ComposeUtils.putBoolean(attributesBuilder, "zc_Print", print);
                }
                if (delRec != null) {
                    ComposeUtils.putBoolean(attributesBuilder, "zc_DelRec", delRec);
                }
                if (bulkDuplicate != null) {
                    ComposeUtils.putBoolean(attributesBuilder, "zc_BulkDuplicate", bulkDuplicate);
                }
                if (addRec != null) {
                    ComposeUtils.putBoolean(attributesBuilder, "zc_AddRec", addRec);
                }
                if (duplRec != null) {
                    ComposeUtils.putBoolean(attributesBuilder, "zc_DuplRec", duplRec);
                }
                if (retainChanges != null) {
                    ComposeUtils.putBoolean(attributesBuilder, "zc_RetainChanges", retainChanges);
                }
                if (search != null) {
                    ComposeUtils.putBoolean(attributesBuilder, "zc_Search", search);
                }
                if (bulkDelete != null) {
                    ComposeUtils.putBoolean(attributesBuilder, "zc_BulkDelete", bulkDelete);
                }
                // The nested object goes under urlAttr, the key deserialize reads it from.
                builder.put(new JsonObject2(attributesBuilder.content), "urlAttr");
            }
        }
        // Extras are copied last, under their original keys, into the same builder as the known
        // fields.
        for (Map.Entry entry : (Set<Map.Entry>) data.extras.content.entrySet()) {
            String key = (String) entry.getKey();
            builder.put((SerializedValue2) entry.getValue(), key);
        }
        // The encoder receives the finished object; nothing is returned.
        host.setHost(new JsonObject2(builder.content));
    }
}
