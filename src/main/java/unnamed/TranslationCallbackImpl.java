/*
 * Handles platform translation callbacks for a Compose view. Each callback sets the content
 * capture manager's translation mode, then walks every live entry of its current entry map and
 * triggers the translation action stored in that entry's properties. Clear runs CLEAR_TRANSLATION
 * for any entry with an IS_SHOWING_TRANSLATION value. Hide passes false to SHOW_TRANSLATION for
 * entries showing a translation, and show passes true for entries not showing one. Each callback
 * returns true.
 */
package unnamed;

import android.view.View;
import android.view.translation.ViewTranslationCallback;

public final class TranslationCallbackImpl implements ViewTranslationCallback {
    /**
     * Holds no fields, so one shared instance serves every view.
     */
    public static final TranslationCallbackImpl INSTANCE = new TranslationCallbackImpl();

    @Override
    public final boolean onClearTranslation(View view) {
        // The view must be the Compose view holder; any other View fails the cast with
        // ClassCastException.
        view.getClass();
        ContentCaptureHolder contentCaptureManager =
            ((AndroidComposeViewHolder) view).getContentCaptureManager$ui();
        contentCaptureManager.getClass();
        // Clearing returns the mode to SHOW_ORIGINAL before any entry is notified.
        contentCaptureManager.translationMode = TranslationViewMode.SHOW_ORIGINAL;
        ArrayMap2 entryMap = contentCaptureManager.currentEntries();
        // values holds the entries by slot, and metadata holds one control byte per slot, eight
        // per long.
        Object[] entryKeys = entryMap.values;
        long[] controlBytes = entryMap.metadata;
        // byteIndex is the index of the last control word scanned; an array shorter than 2 means
        // nothing is scanned.
        int byteIndex = controlBytes.length - 2;
        // Walk the occupied slots of the table, eight per control word.
        if (byteIndex >= 0) {
            int groupIndex = 0;
            while (true) {
                long group = controlBytes[groupIndex];
                // Words for which this mask test matches in full are skipped without visiting
                // their slots.
                if ((group & (~group << 7) & -9187201950435737472L) !=
                    -9187201950435737472L) {
                    // slotCount is 8 for every word before the last and 7 for the last; with 3
                    // control words, word 0 scans 8 slots, word 1 scans 7, and the loop then
                    // stops.
                    int slotCount = 8 - (((groupIndex - byteIndex) ^ -1) >>> 31);
                    for (int i = 0; i < slotCount; i++) {
                        // Only a slot whose low control byte is below 128 holds an entry; shifting
                        // group right by 8 after each slot brings the next slot's byte down.
                        if ((group & 0xFFL) < 128L) {
                            // Slot i of word g maps to value index g × 8 + i, so word 1, slot 2
                            // reads entry 10.
                            Properties props = ((ResolvedEntry)
                                                    entryKeys[(groupIndex << 3) + i])
                                                   .entry.config.properties;
                            Object entry = props.getOrNull(TranslationKey.IS_SHOWING_TRANSLATION);
                            if (entry == null) {
                                entry = null;
                            }
                            // Clearing acts on any entry with a showing-translation value, whether
                            // true or false.
                            if (entry != null) {
                                Object waitSlot = props.getOrNull(CallbackKey.CLEAR_TRANSLATION);
                                if (waitSlot == null) {
                                    waitSlot = null;
                                }
                                Pair2 pair = (Pair2) waitSlot;
                                if (pair != null) {
                                    Function0 block = (Function0) pair.action;
                                    if (block != null) {
                                        // The action takes no argument here, unlike the show
                                        // action used by the other two callbacks.
                                        Boolean result = (Boolean) block.invoke();
                                    }
                                }
                            }
                        }
                        group >>= 8;
                    }
                    if (slotCount != 8) {
                        break;
                    }
                }
                // This break ends the scan after the last word when the mask test skipped that
                // word.
                if (groupIndex == byteIndex) {
                    break;
                }
                groupIndex++;
            }
        }
        return true;
    }

