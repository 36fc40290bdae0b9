/*
 * Compose content lambda that reads a boolean state and hands it to AnimatedContentHost under the
 * label "chat_agent_send_stop_toggle", so the shown content animates when the value flips. The
 * transition spec comes from a shared lambda stored in the composer's remembered slot on first
 * run. The inner content is a remembered ChatSendStopContent built from the captured actions,
 * model, style, input and callback. When the composer reports nothing changed, the whole group is
 * skipped.
 */
package unnamed;

/** Content lambda that shows the chat agent's send/stop toggle for the current state. */
public final class ChatSendStopToggle implements TernaryFunction {
    public final ValueState showStopState;
    public final ChatToggleActions actions;
    public final ChatToggleModel model;
    public final ChatToggleStyle style;
    public final ChatToggleInput input;
    public final NullaryFunction onToggle;

    public ChatSendStopToggle(ValueState showStopState, ChatToggleActions actions, ChatToggleModel model,
            ChatToggleStyle style, ChatToggleInput input, NullaryFunction onToggle) {
        this.showStopState = showStopState;
        this.actions = actions;
        this.model = model;
        this.style = style;
        this.input = input;
        this.onToggle = onToggle;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        LayoutScope layoutScope = (LayoutScope) scope;
        ComposeContext context = (ComposeContext) composer;
        int intValue = ((Number) changed).intValue();
        layoutScope.getClass();
        // Running is required unless bit 4 is set and bit 0 is clear. For example, changed=16
        // gives false, so the composer may skip, while changed=17 or 0 gives true.
        boolean shouldRun = (intValue & 0x11) != 16;
        int skipBit = intValue & 1;
        ComposeContextImpl composerImpl = (ComposeContextImpl) context;
        if (composerImpl.shouldExecute(skipBit, shouldRun)) {
            Boolean value = (Boolean) this.showStopState.getValue();
            // Fails with a NullPointerException if the state holds null, before anything is
            // emitted.
            value.getClass();
            Object remembered = composerImpl.rememberedValue();
            // On first composition the slot is empty, so the shared spec is stored there. Later
            // recompositions then reuse the same instance.
            if (remembered == ComposeSlots.EMPTY) {
                remembered = SharedLambdas.sendStopToggleSpec;
                composerImpl.updateRememberedValue(remembered);
            }
            UnaryFunction toggleSpec = (UnaryFunction) remembered;
            // The content lambda is remembered under a fixed key, so the same lambda object
            // survives recompositions while its captured values are updated.
            AnimatedContentHost.show(value, null, toggleSpec, null, "chat_agent_send_stop_toggle", null,
                    ComposableLambdas.remember(1970856381,
                            new ChatSendStopContent(this.actions, this.model, this.style, this.input, this.onToggle),
                            composerImpl),
                    composerImpl, 1597824, 42);
        } else {
            // Skipping keeps the previously emitted content for this group.
            composerImpl.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }
}
