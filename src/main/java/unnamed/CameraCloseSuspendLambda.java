/*
 * Holds six different one-argument suspend bodies in one class, with `caseIndex` fixed at
 * construction choosing which body runs, and `target` and `extra` carrying the two captured values
 * whose types depend on that case. `invoke` receives a continuation, has `create` build a fresh
 * copy bound to it, runs `invokeSuspend` with `UnitValue` and returns `UnitValue`. Each body
 * passes its result to `FormUtils.throwIfFailed` before any work and then finishes without
 * suspending. Case 0 stops an animation and sets a clamped value; cases 1 to 3 close a camera
 * device, close a capture session, or stop and abort captures; cases 4 and default write form
 * field state through blocking database calls.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import android.hardware.camera2.CameraDevice;
import android.os.SystemClock;
import android.os.Trace;

import java.util.Arrays;
import java.util.Objects;

public final class CameraCloseSuspendLambda extends ArityContinuation implements UnaryFunction {
   /**
    * Values 0 to 4 pick their own body; any other value runs the default body, and `create` copies
    * such an instance with index 5.
    */
   public final int caseIndex;
   public final Object target;
   public final Object extra;

   public CameraCloseSuspendLambda(final Object target, final Object extra, final Continuation continuation, int caseIndex) {
      super(1, continuation);
      this.caseIndex = caseIndex;
      this.target = target;
      this.extra = extra;
   }

   @Override
   public final Continuation create(Continuation continuation) {
      // Each case casts `target` and `extra` back to the types its body expects, so a capture of
      // the wrong type fails here with `ClassCastException` rather than inside the body.
      switch (caseIndex) {
         case 0: {
            return new CameraCloseSuspendLambda((AnimatedState) this.target, this.extra, continuation, 0);
         }
         case 1: {
            return new CameraCloseSuspendLambda((CameraDevice) this.target, (BooleanRef) this.extra, continuation, 1);
         }
         case 2: {
            return new CameraCloseSuspendLambda((ProgressController) this.target, (ConfiguredCameraSession) this.extra, continuation, 2);
         }
         case 3: {
            return new CameraCloseSuspendLambda((ProgressController) this.target, (AnnotationRequest) this.extra, continuation, 3);
         }
         case 4: {
            return new CameraCloseSuspendLambda((FieldValue2) this.target, (ServiceHelper) this.extra, continuation, 4);
         }
         default: {
            return new CameraCloseSuspendLambda((FormField) this.target, (ServiceHelper) this.extra, continuation, 5);
         }
      }
   }

   @Override
   public final Object invoke(Object value) {
      switch (caseIndex) {
         case 0: {
            // A new instance is made per call, so one lambda object can be run several times
            // without two runs sharing continuation state.
            Continuation continuation = (Continuation) value;
            ((CameraCloseSuspendLambda) this.create(continuation)).invokeSuspend(UnitValue.INSTANCE);
            return UnitValue.INSTANCE;
         }
         case 1: {
            Continuation continuation = (Continuation) value;
            ((CameraCloseSuspendLambda) this.create(continuation)).invokeSuspend(UnitValue.INSTANCE);
            return UnitValue.INSTANCE;
         }
         case 2: {
            Continuation continuation = (Continuation) value;
            ((CameraCloseSuspendLambda) this.create(continuation)).invokeSuspend(UnitValue.INSTANCE);
            return UnitValue.INSTANCE;
         }
         case 3: {
            Continuation continuation = (Continuation) value;
            ((CameraCloseSuspendLambda) this.create(continuation)).invokeSuspend(UnitValue.INSTANCE);
            return UnitValue.INSTANCE;
         }
         case 4: {
            Continuation continuation = (Continuation) value;
            ((CameraCloseSuspendLambda) this.create(continuation)).invokeSuspend(UnitValue.INSTANCE);
            return UnitValue.INSTANCE;
         }
         default: {
            Continuation continuation = (Continuation) value;
            ((CameraCloseSuspendLambda) this.create(continuation)).invokeSuspend(UnitValue.INSTANCE);
            return UnitValue.INSTANCE;
         }
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch (caseIndex) {
         case 0: {
            FormUtils.throwIfFailed(result);
            AnimatedState state = (AnimatedState) this.target;
            // The animation is stopped before the value is written, and the clamped value then
            // goes to both the animation value and the target state so they hold the same value.
            AnimatedState.stopAnimation(state);
            Object clamped = AnimatedState.clampValue(state, this.extra);
            state.animationState.valueState.setValue(clamped);
            state.targetState.setValue(clamped);
            return UnitValue.INSTANCE;
         }
         case 1: {
            FormUtils.throwIfFailed(result);
            final CameraDevice cameraDevice = (CameraDevice) this.target;
            // A null device skips the close and the trace section, but the `BooleanRef` in `extra`
            // is still set to true afterward.
            if (cameraDevice != null) {
               cameraDevice.getId();
               // The trace section name carries the device id, for example id "0" gives
               // "CXCP#CameraDevice-0#close".
               String tag = "CXCP#CameraDevice-" + cameraDevice.getId() + "#close";
               long startNanos = SystemClock.elapsedRealtimeNanos();
               try {
                  Trace.beginSection(tag);

                  // A `NullPointerException` from `close` is swallowed so the flag below is still
                  // set; any other exception propagates after the `finally` block has run.
                  try {
                     cameraDevice.close();
                  } catch (NullPointerException ignored) {
                  }
               } finally {
                  // Ending the section in `finally` keeps `Trace` begin and end calls paired even
                  // when `close` throws.
                  Trace.endSection();
                  String.format(null, "%.3f ms", Arrays.copyOf(new Object[]{Double.valueOf(ToastUtil.nanosSince(startNanos) / 1E06)}, 1));
               }
            }

            ((BooleanRef) this.extra).value = true;
            return UnitValue.INSTANCE;
         }
         case 2: {
            FormUtils.throwIfFailed(result);
            ProgressController controller = (ProgressController) this.target;
            String tag = controller + " CameraCaptureSessionWrapper#close";
            ConfiguredCameraSession session = (ConfiguredCameraSession) this.extra;
            try {
               Trace.beginSection(tag);
               Objects.toString(controller);
               // The session close happens inside the traced block, and the section is ended in
               // `finally` whatever `closeQuietly` does.
               ObjectUtils.closeQuietly(session.captureSession);
            } finally {
               Trace.endSection();
            }
            return UnitValue.INSTANCE;
         }
         case 3: {
            FormUtils.throwIfFailed(result);
            ProgressController controller = (ProgressController) this.target;
            String tag = controller + " stopRepeating";
            final AnnotationRequest cameraSession = (AnnotationRequest) this.extra;
            try {
               Trace.beginSection(tag);
               CaptureSessionHandle handle = (CaptureSessionHandle) cameraSession.sessionHandle;
               // `stopRepeating` runs while holding the handle's lock, so it is serialized with
               // any other code that synchronizes on the same lock object.
               synchronized (handle.lock) {
                  handle.toString();
                  handle.session.stopRepeating();
               }
            } finally {
               Trace.endSection();
            }

            // Aborting captures runs only after `stopRepeating` has returned, in its own trace
            // section, so each step shows up separately in a trace.
            tag = controller + " abortCaptures";
            try {
               Trace.beginSection(tag);
               cameraSession.abortCaptures();
            } finally {
               Trace.endSection();
            }
            return UnitValue.INSTANCE;
         }
         case 4: {
            FormUtils.throwIfFailed(result);
            FieldValue2 cell = (FieldValue2) this.target;
            FormField field = cell.field;
            final ServiceHelper helper = (ServiceHelper) this.extra;
            final FormDataStore store = (FormDataStore) helper.delegateA;
            // The record id comes from the helper for this cell and keys whichever write follows.
            long recordId = ServiceHelper.lookupId(helper, cell);
            // Child fields write through the query DAO, and only when the cell has a non-null
            // value; otherwise nothing is written. Non-child fields always write the field's
            // timestamp through the record DAO.
            if (field.child) {
               if (cell.getValue() != null) {
                  String columnName = cell.columnName;
                  QueryDao childDao = store.queryDao;
                  PermissionRequester.performBlocking(childDao.database, false, true, new DbWriteTask(recordId, columnName, 0));
               }
            } else {
               long timestamp = field.timestamp;
               PermissionRequester.performBlocking(store.recordDao.database, false, true, new RecordWriteTask(0, recordId, timestamp));
            }
            return UnitValue.INSTANCE;
         }
         default: {
            FormUtils.throwIfFailed(result);
            FormField field = (FormField) this.target;
            // With no selected cell this body writes nothing and just returns `UnitValue`.
            FieldValue2 currentCell = field.selectedCell;
            if (currentCell != null) {
               final ServiceHelper helper = (ServiceHelper) this.extra;
               long recordId = ServiceHelper.lookupId(helper, currentCell);
               final FormDataStore store = (FormDataStore) helper.delegateA;
               // Same split as case 4, but the writes also carry the cell's child and read-only
               // flags, or the field's calculated and hidden flags.
               if (field.child) {
                  if (currentCell.getValue() != null) {
                     String column = currentCell.columnName;
                     boolean child = currentCell.child;
                     boolean isReadOnly = currentCell.readOnly;
                     QueryDao queryDao = store.queryDao;
                     PermissionRequester.performBlocking(queryDao.database, false, true, new CellFlagsWriteTask(recordId, column, child, isReadOnly));
                  }
               } else {
                  long timestamp = field.timestamp;
                  boolean calculated = field.isCalculated();
                  boolean hidden = field.hidden;
                  PermissionRequester.performBlocking(store.recordDao.database, false, true, new RecordFlagsWriteTask(recordId, timestamp, calculated, hidden));
               }
            }

            return UnitValue.INSTANCE;
         }
      }
   }
}