    @Override
    public final boolean onHideTranslation(View view) {
        view.getClass();
        ContentCaptureHolder contentCaptureManager =
            ((AndroidComposeViewHolder) view).getContentCaptureManager$ui();
        contentCaptureManager.getClass();
        // Hiding sets SHOW_ORIGINAL, the same mode as clearing.
        contentCaptureManager.translationMode = TranslationViewMode.SHOW_ORIGINAL;
        ArrayMap2 entryMap = contentCaptureManager.currentEntries();
        Object[] entryKeys = entryMap.values;
        long[] controlBytes = entryMap.metadata;
        int byteIndex = controlBytes.length - 2;
        // The slot walk matches the one in onClearTranslation.
        if (byteIndex >= 0) {
            int groupIndex = 0;
            while (true) {
                long group = controlBytes[groupIndex];
                if ((group & (~group << 7) & -9187201950435737472L) !=
                    -9187201950435737472L) {
                    int slotCount = 8 - (((groupIndex - byteIndex) ^ -1) >>> 31);
                    for (int i = 0; i < slotCount; i++) {
                        if ((group & 0xFFL) < 128L) {
                            Properties props = ((ResolvedEntry)
                                                    entryKeys[(groupIndex << 3) + i])
                                                   .entry.config.properties;
                            Object entry = props.getOrNull(TranslationKey.IS_SHOWING_TRANSLATION);
                            if (entry == null) {
                                entry = null;
                            }
                            // Only entries currently showing a translation are told to stop, by
                            // passing false.
                            if (MediaUtils2.areEqual(entry, Boolean.TRUE)) {
                                Object waitSlot = props.getOrNull(CallbackKey.SHOW_TRANSLATION);
                                if (waitSlot == null) {
                                    waitSlot = null;
                                }
                                Pair2 pair = (Pair2) waitSlot;
                                if (pair != null) {
                                    UnaryFunction block =
                                        (UnaryFunction) pair.action;
                                    if (block != null) {
                                        Boolean result = (Boolean) block.invoke(Boolean.FALSE);
                                    }
                                }
                            }
                        }
                        group >>= 8;
                    }
                    if (slotCount != 8) {
                        break;
                    }
                }
                if (groupIndex == byteIndex) {
                    break;
                }
                groupIndex++;
            }
        }
        return true;
    }

    @Override
    public final boolean onShowTranslation(View view) {
        view.getClass();
        ContentCaptureHolder contentCaptureManager =
            ((AndroidComposeViewHolder) view).getContentCaptureManager$ui();
        contentCaptureManager.getClass();
        // Only this callback sets SHOW_TRANSLATED; the other two restore SHOW_ORIGINAL.
        contentCaptureManager.translationMode = TranslationViewMode.SHOW_TRANSLATED;
        ArrayMap2 entryMap = contentCaptureManager.currentEntries();
        Object[] entryKeys = entryMap.values;
        long[] controlBytes = entryMap.metadata;
        int byteIndex = controlBytes.length - 2;
        if (byteIndex >= 0) {
            int groupIndex = 0;
            while (true) {
                long group = controlBytes[groupIndex];
                if ((group & (~group << 7) & -9187201950435737472L) !=
                    -9187201950435737472L) {
                    int slotCount = 8 - (((groupIndex - byteIndex) ^ -1) >>> 31);
                    for (int i = 0; i < slotCount; i++) {
                        if ((group & 0xFFL) < 128L) {
                            Properties props = ((ResolvedEntry)
                                                    entryKeys[(groupIndex << 3) + i])
                                                   .entry.config.properties;
                            Object entry = props.getOrNull(TranslationKey.IS_SHOWING_TRANSLATION);
                            if (entry == null) {
                                entry = null;
                            }
                            // Only entries whose flag is exactly false are passed true; entries
                            // with no flag are left alone.
                            if (MediaUtils2.areEqual(entry, Boolean.FALSE)) {
                                Object waitSlot = props.getOrNull(CallbackKey.SHOW_TRANSLATION);
                                if (waitSlot == null) {
                                    waitSlot = null;
                                }
                                Pair2 pair = (Pair2) waitSlot;
                                if (pair != null) {
                                    UnaryFunction block =
                                        (UnaryFunction) pair.action;
                                    if (block != null) {
                                        Boolean result = (Boolean) block.invoke(Boolean.TRUE);
                                    }
                                }
                            }
                        }
                        group >>= 8;
                    }
                    if (slotCount != 8) {
                        break;
                    }
                }
                if (groupIndex == byteIndex) {
                    break;
                }
                groupIndex++;
            }
        }
        return true;
    }
}
