/*
 * Bundles thirty separate one-argument functions behind one class, picking the body to run by the
 * caseIndex fixed at construction. Most cases cast their argument to the type that case expects,
 * so a mismatched argument fails with a ClassCastException. Cases that act only for their side
 * effects return the shared UnitValue.INSTANCE. Any throwable raised inside is passed to rethrow
 * and escapes unchanged, checked exceptions included, with no throws clause.
 */
package unnamed;

import android.content.res.Resources;

import com.zoho.creator.ui.scanner.view.ScannerFrameKt;

import java.util.ArrayList;

public final class CenterPlacementLambda implements UnaryFunction {
    /**
     * Selects the body that invoke runs: 0 through 28 match the explicit cases, and any other
     * value, negatives included, runs the default forward-deletion case.
     */
    public final int caseIndex;

    public CenterPlacementLambda(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override // unnamed.UnaryFunction
    public final Object invoke(Object obj) {
        try {
            // Shared result for the cases that exist only for their side effects.
            UnitValue unit = UnitValue.INSTANCE;
            switch (this.caseIndex) {
                case 0:
                    return ScannerFrameKt.applySemantics((Scalable) obj);
                case 1:
                    return ((StateHolder) obj).value;
                case 2:
                    return ((StateHolder) obj).producer.get();
                case 3:
                    int intValue = (Integer) obj;
                    return new ScrollState2(intValue);
                case 4:
                    int intValue2 = (Integer) obj;
                    return new BufferedFlowCollector(intValue2);
                case 5:
                    Emitter emitter = (Emitter) obj;
                    SourceProvider4[] providers = StatementBindings.providers;
                    emitter.put(TranslationKey.markerKey, unit);
                    return unit;
                case 6:
                    ColorScheme colorScheme = (ColorScheme) obj;
                    long j = colorScheme.value;
                    // Unpacks a long that holds two float bit patterns: the high 32 bits become x
                    // and the low 32 bits become y. The mask clears the sign bit of each half
                    // before the comparison with a fixed constant, and a match returns
                    // OffsetConstants.UNSPECIFIED instead. Example: j = 0x3F80000040000000 gives
                    // Vector2(1.0f, 2.0f).
                    return (0x7fffffff7fffffffL & j) != 9205357640488583168L ? new Vector2(Float.intBitsToFloat((int) (j >> 32)), Float.intBitsToFloat((int) (colorScheme.value & 4294967295L))) : OffsetConstants.UNSPECIFIED;
                case 7:
                    Vector2 vector2 = (Vector2) obj;
                    float f = vector2.x;
                    float f2 = vector2.y;
                    long floatToRawIntBits = Float.floatToRawIntBits(f);
                    // Inverse of case 6: x's bits go in the high half and y's in the low half. The
                    // mask on y is needed because a negative bit pattern such as -1.0f
                    // (0xBF800000) would sign-extend and fill x's half with ones.
                    return new ColorScheme((Float.floatToRawIntBits(f2) & 4294967295L) | (floatToRawIntBits << 32));
                case 8:
                    DrawScope2 drawScope2 = (DrawScope2) obj;
                    drawScope2.getClass();
                    // The radius is a third of the smaller side, so a 300 by 600 area gives 100,
                    // and the 4.0f stroke width is converted to pixels by toPx.
                    float radius = PackedSize2.minDimension(drawScope2.getSizeCode()) / 3.0f;
                    DrawScope2.drawRectDefaults(drawScope2, Color2.markColor, radius, 0L, new StrokeStyle(drawScope2.toPx(4.0f), 0.0f, 0, 0, null, 30), 108);
                    return unit;
                case 9:
                    IterableSource iterableSource = (IterableSource) obj;
                    iterableSource.getClass();
                    Object iterator = iterableSource.iterator();
                    return iterator;
                case 10:
                    return obj;
                case 11:
                    // Boxed true exactly when the argument is null.
                    return obj != null ? false : true;
                case 12:
                    TypeReference typeRef = (TypeReference) obj;
                    typeRef.getClass();
                    TypeClassifier classifier = typeRef.getCallee();
                    // Quotes the simple name when the callee is a ReflectType, and otherwise
                    // quotes the type reference's own string form.
                    return classifier instanceof ReflectType ? "'" + ((ReflectType) classifier).getSimpleName() + "'" : "'" + typeRef + "'";
                case 13:
                    ReflectType reflectType = (ReflectType) obj;
                    reflectType.getClass();
                    Serializer serializer = SerializerLookup.lookup(reflectType);
                    // A serializer found by lookup is used first. Without one, an interface type
                    // gets a new InterfaceSerializer and any other type yields null.
                    return serializer == null ? DiffCallbackBase.javaClass(reflectType).isInterface() ? new InterfaceSerializer(reflectType) : null : serializer;
                case 14:
                    ReflectType reflectType2 = (ReflectType) obj;
                    reflectType2.getClass();
                    Serializer serializer2 = SerializerLookup.lookup(reflectType2);
                    if (serializer2 == null) {
                        serializer2 = DiffCallbackBase.javaClass(reflectType2).isInterface() ? new InterfaceSerializer(reflectType2) : null;
                    }
                    if (serializer2 != null) {
                        // Resolves the serializer the same way as case 13, but passes a found one
                        // through CropMath.ensureLocalized.
                        return CropMath.ensureLocalized(serializer2);
                    }
                    return null;
                case 15:
                    SerializerConfig config = (SerializerConfig) obj;
                    config.getClass();
                    config.enabled = true;
                    config.configured = true;
                    return unit;
                case 16:
                    StateReader reader = (StateReader) obj;
                    CenterPlacementLambda observer = MapNodeAccess.noOpObserver;
                    return unit;
                case 17:
                    Emitter emitter2 = (Emitter) obj;
                    SourceProvider4[] providers2 = StatementBindings.providers;
                    EventKey flagKey2 = TranslationKey.flagKey;
                    // Cases 17 and 18 are identical: each null-checks flagKey and then stores
                    // Boolean.TRUE under it.
                    SourceProvider4 provider2 = StatementBindings.providers[5];
                    Boolean bool = Boolean.TRUE;
                    flagKey2.getClass();
                    emitter2.put(flagKey2, bool);
                    return unit;
                case 18:
                    Emitter emitter3 = (Emitter) obj;
                    SourceProvider4[] providers3 = StatementBindings.providers;
                    EventKey flagKey3 = TranslationKey.flagKey;
                    SourceProvider4 provider3 = StatementBindings.providers[5];
                    Boolean bool2 = Boolean.TRUE;
                    flagKey3.getClass();
                    emitter3.put(flagKey3, bool2);
                    return unit;
                case 19:
                    EventPayload payload = (EventPayload) obj;
                    return unit;
                // Cases 20, 25 and 26 only null-check the argument through getClass, so null
                // throws NullPointerException and anything else returns unit.
                case 20:
                    ((PlacementScope2) obj).getClass();
                    return unit;
                case 21:
                    // For example, 1.0f becomes 1.5f.
                    return Float.valueOf(((Float) obj).floatValue() + 0.5f);
                case 22:
                    // For example, 1.0f becomes 0.7f.
                    return Float.valueOf(((Float) obj).floatValue() * 0.7f);
                case 23:
                    Resources resources = (Resources) obj;
                    resources.getClass();
                    // Android night-mode test: masks uiMode with the night bits (48) and checks
                    // for the night-yes value (32).
                    return (resources.getConfiguration().uiMode & 48) == 32;
                case 24:
                    DatabaseConnection connection = (DatabaseConnection) obj;
                    connection.getClass();
                    // Collects the first column of every row, in the order the query returns them,
                    // into a list of strings. The finally block closes the statement whether the
                    // loop finishes or throws.
                    DatabaseStatement query = connection.prepare("SELECT DISTINCT work_spec_id FROM SystemIdInfo");
                    try {
                        ArrayList arrayList = new ArrayList();
                        while (query.step()) {
                            arrayList.add(query.getString(0));
                        }
                        return arrayList;
                    } finally {
                        query.close();
                    }
                case 25:
                    ((PlacementScope2) obj).getClass();
                    return unit;
                case 26:
                    ((Float) obj).getClass();
                    return unit;
                case 27:
                    ((Integer) obj).intValue();
                    // The integer is unboxed, which throws on null, but its value is ignored.
                    return DefaultResult.INSTANCE;
                case 28:
                    TextCursorController textCursorController = (TextCursorController) obj;
                    String text = textCursorController.displayText.text;
                    long selection = textCursorController.selection;
                    int flags = TextRange.flags;
                    // The low 32 bits of the packed selection are used as the cursor index.
                    int end = (int) (selection & 4294967295L);
                    int offsetByCodePoints;
                    if (end > 0) {
                        CharBreaker breaker = MapUtils.currentBreaker();
                        if (breaker == null) {
                            if (end > 0) {
                                offsetByCodePoints = Character.offsetByCodePoints(text, end, -1);
                            } else {
                                offsetByCodePoints = -1;
                            }
                        } else {
                            // With a breaker, the boundary before the cursor is looked up starting
                            // at end - 1. A negative answer falls back to stepping back one code
                            // point, the same as when no breaker exists.
                            offsetByCodePoints = breaker.previousBoundary(end - 1, text);
                            if (offsetByCodePoints < 0) {
                                if (end > 0) {
                                    offsetByCodePoints = Character.offsetByCodePoints(text, end, -1);
                                } else {
                                    offsetByCodePoints = -1;
                                }
                            }
                        }
                    } else {
                        offsetByCodePoints = -1;
                    }
                    // The offset is -1 only when the cursor is at 0 or below, and then the result
                    // is null. Otherwise the command deletes the characters between the boundary
                    // and the cursor. Example: with "a" followed by a surrogate pair and the
                    // cursor at 3, the code-point step returns 1, so 2 characters before the
                    // cursor are deleted.
                    return offsetByCodePoints != -1 ? new DeleteSurroundingTextCommand((int) (textCursorController.selection & 4294967295L) - offsetByCodePoints, 0) : null;
                default:
                    TextCursorController textCursorController2 = (TextCursorController) obj;
                    String text2 = textCursorController2.displayText.text;
                    long selection2 = textCursorController2.selection;
                    int flags2 = TextRange.flags;
                    int next = MapUtils.nextBoundary((int) (selection2 & 4294967295L), text2);
                    // Forward counterpart of case 28: deletes from the cursor up to
                    // MapUtils.nextBoundary, or returns null when that returns -1.
                    return next != -1 ? new DeleteSurroundingTextCommand(0, next - (int) (textCursorController2.selection & 4294967295L)) : null;
            }
        } catch (Throwable thrown) {
            // Passes on the original throwable without wrapping it.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
