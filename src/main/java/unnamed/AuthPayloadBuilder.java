/*
 * Turns a list of form fields into a JSON string with one top-level "data" key. Each field with a
 * selected value becomes a string, a JSON array of choice keys, or an encrypted string. The flags
 * choose whether "data" holds the bare parameters or an auth object with "auth_name" and,
 * optionally, the nested parameters. Encryption happens only when callers have set both cipherKey
 * and cipherSalt to non-empty strings. findField is a separate linear lookup by name over the same
 * list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AuthPayloadBuilder {
    /**
     * Fields are visited in list order; a later field with the same name overwrites an earlier one
     * in the params object.
     */
    public final ArrayList<FormField> fields;

    public HashMap values;
    public String cipherKey;
    public String cipherSalt;
    public LinkedHashMap extras;

    public AuthPayloadBuilder(ArrayList<FormField> fields) {
        this.fields = fields;
        this.values = new HashMap<>();
        // Empty key and salt leave encryption off; buildPayload encrypts only when both are
        // non-empty.
        this.cipherKey = "";
        this.cipherSalt = "";
        this.extras = new LinkedHashMap<>();
        new LinkedHashMap<>();
        new LinkedHashMap<>();
        new LinkedHashMap<>();
    }

    /**
     * Worked cases: flags 0 or 1 give {"data":{params}}; flags 2 give {"data":{"auth_name":…}};
     * flags 3 give {"data":{"auth_name":…,"auth_params":{params}}}.
     */
    public static String buildPayload(AuthPayloadBuilder authPayloadBuilder, int flags) {
        try {
            // Flag 2 sends the auth object instead of the bare params; with flag 1 as well, the params are nested in it.
            boolean noAuthParams = (flags & 1) == 0;
            boolean paramsOnly = (flags & 2) == 0;
            JSONObject result = new JSONObject();
            JSONObject authObject = new JSONObject();
            JSONObject paramsObject = new JSONObject();
            for (FormField formField : authPayloadBuilder.fields) {
                String name = formField.fieldName;
                FieldType type = formField.type;
                FieldValue selectedCell = formField.selectedCell;
                Object objectToPush = null;
                // A field with no selected cell is left out of the output entirely, not even
                // written as an empty string.
                if (selectedCell != null) {
                    // Multi-choice values are sent as an array of choice keys and are never
                    // encrypted; a null or empty choice list yields an empty array.
                    if (FieldTypeUtil.isMultiChoice(type)) {
                        List choices = ((MultiChoiceValue) selectedCell).getSelectedChoices();
                        JSONArray array = new JSONArray();
                        objectToPush = array;
                        if (choices != null && !choices.isEmpty()) {
                            int size = choices.size();
                            for (int index = 0; index < size; index++) {
                                array.put(((NameValueEntry) choices.get(index)).key);
                            }
                        }
                    } else if (FieldTypeUtil.isSingleChoice(type)) {
                        ChoiceField choiceField = (ChoiceField) selectedCell;
                        if (choiceField.selection != null) {
                            // The "ALLOW_OTHER_CHOICES" key sends the free-text other value
                            // instead of the key; otherwise the key is sent when the section label
                            // is empty or the module is "Users", and the display value in every
                            // other case.
                            if (MediaUtils2.areEqual(choiceField.getSelection().key, "ALLOW_OTHER_CHOICES")) {
                                objectToPush = choiceField.otherValue;
                            } else if (MediaUtils2.areEqual(formField.sectionLabel, "")) {
                                objectToPush = choiceField.getSelection().key;
                            } else if (StringUtils2.equals(formField.moduleName, "Users", true)) {
                                objectToPush = choiceField.getSelection().key;
                            } else {
                                objectToPush = choiceField.getSelection().value;
                            }
                            if (authPayloadBuilder.cipherKey.length() > 0 && authPayloadBuilder.cipherSalt.length() > 0) {
                                objectToPush = CipherUtils.encrypt(String.valueOf(objectToPush), authPayloadBuilder.cipherKey, authPayloadBuilder.cipherSalt);
                            }
                        } else {
                            // No selection sends an empty string, which is not encrypted.
                            objectToPush = "";
                        }
                    } else if (type == FieldType.PASSWORD) {
                        TextValue textValue = (TextValue) selectedCell;
                        objectToPush = "";
                        if (textValue.getValue().length() > 0) {
                            String value = textValue.getValue();
                            objectToPush = value;
                            if (authPayloadBuilder.cipherKey.length() > 0 && authPayloadBuilder.cipherSalt.length() > 0) {
                                objectToPush = CipherUtils.encrypt(value, authPayloadBuilder.cipherKey, authPayloadBuilder.cipherSalt);
                            }
                        }
                    } else {
                        // Unlike the password branch, an empty value here is still encrypted when
                        // the cipher is set; only "auth_name" stays plain.
                        objectToPush = selectedCell.getValue().length() > 0 ? selectedCell.getValue() : "";
                        if (!MediaUtils2.areEqual(name, "auth_name") && authPayloadBuilder.cipherKey.length() > 0 && authPayloadBuilder.cipherSalt.length() > 0) {
                            objectToPush = CipherUtils.encrypt((String) objectToPush, authPayloadBuilder.cipherKey, authPayloadBuilder.cipherSalt);
                        }
                    }
                    if (objectToPush != null) {
                        try {
                            // "auth_name" goes only into the auth object, so with flags 0 or 1 it
                            // never appears in the output.
                            if (MediaUtils2.areEqual(name, "auth_name")) {
                                authObject.put("auth_name", objectToPush);
                            } else {
                                paramsObject.put(name, objectToPush);
                            }
                        } catch (JSONException e) {
                            // Ignore Exceptions
                        }
                    }
                }
            }
            if (!noAuthParams && !paramsOnly) {
                authObject.put("auth_params", paramsObject);
            }
            if (paramsOnly) {
                result.put("data", paramsObject);
            } else {
                result.put("data", authObject);
            }
            String payload = result.toString();
            return payload;
        } catch (Throwable throwable) {
            // Any failure, including a ClassCastException from a cell whose class does not match
            // its type, is rethrown unchanged; rethrow never returns.
            throw rethrow(throwable);
        }
    }

    /**
     * Returns the first field in list order whose name matches, or null if none does.
     */
    public final FormField findField(String name) {
        Object candidate;
        Iterator iterator = this.fields.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                candidate = null;
                break;
            }
            candidate = iterator.next();
            if (MediaUtils2.areEqual(((FormField) candidate).fieldName, name)) {
                break;
            }
        }
        return (FormField) candidate;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the erased type parameter does nothing at run time, so checked exceptions
        // pass through without being wrapped.
        throw (T) thrown;
    }
}
