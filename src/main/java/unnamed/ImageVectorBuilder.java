/*
 * Builds a vector image description by nesting groups and paths on a stack whose bottom entry is a
 * root group. Callers push groups, add paths to whichever group is on top, and collapse groups
 * back into their parent. build then folds every remaining group down into the root and wraps it,
 * together with the size, viewport, tint and mirroring settings, into an ImageVector. Once built
 * is set, every mutating call and any second build fail through Preconditions3.throwIllegalState.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-use builder for an ImageVector. Groups are kept on a stack and collapsed into their parent when popped.
 */
public final class ImageVectorBuilder {
    /**
     * Set only at the end of build; pushGroup, addPathData, collapseGroup and build each check it
     * first.
     */
    public boolean built;
    public final String name;
    public final float defaultWidth;
    public final float defaultHeight;
    public final float viewportWidth;
    public final float viewportHeight;
    public final long tintColor;
    public final int tintBlendMode;
    public final boolean autoMirror;
    public final ArrayList groupStack;
    public final GroupBuilderNode rootGroup;

    public ImageVectorBuilder(String str, float f, float f2, float f3, float f4, long j, int i, boolean z, int i2) {
        // Bits of the last argument select defaults: 1 gives an empty name, 32 an unspecified
        // tint, 64 blend mode 5 and 128 no auto-mirroring. Example: mask 225 (1 + 32 + 64 + 128)
        // discards all four passed values.
        j = (i2 & 32) != 0 ? Color2.UNSPECIFIED : j;
        str = (i2 & 1) != 0 ? "" : str;
        i = (i2 & 64) != 0 ? 5 : i;
        z = (i2 & 128) != 0 ? false : z;
        this.name = str;
        this.defaultWidth = f;
        this.defaultHeight = f2;
        this.viewportWidth = f3;
        this.viewportHeight = f4;
        this.tintColor = j;
        this.tintBlendMode = i;
        this.autoMirror = z;
        this.groupStack = new ArrayList();
        GroupBuilderNode groupBuilderNode = new GroupBuilderNode(null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, 1023);
        this.rootGroup = groupBuilderNode;
        // The root sits at the bottom of the stack, so paths added before any push go straight
        // into it.
        this.groupStack.add(groupBuilderNode);
    }

    public static void pushGroupWithClip(ImageVectorBuilder imageVectorBuilder, String str, List list) {
        // Pushes a group with an identity transform (no rotation, pivot and translation at 0,
        // scale 1), carrying only a name and a clip path.
        imageVectorBuilder.pushGroup(str, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, list);
    }

    public static void addPathWithBrush(ImageVectorBuilder imageVectorBuilder, ArrayList arrayList, int i, SolidBrush solidBrush, float f, int i2, float f2) {
        // Adds a path drawn with one solid brush, passing null for the second brush, an empty name
        // and fixed values for the other attributes.
        imageVectorBuilder.addPathData(1.0f, 1.0f, f, f2, 0.0f, 1.0f, 0.0f, i, 0, i2, solidBrush, null, "", arrayList);
    }

    public final void pushGroup(String str, float f, float f2, float f3, float f4, float f5, float f6, float f7, List list) {
        if (this.built) {
            Preconditions3.throwIllegalState("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
        }
        GroupBuilderNode groupBuilderNode = new GroupBuilderNode(str, f, f2, f3, f4, f5, f6, f7, list, 512);
        this.groupStack.add(groupBuilderNode);
    }

    public final void addPathData(float f, float f2, float f3, float f4, float f5, float f6, float f7, int i, int i2, int i3, AbstractDrawOp abstractDrawOp, AbstractDrawOp abstractDrawOp2, String str, List list) {
        if (this.built) {
            Preconditions3.throwIllegalState("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
        }
        GroupBuilderNode groupBuilderNode = (GroupBuilderNode) ListUtil.peekFromEnd(1, this.groupStack);
        // Paths join the group currently on top of the stack, which is the most recently pushed
        // group not yet collapsed.
        groupBuilderNode.children.add(new TextParagraph(f, f2, f3, f4, f5, f6, f7, i, i2, i3, abstractDrawOp, abstractDrawOp2, str, list));
    }

    public final ImageVector build() {
        if (this.built) {
            Preconditions3.throwIllegalState("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
        }
        // Collapses until only the root remains, so groups the caller left open are still folded
        // into their parents, innermost first.
        while (this.groupStack.size() > 1) {
            collapseGroup();
        }
        int i = ImageVector.DEFAULT_FLAGS;
        GroupBuilderNode groupBuilderNode = this.rootGroup;
        String str = groupBuilderNode.name;
        float f = groupBuilderNode.rotate;
        float f2 = groupBuilderNode.pivotX;
        float f3 = groupBuilderNode.pivotY;
        float f4 = groupBuilderNode.scaleX;
        float f5 = groupBuilderNode.scaleY;
        float f6 = groupBuilderNode.translationX;
        float f7 = groupBuilderNode.translationY;
        List list = groupBuilderNode.clipPathData;
        ArrayList arrayList = groupBuilderNode.children;
        ContainerSpec containerSpec = new ContainerSpec(str, f, f2, f3, f4, f5, f6, f7, list, arrayList);
        int i2 = this.tintBlendMode;
        boolean z = this.autoMirror;
        String str2 = this.name;
        float f8 = this.defaultWidth;
        float f9 = this.defaultHeight;
        float f10 = this.viewportWidth;
        float f11 = this.viewportHeight;
        long j = this.tintColor;
        ImageVector imageVector = new ImageVector(str2, f8, f9, f10, f11, containerSpec, j, i2, z);
        this.built = true;
        return imageVector;
    }

    public final void collapseGroup() {
        if (this.built) {
            Preconditions3.throwIllegalState("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
        }
        ArrayList arrayList = this.groupStack;
        GroupBuilderNode groupBuilderNode = (GroupBuilderNode) ToastUtil.peekFromEnd(1, arrayList);
        GroupBuilderNode groupBuilderNode2 = (GroupBuilderNode) ListUtil.peekFromEnd(1, arrayList);
        String str = groupBuilderNode.name;
        float f = groupBuilderNode.rotate;
        float f2 = groupBuilderNode.pivotX;
        float f3 = groupBuilderNode.pivotY;
        float f4 = groupBuilderNode.scaleX;
        float f5 = groupBuilderNode.scaleY;
        float f6 = groupBuilderNode.translationX;
        float f7 = groupBuilderNode.translationY;
        List list = groupBuilderNode.clipPathData;
        ArrayList arrayList2 = groupBuilderNode.children;
        // The group from the first lookup is frozen into a ContainerSpec that holds its transform,
        // clip path and children, and appended to the children of the group from the second
        // lookup.
        groupBuilderNode2.children.add(new ContainerSpec(str, f, f2, f3, f4, f5, f6, f7, list, arrayList2));
    }
}
