/*
 * Renders type text through a TypeRenderer, with id choosing the behaviour: 0 formats a type
 * projection, and any other id renders a plain type.
 */
package unnamed;

public final class TypeArgumentRenderer implements UnaryFunction{

    public final int id;
    public final TypeRenderer renderer;
    public TypeArgumentRenderer(TypeRenderer renderer, int i){
        this.id = i;
        this.renderer = renderer;
    }
    @Override  // .UnaryFunction
    public final Object invoke(Object arg1) {
        switch(this.id) {
            case 0: {
                TypeProjection projection = (TypeProjection)arg1;
                projection.getClass();
                // A star projection prints as "*". Otherwise the rendered type is used, prefixed
                // by the variance's string form and a space unless the variance is INVARIANT.
                String v = "*";
                if(!projection.isStarProjection()) {
                    KType type = projection.getType();
                    type.getClass();
                    v = this.renderer.render(type);
                    if(projection.getVariance() != Variance.INVARIANT) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(projection.getVariance());
                        stringBuilder.append(' ');
                        stringBuilder.append(v);
                        v = stringBuilder.toString();
                    }
                }
                return v;
            }
            default: {
                // Rejects a null type, then returns the renderer's text unchanged.
                KType kTr = (KType)arg1;
                kTr.getClass();
                return this.renderer.render(kTr);
            }
        }
    }

}
