/*
 * Holds a stream id, a surface and a graph as one immutable value with value-style equality,
 * hashing and text form.
 */
package unnamed;

/**
 * An output identified by its stream id, together with its surface and graph.
 */
public final class ConfiguredOutput {
    public final int streamId;
    public final ConfigBase deferrableSurface;
    public final OutputGraph graph;

    public ConfiguredOutput(int streamId, ConfigBase deferrableSurface, OutputGraph graph) {
        this.streamId = streamId;
        this.deferrableSurface = deferrableSurface;
        this.graph = graph;
    }

    @Override
    public final String toString() {
        return "ConfiguredOutput(streamId=" + StreamIds.format(streamId) + ", deferrableSurface=" + deferrableSurface + ", graph=" + graph + ")";
    }

    @Override
    public final int hashCode() {
        // Folds with multiplier 31: (streamId hash * 31 + surface hash) * 31 + graph hash. Surface
        // and graph must be non-null here.
        return (((Integer.hashCode(streamId) * 31) + deferrableSurface.hashCode()) * 31) + graph.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ConfiguredOutput)) return false;
        ConfiguredOutput that = (ConfiguredOutput) other;
        if (streamId != that.streamId) return false;
        if (!Equality.areEqual(deferrableSurface, that.deferrableSurface)) return false;
        // The graph is compared by identity, which agrees with hashCode because one object always
        // yields one hash.
        if (graph != that.graph) return false;
        return true;
    }
}
