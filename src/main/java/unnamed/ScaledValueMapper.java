/*
 * Converts numbers through the owner's bounds and mappers. Case 0 clamps the input to
 * lowerBound..upperBound and then applies outputMapper, while any other case applies inputMapper
 * first and then clamps its result. For example, with bounds 0..10, case 0 turns 15 into
 * outputMapper(10).
 */
package unnamed;

public final class ScaledValueMapper extends AbstractFunctionBase implements UnaryFunction {
    public final int caseIndex;
    public final ValueMapperOwner mapper;

    public ScaledValueMapper(ValueMapperOwner valueMapperOwner, int i) {
        super(1);
        this.caseIndex = i;
        this.mapper = valueMapperOwner;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.caseIndex;
        ValueMapperOwner owner = this.mapper;
        switch (i) {
            case 0:
                double value = ((Number) obj).doubleValue();
                return owner.outputMapper.apply(ButtonContent.coerceIn(value, owner.lowerBound, owner.upperBound));
            default:
                double value2 = ((Number) obj).doubleValue();
                return ButtonContent.coerceIn(owner.inputMapper.apply(value2), owner.lowerBound, owner.upperBound);
        }
    }
}
