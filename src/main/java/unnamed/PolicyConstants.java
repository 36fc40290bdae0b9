/*
 * Builds two shared ComposableLambda3 instances once when the class loads, each from an integer
 * key, a false flag and a lambda instance.
 */
package unnamed;

public abstract class PolicyConstants {
    static {
        HashFunctionA hashFunctionA = new HashFunctionA(28);
        hashSpecA = new ComposableLambda3(-1217834581, false, hashFunctionA);
        ComposeLambda6 composeLambda6 = new ComposeLambda6(7);
        hashSpecB = new ComposableLambda3(-507843968, false, composeLambda6);
    }
    public static final ComposableLambda3 hashSpecA;
    public static final ComposableLambda3 hashSpecB;
}
