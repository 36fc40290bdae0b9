/*
 * A single function class whose behaviour is chosen by the integer code fixed at construction.
 * invoke casts its input to the type that code expects and runs one branch. The branches build
 * delete commands around the selection, rebuild values from saved lists, split spans, sync slider
 * animation, read database statements, and render type projections and key=value pairs. Chained
 * steps build a text pattern by creating further SwitchedFunction instances with other codes. Any
 * Throwable, checked ones included, is rethrown unchanged through rethrow. The TypeRenderer
 * constructor ignores its argument and fixes code 15.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class SwitchedFunction implements UnaryFunction {
    public final int $callingCode;

    public SwitchedFunction(int callingCode) {
        this.$callingCode = callingCode;
    }

    public SwitchedFunction(TypeRenderer renderer) {
        this.$callingCode = 15;
    }

    @Override
    public final Object invoke(Object input) {
        try {
            switch (this.$callingCode) {
                case 0: {
                    TextCursorController controller = (TextCursorController) input;
                    Number offset = controller.getPreviousLineOffset();
                    int rangeMarker = TextRange.defaultValue;
                    // Deletes backwards from the low 32 bits of selection to the previous-line
                    // offset. Example: low bits 40 and offset 25 give 15 chars before and 0 after.
                    // A null offset returns null.
                    return offset != null ? new DeleteSurroundingTextCommand((int) (controller.selection & 4294967295L) - offset.intValue(), 0) : null;
                }
                case 1: {
                    TextCursorController controller = (TextCursorController) input;
                    Number offset = controller.getNextLineOffset();
                    int rangeMarker = TextRange.defaultValue;
                    // Forward mirror of case 0: deletes from the low 32 bits of selection up to
                    // the next-line offset. Example: offset 60 and low bits 40 give 0 before and
                    // 20 after.
                    return offset != null ? new DeleteSurroundingTextCommand(0, offset.intValue() - (int) (controller.selection & 4294967295L)) : null;
                }
                case 2: {
                    TextCursorController controller = (TextCursorController) input;
                    Number offset = controller.getLineStartOffset();
                    int rangeMarker = TextRange.defaultValue;
                    // Same arithmetic as case 0, measured back to the line start offset.
                    return offset != null ? new DeleteSurroundingTextCommand((int) (controller.selection & 4294967295L) - offset.intValue(), 0) : null;
                }
                case 3: {
                    TextCursorController controller = (TextCursorController) input;
                    Number offset = controller.getLineEndOffset();
                    int rangeMarker = TextRange.defaultValue;
                    // Same arithmetic as case 1, measured forward to the line end offset.
                    return offset != null ? new DeleteSurroundingTextCommand(0, offset.intValue() - (int) (controller.selection & 4294967295L)) : null;
                }
                case 4: {
                    List values = (List) input;
                    Object companion = OrientedValue.Companion;
                    Object vertical = values.get(1);
                    // Rebuilds an OrientedValue from a two-item list. Index 1 is a Boolean that
                    // picks Vertical when true, and index 0 is the Float value. Example: [2.5f,
                    // false] gives Horizontal with 2.5.
                    Orientation4 orientation = ((Boolean) vertical).booleanValue() ? Orientation4.Vertical : Orientation4.Horizontal;
                    Object size = values.get(0);
                    float value = (Float) size;
                    return new OrientedValue(orientation, value);
                }
                case 5: {
                    List values = (List) input;
                    Object companion = Event.Companion;
                    Object first = values.get(0);
                    StateHolder5 spanConverter = ValueConverters.annotatedSpanConverter;
                    AnnotatedSpan span = null;
                    // Each entry is converted only when it is neither null nor Boolean.FALSE.
                    // Otherwise it stays null and requireNonNull throws NullPointerException, so
                    // both entries must be present.
                    if (!ObjectChecks.areEqual(first, Boolean.FALSE) && first != null) {
                        span = (AnnotatedSpan) ((UnaryFunction) spanConverter.data).invoke(first);
                    }
                    Objects.requireNonNull(span);
                    Object second = values.get(1);
                    int rangeMarker = TextRange.defaultValue;
                    StateHolder5 rangeConverter = ValueConverters.textRangeConverter;
                    TextRange range = null;
                    if (!ObjectChecks.areEqual(second, Boolean.FALSE) && second != null) {
                        range = (TextRange) ((UnaryFunction) rangeConverter.data).invoke(second);
                    }
                    Objects.requireNonNull(range);
                    // The Event keeps the range in its packed form.
                    return new Event(span, range.packedValue, null);
                }
                case 6: {
                    TextLayoutInfo layoutInfo = (TextLayoutInfo) input;
                    ContentBlock content = TextLayoutDefaults.content;
                    return UnitValue.INSTANCE;
                }
                case 7: {
                    TextLayoutInfo layoutInfo = (TextLayoutInfo) input;
                    ContentBlock content = TextLayoutFallbacks.content;
                    return UnitValue.INSTANCE;
                }
                case 8: {
                    SpanWrapper span = (SpanWrapper) input;
                    // A span holding an ActionHolder whose bounds have at least one non-null part
                    // is returned as two spans over the same start and end. These are the original
                    // span and a span carrying the bounds' first ActionRunner. Any other span
                    // comes back alone in a one-item list.
                    if (span.value instanceof ActionHolder) {
                        QuadKey bounds = ((ActionHolder) span.value).getBounds();
                        if (bounds != null && (bounds.first != null || bounds.second != null || bounds.third != null || bounds.fourth != null)) {
                            QuadKey currentBounds = ((ActionHolder) span.value).getBounds();
                            ActionRunner runner;
                            if (currentBounds == null || (runner = currentBounds.first) == null) {
                                // Fallback runner of zeros and nulls, used when the bounds have no
                                // first runner.
                                runner = new ActionRunner(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 0xFFFF);
                            }
                            return ListsKt.listOf(new SpanWrapper[]{span, new SpanWrapper(runner, span.start, span.end)});
                        }
                    }
                    return ListsKt.listOf(new SpanWrapper[]{span});
                }
                case 9:
                    ((Emitter) input).emit(TranslationKey.KEY, UnitValue.INSTANCE);
                    return UnitValue.INSTANCE;
                case 10:
                    ((ScalableView) (Scalable) input).setScale(0.92F);
                    return UnitValue.INSTANCE;
                case 11: {
                    FrameResult2 result = (FrameResult2) input;
                    return UnitValue.INSTANCE;
                }
                case 12:
                    // Advances the statement one row and returns step's boolean result, boxed.
                    return ((DatabaseStatement) input).step();
                case 13: {
                    SliderState state = (SliderState) input;
                    // previousTime is read before the callback runs, so any time change made by
                    // the callback is detected below.
                    long previousTime = state.currentTime;
                    ActionCallback3 callback = state.callback;
                    if (callback != null) {
                        callback.onChange(state, CreatorUtils.animationCache, state.sliderTag);
                    }
                    long currentTime = state.currentTime;
                    if (previousTime != currentTime) {
                        SliderTracker tracker = state.tracker;
                        if (tracker != null) {
                            if (tracker.start > currentTime) {
                                state.resetAnimation();
                            } else {
                                tracker.lastTime = currentTime;
                                if (tracker.animator == null) {
                                    // Reached when the current time is not before the tracker's
                                    // start and no animator is set. Example: easing 0.25 and time
                                    // 400 give offset round(0.75 * 400) = 300.
                                    tracker.offset = FloatRounding.roundToLong((1.0 - tracker.easing.get(0)) * state.currentTime);
                                }
                            }
                        } else if (currentTime != 0L) {
                            state.startAnimation();
                        }
                    }
                    return UnitValue.INSTANCE;
                }
                case 14: {
                    DatabaseStatement statement = (DatabaseStatement) input;
                    IntSetWrapper ids = new IntSetWrapper();
                    while (statement.step()) {
                        // Column 0 of each remaining row is narrowed from long to int, so high
                        // bits are dropped.
                        ids.add((int) statement.getLong(0));
                    }
                    return AccountLookup.fromSet(ids);
                }
                case 15: {
                    TypeProjection2 projection = (TypeProjection2) input;
                    Variance2 variance = projection.variance;
                    // A null variance renders as "*". Otherwise the type is rendered with
                    // render(true) for a TypeRenderer, or String.valueOf for anything else, and
                    // prefixed by variance. Example: OUT with type String gives "out String".
                    if (variance == null) {
                        return "*";
                    }
                    RenderableType type = projection.type;
                    TypeRenderer renderer = type instanceof TypeRenderer ? (TypeRenderer) type : null;
                    String rendered = renderer != null ? renderer.render(true) : String.valueOf(type);
                    switch (variance) {
                        case INVARIANT:
                            return rendered;
                        case IN:
                            return "in ".concat(rendered);
                        case OUT:
                            return "out ".concat(rendered);
                        default:
                            ErrorLogger.reportUnexpected();
                            return null;
                    }
                }
                case 16: {
                    Pair3 pair = (Pair3) input;
                    String key = (String) pair.first;
                    Object value = pair.second;
                    // Example: ("a", 3) gives "a=3", and ("a", null) gives just "a".
                    return value != null ? key + "=" + value : key;
                }
                case 17:
                    return ((ChangeEvent) input).value;
                case 18: {
                    DatabaseStatement countStatement = ((DatabaseConnection) input).prepare("SELECT count(*) > 0 FROM users");
                    try {
                        // The query yields one row holding 1 or 0. If step finds no row, false is
                        // returned. The finally block closes the statement even when step throws.
                        return countStatement.step() ? ((int) countStatement.getLong(0)) != 0 : false;
                    } finally {
                        countStatement.close();
                    }
                }
                case 19: {
                    DatabaseStatement userStatement = ((DatabaseConnection) input).prepare("SELECT * FROM users");
                    try {
                        // Column indices are looked up by name once, before the loop, so the read
                        // does not depend on the table's column order.
                        int columnIndex = CursorUtil.getColumnIndex(userStatement, "zuid");
                        int columnIndex2 = CursorUtil.getColumnIndex(userStatement, "email_id");
                        int columnIndex3 = CursorUtil.getColumnIndex(userStatement, "mobile_number");
                        int columnIndex4 = CursorUtil.getColumnIndex(userStatement, "full_name");
                        int columnIndex5 = CursorUtil.getColumnIndex(userStatement, "display_name");
                        int columnIndex6 = CursorUtil.getColumnIndex(userStatement, "gender");
                        int columnIndex7 = CursorUtil.getColumnIndex(userStatement, "country");
                        int columnIndex8 = CursorUtil.getColumnIndex(userStatement, "language");
                        int columnIndex9 = CursorUtil.getColumnIndex(userStatement, "timezone");
                        int columnIndex10 = CursorUtil.getColumnIndex(userStatement, "default_workspace_id");
                        int columnIndex11 = CursorUtil.getColumnIndex(userStatement, "my_workspace_id");
                        int columnIndex12 = CursorUtil.getColumnIndex(userStatement, "is_c6_account");
                        int columnIndex13 = CursorUtil.getColumnIndex(userStatement, "row_data_updated_time");
                        int columnIndex14 = CursorUtil.getColumnIndex(userStatement, "workspace_list_cache_last_updated_time");
                        int columnIndex15 = CursorUtil.getColumnIndex(userStatement, "has_create_org_permission");
                        List users = new ArrayList();
                        while (userStatement.step()) {
                            String zuid = userStatement.getString(columnIndex);
                            // Nullable columns are checked with isNull first, so SQL NULL maps to
                            // Java null; zuid, full_name and display_name are read directly.
                            String emailId = userStatement.isNull(columnIndex2) ? null : userStatement.getString(columnIndex2);
                            String mobileNumber = userStatement.isNull(columnIndex3) ? null : userStatement.getString(columnIndex3);
                            String fullName = userStatement.getString(columnIndex4);
                            String displayName = userStatement.getString(columnIndex5);
                            int gender = (int) userStatement.getLong(columnIndex6);
                            String country = userStatement.isNull(columnIndex7) ? null : userStatement.getString(columnIndex7);
                            String language = userStatement.isNull(columnIndex8) ? null : userStatement.getString(columnIndex8);
                            String timezone = userStatement.isNull(columnIndex9) ? null : userStatement.getString(columnIndex9);
                            StoreEntry entry = new StoreEntry(zuid, emailId, mobileNumber, fullName, displayName, country, language, timezone, gender);
                            // The two workspace ids are set as fields after construction, because
                            // the StoreEntry constructor does not take them.
                            if (userStatement.isNull(columnIndex10)) {
                                entry.defaultWorkspaceId = null;
                            } else {
                                entry.defaultWorkspaceId = userStatement.getString(columnIndex10);
                            }
                            if (userStatement.isNull(columnIndex11)) {
                                entry.myWorkspaceId = null;
                            } else {
                                entry.myWorkspaceId = userStatement.getString(columnIndex11);
                            }
                            // Integer flags become booleans by comparing with 0. The two
                            // timestamps are narrowed from long to int.
                            entry.isC6Account = ((int) userStatement.getLong(columnIndex12)) != 0;
                            entry.rowDataUpdatedTime = (int) userStatement.getLong(columnIndex13);
                            entry.workspaceListCacheLastUpdatedTime = (int) userStatement.getLong(columnIndex14);
                            entry.hasCreateOrgPermission = ((int) userStatement.getLong(columnIndex15)) != 0;
                            users.add(entry);
                        }
                        return users;
                    } finally {
                        userStatement.close();
                    }
                }
                case 20:
                    TextPattern.appendDigits((TextPattern) input);
                    return UnitValue.INSTANCE;
                case 21: {
                    TextPattern pattern = (TextPattern) input;
                    TextPattern.appendLetters(pattern);
                    // Appends letters, then applies a rule with an empty key whose nested step,
                    // code 20, appends digits.
                    CharSetter.applyRule(pattern, "", new SwitchedFunction(20));
                    return UnitValue.INSTANCE;
                }
                case 22: {
                    TextPattern pattern = (TextPattern) input;
                    CharSetter.appendChar(pattern, ':');
                    TextPattern.appendDigits(pattern);
                    return UnitValue.INSTANCE;
                }
                // Codes 23 and 25 both add the literal "z" to the pattern's builder.
                case 23:
                    ((PatternHolder) ((TextPattern) input)).getBuilder().add(new LiteralFormat("z"));
                    return UnitValue.INSTANCE;
                case 24:
                    // Codes 24 and 26 each apply a rule keyed by "Z". Code 24 leads to 27:
                    // delimiter, ':', letters, then 22 for ':' and digits. Code 26 leads to 28:
                    // delimiter, then 21 for letters and 20 for digits.
                    CharSetter.applyRule((TextPattern) input, "Z", new SwitchedFunction(27));
                    return UnitValue.INSTANCE;
                case 25:
                    ((PatternHolder) ((TextPattern) input)).getBuilder().add(new LiteralFormat("z"));
                    return UnitValue.INSTANCE;
                case 26:
                    CharSetter.applyRule((TextPattern) input, "Z", new SwitchedFunction(28));
                    return UnitValue.INSTANCE;
                case 27: {
                    TextPattern pattern = (TextPattern) input;
                    TextPattern.appendDelimiter(pattern);
                    CharSetter.appendChar(pattern, ':');
                    TextPattern.appendLetters(pattern);
                    CharSetter.applyRule(pattern, "", new SwitchedFunction(22));
                    return UnitValue.INSTANCE;
                }
                case 28: {
                    TextPattern pattern = (TextPattern) input;
                    TextPattern.appendDelimiter(pattern);
                    CharSetter.applyRule(pattern, "", new SwitchedFunction(21));
                    return UnitValue.INSTANCE;
                }
                default:
                    // Every code not listed, including negatives and values above 28, wraps a
                    // Float input in a FloatValue.
                    return new FloatValue(((Float) input).floatValue());
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw rethrow(...), which the
        // compiler treats as ending the branch.
        throw (T) thrown;
    }
}
