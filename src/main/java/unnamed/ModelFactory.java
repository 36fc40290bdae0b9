/*
 * Passes 5 to the base constructor together with the blocks. Every variant hands those same blocks
 * to the model it builds.
 */
package unnamed;

import java.util.List;

/**
 * Creates a model over the given blocks; the model kind is chosen by the variant.
 */
public final class ModelFactory extends BaseFragmentProvider {
    public final int variant;

    public ModelFactory(int variant, List blocks) {
        super(blocks, 5);
        this.variant = variant;
    }

    @Override
    public final ModelBase createModel() {
        // Variant 0, 2 or any other value gives BlockListModel with 0, 1 or 2. Variants 1, 3 and 4
        // give BlockGroupModel with 0, 1 and 2, and 5 gives BlockSetModel. Example: variant 7 or
        // -1 reaches the default, BlockListModel(2, blocks).
        switch (variant) {
            case 0:
                return new BlockListModel(0, (List) this.blocks);
            case 1:
                return new BlockGroupModel(0, (List) this.blocks);
            case 2:
                return new BlockListModel(1, (List) this.blocks);
            case 3:
                return new BlockGroupModel(1, (List) this.blocks);
            case 4:
                return new BlockGroupModel(2, (List) this.blocks);
            case 5:
                return new BlockSetModel((List) this.blocks);
            default:
                return new BlockListModel(2, (List) this.blocks);
        }
    }
}
