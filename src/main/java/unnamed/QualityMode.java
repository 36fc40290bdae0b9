/*
 * Two-way choice between favouring memory use and favouring quality.
 */
package unnamed;

public enum QualityMode {

    MEMORY,
    QUALITY;

    private QualityMode() {
    }
}
