/*
 * Two fill rules, NonZero and EvenOdd, with ordinals 0 and 1.
 */
package unnamed;

public enum FillRule {
    NonZero,
    EvenOdd;
    
    FillRule() {}
}
