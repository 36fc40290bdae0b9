/*
 * Lists the three protobuf schema syntaxes: proto2, proto3 and editions.
 */
package unnamed;

public enum SchemaSyntax {
    PROTO2,
    PROTO3,
    EDITIONS;
}
