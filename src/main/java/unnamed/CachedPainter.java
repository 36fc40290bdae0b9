/*
 * Draws a painter by looking up a renderer cached on a shared holder, keyed by shape, size, layout
 * direction, density and painter params. onDraw fills one reused, mutable key under the holder's
 * lock. Only on a cache miss does it build an outline and an OutlineShadowRenderer. It then draws
 * with the color filter and alpha stored through applyAlpha and applyColorFilter, combined with
 * the params.
 */
package unnamed;

public final class CachedPainter extends Painter {
   public final Shape2 painterProvider;
   public final PainterParams painterParams;
   public final MultiRoleTask cacheHolder;
   /**
    * Starts at 1 and is set by applyAlpha; onDraw multiplies it with the params' alpha instead of
    * relying on any outside alpha layer.
    */
   public float alpha2;
   public PaintColorFilter colorFilter2;

   public CachedPainter(Shape2 painterProvider, PainterParams painterParams, MultiRoleTask cacheHolder) {
      this.painterProvider = painterProvider;
      this.painterParams = painterParams;
      this.cacheHolder = cacheHolder;
      this.alpha2 = 1.0F;
   }

   @Override
   public final long getIntrinsicSize() {
      return 9205357640488583168L;
   }

   @Override
   public final boolean applyAlpha(float alpha) {
      this.alpha2 = alpha;
      return true;
   }

   @Override
   public final boolean applyColorFilter(PaintColorFilter colorFilter) {
      this.colorFilter2 = colorFilter;
      return true;
   }

   @Override
   public final void d(TextDirection layoutDirection) {
   }

   @Override
   public final void onDraw(DrawScope2 scope) {
      MultiRoleTask cache = this.cacheHolder;
      Shape2 shape = this.painterProvider;
      long size = scope.getSize();
      TextDirection layoutDirection = scope.getLayoutDirection();
      PainterParams params = this.painterParams;
      ShadowRenderer renderer;
      // The holder's key and map can be shared by every painter that uses the same holder, so
      // probing and inserting happen under its lock.
      synchronized (cache) {
         PainterCacheKey key = (PainterCacheKey)cache.cacheKey;
         if (key == null) {
            key = new PainterCacheKey(CreatorUtils.layoutCache, 0L, TextDirection.Ltr, 1.0F, null);
            cache.cacheKey = key;
         }

         // The single key object is overwritten in place for each draw, so it only serves as a
         // lookup probe.
         key.shape = shape;
         key.size = size;
         key.layoutDirection = layoutDirection;
         key.density = scope.getDensity();
         key.params = params;
         Properties map = (Properties)cache.cacheMap;
         if (map == null) {
            map = new Properties();
            cache.cacheMap = map;
         }

         renderer = (OutlineShadowRenderer)map.get(key);
         if (renderer == null) {
            AnimatorListener outline = shape.createOutline(size, layoutDirection, scope);
            renderer = new OutlineShadowRenderer(params, outline);
            Properties currentMap = (Properties)cache.cacheMap;
            if (currentMap == null) {
               currentMap = new Properties();
               cache.cacheMap = currentMap;
            }

            // A copy is stored because the probe key is mutated on every later draw; storing it
            // directly would change the key of an entry already in the map.
            currentMap.put(PainterCacheKey.copyOf(key), renderer);
         }
      }

      PaintColorFilter colorFilter = this.colorFilter2;
      long drawSize = scope.getSize();
      PainterParams currentParams = this.painterParams;
      // Alpha is clamped to 0..1: alpha2 0.5 times params alpha 0.8 gives 0.4, while 2.0 times 0.8
      // gives 1.6, which becomes 1.0.
      renderer.draw(scope, colorFilter, drawSize, currentParams.color, currentParams.brush, RangeHelpers.coerceIn(alpha2 * currentParams.alpha, 0.0F, 1.0F), this.painterParams.blendMode);
   }
}
