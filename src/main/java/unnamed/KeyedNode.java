/*
 * BaseNode subclass that only passes its four constructor arguments on and adds no behaviour.
 */
package unnamed;

public class KeyedNode extends BaseNode {

    public KeyedNode(AppDetails appDetails0, String s, int v, String s1) {
        super(appDetails0, s, v, s1);
    }
}
