/*
 * One class serves three Compose content lambdas, chosen by mode. Mode 0 forwards to
 * holder.fourthLayer, mode 1 to holder.fifthLayer with change tracking and skipping, and every
 * other value to holder.thirdLayer. Each path opens a group whose key depends on whether the
 * content is null, and always closes it, so the composer's group structure stays balanced. Every
 * call returns UnitValue.INSTANCE.
 */
package unnamed;

import java.util.Date;

public final class SectionContentLambda implements SevenArgFunction {
    /**
     * Fixed at construction, it selects the branch for every invoke.
     */
    public final int mode;
    public final DrawingNode holder;

    public SectionContentLambda(DrawingNode holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1, Object arg2, Object arg3, Comparable arg4, Object arg5, Integer arg6) {
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (mode) {
            case 0: {
                Date sectionDate = (Date) arg0;
                DateFilter dateFilter = (DateFilter) arg1;
                Boolean isFirstContentAt = (Boolean) arg2;
                Boolean param4 = (Boolean) arg3;
                Integer index = (Integer) arg4;
                Composer composer = (Composer) arg5;
                final int changedParam = arg6;

                // The layer is read on every call, so a change in the holder shows up at the next
                // composition.
                ComposableLambda3 content = holder.fourthLayer;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (content == null) {
                    composerImpl.startGroup(-1303701284);
                } else {
                    composerImpl.startGroup(1204871109);
                    // Change flags take 3 bits per argument, starting at bit 1. Shifting by 6
                    // moves index's flags (bits 13 to 15) into the third-argument slot (bits 7 to
                    // 9); & 126 keeps the first two arguments' flags. For example, 0x2000 becomes
                    // 0x80.
                    int shifted = changedParam >> 6;
                    content.invoke(sectionDate, dateFilter, index, composerImpl, shifted & 896 | changedParam & 126);
                }

                composerImpl.endGroup(false);
                return unitValue;
            }
            case 1: {
                CellScope scope = (CellScope) arg0;
                Integer firstIndex = (Integer) arg1;
                int firstValue = firstIndex;
                Integer secondIndex = (Integer) arg2;
                int secondValue = secondIndex;
                CellData cellData = (CellData) arg3;
                Integer thirdIndex = (Integer) arg4;
                int thirdValue = thirdIndex;
                Composer composer = (Composer) arg5;
                final int changedParam = arg6;

                // Mark which arguments changed since the last composition
                int dirty;
                // Only arguments whose 3-bit field in changedParam is 0 are checked with the
                // composer. Changed sets the higher bit (4, 32, 256, 2048, 16384), and unchanged
                // sets the lower one (2, 16, 128, 1024, 8192).
                if ((changedParam & 6) == 0) {
                    dirty = (((ComposerImpl) composer).changed(scope) ? 4 : 2) | changedParam;
                } else {
                    dirty = changedParam;
                }
                if ((changedParam & 0x30) == 0) {
                    dirty |= ((ComposerImpl) composer).changedInt(firstValue) ? 32 : 16;
                }
                if ((changedParam & 0x180) == 0) {
                    dirty |= ((ComposerImpl) composer).changedInt(secondValue) ? 256 : 128;
                }
                if ((changedParam & 0xc00) == 0) {
                    dirty |= ((ComposerImpl) composer).changed(cellData) ? 2048 : 1024;
                }
                if ((changedParam & 0x6000) == 0) {
                    dirty |= ((ComposerImpl) composer).changedInt(thirdValue) ? 16384 : 8192;
                }
                // Skipping is possible only when bit 0 is clear and bits 1, 4, 7, 10, 13 and 16
                // are all set. That means every argument reported unchanged.
                boolean shouldRun = (0x12493 & dirty) != 74898;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(dirty & 1, shouldRun)) {
                    ComposableLambda3 content = holder.fifthLayer;
                    if (content == null) {
                        composerImpl.startGroup(-1209021530);
                        composerImpl.endGroup(false);
                    } else {
                        composerImpl.startGroup(1623567291);
                        // Bit 0 is dropped before the flags are passed down.
                        content.invokeFive(scope, firstIndex, secondIndex, cellData, thirdIndex, composerImpl, 0xfffe & dirty);
                        composerImpl.endGroup(false);
                    }
                } else {
                    // When skipping, the previous output is kept as it was.
                    composerImpl.skipToGroupEnd();
                }
                return unitValue;
            }
            default: {
                Date date = (Date) arg0;
                Boolean isFirstContentAt = (Boolean) arg2;
                Boolean param4 = (Boolean) arg3;
                Integer index = (Integer) arg4;
                Composer composer = (Composer) arg5;
                final int changedParam = arg6;

                ComposableLambda3 content = holder.thirdLayer;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (content == null) {
                    composerImpl.startGroup(750189438);
                } else {
                    composerImpl.startGroup(-252895005);
                    // The & 126 keeps only the flags of the first two arguments, which are the two
                    // forwarded.
                    content.invokeTwo(date, arg1, composerImpl, changedParam & 126);
                }

                composerImpl.endGroup(false);
                return unitValue;
            }
        }
    }
}
