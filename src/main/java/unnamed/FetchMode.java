/*
 * Lists three fetch modes that have no fields or behaviour of their own.
 */
package unnamed;

public enum FetchMode {
   BLOCKING,
   FUTURE,
   ASYNC,
   ;
}
