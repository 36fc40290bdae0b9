/*
 * Static helpers for array pair edits, text cursor movement, layout params, choice filtering,
 * SQLite SELECT assembly and Compose state, plus an instance-level UTF-8 codec. The codec path
 * depends on the final kind field: 0 runs hand-written byte loops, and any other value uses the
 * platform String and Charset for decoding and MemoryAccess writes for encoding. The three query
 * methods all funnel into queryWithClauses, which builds the SQL text and passes the selection
 * arguments separately for binding. Both boundary methods first ask getEmojiCompat for a loaded
 * instance and fall back to a character BreakIterator when it is absent or finds nothing.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zoho.creator.ui.form.ChoiceListAdapter;

import java.nio.charset.Charset;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class CommonUtils {
    /**
     * Chooses the branch in decodeUtf8 and encodeUtf8: 0 selects the manual loops, and every other
     * value selects the library-based paths.
     */
    public final int kind;

    /**
     * The switch has only a default arm, so any int is stored unchanged as the kind.
     */
    public CommonUtils(int i) {
        switch (i) {
            default:
                this.kind = i;
                return;
        }
    }

    /**
     * Builds an array two slots longer than the input and writes value1 and value2 at index and
     * index + 1 after the ArrayUtils copies.
     */
    public static final Object[] insertPair(Object[] arrayorig, int index, Object value1, Object value2) {
        Object[] result = new Object[arrayorig.length + 2];
        ArrayUtils.copyRange(arrayorig, 0, result, index, 6);
        ArrayUtils.copyTail(arrayorig, index + 2, result, index, arrayorig.length);
        result[index] = value1;
        result[index + 1] = value2;
        return result;
    }

    /**
     * Compares keyCode with the upper 32 bits of the packed long that ComposableLambdaFactory
     * returns for the event.
     */
    public static final boolean matchesKeyCode(int keyCode, KeyEvent keyEvent) {
        return ((int) (ComposableLambdaFactory.getKeyEventBits(keyEvent) >> 32)) == keyCode;
    }

    /**
     * Returns an array two shorter than objArr, filled by the ArrayUtils range and tail copies
     * around index i.
     */
    public static final Object[] removePair(int i, Object[] objArr) {
        Object[] result = new Object[objArr.length - 2];
        ArrayUtils.copyRange(objArr, 0, result, i, 6);
        ArrayUtils.copyTail(objArr, i, result, i + 2, objArr.length);
        return result;
    }

    /**
     * Single-slot counterpart of removePair: the result is one element shorter than objArr.
     */
    public static final Object[] removeElement(int i, Object[] objArr) {
        Object[] result = new Object[objArr.length - 1];
        ArrayUtils.copyRange(objArr, 0, result, i, 6);
        ArrayUtils.copyTail(objArr, i, result, i + 1, objArr.length);
        return result;
    }

    /**
     * Returns the index just past the character or emoji at position, preferring the emoji lookup
     * and otherwise using BreakIterator.following.
     */
    public static final int nextBoundary(int position, String text) {
        EmojiCompat compat = getEmojiCompat();
        Integer boundary = null;
        if (compat != null) {
            // getEmojiCompat has already filtered on load state 1, so this check and the null
            // check on text guard the processor call that follows.
            Checks.checkState("Not initialized yet", compat.getLoadState() == 1);
            Checks.checkNotNull(text, "charSequence cannot be null");
            EmojiTextProcessor processor = compat.e.b;
            int end;
            lookup: {
                // An out-of-range position skips the lookup and yields -1, which leads to the
                // BreakIterator fallback.
                if (position >= 0 && position < text.length()) {
                    if ((Object) text instanceof Spanned) {
                        Spanned spanned = (Spanned) (Object) text;
                        EmojiMarkerSpan[] spans = spanned.getSpans(position, position + 1, EmojiMarkerSpan.class);
                        if (spans.length > 0) {
                            end = spanned.getSpanEnd(spans[0]);
                            break lookup;
                        }
                    }
                    // Search for an emoji around the position within a 16-char window on each side
                    end = ((EmojiLookupCallback) processor.process(text, Math.max(0, position - 16),
                            Math.min(text.length(), position + 16), Integer.MAX_VALUE, true,
                            new EmojiLookupCallback(position))).end;
                } else {
                    end = -1;
                }
            }
            // -1 means no emoji covers the position, so boundary stays null.
            if (end != -1) {
                boundary = end;
            }
        }
        if (boundary != null) {
            return boundary.intValue();
        }
        // BreakIterator.following returns BreakIterator.DONE (-1) when position is at or past the
        // last boundary.
        BreakIterator iterator = BreakIterator.getCharacterInstance();
        iterator.setText(text);
        return iterator.following(position);
    }

    /**
     * Mirrors nextBoundary but looks backwards, passing position - 1 (clamped at 0) to the emoji
     * instance.
     */
    public static final int previousBoundary(int position, String text) {
        EmojiCompat compat = getEmojiCompat();
        Integer boundary = compat != null ? Integer.valueOf(compat.b(Math.max(0, position - 1), text)) : null;
        // Both a missing emoji instance and a -1 result fall through to BreakIterator.preceding.
        if ((boundary == null || boundary.intValue() == -1 ? null : boundary) != null) {
            return boundary.intValue();
        }
        BreakIterator iterator = BreakIterator.getCharacterInstance();
        iterator.setText(text);
        return iterator.preceding(position);
    }

    /**
     * Resolves the ExtendedLayoutParams of a layout item: a LinearGroup must already hold its
     * params, while a View supplies its own.
     */
    public static ExtendedLayoutParams getParams(LayoutItem item) {
        if (item instanceof LinearGroup) {
            ExtendedLayoutParams result = ((LinearGroup) item).layoutParams;
            if (result != null) {
                return result;
            }
            // An unset layoutParams is reported through MediaUtils2 as the uninitialized property
            // "mParams".
            MediaUtils2.throwUninitializedProperty("mParams");
            throw null;
        } else {
            // Views with visibility 8 (View.GONE) and items that are neither a LinearGroup nor a
            // View both yield null.
            if (!(item instanceof View) || ((View) item).getVisibility() == 8) {
                return null;
            }
            ViewGroup.LayoutParams result = ((View) item).getLayoutParams();
            // getClass() is a null check: a view with no layout params throws NullPointerException
            // here, before the cast.
            result.getClass();
            // The cast throws ClassCastException if the view holds params of some other type.
            return (ExtendedLayoutParams) result;
        }
    }

    /**
     * Returns the shared EmojiCompat only when it is configured and its load state is 1; otherwise
     * returns null, so callers never see an instance that is still loading.
     */
    public static final EmojiCompat getEmojiCompat() {
        if (!EmojiCompat.isConfigured()) {
            return null;
        }
        EmojiCompat compat = EmojiCompat.get();
        if (compat.getLoadState() == 1) {
            return compat;
        }
        return null;
    }

    /**
     * Filters items through filterItems before they reach the adapter; a null context throws
     * NullPointerException from requireNonNull.
     */
    public static ChoiceListAdapter createChoiceAdapter(Context context, List items, NameValueEntry selectedValue,
            ChoiceSelectionHandler handler, boolean flag, int i, int i2) {
        ArrayList filtered = filterItems(items, selectedValue);
        return new ChoiceListAdapter(Objects.requireNonNull(context), filtered, selectedValue, handler, flag, i, i2);
    }

    /**
     * Shifts i right by i2 and keeps the low five bits; for example, i = 992 and i2 = 5 gives 992
     * >> 5 = 31, and 31 & 31 = 31.
     */
    public static final int extractBits(int i, int i2) {
        return 31 & (i >> i2);
    }

    public static final Cursor queryRows(SupportSQLiteDatabase supportSQLiteDatabase, String str, String[] strArr, String str2, String[] strArr2) {
        // getClass() throws NullPointerException early on a null database.
        supportSQLiteDatabase.getClass();
        return queryWithClauses(supportSQLiteDatabase, str, strArr, str2, strArr2, null, null);
    }

    /**
     * Same as queryRows, but also passes an ORDER BY clause; the limit stays null.
     */
    public static final Cursor queryOrdered(SupportSQLiteDatabase supportSQLiteDatabase, String str, String[] strArr, String str2, String[] strArr2, String str3) {
        supportSQLiteDatabase.getClass();
        return queryWithClauses(supportSQLiteDatabase, str, strArr, str2, strArr2, str3, null);
    }

    /**
     * Builds "SELECT cols FROM table" followed by the optional WHERE, ORDER BY and LIMIT clauses,
     * then runs it with selectionArgs bound separately rather than spliced into the text.
     */
    public static final Cursor queryWithClauses(SupportSQLiteDatabase database, String table, String[] columns,
            String selection, String[] selectionArgs, String orderBy, String limit) {
        SelectQuery query = new SelectQuery(table);
        query.columns = columns;
        query.selection = selection;
        query.selectionArgs = selectionArgs;
        query.orderBy = orderBy;
        if (limit != null) {
            boolean matches = SelectQuery.LIMIT_PATTERN.matcher(limit).matches();
            // An empty limit is accepted even if it does not match LIMIT_PATTERN; any other limit
            // that fails the pattern is reported through ArgumentChecks.fail, and the method
            // returns null.
            if (limit.length() != 0 && !matches) {
                ArgumentChecks.fail("invalid LIMIT clauses:".concat(limit));
                return null;
            }
            query.limit = limit;
        }
        StringBuilder builder = new StringBuilder(120);
        builder.append("SELECT ");
        String[] selectedColumns = query.columns;
        // With columns {"id", "name"} and table "t", the text so far is "SELECT id, name FROM t";
        // a null or empty array gives "SELECT * FROM t".
        if (selectedColumns != null && selectedColumns.length != 0) {
            int length = selectedColumns.length;
            for (int i = 0; i < length; i++) {
                String column = selectedColumns[i];
                if (i > 0) {
                    builder.append(", ");
                }
                builder.append(column);
            }
            // The trailing space separates the last column name from the "FROM " that follows.
            builder.append(' ');
        } else {
            builder.append("* ");
        }
        builder.append("FROM ");
        builder.append(query.table);
        // The order of these calls fixes the SQL clause order, so WHERE must come before ORDER BY
        // and ORDER BY before LIMIT.
        SelectQuery.appendClause(builder, " WHERE ", query.selection);
        SelectQuery.appendClause(builder, " ORDER BY ", query.orderBy);
        SelectQuery.appendClause(builder, " LIMIT ", query.limit);
        String sql = builder.toString();
        return database.query(new BoundSqlQuery(sql, query.selectionArgs));
    }

    /**
     * Returns a holder cached in the composer's remembered slot, creating it only on the first
     * composition, so every later recomposition reuses the same instance.
     */
    public static final FlowResult collectLatestValue(UnaryFunction callback, Composer composer, int i) {
        // Remembers the callback as tracked state, so the setter created below works through that
        // state rather than capturing the first callback directly.
        TrackedState state = StateFactory.rememberState(callback, composer);
        Object valueInternal = ((ComposerImpl) composer).rememberedValue();
        // ComposerEmpty.EMPTY marks a slot with nothing remembered yet; only then is a new holder
        // built and stored.
        if (valueInternal == ComposerEmpty.EMPTY) {
            StateSetterFunction stateSetterFunction = new StateSetterFunction(state, 1);
            FloatTransformFlowHolder floatTransformFlowHolder = new FloatTransformFlowHolder(stateSetterFunction);
            ((ComposerImpl) composer).updateRememberedValue(floatTransformFlowHolder);
            valueInternal = floatTransformFlowHolder;
        }
        return (FlowResult) valueInternal;
    }

    /**
     * Keeps, in their original order, items whose collapsedValue is non-empty, plus any item whose
     * name equals the selected entry's name; a null list yields an empty list, and duplicates are
     * not removed.
     */
    public static ArrayList filterItems(List items, NameValueEntry selectedValue) {
        ArrayList result = new ArrayList();
        if (items != null) {
            Iterator it = items.iterator();
            while (it.hasNext()) {
                NameValueEntry item = (NameValueEntry) it.next();
                if (item.collapsedValue() != null && item.collapsedValue().length() > 0) {
                    result.add(item);
                } else if (selectedValue != null && MediaUtils2.areEqual(selectedValue.name, item.name)) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * Each call installs a new EmptyAccessibilityDelegate on the layout.
     */
    public static final void disableAccessibility(LinearLayout linearLayout) {
        linearLayout.setAccessibilityDelegate(new EmptyAccessibilityDelegate());
    }

    // Decodes UTF-8 bytes, rejecting malformed sequences
    public final String decodeUtf8(byte[] buffer, int index, int size) throws ParseException2 {
        // kind 0 decodes by hand; every other kind lets the String constructor decode and then
        // checks the result.
        switch (this.kind) {
            case 0:
                // Any negative operand makes the OR negative, so a single comparison catches a
                // negative index, a negative size or a range that overruns; for example, length
                // 10, index 4 and size 8 give 10 - 4 - 8 = -2.
                if ((index | size | ((buffer.length - index) - size)) < 0) {
                    ThrowingFactory.throwFormatted("buffer length=%d, index=%d, size=%d", new Object[]{Integer.valueOf(buffer.length), Integer.valueOf(index), Integer.valueOf(size)});
                    return null;
                }
                int pos = index;
                int limit = pos + size;
                // Each input byte yields at most one char (four bytes yield two), so size chars
                // are always enough.
                char[] tempChars = new char[size];
                int outputIndex = 0;
                // Copies the leading ASCII bytes directly and stops at the first byte with the
                // high bit set.
                while (pos < limit) {
                    byte b = buffer[pos];
                    if (b < 0) {
                        break;
                    }
                    pos++;
                    tempChars[outputIndex] = (char) b;
                    outputIndex++;
                }
                while (pos < limit) {
                    int pos2 = pos + 1;
                    byte b2 = buffer[pos];
                    // An ASCII byte starts a run that is copied by the inner loop without going
                    // through the multi-byte checks.
                    if (b2 >= 0) {
                        int outputIndex2 = outputIndex + 1;
                        tempChars[outputIndex] = (char) b2;
                        while (pos2 < limit) {
                            byte b3 = buffer[pos2];
                            if (b3 < 0) {
                                break;
                            }
                            pos2++;
                            tempChars[outputIndex2] = (char) b3;
                            outputIndex2++;
                        }
                        outputIndex = outputIndex2;
                        pos = pos2;
                        continue;
                    }
                    // Signed values below -32 are leads 0x80–0xDF; rejecting values below -62
                    // removes stray continuation bytes and the overlong leads 0xC0 and 0xC1.
                    if (b2 < -32) {
                        if (pos2 >= limit) {
                            throw ParseException2.create();
                        }
                        pos += 2;
                        byte b3 = buffer[pos2];
                        int outputIndex2 = outputIndex + 1;
                        if (b2 < -62 || ViewModelUtils.isInvalidContinuation(b3)) {
                            throw ParseException2.create();
                        }
                        // For example, bytes 0xC3 0xA9 give (3 << 6) | 41 = 233, which is 'é'.
                        tempChars[outputIndex] = (char) (((b2 & 31) << 6) | (b3 & 63));
                        outputIndex = outputIndex2;
                        continue;
                    }
                    if (b2 < -16) {
                        // A three-byte sequence needs two more bytes after the lead, so fewer than
                        // two remaining throws.
                        if (pos2 >= limit - 1) {
                            throw ParseException2.create();
                        }
                        int pos3 = pos + 2;
                        byte b4 = buffer[pos2];
                        pos += 3;
                        byte b5 = buffer[pos3];
                        int outputIndex3 = outputIndex + 1;
                        // Rejects overlong forms (lead 0xE0 with a second byte below 0xA0) and
                        // encoded surrogates (lead 0xED with a second byte of 0xA0 or above).
                        if (ViewModelUtils.isInvalidContinuation(b4) || ((b2 == -32 && b4 < -96) || ((b2 == -19 && b4 >= -96) || ViewModelUtils.isInvalidContinuation(b5)))) {
                            throw ParseException2.create();
                        }
                        tempChars[outputIndex] = (char) ((b5 & 63) | ((b2 & 15) << 12) | ((b4 & 63) << 6));
                        outputIndex = outputIndex3;
                        continue;
                    }
                    // Leads from 0xF0 upward need three continuation bytes inside the limit.
                    if (pos2 >= limit - 2) {
                        throw ParseException2.create();
                    }
                    byte b6 = buffer[pos2];
                    int pos3 = pos + 3;
                    byte b7 = buffer[pos + 2];
                    pos += 4;
                    byte b8 = buffer[pos3];
                    // The shift test is nonzero for leads above 0xF4 and for second bytes that
                    // would produce code points below 0x10000 or above 0x10FFFF.
                    if (ViewModelUtils.isInvalidContinuation(b6) || (((b6 + 112) + (b2 << 28)) >> 30) != 0 || ViewModelUtils.isInvalidContinuation(b7) || ViewModelUtils.isInvalidContinuation(b8)) {
                        throw ParseException2.create();
                    }
                    // Four-byte sequences become a surrogate pair
                    int b9 = ((b8 & 63) | (((b2 & 7) << 18) | ((b6 & 63) << 12))) | ((b7 & 63) << 6);
                    // 55232 is 0xD800 - (0x10000 >> 10); for example, U+1F600 gives 0x7D + 0xD7C0
                    // = 0xD83D, and its low unit is 0x200 + 0xDC00 = 0xDE00.
                    tempChars[outputIndex] = (char) ((b9 >>> 10) + 55232);
                    tempChars[outputIndex + 1] = (char) ((b9 & 1023) + 56320);
                    outputIndex += 2;
                }
                return new String(tempChars, 0, outputIndex);
            default:
                Charset utf8 = ByteUtils.UTF_8;
                String s = new String(buffer, index, size, utf8);
                // Accepts the string if it has no U+FFFD, or if re-encoding it reproduces the
                // input bytes exactly, meaning the input held a real U+FFFD rather than one
                // substituted for malformed bytes.
                if (s.indexOf(65533) < 0 || Arrays.equals(s.getBytes(utf8), Arrays.copyOfRange(buffer, index, size + index))) {
                    return s;
                }
                throw ParseException2.create();
        }
    }

    // Encodes the string as UTF-8 into the buffer and returns the end position
    public final int encodeUtf8(String str, byte[] bArr, int index, int size) {
        // index is the first byte to write and size is the number of bytes available; the return
        // value is the position just after the last byte written.
        switch (this.kind) {
            case 0: {
                int length = str.length();
                int i2 = index + size;
                int i3 = 0;
                // ASCII fast path: it stops at the first non-ASCII char or when the buffer is
                // full, and returns at once if the whole string was ASCII.
                while (i3 < length) {
                    int i4 = i3 + index;
                    if (i4 >= i2) {
                        break;
                    }
                    char charAt = str.charAt(i3);
                    if (charAt >= 128) {
                        break;
                    }
                    bArr[i4] = (byte) charAt;
                    i3++;
                }
                if (i3 == length) {
                    return index + length;
                }
                int pos = i3 + index;
                while (i3 < length) {
                    char charAt = str.charAt(i3);
                    if (charAt < 128 && pos < i2) {
                        bArr[pos] = (byte) charAt;
                        pos++;
                    } else if (charAt < 2048 && pos <= i2 - 2) {
                        int i5 = pos + 1;
                        bArr[pos] = (byte) ((charAt >>> 6) | 960);
                        pos = i5 + 1;
                        bArr[i5] = (byte) ((charAt & '?') | 128);
                    } else if ((charAt >= 55296 && 57343 >= charAt) || pos > i2 - 3) {
                        if (pos <= i2 - 4) {
                            int i6 = i3 + 1;
                            if (i6 != length) {
                                char charAt2 = str.charAt(i6);
                                if (Character.isSurrogatePair(charAt, charAt2)) {
                                    int codePoint = Character.toCodePoint(charAt, charAt2);
                                    bArr[pos] = (byte) ((codePoint >>> 18) | 240);
                                    bArr[pos + 1] = (byte) (((codePoint >>> 12) & 63) | 128);
                                    bArr[pos + 2] = (byte) (((codePoint >>> 6) & 63) | 128);
                                    bArr[pos + 3] = (byte) ((codePoint & 63) | 128);
                                    pos += 4;
                                    i3 = i6 + 1;
                                    continue;
                                }
                                i3 = i6;
                            }
                            throw new UnpairedSurrogateException(--i3, length);
                        }
                        // When space ran out, an unpaired surrogate is reported as
                        // UnpairedSurrogateException in preference to the space error.
                        if (55296 <= charAt && charAt <= 57343) {
                            int i7 = i3 + 1;
                            if (i7 == length || !Character.isSurrogatePair(charAt, str.charAt(i7))) {
                                throw new UnpairedSurrogateException(i3, length);
                            }
                        }
                        ThrowingFactory.throwWritingCharAt(charAt, pos);
                        return 0;
                    } else {
                        // Three-byte form: 480 is 0x1E0, which the byte cast reduces to 0xE0 plus
                        // the top four bits.
                        bArr[pos] = (byte) ((charAt >>> '\f') | 480);
                        int i8 = pos + 2;
                        bArr[pos + 1] = (byte) (((charAt >>> 6) & 63) | 128);
                        bArr[i8] = (byte) ((charAt & '?') | 128);
                        pos = i8 + 1;
                    }
                    i3++;
                }
                return pos;
            }
            default: {
                long start = index;
                long end = start + size;
                int charCount = str.length();
                // Checks up front: a string with more chars than size cannot fit even as pure
                // ASCII, and the window must lie inside bArr.
                if (charCount > size || bArr.length - size < index) {
                    ThrowingFactory.throwWritingCharAtIndex(str.charAt(charCount - 1), index + size);
                    return 0;
                }
                int charIndex = 0;
                long pos = start;
                // Same encoding steps as kind 0, but positions are longs and every byte goes
                // through MemoryAccess.putByte.
                while (charIndex < charCount) {
                    char ch = str.charAt(charIndex);
                    if (ch >= 128) {
                        break;
                    }
                    MemoryAccess.putByte(bArr, pos, (byte) ch);
                    charIndex++;
                    pos++;
                }
                if (charIndex == charCount) {
                    return (int) pos;
                }
                while (charIndex < charCount) {
                    char ch2 = str.charAt(charIndex);
                    if (ch2 < 128 && pos < end) {
                        MemoryAccess.putByte(bArr, pos, (byte) ch2);
                        pos++;
                    } else if (ch2 < 2048 && pos <= end - 2) {
                        long pos2 = pos + 1;
                        MemoryAccess.putByte(bArr, pos, (byte) (960 | (ch2 >>> 6)));
                        pos = pos2 + 1;
                        MemoryAccess.putByte(bArr, pos2, (byte) ((ch2 & '?') | 128));
                    } else if ((ch2 >= 55296 && 57343 >= ch2) || pos > end - 3) {
                        if (pos <= end - 4) {
                            int i9 = charIndex + 1;
                            if (i9 != charCount) {
                                char charAt2 = str.charAt(i9);
                                if (Character.isSurrogatePair(ch2, charAt2)) {
                                    int codePoint = Character.toCodePoint(ch2, charAt2);
                                    MemoryAccess.putByte(bArr, pos, (byte) ((codePoint >>> 18) | 240));
                                    MemoryAccess.putByte(bArr, pos + 1, (byte) (((codePoint >>> 12) & 63) | 128));
                                    long pos4 = pos + 3;
                                    MemoryAccess.putByte(bArr, pos + 2, (byte) (((codePoint >>> 6) & 63) | 128));
                                    pos += 4;
                                    MemoryAccess.putByte(bArr, pos4, (byte) ((codePoint & 63) | 128));
                                    charIndex = i9 + 1;
                                    continue;
                                }
                                charIndex = i9;
                            }
                            throw new UnpairedSurrogateException(--charIndex, charCount);
                        }
                        if (55296 <= ch2 && ch2 <= 57343) {
                            int i10 = charIndex + 1;
                            if (i10 == charCount || !Character.isSurrogatePair(ch2, str.charAt(i10))) {
                                throw new UnpairedSurrogateException(charIndex, charCount);
                            }
                        }
                        ThrowingFactory.throwWritingCharAtLong(ch2, pos);
                        return 0;
                    } else {
                        MemoryAccess.putByte(bArr, pos, (byte) ((ch2 >>> '\f') | 480));
                        long pos3 = pos + 2;
                        MemoryAccess.putByte(bArr, pos + 1, (byte) (((ch2 >>> 6) & 63) | 128));
                        pos = pos3 + 1;
                        MemoryAccess.putByte(bArr, pos3, (byte) ((ch2 & '?') | 128));
                    }
                    charIndex++;
                }
                return (int) pos;
            }
        }
    }
}
