/*
 * Declares four int mappings from one input offset to a start offset, an end offset, a length and
 * a step.
 */
package unnamed;

public interface OffsetMapper {

    int toStartOffset(int inputOffset);

    int toEndOffset(int inputOffset);

    int toLength(int inputOffset);

    int toStep(int inputOffset);
}
