/*
 * A single-method contract that turns one resource into another using keyed options.
 */
package unnamed;

public interface ResultTransformer2 {
    Resource2 transform(Resource2 resource, KeyedOptions options);
}
