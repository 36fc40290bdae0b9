/*
 * Styles a target by setting its shape and applying the colour for the expanded state. When the
 * head node of the target's chain has bit 4 of kindSet set, it applies a second colour from
 * colorFor, with its last flag true, while renderScope is installed as both the enter and the exit
 * handler. The previous handlers are put back in finally, so they are restored even if apply
 * throws.
 */
package unnamed;

public final class LayoutApplier implements ResultCallback5 {
    
    public final Shape2 navigator;
    
    public final FieldColors state;
    
    public final boolean expanded;
    
    public final Flow2 renderScope;
    
    public LayoutApplier(Shape2 navigator, FieldColors state, boolean expanded, Flow2 renderScope) {
        
        this.navigator = navigator;
        this.state = state;
        this.expanded = expanded;
        this.renderScope = renderScope;
    }
    
    @Override
    public final void accept(StyleBuilder target) {
        Flow2 scope = this.renderScope;
        target.setShape(navigator);
        FieldColors colors = this.state;
        boolean expanded = this.expanded;
        target.apply(colors.colorFor(expanded, false, false));
        StyleOuterNode node = target.node;
        node.getClass();
        NodeRef styleRef = node.chain.head;
        if ((((ChainNode) NodeChains.resolve(styleRef.owner, styleRef)).kindSet & 4) != 0) {
            StyleHandler previousEnter = target.enterHandler;
            StyleHandler previousExit = target.exitHandler;
            try {
                target.enterHandler = scope;
                target.exitHandler = scope;
                target.apply(colors.colorFor(expanded, false, true));
            } finally {
                target.enterHandler = previousEnter;
                target.exitHandler = previousExit;
            }
        }
    }
}
