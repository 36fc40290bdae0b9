/*
 * Represents a node for the use keyword, holding a string value and four lengths.
 */
package unnamed;

public final class UseSpec extends GroupNode {

    public String mValue;
    public Length mFirst;
    public Length mSecond;
    public Length mThird;
    public Length mFourth;

    @Override
    public final String getKeyword() {
        return "use";
    }
}
