/*
 * Builds a CursorAnchorInfo for a text field and pushes it to the InputMethodManager. The info
 * holds the selection range, the insertion marker, per-character bounds of the composing region
 * and, on newer platforms, editor and visible line bounds. sendCursorAnchorInfo sends nothing
 * unless the view is active for the input method and textFieldValue, offsetMapping,
 * textLayoutResult, visibleRect and cursorRect are all set. Text offsets go through
 * offsetMapping.l before the layout is queried. The builder, float array and Matrix are reused on
 * every call.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.InputMethodManager;

public final class CursorAnchorInfoUpdater {

   public final f60 textFieldState;
   public final ServiceHelper viewBridge;
   public final Object lock;
   public final CursorAnchorInfo.Builder anchorInfoBuilder;
   public final float[] transformMatrix;
   public final Matrix localToScreenMatrix;
   public Event textFieldValue;
   public sjb offsetMapping;
   public TextLayoutInfo textLayoutResult;
   public AnimationValue visibleRect;
   public AnimationValue cursorRect;
   /**
    * Cleared only at the end of a successful send; an early return leaves it unchanged.
    */
   public boolean updatePending;
   public boolean trackingEnabled;
   public boolean showInsertionMarkers;
   public boolean showComposingText;
   public boolean includeEditorBounds;
   public boolean includeTextBounds;

   public CursorAnchorInfoUpdater(final f60 textFieldState, final ServiceHelper viewBridge) {
      this.textFieldState = textFieldState;
      this.viewBridge = viewBridge;
      this.lock = new Object();
      this.anchorInfoBuilder = new CursorAnchorInfo.Builder();
      this.transformMatrix = MatrixHelper.create();
      this.localToScreenMatrix = new Matrix();
   }

   public final void sendCursorAnchorInfo() {
      final ServiceHelper viewBridge = this.viewBridge;
      final InputMethodManager inputMethodManager = viewBridge.getInputMethodManager();
      final View view = (View) viewBridge.view;
      // If any required field is still null, the method returns without building or sending
      // anything.
      if (inputMethodManager.isActive(view) && this.textFieldValue != null && this.offsetMapping != null && this.textLayoutResult != null && this.visibleRect != null && this.cursorRect != null) {
         final float[] transformMatrix = this.transformMatrix;
         // The float array is reused between calls, so it is reset before this call's transform is
         // written into it.
         MatrixHelper.reset(transformMatrix);
         b49 coordinates = (b49) this.textFieldState.a.coordinatesState.getValue();
         if (coordinates != null) {
            // Coordinates for which g() returns false count as absent, and the reset matrix is
            // kept as is.
            if (!coordinates.g()) {
               coordinates = null;
            }
            if (coordinates != null) {
               coordinates.E(transformMatrix);
            }
         }

         final AnimationValue cursorRect = this.cursorRect;
         // Shifts by the negated top-left of cursorRect; for a rect whose left and top are 10 and
         // 20, the shift is (-10, -20).
         MatrixHelper.translate(transformMatrix, -cursorRect.left, -cursorRect.top);
         final Matrix localToScreenMatrix = this.localToScreenMatrix;
         // Moves the float transform into the reusable android Matrix that setMatrix takes.
         ImageUtils.transposeMatrixInPlace(localToScreenMatrix, transformMatrix);

         final Event textFieldValue = this.textFieldValue;
         final long selection = textFieldValue.selection;
         final sjb offsetMapping = this.offsetMapping;
         final TextLayoutInfo textLayoutResult = this.textLayoutResult;
         final AnimationValue visibleRect = this.visibleRect;
         // The same cursorRect field is later sent as the editor bounds.
         final AnimationValue editorRect = this.cursorRect;
         final boolean showInsertionMarkers = this.showInsertionMarkers;
         final boolean showComposingText = this.showComposingText;
         final boolean includeEditorBounds = this.includeEditorBounds;
         final boolean includeTextBounds = this.includeTextBounds;

         final CursorAnchorInfo.Builder builder = this.anchorInfoBuilder;
         // The builder is reused, so reset drops every matrix, range and bound added by the
         // previous send.
         builder.reset();
         builder.setMatrix(localToScreenMatrix);
         final jvf composition = textFieldValue.composition;
         // The selection is one packed long; jvf.f and jvf.e unpack the two offsets passed to
         // setSelectionRange.
         final int selectionStart = jvf.f(selection);
         builder.setSelectionRange(selectionStart, jvf.e(selection));

         // The marker is only set for a non-negative selection offset.
         if (showInsertionMarkers && selectionStart >= 0) {
            final int offset = offsetMapping.l(selectionStart);
            final AnimationValue cursorBounds = textLayoutResult.getBoundingBox(offset);
            // The upper 32 bits of the packed layout size give the width bound; with width 300, an
            // x of -4 becomes 0 and 320 becomes 300.
            final float x = ButtonContent.coerceIn(cursorBounds.left, 0.0F, (int) (textLayoutResult.size >> 32));
            final boolean topVisible = CoroutineLauncher.containsInclusive(visibleRect, x, cursorBounds.top);
            final boolean bottomVisible = CoroutineLauncher.containsInclusive(visibleRect, x, cursorBounds.bottom);
            final boolean rtl = textLayoutResult.getBidiRunDirection(offset) == TextLine.Rtl;
            // 1: visible, 2: invisible, 4: right-to-left
            int flags = topVisible || bottomVisible ? 1 : 0;
            // A cursor whose top is visible but whose bottom is not gets 1|2 = 3; a fully visible
            // cursor gets 1 and a fully hidden one gets 2.
            if (!topVisible || !bottomVisible) {
               flags |= 2;
            }
            if (rtl) {
               flags |= 4;
            }
            // The cursor's bottom is passed as both the baseline and the bottom.
            builder.setInsertionMarkerLocation(x, cursorBounds.top, cursorBounds.bottom, cursorBounds.bottom, flags);
         }

         if (showComposingText) {
            int composingEnd = -1;
            int composingStart;
            if (composition != null) {
               composingStart = jvf.f(composition.a);
            } else {
               composingStart = -1;
            }
            if (composition != null) {
               composingEnd = jvf.e(composition.a);
            }
            // With no composition, composingEnd stays -1 and the check fails; an empty range is
            // skipped too.
            if (composingStart >= 0 && composingStart < composingEnd) {
               builder.setComposingText(composingStart, textFieldValue.annotatedString.text.subSequence(composingStart, composingEnd));
               final int transformedStart = offsetMapping.l(composingStart);
               final int transformedEnd = offsetMapping.l(composingEnd);
               // Four floats per transformed character: left, top, right, bottom; transformed
               // range 5 to 8 needs 12 floats.
               final float[] bounds = new float[(transformedEnd - transformedStart) * 4];
               textLayoutResult.paragraphs.fillBoundingBoxes(ComposeUtilsKt.packRange(transformedStart, transformedEnd), bounds);
               // Indices are reported in original-text positions, but each is mapped so its bounds
               // are read at its slot relative to transformedStart.
               for (int index = composingStart; index < composingEnd; index++) {
                  final int transformedIndex = offsetMapping.l(index);
                  final int base = (transformedIndex - transformedStart) * 4;
                  final float left = bounds[base];
                  final float top = bounds[base + 1];
                  final float right = bounds[base + 2];
                  final float bottom = bounds[base + 3];
                  // Bit 1 is set only when the box overlaps visibleRect on both axes, using strict
                  // comparisons.
                  int flags = (visibleRect.left < right ? 1 : 0) & (left < visibleRect.right ? 1 : 0)
                        & (visibleRect.top < bottom ? 1 : 0) & (top < visibleRect.bottom ? 1 : 0);
                  // Any box with a corner outside visibleRect is also marked invisible, so partly
                  // clipped characters carry both bits.
                  if (!CoroutineLauncher.containsInclusive(visibleRect, left, top)
                        || !CoroutineLauncher.containsInclusive(visibleRect, right, bottom)) {
                     flags |= 2;
                  }
                  if (textLayoutResult.getBidiRunDirection(transformedIndex) == TextLine.Rtl) {
                     flags |= 4;
                  }
                  builder.addCharacterBounds(index, left, top, right, bottom, flags);
               }
            }
         }

         final int sdkInt = Build.VERSION.SDK_INT;
         // CursorAnchorInfo editor bounds exist only from API 33, and visible line bounds only
         // from API 34.
         if (sdkInt >= 33 && includeEditorBounds) {
            PlatformCompat.setEditorBoundsInfoCopy(builder, editorRect);
         }

         if (sdkInt >= 34 && includeTextBounds) {
            CursorAnchorInfoApi34.addVisibleLineBounds(builder, textLayoutResult, visibleRect);
         }

         CursorAnchorInfo info = builder.build();
         // The manager is fetched again from the bridge to send the built info.
         viewBridge.getInputMethodManager().updateCursorAnchorInfo(view, info);
         this.updatePending = false;
      }
   }
}
