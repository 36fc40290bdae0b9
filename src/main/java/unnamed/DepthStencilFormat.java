/*
 * Pairs each depth/stencil layout with an int held in the package-visible value field.
 */
package unnamed;

public enum DepthStencilFormat {

    Format16Depth8Stencil(1),
    Format24Depth8Stencil(0);

    int value;

    DepthStencilFormat(int value) {
        this.value = value;
    }
}
