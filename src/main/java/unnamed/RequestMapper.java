/*
 * Single-method contract turning a MappingRequest and its FetchContext into a ResultTransformer3.
 */
package unnamed;

public interface RequestMapper {
    ResultTransformer3 map(MappingRequest request, FetchContext fetchContext);
}
