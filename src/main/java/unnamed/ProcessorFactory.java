/*
 * Defines a single-method factory that builds a ShapeNode from a render scope, an image cache
 * holder and a parent node.
 */
package unnamed;

public interface ProcessorFactory
{
	ShapeNode create(RenderScope renderScope, ImageCacheHolder imageCacheHolder, ParentNode node);
}
