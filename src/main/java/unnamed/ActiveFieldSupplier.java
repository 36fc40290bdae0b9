/*
 * Supplies one value read from a FlowState, picking which value by the kind fixed at construction,
 * so each instance acts as a small deferred getter over the state's ModuleConfig or index. Every
 * call to invoke reads the state afresh, so results follow whatever the FlowState holds at call
 * time.
 */
package unnamed;

public final class ActiveFieldSupplier implements a27 {
    public final int kind;
    public final FlowState source;

    public ActiveFieldSupplier(FlowState flowState, int kind) {
        this.kind = kind;
        this.source = flowState;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        FlowState flowState = this.source;
        // Kinds 1, 4 and 7 all return mainAxisAlignment, and kind 0 falls out of the switch to the
        // current index. Any number outside 0 to 7 takes default, which reads span from the value
        // held by stateFlow rather than from getModuleConfig.
        switch (kind) {
            default: {
                return Integer.valueOf(((ModuleConfig)flowState.stateFlow.getValue()).span);
            }
            case 7: {
                return flowState.getModuleConfig().mainAxisAlignment;
            }
            case 6: {
                Option2 option2 = (Option2)ListUtils3.firstOrNull(flowState.getModuleConfig().children);
                Object key = option2 != null ? option2.key : null;
                return key;
            }
            case 5: {
                Option2 option2 = (Option2)ListUtils3.firstOrNull(flowState.getModuleConfig().children);
                // With no children the index falls back to 0 here, while kind 3 uses -1 for the
                // same empty case and kind 6 uses null.
                Integer index = option2 != null ? option2.index : 0;
                return index;
            }
            case 4: {
                return flowState.getModuleConfig().mainAxisAlignment;
            }
            case 3: {
                ModuleConfig moduleConfig = flowState.getModuleConfig();
                Option2 option2 = (Option2)ListUtils3.lastOrNull(moduleConfig.children);
                Integer index = option2 != null ? option2.index : -1;
                Integer alignment = moduleConfig.mainAxisAlignment;
                return new ValuePair(index, alignment);
            }
            case 2: {
                ModuleConfig moduleConfig = flowState.getModuleConfig();
                // Only the low half survives: a packed size of 0x0000000500000003 yields 3.
                long packedSize = moduleConfig.getPackedSize();
                // lower 32 bits of the packed size
                return Integer.valueOf((int)(packedSize & 0xffffffffL));
            }
            case 1: {
                return flowState.getModuleConfig().mainAxisAlignment;
            }
            case 0: 
        }
        return Integer.valueOf(flowState.getCurrentIndex());
    }
}
