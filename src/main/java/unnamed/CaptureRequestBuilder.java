/*
 * Keeps camera capture settings as one immutable CaptureSettings snapshot inside an
 * AtomicStateHolder. The settings are the AE, AF and AWB modes, flash mode, metering regions and
 * locks. update$default merges the given fields into the snapshot and retries until its
 * compareAndSet succeeds. buildParameters turns the current snapshot into CaptureRequest keys
 * mapped to values, skipping unset fields. A null field means "keep the current value", so
 * update$default cannot reset a field back to unset.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;

import java.util.LinkedHashMap;
import java.util.List;

public final class CaptureRequestBuilder {

    public final AtomicStateHolder stateHolder;

    public CaptureRequestBuilder() {
        // All fields start unset, so buildParameters returns an empty map until the first update.
        CaptureSettings initialState = new CaptureSettings(null, null, null, null, null, null, null, null, null, null);
        this.stateHolder = new AtomicStateHolder(initialState);
    }

    /**
     * Each mask bit discards one argument so that field keeps its current value. Bits 1, 2, 4 and
     * 8 cover the AE, AF, AWB and flash modes. Bits 16, 32 and 64 cover the three region lists.
     * Bits 128, 256 and 512 cover the AE, AF and AWB locks. For example, mask 3 leaves aeMode and
     * afMode unchanged.
     */
    public static void update$default(
            CaptureRequestBuilder builder,
            AeMode aeMode,
            AfMode afMode,
            AwbMode awbMode,
            FlashMode flashMode,
            List aeRegions,
            List afRegions,
            List awbRegions,
            Boolean aeLock,
            Boolean afLock,
            Boolean awbLock,
            int mask) {
        AeMode aeModeArg;
        if ((mask & 1) != 0) {
            aeModeArg = null;
        } else {
            aeModeArg = aeMode;
        }
        AfMode afModeArg;
        if ((mask & 2) != 0) {
            afModeArg = null;
        } else {
            afModeArg = afMode;
        }
        AwbMode awbModeArg;
        if ((mask & 4) != 0) {
            awbModeArg = null;
        } else {
            awbModeArg = awbMode;
        }
        FlashMode flashModeArg;
        if ((mask & 8) != 0) {
            flashModeArg = null;
        } else {
            flashModeArg = flashMode;
        }
        List aeRegionsArg;
        if ((mask & 16) != 0) {
            aeRegionsArg = null;
        } else {
            aeRegionsArg = aeRegions;
        }
        List afRegionsArg;
        if ((mask & 32) != 0) {
            afRegionsArg = null;
        } else {
            afRegionsArg = afRegions;
        }
        List awbRegionsArg;
        if ((mask & 64) != 0) {
            awbRegionsArg = null;
        } else {
            awbRegionsArg = awbRegions;
        }
        Boolean aeLockArg;
        if ((mask & 128) != 0) {
            aeLockArg = null;
        } else {
            aeLockArg = aeLock;
        }
        Boolean afLockArg;
        if ((mask & 256) != 0) {
            afLockArg = null;
        } else {
            afLockArg = afLock;
        }
        Boolean awbLockArg;
        if ((mask & 512) != 0) {
            awbLockArg = null;
        } else {
            awbLockArg = awbLock;
        }
        AtomicStateHolder stateHolder = builder.stateHolder;
        Object oldState;
        // Each pass reads the latest snapshot and builds a merged copy. The pass is repeated until
        // compareAndSet accepts it against the snapshot it was built from.
        do {
            oldState = stateHolder.getValue();
            CaptureSettings currentState = (CaptureSettings) oldState;
            AeMode newAeMode;
            if (aeModeArg == null) {
                newAeMode = currentState.aeMode;
            } else {
                newAeMode = aeModeArg;
            }
            AfMode newAfMode;
            if (afModeArg == null) {
                newAfMode = currentState.afMode;
            } else {
                newAfMode = afModeArg;
            }
            AwbMode newAwbMode;
            if (awbModeArg == null) {
                newAwbMode = currentState.awbMode;
            } else {
                newAwbMode = awbModeArg;
            }
            FlashMode newFlashMode;
            if (flashModeArg == null) {
                newFlashMode = currentState.flashMode;
            } else {
                newFlashMode = flashModeArg;
            }
            List newAeRegions;
            // An empty region list counts as "no change" just like null. Passing [] keeps the
            // existing regions instead of clearing them.
            if (aeRegionsArg != null) {
                List nonEmpty;
                if (aeRegionsArg.isEmpty()) {
                    nonEmpty = null;
                } else {
                    nonEmpty = aeRegionsArg;
                }
                if (nonEmpty == null) {
                    nonEmpty = currentState.aeRegions;
                }
                newAeRegions = nonEmpty;
            } else {
                newAeRegions = currentState.aeRegions;
            }
            List newAfRegions;
            if (afRegionsArg != null) {
                List nonEmpty;
                if (afRegionsArg.isEmpty()) {
                    nonEmpty = null;
                } else {
                    nonEmpty = afRegionsArg;
                }
                if (nonEmpty == null) {
                    nonEmpty = currentState.afRegions;
                }
                newAfRegions = nonEmpty;
            } else {
                newAfRegions = currentState.afRegions;
            }
            List newAwbRegions;
            if (awbRegionsArg != null) {
                List nonEmpty;
                if (awbRegionsArg.isEmpty()) {
                    nonEmpty = null;
                } else {
                    nonEmpty = awbRegionsArg;
                }
                if (nonEmpty == null) {
                    nonEmpty = currentState.awbRegions;
                }
                newAwbRegions = nonEmpty;
            } else {
                newAwbRegions = currentState.awbRegions;
            }
            Boolean newAeLock;
            if (aeLockArg == null) {
                newAeLock = currentState.aeLock;
            } else {
                newAeLock = aeLockArg;
            }
            Boolean newAfLock;
            if (afLockArg == null) {
                newAfLock = currentState.afLock;
            } else {
                newAfLock = afLockArg;
            }
            Boolean newAwbLock;
            if (awbLockArg == null) {
                newAwbLock = currentState.awbLock;
            } else {
                newAwbLock = awbLockArg;
            }
            // The old snapshot is never mutated; each attempt builds a fresh one.
            Object newState = new CaptureSettings(
                    newAeMode,
                    newAfMode,
                    newAwbMode,
                    newFlashMode,
                    newAeRegions,
                    newAfRegions,
                    newAwbRegions,
                    newAeLock,
                    newAfLock,
                    newAwbLock);
            if (stateHolder.compareAndSet(oldState, newState)) {
                return;
            }
        } while (true);
    }

    public final LinkedHashMap buildParameters() {
        CaptureSettings state = (CaptureSettings) this.stateHolder.getValue();
        state.getClass();
        // A LinkedHashMap keeps entries in the order added: the modes, then regions, then locks.
        LinkedHashMap result = new LinkedHashMap();

        if (state.aeMode != null) {
            // The mode's stored integer is what gets written under the camera2 key.
            int aeModeValue = state.aeMode.value;
            CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AE_MODE;
            key.getClass();
            result.put(key, aeModeValue);
        }
        if (state.afMode != null) {
            int afModeValue = state.afMode.value;
            CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AF_MODE;
            key.getClass();
            result.put(key, afModeValue);
        }
        if (state.awbMode != null) {
            int awbModeValue = state.awbMode.value;
            CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AWB_MODE;
            key.getClass();
            result.put(key, awbModeValue);
        }
        if (state.flashMode != null) {
            int flashModeValue = state.flashMode.value;
            CaptureRequest.Key<Integer> key = CaptureRequest.FLASH_MODE;
            key.getClass();
            result.put(key, flashModeValue);
        }
        if (state.aeRegions != null) {
            // toArray with a zero-length typed array returns a new MeteringRectangle[] sized to
            // the list.
            MeteringRectangle[] aeRegions = {};
            aeRegions = (MeteringRectangle[]) state.aeRegions.toArray(aeRegions);
            CaptureRequest.Key key = CaptureRequest.CONTROL_AE_REGIONS;
            key.getClass();
            result.put(key, aeRegions);
        }
        if (state.afRegions != null) {
            MeteringRectangle[] afRegions = {};
            afRegions = (MeteringRectangle[]) state.afRegions.toArray(afRegions);
            CaptureRequest.Key key = CaptureRequest.CONTROL_AF_REGIONS;
            key.getClass();
            result.put(key, afRegions);
        }
        if (state.awbRegions != null) {
            MeteringRectangle[] awbRegions = {};
            awbRegions = (MeteringRectangle[]) state.awbRegions.toArray(awbRegions);
            CaptureRequest.Key key = CaptureRequest.CONTROL_AWB_REGIONS;
            key.getClass();
            result.put(key, awbRegions);
        }
        // Lock values are passed through as the Boolean objects themselves.
        if (state.aeLock != null) {
            CaptureRequest.Key<Boolean> key = CaptureRequest.CONTROL_AE_LOCK;
            key.getClass();
            result.put(key, state.aeLock);
        }
        if (state.awbLock != null) {
            CaptureRequest.Key<Boolean> key = CaptureRequest.CONTROL_AWB_LOCK;
            key.getClass();
            result.put(key, state.awbLock);
        }
        return result;
    }
}
