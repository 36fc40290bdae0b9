/*
 * Five suspend steps, each driven by a scale value. They show text in a rect scaled from JSON,
 * settle a slider state, animate two holders' values toward the scale, and wait on frames in a
 * loop while a scope stays active.
 */
package unnamed

import android.graphics.Rect
import android.graphics.RectF
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import org.json.JSONObject
import kotlin.coroutines.coroutineContext

internal suspend fun scaleTextCase0(json: String, scale: Float, bridge: EditorJsBridge) {
    val obj = JSONObject(json)
    val text = obj.getString("text")
    val rectJson = obj.getJSONObject("rect")

    // Parse the rect, scale it, then round it out to a Rect
    val f = RectF(rectFromJson(rectJson))
    f.top = f.top * scale
    f.left = f.left * scale
    f.right = f.right * scale
    f.bottom = f.bottom * scale
    val scaledRes = Rect()
    // roundOut floors left and top and ceils right and bottom. For example, left 1.3, top 2.6,
    // right 3.1, bottom 4.0 at scale 1.5 become 1.95, 3.9, 4.65, 6.0, which round out to 1, 3, 5,
    // 6.
    f.roundOut(scaledRes)

    bridge.textLayer.showText(text, scaledRes, bridge.textStyle)
}

internal suspend fun scaleTextCase1(state: SliderState, scale: Float, key: FieldKey) {
    // A positive scale settles toward the current target. Zero runs SettleBlock under the state's
    // mutex, unless onChange is null or both current and target already equal key. A negative
    // scale does nothing.
    if (scale > 0f) state.settle(scale, state.targetValue.value)
    if (scale == 0f) {
        val onChange = state.onChange ?: return
        if (!((state.currentValue.value == key) && (state.targetValue.value == key))) {
            runExclusive(state.mutex, SettleBlock(state, key, onChange, null, 1))
        }
    }
}

internal suspend fun scaleTextCase2(item: AnimatedItem, scale: Float, spec: AnimSpec) {
    val textBoxShape = item.animatedValue
    textBoxShape.animateTo(scale, spec)
}

internal suspend fun scaleTextCase3(holder: AnimatedHolder, scale: Float, spec: AnimSpec) {
    val animatedLayer = holder.animatedValue as AnimatedValue
    animatedLayer.animateTo(scale, spec)
}

internal suspend fun scaleTextDefault(scope: CoroutineScope, onFrame: StepCallback) {
    // The duration scale is read once, before the loop, so later changes to it aren't picked up.
    val scale = durationScaleOf(scope.coroutineContext)
    // Each pass waits for one frame. The loop ends only once the scope is no longer active.
    while (scope.isActive) {
        frameClockOf(coroutineContext).awaitFrame(FrameStep(onFrame, scale, 3))
    }
}
