/*
 * Resolves a url object with session options into a Mapper.
 */
package unnamed;

public interface Resolver {
    Mapper resolve(Object url, SessionOptions formatOptions);
}
