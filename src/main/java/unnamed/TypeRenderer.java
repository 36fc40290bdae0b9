/*
 * Renders a class declaration's name in one of three modes. Mode 0 uses the class id's relative
 * name through renderer.renderText. Mode 1 joins the names of the class and its chain of
 * ValueParameterHolder parents. Any other mode builds a dotted name recursively without using the
 * renderer. In modes 0 and 1, a FlexibleTypeMarker2 is rendered by its own name alone.
 */
package unnamed;

import java.util.ArrayList;

public final class TypeRenderer {
    public static final TypeRenderer QUALIFIED_MODE = new TypeRenderer(0);
    public static final TypeRenderer SHORT_MODE = new TypeRenderer(1);
    public static final TypeRenderer RAW_MODE = new TypeRenderer(2);
    public final int mode;

    public TypeRenderer(int mode) {
        this.mode = mode;
    }

    /**
     * A FlexibleTypeMarker2 yields only its simple name. Otherwise the prefix comes from the
     * parent: a ValueParameterHolder parent is rendered recursively, which requires it to be a
     * ClassDeclaration, and a PackageFragment parent gives its class id's relative name. Example:
     * the simple name Inner with a parent that renders as Outer gives Outer.Inner.
     */
    public static String renderQualifiedName(ClassDeclaration classDescriptor) {
        NameHolder name = classDescriptor.getName();
        name.getClass();
        String simpleNameOf = CursorUtil.simpleNameOf(name);
        if (!(classDescriptor instanceof FlexibleTypeMarker2)) {
            Declaration containingClass = classDescriptor.getParent();
            containingClass.getClass();
            String renderQualifiedName = null;
            if (containingClass instanceof ValueParameterHolder) {
                renderQualifiedName = renderQualifiedName((ClassDeclaration)containingClass);
            } else if (containingClass instanceof PackageFragment) {
                ClassId2 classId = ((PackageFragmentHolder)((PackageFragment)containingClass)).moduleDescriptor.classId;
                classId.getClass();
                renderQualifiedName = CursorUtil.joinedNameOf(ClassId2.relativeName(classId));
            }
            // A null or empty prefix returns the bare simple name, so the result never starts with
            // a dot.
            if (renderQualifiedName != null && !renderQualifiedName.equals("")) {
                return renderQualifiedName + "." + simpleNameOf;
            }
        }
        return simpleNameOf;
    }

    public final String render(ClassDeclaration classDescriptor, NameRenderer renderer) {
        String joinedNameOf;
        Declaration containingDeclaration = classDescriptor;
        int i = mode;
        // Only modes 0 and 1 use the renderer argument; every other mode ignores it.
        if (i != 0 && i != 1) {
            return renderQualifiedName(classDescriptor);
        }
        if (i == 1) {
            if (classDescriptor instanceof FlexibleTypeMarker2) {
                NameHolder name = ((FlexibleTypeMarker2)classDescriptor).getName();
                name.getClass();
                joinedNameOf = renderer.renderName(name, false);
            } else {
                ArrayList parts = new ArrayList();
                // The do-while always adds the class's own name and then climbs while the parent
                // is a ValueParameterHolder. For C inside B inside A, where B and A both qualify,
                // it collects three names.
                do {
                    parts.add(containingDeclaration.getName());
                    containingDeclaration = containingDeclaration.getParent();
                } while ((containingDeclaration instanceof ValueParameterHolder));
                joinedNameOf = CursorUtil.joinedNameOf(new NameSegments(parts));
            }
        } else if (classDescriptor instanceof FlexibleTypeMarker2) {
            NameHolder name2 = ((FlexibleTypeMarker2)classDescriptor).getName();
            name2.getClass();
            joinedNameOf = renderer.renderName(name2, false);
        } else {
            ClassId2 classId = ClassMapper.toClassId(classDescriptor);
            classId.getClass();
            joinedNameOf = renderer.renderText(CursorUtil.joinedNameOf(ClassId2.relativeName(classId)));
        }
        return joinedNameOf;
    }

}
