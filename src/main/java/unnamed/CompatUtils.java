/*
 * Collects unrelated static helpers along with an abstract UTF-8 codec base. Three panel entry
 * points compute change bits for their arguments, let shouldExecute decide whether to skip, and
 * otherwise forward to renderPanelCore with fixed values and default masks; renderPanelCore builds
 * a ListItemStyle and remembered callbacks before calling drawListItem. Other statics decode UTF-8
 * from a ByteBuffer, find line bounds, pick the last unmatched list entry, report a cursor
 * rectangle to an input session, launch a call, remember a saved-state holder and localize
 * strings. Instance methods leave encoding and validation to subclasses and switch view alpha
 * access to View after AlphaCompat throws NoSuchMethodError.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Locale;

public abstract class CompatUtils {
    // cleared once the alpha helper turns out to be unavailable
    public static boolean alphaMethodAvailable;
    public static boolean alphaFieldFetched;
    public static Field transitionAlphaField;

    static {
        // Starts true so the first alpha access tries AlphaCompat; because the flag is static, one
        // failure on any instance sends every later access to the View methods.
        alphaMethodAvailable = true;
    }

    /**
     * Each argument takes a two-bit slot in compoundKeyHash, the higher value meaning changed: 4/2
     * for uiElement, 32/16 for formField, 256/128 for modifier, 2048/1024 for indexedAction and
     * 16384/8192 for trailingAction, with bit 0 taken from the caller's changedFlags.
     */
    public static final void renderPanel(final UiElement uiElement, final FormField formField, final Modifier2 modifier, final UnaryFunction indexedAction, final TwoArgFunction trailingAction, Composer composer, final int changedFlags) {
        final ComposerImpl composerImpl = (ComposerImpl)composer;
        composerImpl.startRestartGroup(-1913993467);
        int compoundKeyHash = changedFlags;
        int elementFlag;
        if (composerImpl.changed(uiElement)) {
            elementFlag = 4;
        }
        else {
            elementFlag = 2;
        }
        compoundKeyHash |= elementFlag;
        int fieldFlag;
        if (composerImpl.changed(formField)) {
            fieldFlag = 32;
        }
        else {
            fieldFlag = 16;
        }
        compoundKeyHash |= fieldFlag;
        int modifierFlag;
        if (composerImpl.changedInstance(modifier)) {
            modifierFlag = 256;
        }
        else {
            modifierFlag = 128;
        }
        compoundKeyHash |= modifierFlag;
        int indexedFlag;
        if (composerImpl.changed(indexedAction)) {
            indexedFlag = 2048;
        }
        else {
            indexedFlag = 1024;
        }
        compoundKeyHash |= indexedFlag;
        int trailingFlag;
        if (composerImpl.changed(trailingAction)) {
            trailingFlag = 16384;
        }
        else {
            trailingFlag = 8192;
        }
        compoundKeyHash |= trailingFlag;
        // With all five arguments unchanged the hash holds 2|16|128|1024|8192 = 0x2492; masking
        // with 0x2493 keeps exactly that value when bit 0 is clear, so the second argument is
        // false and shouldExecute may skip.
        if (composerImpl.shouldExecute(compoundKeyHash & 0x1, (compoundKeyHash & 0x2493) != 0x2492)) {
            UiElementCompanion companion = UiElement.Companion;
            // Forwards selected false, variant 2 and interactive false. 0xD88 sets bit 0x8 so the
            // core compares uiElement by equality, and fills the selected and variant slots so the
            // core does not check them itself; element and field bits pass through unshifted,
            // while modifier, indexedAction and trailingAction bits move left by 9 into the core's
            // 0x70000, 0x380000 and 0x1C00000 slots. defaultFlags 16 makes the core use its
            // default for interactive.
            renderPanelCore(uiElement, formField, false, 2, false, modifier, indexedAction, trailingAction, composerImpl, (compoundKeyHash & 0xE) | 0xD88 | ((compoundKeyHash & 0x70) | compoundKeyHash << 9 & 0x70000 | compoundKeyHash << 9 & 0x380000 | compoundKeyHash << 9 & 0x1C00000), 16);
        }
        else {
            // When skipped, skipToGroupEnd keeps the content previously composed for this group.
            composerImpl.skipToGroupEnd();
        }
        // A non-null scope receives an invoker holding the same arguments and the caller's
        // original changedFlags, so recomposition can call this method again with them.
        final RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope = new KeyedInvoker(uiElement, formField, modifier, indexedAction, trailingAction, changedFlags, 5);
        }
    }

    /**
     * Uses the same slot layout as renderPanel for its first three arguments, with selected in the
     * 2048/1024 slot; because only four slots exist, the skip test masks with 0x493 against 0x492.
     */
    public static final void renderPanelToggle(final UiElement uiElement, final FormField formField, final Modifier2 modifier, final boolean selected, Composer composer, final int changedFlags) {
        final ComposerImpl composerImpl = (ComposerImpl)composer;
        composerImpl.startRestartGroup(1471930854);
        int compoundKeyHash = changedFlags;
        int elementFlag;
        if (composerImpl.changed(uiElement)) {
            elementFlag = 4;
        }
        else {
            elementFlag = 2;
        }
        compoundKeyHash |= elementFlag;
        int fieldFlag;
        if (composerImpl.changed(formField)) {
            fieldFlag = 32;
        }
        else {
            fieldFlag = 16;
        }
        compoundKeyHash |= fieldFlag;
        int modifierFlag;
        if (composerImpl.changedInstance(modifier)) {
            modifierFlag = 256;
        }
        else {
            modifierFlag = 128;
        }
        compoundKeyHash |= modifierFlag;
        int selectedFlag;
        if (composerImpl.changed(selected)) {
            selectedFlag = 2048;
        }
        else {
            selectedFlag = 1024;
        }
        compoundKeyHash |= selectedFlag;
        if (composerImpl.shouldExecute(compoundKeyHash & 0x1, (compoundKeyHash & 0x493) != 0x492)) {
            // Variant follows the selection: 1 when selected, otherwise 2.
            final int variant = selected ? 1 : 2;
            UiElementCompanion companion = UiElement.Companion;
            // Selected's bits shift right by 3 from 0xC00 into the core's 0x180 slot, and
            // modifier's bits shift left by 9. 0x6008 fills the interactive slot and sets the
            // equality bit for uiElement. defaultFlags 192 (0x40|0x80) makes both action arguments
            // default to null inside the core, so the nulls passed here are what the core uses.
            renderPanelCore(uiElement, formField, selected, variant, true, modifier, null, null, composerImpl, (compoundKeyHash & 0xE) | 0x6008 | ((compoundKeyHash & 0x70) | (compoundKeyHash >> 3 & 0x380) | (compoundKeyHash << 9 & 0x70000)), 192);
        }
        else {
            composerImpl.skipToGroupEnd();
        }
        final RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope = new ComposeLambda9(uiElement, formField, modifier, selected, changedFlags, 22);
        }
    }

    /**
     * Uses the same argument slots and skip test as renderPanel and differs only in the values and
     * masks it forwards.
     */
    public static final void renderPanelAlt(final UiElement uiElement, final FormField formField, final Modifier2 modifier, final UnaryFunction indexedAction, final TwoArgFunction trailingAction, Composer composer, final int changedFlags) {
        final ComposerImpl composerImpl = (ComposerImpl)composer;
        composerImpl.startRestartGroup(159391226);
        int compoundKeyHash = changedFlags;
        int elementFlag;
        if (composerImpl.changed(uiElement)) {
            elementFlag = 4;
        }
        else {
            elementFlag = 2;
        }
        compoundKeyHash |= elementFlag;
        int fieldFlag;
        if (composerImpl.changed(formField)) {
            fieldFlag = 32;
        }
        else {
            fieldFlag = 16;
        }
        compoundKeyHash |= fieldFlag;
        int modifierFlag;
        if (composerImpl.changedInstance(modifier)) {
            modifierFlag = 256;
        }
        else {
            modifierFlag = 128;
        }
        compoundKeyHash |= modifierFlag;
        int indexedFlag;
        if (composerImpl.changed(indexedAction)) {
            indexedFlag = 2048;
        }
        else {
            indexedFlag = 1024;
        }
        compoundKeyHash |= indexedFlag;
        int trailingFlag;
        if (composerImpl.changed(trailingAction)) {
            trailingFlag = 16384;
        }
        else {
            trailingFlag = 8192;
        }
        compoundKeyHash |= trailingFlag;
        if (composerImpl.shouldExecute(compoundKeyHash & 0x1, (compoundKeyHash & 0x2493) != 0x2492)) {
            UiElementCompanion companion = UiElement.Companion;
            // Passes selected true, with 0x188 filling its slot. defaultFlags 24 (0x8|0x10) makes
            // the core replace the variant 0 given here with 1 and interactive with false.
            renderPanelCore(uiElement, formField, true, 0, false, modifier, indexedAction, trailingAction, composerImpl, (compoundKeyHash & 0xE) | 0x188 | ((compoundKeyHash & 0x70) | compoundKeyHash << 9 & 0x70000 | compoundKeyHash << 9 & 0x380000 | compoundKeyHash << 9 & 0x1C00000), 24);
        }
        else {
            composerImpl.skipToGroupEnd();
        }
        final RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope = new KeyedInvoker(uiElement, formField, modifier, indexedAction, trailingAction, changedFlags, 4);
        }
    }

    /**
     * Each argument's two bits are computed here only when the caller left them zero. A set bit in
     * defaultFlags (0x8 variant, 0x10 interactive, 0x40 indexedAction, 0x80 trailingAction)
     * instead fills the slot with both bits and later swaps in the default value. For example, a
     * call from renderPanelAlt already carries 0x180 for selected, so
     * composerImpl.changed(selected) is never called.
     */
    public static final void renderPanelCore(final UiElement uiElement, final FormField formField, final boolean selected, int variant, boolean interactive, final Modifier2 modifier, final UnaryFunction indexedAction, final TwoArgFunction trailingAction, Composer composer, final int changedFlags, final int defaultFlags) {
        final ComposerImpl composerImpl = (ComposerImpl)composer;
        composerImpl.startRestartGroup(1238753744);
        int afterElement = changedFlags;
        // Bits 0x6 are zero only when the caller supplied no change information for uiElement; bit
        // 0x8 then chooses between the two change checks.
        if ((changedFlags & 0x6) == 0x0) {
            int elementFlag;
            // bit 0x8 selects an equality check instead of an instance check
            if ((changedFlags & 0x8) == 0x0 ? composerImpl.changedInstance(uiElement) : composerImpl.changed(uiElement)) {
                elementFlag = 4;
            }
            else {
                elementFlag = 2;
            }
            afterElement = (elementFlag | changedFlags);
        }
        int afterField = afterElement;
        if ((changedFlags & 0x30) == 0x0) {
            int fieldFlag;
            if (composerImpl.changed(formField)) {
                fieldFlag = 32;
            }
            else {
                fieldFlag = 16;
            }
            afterField = (afterElement | fieldFlag);
        }
        int afterSelected = afterField;
        if ((changedFlags & 0x180) == 0x0) {
            int selectedFlag;
            if (composerImpl.changed(selected)) {
                selectedFlag = 256;
            }
            else {
                selectedFlag = 128;
            }
            afterSelected = (afterField | selectedFlag);
        }
        int afterVariant = afterSelected;
        if ((defaultFlags & 0x8) != 0x0) {
            afterVariant = (afterSelected | 0xC00);
        }
        else if ((changedFlags & 0xC00) == 0x0) {
            int variantFlag;
            if (composerImpl.changed(variant)) {
                variantFlag = 2048;
            }
            else {
                variantFlag = 1024;
            }
            afterVariant = (afterSelected | variantFlag);
        }
        int afterInteractive = afterVariant;
        if ((defaultFlags & 0x10) != 0x0) {
            afterInteractive = (afterVariant | 0x6000);
        }
        else if ((changedFlags & 0x6000) == 0x0) {
            int interactiveFlag;
            if (composerImpl.changed(interactive)) {
                interactiveFlag = 16384;
            }
            else {
                interactiveFlag = 8192;
            }
            afterInteractive = (afterVariant | interactiveFlag);
        }
        int afterModifier = afterInteractive;
        if ((changedFlags & 0x30000) == 0x0) {
            int modifierFlag;
            if (composerImpl.changedInstance(modifier)) {
                modifierFlag = 131072;
            }
            else {
                modifierFlag = 65536;
            }
            afterModifier = (afterInteractive | modifierFlag);
        }
        int afterIndexed = afterModifier;
        if ((defaultFlags & 0x40) != 0x0) {
            afterIndexed = (afterModifier | 0x180000);
        }
        else {
            afterIndexed = afterModifier;
            if ((0x180000 & changedFlags) == 0x0) {
                int indexedFlag;
                if (composerImpl.changed(indexedAction)) {
                    indexedFlag = 1048576;
                }
                else {
                    indexedFlag = 524288;
                }
                afterIndexed = (afterModifier | indexedFlag);
            }
        }
        final int trailingDefault = defaultFlags & 0x80;
        int dirty = afterIndexed;
        if (trailingDefault != 0x0) {
            dirty = (afterIndexed | 0xC00000);
        }
        else if ((changedFlags & 0xC00000) == 0x0) {
            int trailingFlag;
            if (composerImpl.changed(trailingAction)) {
                trailingFlag = 8388608;
            }
            else {
                trailingFlag = 4194304;
            }
            dirty = (afterIndexed | trailingFlag);
        }
        UnaryFunction currentIndexedAction = indexedAction;
        TwoArgFunction currentTrailingAction = trailingAction;
        // 0x492492 is the unchanged bit of all eight slots (2, 16, 128, 1024, 8192, 65536, 524288,
        // 4194304), so the second argument becomes false only when every slot reads unchanged,
        // once bit 0 is masked off with 0x492493.
        if (composerImpl.shouldExecute(dirty & 0x1, (0x492493 & dirty) != 0x492492)) {
            // Defaults are substituted only in the executing branch, and the restart scope below
            // captures the substituted values: variant 1, interactive false and null actions.
            if ((defaultFlags & 0x8) != 0x0) {
                variant = 1;
            }
            if ((defaultFlags & 0x10) != 0x0) {
                interactive = false;
            }
            if ((defaultFlags & 0x40) != 0x0) {
                currentIndexedAction = null;
            }
            if (trailingDefault != 0x0) {
                currentTrailingAction = null;
            }
            // The third style value is 6 when selected and 1 otherwise; the variant and both flags
            // are passed alongside it.
            final ListItemStyle listItemStyle = new ListItemStyle(1, variant, selected ? 6 : 1, selected, interactive);
            // Within mask 0x380000, the value 0x100000 means indexedAction was reported changed.
            // That, a changed formField, or a slot still holding EMPTY on first composition
            // rebuilds the callback. The non-short-circuit | keeps composerImpl.changed(formField)
            // called on every pass.
            final boolean indexedChanged = (dirty & 0x380000) == 0x100000 | composerImpl.changed(formField);
            Object remembered = composerImpl.rememberedValue();
            final EmptyMarker emptyMarker = ComposerEmpty.EMPTY;
            if (indexedChanged || remembered == emptyMarker) {
                remembered = new IndexedActionCallback(currentIndexedAction, formField, 4);
                composerImpl.updateRememberedValue(remembered);
            }
            final UnaryFunction indexedCallback = (UnaryFunction)remembered;
            // The trailing callback follows the same rule with 0x800000 inside mask 0x1C00000; the
            // two remember steps read successive slots, so their order must stay the same across
            // compositions.
            final boolean trailingChanged = (dirty & 0x1C00000) == 0x800000 | composerImpl.changed(formField);
            Object rememberedTrailing = composerImpl.rememberedValue();
            if (trailingChanged || rememberedTrailing == emptyMarker) {
                rememberedTrailing = new TrailingActionCallback(currentTrailingAction, formField, 4);
                composerImpl.updateRememberedValue(rememberedTrailing);
            }
            final UnaryFunction trailingCallback = (UnaryFunction)rememberedTrailing;
            UiElementCompanion companion = UiElement.Companion;
            // Modifier's bits shift right by 6 from 0x70000 into drawListItem's 0x1C00 slot, and
            // 0x8 again requests equality checks for uiElement; defaultFlags 192 accompanies the
            // two null trailing arguments.
            FormActionBarKt.drawListItem(uiElement, formField, listItemStyle, modifier, indexedCallback, trailingCallback, null, null, composerImpl, (dirty & 0xE) | 0x8 | (dirty & 0x70) | (dirty >> 6 & 0x1C00), 192);
        }
        else {
            composerImpl.skipToGroupEnd();
        }
        final RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The invoker stores the possibly defaulted variant, interactive and action values
            // together with the original changedFlags and defaultFlags.
            endRestartGroup.updateScope = new RenderPanelLambda(uiElement, formField, selected, variant, interactive, modifier, currentIndexedAction, currentTrailingAction, changedFlags, defaultFlags);
        }
    }

    /**
     * Reads size bytes from index with absolute gets, so the buffer's position is untouched. A
     * four-byte sequence yields two chars and every other sequence yields one char from at least
     * one byte, so a char array of length size always has room.
     */
    public static String decodeUtf8Default(ByteBuffer buffer, int index, int size) throws Utf8FormatException {
        // OR-ing the three values gives a negative result if any of them is negative, so one test
        // rejects a negative index, a negative size, or a range past the limit. For example, limit
        // 10, index 8 and size 4 give 10 - 8 - 4 = -2, and the range is rejected.
        if ((index | size | buffer.limit() - index - size) >= 0) {
            int limit = index + size;
            char[] chars = new char[size];
            int charCount = 0;
            // copy the leading ASCII run directly
            while (index < limit) {
                byte current = buffer.get(index);
                if (current < 0) {
                    break;
                }
                index++;
                chars[charCount] = (char) current;
                charCount++;
            }
            // After the first non-ASCII byte, the lead byte's signed value picks the sequence
            // length: 0 or more is ASCII, below -32 (0x80 to 0xDF) is two bytes, below -16 (0xE0
            // to 0xEF) is three bytes, and anything else is four.
            while (index < limit) {
                int next = index + 1;
                byte current = buffer.get(index);
                if (current >= 0) {
                    int position = charCount + 1;
                    chars[charCount] = (char) current;
                    // Copies any further ASCII run in this inner loop instead of returning to the
                    // outer dispatch for each byte.
                    while (next < limit) {
                        byte following = buffer.get(next);
                        if (following < 0) {
                            break;
                        }
                        next++;
                        chars[position] = (char) following;
                        position++;
                    }
                    charCount = position;
                    index = next;
                    continue;
                }
                if (current < -32) {
                    // Rejects a two-byte lead whose continuation byte would fall at or past limit,
                    // for example a lead that is the last byte of the range.
                    if (next >= limit) {
                        throw Utf8FormatException.invalidUtf8();
                    }
                    index += 2;
                    Utf8Decoding.decodeTwoBytes(current, buffer.get(next), chars, charCount);
                    charCount++;
                    continue;
                }
                if (current < -16) {
                    // next >= limit - 1 means fewer than two bytes follow the lead; with limit 5
                    // and the lead at index 3, next is 4 and the sequence is rejected.
                    if (next >= limit - 1) {
                        throw Utf8FormatException.invalidUtf8();
                    }
                    int thirdIndex = index + 2;
                    byte second = buffer.get(next);
                    index += 3;
                    Utf8Decoding.decodeThreeBytes(current, second, buffer.get(thirdIndex), chars, charCount);
                    charCount++;
                    continue;
                }
                // The four-byte form needs three following bytes, so next may be at most limit -
                // 3.
                if (next >= limit - 2) {
                    throw Utf8FormatException.invalidUtf8();
                }
                byte second = buffer.get(next);
                int fourthIndex = index + 3;
                byte third = buffer.get(index + 2);
                index += 4;
                Utf8Decoding.decodeFourBytes(current, second, third, buffer.get(fourthIndex), chars, charCount);
                // charCount advances by two while index advances by four, keeping at most one char
                // per two bytes here.
                charCount += 2;
            }
            return new String(chars, 0, charCount);
        }
        // A bounds failure passes the buffer limit, the index and the size to BoundsErrors.fail.
        BoundsErrors.fail("buffer limit=%d, index=%d, limit=%d", new Object[]{buffer.limit(), index, size});
        return null;
    }

    /**
     * Scans forward from index for '\n' and returns its position, or the length when none follows;
     * an index at or past the length returns the length at once. For example, "ab\ncd" from 0
     * gives 2.
     */
    public static final int findLineEnd(int index, CharSequence sequence) {
        int length = sequence.length();
        for (; index < length; index++) {
            if (sequence.charAt(index) == '\n') {
                return index;
            }
        }
        return sequence.length();
    }

    /**
     * Walks backward testing the char before index, so the result is the position just after the
     * previous '\n', or 0. For example, "ab\ncd" from 4 checks 'c', then finds '\n' at 2 and
     * returns 3; from 3 it returns 3 immediately.
     */
    public static final int findLineStart(int index, CharSequence sequence) {
        for (; index > 0; index--) {
            if (sequence.charAt(index - 1) == '\n') {
                return index;
            }
        }
        return 0;
    }

    // last entry of list whose id does not occur in other, or null
    public static TrackedItem findLastUnmatched(ArrayList list, ArrayList other) {
        if (!list.isEmpty()) {
            // With nothing to compare against, the last entry of list is returned directly.
            if (other.isEmpty()) {
                return (TrackedItem) CollectionUtils.last(list);
            }
            // Each entry, taken from the end, is compared by id with every entry of other, also
            // from the end, so the cost is up to list size times other size. For example, ids [1,
            // 2, 3] against [3]: 3 matches, 2 finds no match and is returned; against [1, 2, 3]
            // every entry matches and the result is null.
            int index = list.size() - 1;
            if (index >= 0) {
                while (true) {
                    int previous = index - 1;
                    TrackedItem item = (TrackedItem) list.get(index);
                    int otherIndex = other.size() - 1;
                    if (otherIndex < 0) {
                        return item;
                    }
                    while (true) {
                        int nextOther = otherIndex - 1;
                        if (item.id == ((TrackedItem) other.get(otherIndex)).id) {
                            if (previous < 0) {
                                return null;
                            }
                            index = previous;
                            break;
                        }
                        if (nextOther < 0) {
                            return item;
                        }
                        otherIndex = nextOther;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Does nothing without focus. Otherwise it finds the caret at the offset PackedRange.max
     * derives from the selection, mapped through offsetMap, converts the top-left of that
     * position's box to root coordinates, and sends the rectangle on only while session is still
     * the service's current session.
     */
    public static void reportCursorRect(EditValue value, TextLayoutDelegate delegate, TextMeasureResult layoutResult, Coordinates coordinates, InputSession session, boolean hasFocus, OffsetMap offsetMap) {
        if (hasFocus) {
            int offset = offsetMap.toTransformed(PackedRange.max(value.selection));
            String defaultText = DefaultTextMeasure.DEFAULT_TEXT;
            BoxRect box;
            // There are three cases: an offset inside the text uses that character's box; an
            // offset at the end uses the previous character's box; offset 0 in empty text gets a
            // box at the origin with width 1 and a height taken from the low 32 bits of the
            // default size measured for the delegate's style, density and font resolver.
            if (offset < layoutResult.input.text.value.length()) {
                box = layoutResult.getBoundingBox(offset);
            } else if (offset != 0) {
                offset--;
                box = layoutResult.getBoundingBox(offset);
            } else {
                long defaultSize = DefaultTextMeasure.computeSize(delegate.style, delegate.density, delegate.fontResolver);
                box = new BoxRect(0.0F, 0.0F, 1.0F, (int) (defaultSize & 0xffffffffL));
            }
            float top = box.top;
            float left = box.left;
            // Positions are packed with x in the high 32 bits and y in the low 32 bits, each as a
            // raw float bit pattern; the result is unpacked and repacked in the same layout for
            // RectUtils.
            long rootPosition = coordinates.localToRoot((long) Float.floatToRawIntBits(left) << 32 | Float.floatToRawIntBits(top) & 0xffffffffL);
            float rootX = Float.intBitsToFloat((int) (rootPosition >> 32));
            float rootY = Float.intBitsToFloat((int) (rootPosition & 0xffffffffL));
            long xBits = Float.floatToRawIntBits(rootX);
            long packedRoot = Float.floatToRawIntBits(rootY) & 0xffffffffL | xBits << 32;
            // Width and height are taken from the local box unchanged; only the top-left corner is
            // moved into root coordinates.
            float width = box.right - left;
            float height = box.bottom - top;
            BoxRect focusedRect = RectUtils.fromOffsetAndSize(packedRoot, (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL);
            // If the session has been replaced as current, the platform's focused rectangle is
            // left untouched.
            if (ObjectUtils.areEqual((InputSession) session.service.currentSession.get(), session)) {
                session.platformService.updateFocusedRect(focusedRect);
            }
        }
    }

    /**
     * Binds the call to the handle's context and returns whatever PendingCall.run yields for that
     * handle.
     */
    public static final Object launchCall(RequestClient client, String name, CallOptions options, ResumeHandle handle) {
        return new PendingCall(client, options, name, handle.getContext()).run(handle);
    }

    /**
     * The factory is cached in composition and keyed on the constant 0, so it is created only
     * while the slot holds EMPTY; SaveableStore.remember then receives an empty inputs array,
     * SavedStateHolder.SAVER and that factory, and its result is the returned holder.
     */
    public static final SavedStateHolder rememberSavedState(Composer composer) {
        Object[] inputs = new Object[0];
        boolean changed = ((ComposerImpl) composer).changed(0);
        ComposerImpl composerImpl = (ComposerImpl) composer;
        Object remembered = composerImpl.rememberedValue();
        if (changed || remembered == ComposerEmpty.EMPTY) {
            remembered = new StateFactory(18);
            composerImpl.updateRememberedValue(remembered);
        }
        Function0 factory = (Function0) remembered;
        return (SavedStateHolder) SaveableStore.remember(inputs, SavedStateHolder.SAVER, factory, composerImpl, 0);
    }

    /**
     * Compares the first locale of the context's configuration, or Locale.getDefault() if that is
     * null, with a target locale. When they are equal the context is used as is; otherwise the
     * string is resolved through a new context whose copied configuration carries only the target
     * locale.
     */
    public static String getLocalizedString(Context context, int resId) {
        Locale locale = ConfigLocales.of(context.getResources().getConfiguration()).get(0);
        if (locale == null) {
            locale = Locale.getDefault();
        }
        Locale targetLocale;
        // When ApiConfig is configured, the target is Locale.getDefault(), read after checking
        // under the state's lock that initialization finished; the state reference itself is read
        // under the class lock. When it is not configured, the target equals the configuration
        // locale and the plain lookup is taken.
        if (ApiConfig.isConfigured()) {
            ApiConfigState state;
            synchronized (ApiConfig.class) {
                state = ApiConfig.state;
            }
            synchronized (state) {
                StateChecks.check("ApiConfig must be initialized.", state.isInitialized());
                targetLocale = Locale.getDefault();
            }
        } else {
            targetLocale = locale;
        }
        if (targetLocale.equals(locale)) {
            return context.getString(resId);
        }
        LocaleListWrapper localeList = LocaleListWrapper.forLanguageTags(targetLocale.toLanguageTag());
        // Copying the configuration leaves the context's own resources on their original locales;
        // a new configuration context is created on every call that reaches this point.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocales(localeList.impl.locales);
        return context.createConfigurationContext(configuration).getString(resId);
    }

    /**
     * Subclasses provide array and buffer decoding, encoding and range validation; isValidUtf8
     * treats a validateUtf8Range result of 0 as well-formed.
     */
    public abstract String decodeUtf8Array(final byte[] bytes, final int index, final int size) throws Utf8FormatException;

    public abstract String decodeUtf8Buffer(final ByteBuffer buffer, final int index, final int size) throws Utf8FormatException;

    public abstract int encodeUtf8(final String text, final byte[] out, final int offset, final int length);

    public abstract int validateUtf8Range(final byte[] bytes, final int index, final int limit);

    /**
     * Tries AlphaCompat first; a NoSuchMethodError clears the shared flag so later calls skip it,
     * and this call falls back to View.getAlpha.
     */
    public float getViewAlpha(final View view) {
        if (CompatUtils.alphaMethodAvailable) {
            try {
                return AlphaCompat.getAlpha(view);
            }
            catch (NoSuchMethodError e) {
                CompatUtils.alphaMethodAvailable = false;
            }
        }
        return view.getAlpha();
    }

    public boolean isValidUtf8(final byte[] bytes, final int index, final int limit) {
        return this.validateUtf8Range(bytes, index, limit) == 0;
    }

    /**
     * Mirrors getViewAlpha: after the first NoSuchMethodError, AlphaCompat is not tried again and
     * View.setAlpha is used.
     */
    public void setViewAlpha(final View view, final float alpha) {
        if (CompatUtils.alphaMethodAvailable) {
            try {
                AlphaCompat.setAlpha(view, alpha);
                return;
            }
            catch (NoSuchMethodError e) {
                CompatUtils.alphaMethodAvailable = false;
            }
        }
        view.setAlpha(alpha);
    }
}
