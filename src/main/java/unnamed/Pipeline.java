/*
 * Declares a keyed element chain that can be looked up, trimmed, combined and folded.
 */
package unnamed;

public interface Pipeline {

    Pipeline remove(PipelineKey key);

    Pipeline plus(Pipeline other);

    Object then(TwoArgFunction operation, Object initial);

    PipelineElement get(PipelineKey key);
}
