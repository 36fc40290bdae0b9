/*
 * Compose modifier element that creates a StateKeyNode holding its nine values. When an unequal
 * element replaces it, update copies the new values into the existing node instead of making a new
 * one. Compose compares elements with equals to decide whether update is needed, so equals and
 * hashCode decide which changes reach the node.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ModifierNodeElement

internal class StateKey(
    val ownerKey: Animatable3,
    val primaryState: TransitionFactory?,
    val secondaryState: TransitionFactory?,
    val tertiaryState: TransitionFactory?,
    val config: TransitionConfig,
    val options: TransitionOptions,
    val mode: TransitionMode,
    val layout: Function0<*>,
    val extras: LayerExtras
) :
    ModifierNodeElement<Modifier.Node>() {

    override fun create(): Modifier.Node {
        val layout = this.layout
        val extras = this.extras
        val ownerKey = this.ownerKey
        val primaryState = this.primaryState
        val secondaryState = this.secondaryState
        val tertiaryState = this.tertiaryState
        val config = this.config
        val options = this.options
        val mode = this.mode
        return StateKeyNode(ownerKey, primaryState, secondaryState, tertiaryState, config, options, mode, layout, extras)
    }

    override fun update(node: Modifier.Node) {
        // Assumes the node came from create, so it is a StateKeyNode.
        val stateNode = node as StateKeyNode
        stateNode.ownerKey = this.ownerKey
        stateNode.primaryState = this.primaryState
        stateNode.secondaryState = this.secondaryState
        stateNode.tertiaryState = this.tertiaryState
        stateNode.config = this.config
        stateNode.options = this.options
        stateNode.mode = this.mode
        stateNode.layout = this.layout
        stateNode.extras = this.extras
    }

    override fun hashCode(): Int {
        // Fields are folded in with a factor of 31, and null states count as 0. Config and options
        // contribute the hash of their data rather than their own hash.
        var result = this.ownerKey.hashCode() * 31
        result = (result + (this.primaryState?.hashCode() ?: 0)) * 31
        result = (result + (this.secondaryState?.hashCode() ?: 0)) * 31
        result = (result + (this.tertiaryState?.hashCode() ?: 0)) * 31
        result = (this.config.data.hashCode() + result) * 31
        result = (this.options.data.hashCode() + result) * 31
        result = (this.layout.hashCode() + result) * 31
        result = this.extras.hashCode() * 31 + result
        return this.mode.hashCode() + result
    }

    override fun equals(other: Any?): Boolean {
        if (other is StateKey) {
            // Mode and layout are compared by identity. A new layout lambda with the same body
            // therefore still counts as a change and triggers update.
            if (other.ownerKey == this.ownerKey
                && other.primaryState == this.primaryState
                && other.secondaryState == this.secondaryState
                && other.tertiaryState == this.tertiaryState
                && other.config == this.config
                && other.options == this.options
                && other.mode === this.mode
                && other.layout === this.layout
                && other.extras == this.extras
            ) {
                return true
            }
        }
        return false
    }

}
