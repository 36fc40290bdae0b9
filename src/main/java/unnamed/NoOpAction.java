/*
 * Action whose run does nothing and whose toString is "EmptyAction".
 */
package unnamed;

public final class NoOpAction implements Action
{
    @Override
    public final void run() {
    }
    
    @Override
    public final String toString() {
        return "EmptyAction";
    }
}
