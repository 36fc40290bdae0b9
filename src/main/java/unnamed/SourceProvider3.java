/*
 * PairArg extension whose single method supplies a PanelDefaults source.
 */
package unnamed;

public interface SourceProvider3 extends PairArg {
    PanelDefaults getSource();
}
