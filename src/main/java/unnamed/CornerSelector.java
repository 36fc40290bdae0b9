/*
 * Applies one of two edits to an ImageCropViewModel's crop state, chosen by variant: variant 0
 * takes a float and a packed color value and stores a factor limited to 1..5, while any other
 * variant moves one corner of the crop rectangle by a drag. Both paths read the current
 * CropUiState from viewModel.state, build a changed copy with copy$default and write it back
 * through updateState. The drag path converts pixels to canvas fractions and moves two edges. It
 * then enforces a 0.05 minimum size, optionally holds the aspect ratio, and confines the result to
 * the normalized bounds.
 */
package unnamed;

import android.graphics.RectF;

public final class CornerSelector implements TwoArgFunction {
    /**
     * Selects the branch of invoke: 0 for the float and color update, any other value for corner
     * dragging.
     */
    public final int variant;
    public final ImageCropViewModel viewModel;

    public CornerSelector(ImageCropViewModel imageCropViewModel, int variant) {
        this.variant = variant;
        this.viewModel = imageCropViewModel;
    }

    /**
     * Returns UnitValue.INSTANCE after a state write or when the canvas has a non-positive size,
     * and returns null only when a corner maps to no known case.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        int variant = this.variant;
        Object result = UnitValue.INSTANCE;
        ImageCropViewModel imageCropViewModel = this.viewModel;
        switch (variant) {
            case 0: {
                // first must be a Float and second a ColorScheme, or the casts throw
                // ClassCastException.
                float floatValue = (Float) first;
                long j = ((ColorScheme) second).packedValue;
                MutableStateCell stateCell = imageCropViewModel.state;
                CropUiState cropUiState = (CropUiState) stateCell.getValue();
                // The factor is limited to 1..5, so 7.5 is stored as 5.0 and 0.4 as 1.0.
                float r = ButtonContent.clamp(floatValue, 1.0f, 5.0f);
                // The dirty flag stays set once true. It is also raised when the factor is not 1
                // or the color is not the same as packed value 0L per ColorScheme.isSameColor. The
                // last argument is the copy$default mask saying which slots keep their current
                // values.
                stateCell.updateState(null, CropUiState.copy$default(cropUiState, null, null, 0L, r, j, null, false, false, false,
                        cropUiState.isDirty || r != 1.0f || !ColorScheme.isSameColor(j, 0L), null, 3047));
                return result;
            }
            default: {
                CornerPosition cornerPosition = (CornerPosition) first;
                ColorScheme dragAmount = (ColorScheme) second;
                // These getClass() calls only force a NullPointerException when the corner or the
                // view model is null.
                cornerPosition.getClass();
                long drag = dragAmount.packedValue;
                imageCropViewModel.getClass();
                MutableStateCell stateCell = imageCropViewModel.state;
                CropUiState cropUiState = (CropUiState) stateCell.getValue();
                long canvasSize = cropUiState.canvasSize;
                // canvasSize packs the width's float bits in the high 32 bits and the height's
                // float bits in the low 32 bits.
                int widthBits = (int) (canvasSize >> 32);
                // A non-positive width or height skips every edit and returns UnitValue.INSTANCE;
                // because the test is !(x <= 0), a NaN size passes it.
                if (!(Float.intBitsToFloat(widthBits) <= 0.0f)) {
                    int heightBits = (int) (canvasSize & 4294967295L);
                    if (!(Float.intBitsToFloat(heightBits) <= 0.0f)) {
                        // Drag scaled to canvas fractions, packed as x in the high and y in the low 32 bits
                        long delta = ((long) (Float.floatToRawIntBits(Float.intBitsToFloat((int) (drag & 4294967295L)) / Float.intBitsToFloat(heightBits)) & 4294967295L)) | (((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (drag >> 32)) / Float.intBitsToFloat(widthBits))) << 32);
                        // bounds is the allowed area in the same fraction space, and every final
                        // edge is confined to it.
                        RectF bounds = ImageCropViewModel.toNormalizedRect(cropUiState);
                        // Edits start from the current crop rectangle, and only the two edges that
                        // meet at the dragged corner move.
                        RectF rectF = cropUiState.cropRectCanvasFrac;
                        Float aspectRatio = cropUiState.aspectRatio;
                        float width = Float.intBitsToFloat(widthBits);
                        float height = Float.intBitsToFloat(heightBits);
                        float left = rectF.left;
                        float top = rectF.top;
                        float right = rectF.right;
                        float bottom = rectF.bottom;
                        int[] switchMap = CornerPositionWhenMappings.$SwitchMap$unnamed$CornerPosition;
                        update: {
                            float f;
                            // switchMap turns the corner ordinal into 1..4. Case 1 moves left and
                            // top, 2 right and top, 3 left and bottom, 4 right and bottom. An
                            // unmapped corner logs through ErrorLogger and leaves by break update,
                            // so nothing is written.
                            switch (switchMap[cornerPosition.ordinal()]) {
                                case 1:
                                    left += Float.intBitsToFloat((int) (delta >> 32));
                                    f = Float.intBitsToFloat((int) (4294967295L & delta));
                                    top += f;
                                    break;
                                case 2:
                                    right += Float.intBitsToFloat((int) (delta >> 32));
                                    f = Float.intBitsToFloat((int) (4294967295L & delta));
                                    top += f;
                                    break;
                                case 3:
                                    left += Float.intBitsToFloat((int) (delta >> 32));
                                    f = Float.intBitsToFloat((int) (4294967295L & delta));
                                    bottom += f;
                                    break;
                                case 4:
                                    right += Float.intBitsToFloat((int) (delta >> 32));
                                    f = Float.intBitsToFloat((int) (4294967295L & delta));
                                    bottom += f;
                                    break;
                                default:
                                    ErrorLogger.onUnexpectedBranch();
                                    break update;
                            }
                            // Each edge is first pulled into bounds on its own, so the rectangle
                            // may be collapsed or inverted before the size checks below.
                            float clampedLeft = ButtonContent.clamp(left, bounds.left, bounds.right);
                            float clampedRight = ButtonContent.clamp(right, bounds.left, bounds.right);
                            float clampedTop = ButtonContent.clamp(top, bounds.top, bounds.bottom);
                            float clampedBottom = ButtonContent.clamp(bottom, bounds.top, bounds.bottom);
                            // The minimum width is 0.05 of the canvas. The dragged edge gives way
                            // so the opposite edge stays put: with left 0.30 and right 0.32,
                            // dragging corner 1 sets left to 0.27.
                            float minRight = clampedLeft + 0.05f;
                            if (clampedRight < minRight) {
                                switch (switchMap[cornerPosition.ordinal()]) {
                                    case 1:
                                    case 3:
                                        clampedLeft = clampedRight - 0.05f;
                                        break;
                                    case 2:
                                    case 4:
                                        clampedRight = minRight;
                                        break;
                                    default:
                                        ErrorLogger.onUnexpectedBranch();
                                        break update;
                                }
                            }
                            // The same 0.05 minimum applies to height: cases 1 and 2 move top,
                            // while cases 3 and 4 move bottom.
                            float minBottom = clampedTop + 0.05f;
                            if (clampedBottom < minBottom) {
                                switch (switchMap[cornerPosition.ordinal()]) {
                                    case 1:
                                    case 2:
                                        clampedTop = clampedBottom - 0.05f;
                                        break;
                                    case 3:
                                    case 4:
                                        clampedBottom = minBottom;
                                        break;
                                    default:
                                        ErrorLogger.onUnexpectedBranch();
                                        break update;
                                }
                            }
                            // With an aspect ratio set, the width decides the height, and ratio
                            // converts the ratio into fraction units. Example: ratio 1.0 on a 1000
                            // x 500 canvas gives 0.5, so a width of 0.2 (200 px) needs a height of
                            // 0.4 (200 px).
                            if (aspectRatio != null && width > 0.0f && height > 0.0f) {
                                float ratio = (aspectRatio * height) / width;
                                float newHeight = (clampedRight - clampedLeft) / ratio;
                                // Only the dragged vertical edge is recomputed; the opposite edge
                                // stays fixed.
                                switch (switchMap[cornerPosition.ordinal()]) {
                                    case 1:
                                    case 2:
                                        clampedTop = clampedBottom - newHeight;
                                        break;
                                    case 3:
                                    case 4:
                                        clampedBottom = clampedTop + newHeight;
                                        break;
                                    default:
                                        ErrorLogger.onUnexpectedBranch();
                                        break update;
                                }
                                // If the new top leaves bounds, it is pinned to bounds.top and the
                                // width is recomputed from the shorter height, moving only the
                                // dragged side; corners 3 and 4 never take this width change.
                                if (clampedTop < bounds.top) {
                                    clampedTop = bounds.top;
                                    float newWidth = (clampedBottom - clampedTop) * ratio;
                                    switch (switchMap[cornerPosition.ordinal()]) {
                                        case 1:
                                            clampedLeft = clampedRight - newWidth;
                                            break;
                                        case 2:
                                            clampedRight = clampedLeft + newWidth;
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                // This mirrors the top case for the bottom edge, with only corners
                                // 3 and 4 changing width.
                                if (clampedBottom > bounds.bottom) {
                                    clampedBottom = bounds.bottom;
                                    float newWidth = (clampedBottom - clampedTop) * ratio;
                                    switch (switchMap[cornerPosition.ordinal()]) {
                                        case 3:
                                            clampedLeft = clampedRight - newWidth;
                                            break;
                                        case 4:
                                            clampedRight = clampedLeft + newWidth;
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                            // In the final pass, left can go no further right than bounds.right -
                            // 0.05, or to bounds.left when bounds are narrower than 0.05. These
                            // limits run after the ratio step, so they decide the result when the
                            // two conflict.
                            float maxLeft = bounds.right - 0.05f;
                            float boundsLeft = bounds.left;
                            if (maxLeft < boundsLeft) {
                                maxLeft = boundsLeft;
                            }
                            float maxTop = bounds.bottom - 0.05f;
                            float boundsTop = bounds.top;
                            if (maxTop < boundsTop) {
                                maxTop = boundsTop;
                            }
                            float finalLeft = ButtonContent.clamp(clampedLeft, boundsLeft, maxLeft);
                            // Right stays at least 0.05 past the final left but never beyond
                            // bounds.right, so the rectangle always ends inside bounds.
                            float finalMinRight = finalLeft + 0.05f;
                            float boundsRight = bounds.right;
                            if (finalMinRight > boundsRight) {
                                finalMinRight = boundsRight;
                            }
                            float finalRight = ButtonContent.clamp(clampedRight, finalMinRight, boundsRight);
                            // The vertical pass follows the same rules using top, bottom and
                            // maxTop.
                            float finalTop = ButtonContent.clamp(clampedTop, bounds.top, maxTop);
                            float finalMinBottom = 0.05f + finalTop;
                            float boundsBottom = bounds.bottom;
                            if (finalMinBottom > boundsBottom) {
                                finalMinBottom = boundsBottom;
                            }
                            float finalBottom = ButtonContent.clamp(clampedBottom, finalMinBottom, boundsBottom);
                            // Writes the new rectangle and sets true in the slot that variant 0
                            // fills with the dirty flag, so every successful corner drag marks the
                            // state dirty; masked slots keep their current values.
                            stateCell.updateState(null, CropUiState.copy$default(cropUiState, null, new RectF(finalLeft, finalTop, finalRight, finalBottom), 0L, 0.0f, 0L, null, false, false, false, true, null, 3069));
                            return result;
                        }
                        // This line is reached only through break update, so an unmapped corner
                        // returns null.
                        result = null;
                    }
                }
                return result;
            }
        }
    }
}
