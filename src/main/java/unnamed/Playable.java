/*
 * Declares play, pause and clear, plus state checks and a comparison with another Playable.
 */
package unnamed;

public interface Playable {
    boolean isFinished();
    
    boolean isActive();
    
    void clear();
    
    boolean isSameAs(Playable other);
    
    boolean isPending();
    
    boolean isRunning();
    
    void play();
    
    void pause();
}
