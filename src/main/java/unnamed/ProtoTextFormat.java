/*
 * Renders a message object as indented protobuf-style text by reflection. printMessage collects
 * the message's setters and its public no-argument has- and get- methods, walks the getters in
 * name order, and hands each field to appendField. appendField writes one line per value; for
 * nested messages it calls printMessage again and for map entries it recurses, both with two more
 * spaces of indent. Unknown fields are printed last under their field numbers. Every field line
 * starts with a newline, so output always begins with one.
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

public abstract class ProtoTextFormat {
    /**
     * Eighty spaces, filled once in the static block; appendIndent copies from it instead of
     * appending spaces one at a time.
     */
    public static final char[] indentBuffer;

    static {
        char[] cArr = new char[80];
        indentBuffer = cArr;
        Arrays.fill(cArr, ' ');
    }

    /**
     * Appends i spaces in chunks of at most 80: i = 170 gives 80, 80 and 10, and zero or a
     * negative i appends nothing.
     */
    public static void appendIndent(int i, StringBuilder sb) {
        while (i > 0) {
            char[] cArr = indentBuffer;
            int length = i > cArr.length ? cArr.length : i;
            sb.append(cArr, 0, length);
            i -= length;
        }
    }

    public static void appendField(StringBuilder sb, int i, String str, Object obj) {
        // A List or Map is not printed as one value: each element or entry gets its own line under
        // the same name, so a list of three items yields three lines.
        if (obj instanceof List) {
            for (Object obj2 : (List) obj) {
                appendField(sb, i, str, obj2);
            }
            return;
        }
        if (obj instanceof Map) {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                appendField(sb, i, str, entry);
            }
            return;
        }
        sb.append('\n');
        appendIndent(i, sb);
        // The camelCase name becomes snake_case: the first letter is lowercased and every later
        // capital gets an underscore in front, so "UserId" becomes "user_id" and "aBC" becomes
        // "a_b_c".
        if (!str.isEmpty()) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(Character.toLowerCase(str.charAt(0)));
            for (int i2 = 1; i2 < str.length(); i2++) {
                char charAt = str.charAt(i2);
                if (Character.isUpperCase(charAt)) {
                    sb2.append("_");
                }
                sb2.append(Character.toLowerCase(charAt));
            }
            str = sb2.toString();
        }
        sb.append(str);
        // Strings are escaped from their UTF-8 bytes with the same escapeBytes used for byte
        // strings, so both print in one quoted form.
        if (obj instanceof String) {
            sb.append(": \"");
            sb.append(CommonUtils.escapeBytes(new BaseByteString(((String) obj).getBytes(CharsetHolder.UTF8))));
            sb.append('\"');
            return;
        }
        if (obj instanceof BaseByteString) {
            sb.append(": \"");
            sb.append(CommonUtils.escapeBytes((BaseByteString) obj));
            sb.append('\"');
            return;
        }
        // The nested message's fields are printed at indent + 2, and the closing brace goes on its
        // own line at the original indent.
        if (obj instanceof ProtoMessage) {
            sb.append(" {");
            printMessage((ProtoMessage) obj, sb, i + 2);
            sb.append("\n");
            appendIndent(i, sb);
            sb.append("}");
            return;
        }
        // Entries, reached from the Map branch above, print as a block holding a key line and a
        // value line.
        if (obj instanceof Map.Entry) {
            sb.append(" {");
            Map.Entry entry2 = (Map.Entry) obj;
            int i3 = i + 2;
            appendField(sb, i3, "key", entry2.getKey());
            appendField(sb, i3, "value", entry2.getValue());
            sb.append("\n");
            appendIndent(i, sb);
            sb.append("}");
            return;
        }
        // Any other value, such as a number, boolean or enum, is written through its toString
        // after ": ".
        sb.append(": ");
        sb.append(obj);
    }

    /**
     * i is the indent for this message's fields; nested messages come back here from appendField
     * with i + 2.
     */
    public static void printMessage(ProtoMessage protoMessage, StringBuilder sb, int i) {
        Method method;
        HashSet hashSet = new HashSet();
        HashMap hashMap = new HashMap();
        TreeMap treeMap = new TreeMap();
        for (Method method2 : protoMessage.getClass().getDeclaredMethods()) {
            // Names shorter than three letters are skipped since every prefix checked has three
            // letters. Setters are collected whatever their visibility or parameters; has- and
            // get- methods must be public and take no arguments.
            if (!Modifier.isStatic(method2.getModifiers()) && method2.getName().length() >= 3) {
                if (method2.getName().startsWith("set")) {
                    hashSet.add(method2.getName());
                } else if (Modifier.isPublic(method2.getModifiers()) && method2.getParameterTypes().length == 0) {
                    if (method2.getName().startsWith("has")) {
                        hashMap.put(method2.getName(), method2);
                    } else if (method2.getName().startsWith("get")) {
                        treeMap.put(method2.getName(), method2);
                    }
                }
            }
        }
        // treeMap is sorted, so fields print in the alphabetical order of their getter names, not
        // in declaration order.
        for (Map.Entry entry : (Set<Map.Entry>) treeMap.entrySet()) {
            String substring = ((String) entry.getKey()).substring(3);
            // A repeated field is a getter returning List whose name ends in "List" but not
            // "OrBuilderList"; its printed name comes from ChildViews.trimSuffix with 4, the
            // length of "List", and it is printed without any setter or has check.
            if (substring.endsWith("List") && !substring.endsWith("OrBuilderList") && !substring.equals("List") && (method = (Method) entry.getValue()) != null && method.getReturnType().equals(List.class)) {
                appendField(sb, i, ChildViews.trimSuffix(4, 0, substring), ProtoMessage.invokeGetter((Method) entry.getValue(), protoMessage));
                continue;
            } else if (substring.endsWith("Map") && !substring.equals("Map")) {
                Method method3 = (Method) entry.getValue();
                boolean z = false;
                if (method3 != null && method3.getReturnType().equals(Map.class) && !method3.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(method3.getModifiers())) {
                    z = true;
                }
                if (z) {
                    appendField(sb, i, ChildViews.trimSuffix(3, 0, substring), ProtoMessage.invokeGetter((Method) entry.getValue(), protoMessage));
                    continue;
                }
            }
            // A plain field prints only when a matching setter exists, and a getXBytes getter is
            // skipped when getX also exists, so with getName and getNameBytes only name is
            // printed.
            if (hashSet.contains("set".concat(substring)) && !(substring.endsWith("Bytes") && treeMap.containsKey("get".concat(substring.substring(0, substring.length() - 5))))) {
                Method method4 = (Method) entry.getValue();
                Method method5 = (Method) hashMap.get("has".concat(substring));
                if (method4 != null) {
                    Object invokeGetter = ProtoMessage.invokeGetter(method4, protoMessage);
                    boolean present;
                    if (method5 == null) {
                        // Without a has-method, a field is printed unless it holds its type's default value.
                        present = !(((invokeGetter instanceof Boolean) && !((Boolean) invokeGetter).booleanValue())
                                || ((invokeGetter instanceof Integer) && ((Integer) invokeGetter).intValue() == 0)
                                || ((invokeGetter instanceof Float) && Float.floatToRawIntBits(((Float) invokeGetter).floatValue()) == 0)
                                || ((invokeGetter instanceof Double) && Double.doubleToRawLongBits(((Double) invokeGetter).doubleValue()) == 0)
                                || ((invokeGetter instanceof String) && invokeGetter.equals(""))
                                || ((invokeGetter instanceof BaseByteString) && invokeGetter.equals(BaseByteString.EMPTY))
                                || ((invokeGetter instanceof GeneratedMessage) && invokeGetter == ((ProtoMessage) invokeGetter).dynamicMethod(MethodToInvoke.GET_DEFAULT_INSTANCE))
                                || ((invokeGetter instanceof Enum) && ((Enum) invokeGetter).ordinal() == 0));
                    } else {
                        // With a has-method, its Boolean result alone decides, so a field it
                        // reports as set prints even when the value equals its default.
                        present = ((Boolean) ProtoMessage.invokeGetter(method5, protoMessage)).booleanValue();
                    }
                    if (present) {
                        appendField(sb, i, substring, invokeGetter);
                    }
                }
            }
        }
        // Unknown fields print under tag >>> 3, the field number in protobuf's tag layout; tag 26
        // prints as field 3.
        UnknownFieldSet unknownFieldSet = protoMessage.unknownFields;
        if (unknownFieldSet != null) {
            for (int i2 = 0; i2 < unknownFieldSet.count; i2++) {
                appendField(sb, i, String.valueOf(unknownFieldSet.tags[i2] >>> 3), unknownFieldSet.values[i2]);
            }
        }
    }
}
