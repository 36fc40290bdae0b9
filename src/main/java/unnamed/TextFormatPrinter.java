/*
 * Prints a message object as indented protobuf-style text by reflecting over its methods.
 * printMessage pairs getters with has and set methods to decide which fields are present, then
 * hands each one to printField. printField expands lists and maps, converts names to snake_case,
 * and recurses into nested messages and map entries with two more spaces of indent. Unknown fields
 * come last, and all output is appended to the caller's StringBuilder.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class TextFormatPrinter {
    /**
     * Shared block of 80 spaces that appendIndent copies from.
     */
    public static final char[] SPACES = new char[80];

    public static void appendIndent(int indent, StringBuilder output) {
        // Appends the indent in chunks of at most 80 spaces; for example, indent 170 writes 80,
        // 80, then 10. A zero or negative indent appends nothing.
        while (indent > 0) {
            int i = 80;
            if (indent <= 80) {
                i = indent;
            }
            output.append(SPACES, 0, i);
            indent -= i;
        }
    }

    public static void printField(StringBuilder output, int indent, String field, Object value) {
        String str;
        // A list prints one line per element under the same field name, and a map prints one entry
        // block per entry, so repeated fields show up as repeated keys.
        if (value instanceof List) {
            for (Object obj : (List) value) {
                printField(output, indent, field, obj);
            }
        } else if (value instanceof Map) {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) value).entrySet()) {
                printField(output, indent, field, entry);
            }
        } else {
            // Each field starts on a fresh line at the current indent.
            output.append('\n');
            appendIndent(indent, output);
            if (field.isEmpty()) {
                str = field;
            } else {
                // Converts camelCase to snake_case by lowercasing the first character and putting
                // an underscore before each later capital, so fooBar becomes foo_bar and URLValue
                // becomes u_r_l_value.
                StringBuilder sb = new StringBuilder();
                sb.append(Character.toLowerCase(field.charAt(0)));
                for (int i = 1; i < field.length(); i++) {
                    char charAt = field.charAt(i);
                    if (Character.isUpperCase(charAt)) {
                        sb.append("_");
                    }
                    sb.append(Character.toLowerCase(charAt));
                }
                str = sb.toString();
            }
            output.append(str);
            // Strings are encoded as UTF-8 and escaped like byte strings before being quoted.
            if (value instanceof String) {
                output.append(": \"");
                output.append(RequestHeaders.escapeBytes(new LiteralBytes(((String) value).getBytes(ProtoCharsets.UTF_8))));
                output.append('\"');
            } else if (value instanceof CodedInput) {
                output.append(": \"");
                output.append(RequestHeaders.escapeBytes((CodedInput) value));
                output.append('\"');
            } else if (value instanceof MessageLite) {
                // A nested message recurses at two extra spaces and closes with a brace at the
                // original indent.
                output.append(" {");
                printMessage((MessageLite) value, output, indent + 2);
                output.append("\n");
                appendIndent(indent, output);
                output.append("}");
            } else if (value instanceof Map.Entry) {
                // A map entry prints as a block whose key and value sub-fields go through
                // printField again.
                output.append(" {");
                Map.Entry entry = (Map.Entry) value;
                printField(output, indent + 2, "key", entry.getKey());
                printField(output, indent + 2, "value", entry.getValue());
                output.append("\n");
                appendIndent(indent, output);
                output.append("}");
            } else {
                output.append(": ");
                output.append(value);
            }
        }
    }

    public static void printMessage(MessageLite message, StringBuilder output, int indent) {
        boolean z;
        boolean z2;
        // Setter names go into hashSet, public no-arg has methods into hashMap, and public no-arg
        // getters into treeMap; the sorting in treeMap fixes the field print order.
        HashSet hashSet = new HashSet();
        HashMap hashMap = new HashMap();
        TreeMap treeMap = new TreeMap();
        Method[] declaredMethods = message.getClass().getDeclaredMethods();
        for (Method method : declaredMethods) {
            // Static methods and names shorter than three characters are ignored, while setters
            // are recorded whatever their visibility or parameters.
            if (!Modifier.isStatic(method.getModifiers()) && method.getName().length() >= 3) {
                if (method.getName().startsWith("set")) {
                    hashSet.add(method.getName());
                } else if (Modifier.isPublic(method.getModifiers()) && method.getParameterTypes().length == 0) {
                    if (method.getName().startsWith("has")) {
                        hashMap.put(method.getName(), method);
                    } else if (method.getName().startsWith("get")) {
                        treeMap.put(method.getName(), method);
                    }
                }
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) treeMap.entrySet()) {
            String substring = ((String) entry.getKey()).substring(3);
            // A getter ending in List, other than OrBuilderList or a bare List, is a repeated
            // field only when it returns java.util.List; its printed name comes from dropLast with
            // 4, the length of the suffix.
            if (!substring.endsWith("List") || substring.endsWith("OrBuilderList") || substring.equals("List")) {
                z = false;
            } else {
                Method method2 = (Method) entry.getValue();
                z = method2 != null && method2.getReturnType().equals(List.class);
                if (z) {
                    printField(output, indent, ChildViews.dropLast(4, 0, substring), MessageLite.invokeOrDie(method2, message));
                }
            }
            if (!z) {
                // Otherwise, a public, non-deprecated getter ending in Map (not a bare Map) that
                // returns java.util.Map is printed as a map field, named via dropLast with 3.
                if (!substring.endsWith("Map") || substring.equals("Map")) {
                    z2 = false;
                } else {
                    Method method3 = (Method) entry.getValue();
                    z2 = method3 != null && method3.getReturnType().equals(Map.class) && !method3.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(method3.getModifiers());
                    if (z2) {
                        printField(output, indent, ChildViews.dropLast(3, 0, substring), MessageLite.invokeOrDie(method3, message));
                    }
                }
                if (z2) {
                    z = true;
                }
            }
            if (!z) {
                // The remaining getters are singular fields only when a matching setter exists; a
                // FooBytes getter is skipped when getFoo also exists, so the same field is not
                // printed twice.
                if (!hashSet.contains("set".concat(substring)) || (substring.endsWith("Bytes") && treeMap.containsKey("get".concat(substring.substring(0, substring.length() - 5))))) {
                    continue;
                } else {
                    Method method4 = (Method) entry.getValue();
                    Method method5 = (Method) hashMap.get("has".concat(substring));
                    if (method4 != null) {
                        Object fieldValue = MessageLite.invokeOrDie(method4, message);
                        boolean shouldPrint;
                        // Without a has method, presence is inferred, and a value equal to its
                        // type's default is omitted: false, 0, zero float or double bits, an empty
                        // string or bytes, the default instance, or enum ordinal 0.
                        if (method5 == null) {
                            boolean isDefault;
                            if (fieldValue instanceof Boolean) {
                                isDefault = !((Boolean) fieldValue).booleanValue();
                            } else if (fieldValue instanceof Integer) {
                                isDefault = ((Integer) fieldValue).intValue() == 0;
                            } else if (fieldValue instanceof Float) {
                                // Comparing raw bits means -0.0 and NaN count as set, and only
                                // positive zero is treated as the default.
                                isDefault = Float.floatToRawIntBits(((Float) fieldValue).floatValue()) == 0;
                            } else if (fieldValue instanceof Double) {
                                isDefault = Double.doubleToRawLongBits(((Double) fieldValue).doubleValue()) == 0;
                            } else if (fieldValue instanceof String) {
                                isDefault = fieldValue.equals("");
                            } else if (fieldValue instanceof CodedInput) {
                                isDefault = fieldValue.equals(CodedInput.EMPTY);
                            } else if (fieldValue instanceof DefaultInstanceHolder) {
                                isDefault = fieldValue == ((DefaultInstanceHolder) fieldValue).getDefaultInstanceForType();
                            } else {
                                isDefault = (fieldValue instanceof Enum) && ((Enum) fieldValue).ordinal() == 0;
                            }
                            shouldPrint = !isDefault;
                        } else {
                            // With a has method, its boolean result alone decides whether the
                            // field prints.
                            shouldPrint = ((Boolean) MessageLite.invokeOrDie(method5, message)).booleanValue();
                        }
                        if (shouldPrint) {
                            printField(output, indent, substring, fieldValue);
                        }
                    } else {
                        continue;
                    }
                }
            }
        }
        // Unknown fields print after the known ones, labelled by field number; shifting the tag
        // right by 3 drops the wire type, so tag 42 gives 5.
        if (message.unknownFields != null) {
            UnknownFields unknownFields = message.unknownFields;
            int i = 0;
            while (i < unknownFields.count) {
                printField(output, indent, String.valueOf(unknownFields.tags[i] >>> 3), unknownFields.objects[i]);
                i++;
            }
        }
    }

    static {
        // Runs at class initialisation, before any static method can read SPACES.
        Arrays.fill(SPACES, ' ');
    }
}
