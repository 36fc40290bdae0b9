/*
 * Seven method kinds, from getting and setting memoized initialization through mutable instance,
 * builder, default instance and parser access.
 */
package unnamed;

public enum GeneratedMethodType {
    GET_MEMOIZED_IS_INITIALIZED,
    SET_MEMOIZED_IS_INITIALIZED,
    BUILD_MESSAGE_INFO,
    NEW_MUTABLE_INSTANCE,
    NEW_BUILDER,
    GET_DEFAULT_INSTANCE,
    GET_PARSER
}
