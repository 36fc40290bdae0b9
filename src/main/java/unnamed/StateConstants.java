/*
 * Holds one shared j69, DEFAULT, built once when the class loads. It is made from a t69 at 0,
 * Vertical orientation, a density from uf2.a(), a scope from bli.b, two SwitchFunction5 instances
 * and tl5.a, with zero or false for the rest.
 */
package unnamed;

public abstract class StateConstants {
    public static final j69 DEFAULT;

    static {
        t69 initialItem = new t69(0);
        uqb orientation = uqb.Vertical;
        lu4 density = uf2.a();
        z02 scope = bli.b(ol5.a);
        j69 defaultState = 
        		new j69(
        				null, 
        				0, 
        				false, 
        				0.0F, 
        				initialItem, 
        				0.0F, 
        				false, 
        				scope, 
        				density, 
        				0, 
        				new SwitchFunction5(18), 
                        new SwitchFunction5(19), 
        				0, 
                        tl5.a, 
        				0, 
        				0, 
        				0, 
                        orientation, 
        				0, 
        				0
                );
        DEFAULT = defaultState;
    }
}
