/*
 * Interface uniting Source2 and ViewCreator; it adds no methods of its own.
 */
package unnamed;

public interface DataStream extends Source2, ViewCreator {}
