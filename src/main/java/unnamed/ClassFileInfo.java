/*
 * Identifies a compiled class by its JVM internal name, built from the class that a BinaryClass
 * header resolves to. When the header marks the file as one part of a multifile class, it also
 * records the facade class name. getClassId turns the internal name back into a package and simple
 * name, which describe uses for its text.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ClassFileInfo implements ContainerSource {
    @NonNull
    public final InternalClassName className;
    @Nullable
    public final InternalClassName multifileFacade;
    public final BinaryClass header;

    public ClassFileInfo(@NonNull final BinaryClass header, @NonNull final PackageProto packageProto, @NonNull final NameResolver nameResolver, @NonNull final AbiStability abiStability) {
        final PlatformClassId classId = ClassIdResolver.resolve(header.javaClass);
        final InternalClassName jvmClassName = new InternalClassName(InternalClassName.internalNameOf(classId));
        final VersionInfo classHeader = header.classHeader;
        String label;
        // Only multifile class parts carry a facade label. For any other kind, and for a null or
        // empty label, multifileFacade stays null.
        if (classHeader.source == FileKind.MULTIFILE_CLASS_PART) {
            label = (String)classHeader.label;
        }
        else {
            label = null;
        }
        InternalClassName facade;
        if (label != null && label.length() > 0) {
            facade = InternalClassName.byInternalName(label);
        }
        else {
            facade = null;
        }
        this.className = jvmClassName;
        this.multifileFacade = facade;
        this.header = header;
        final ProtoExtension moduleNameExtension = ProtoExtensionDescriptors.listIntExtension;
        final Integer moduleNameIndex = (Integer)AdapterFactory.getExtensionOrNull(packageProto, moduleNameExtension);
        if (moduleNameIndex != null) {
            nameResolver.getString(moduleNameIndex.intValue());
        }
    }

    @NonNull
    public final PlatformClassId getClassId() {
        final InternalClassName className = this.className;
        final String internalName = className.internalName;
        // For "a/b/C" the package is "a.b" and the simple name is "C". A name with no '/' lies in
        // the root package and is its own simple name.
        final int lastIndexOf = internalName.lastIndexOf("/");
        QualifiedName packageName;
        if (lastIndexOf == -1) {
            packageName = QualifiedName.ROOT;
        }
        else {
            packageName = new QualifiedName(internalName.substring(0, lastIndexOf).replace('/', '.'));
        }
        final String name = className.getInternalName();
        // the simple name is the part after the last '/'
        return new PlatformClassId(packageName, DeclarationName.identifier(StringUtils.substringAfterLast('/', name, name)));
    }

    @NonNull
    @Override
    public final String describe() {
        // Yields text of the form Class 'a.b.C', using the dotted fully qualified name.
        return ChildViews.appendAndBuild(new StringBuilder("Class '"), this.getClassId().asSingleFqName().unsafeName.value, '\'');
    }

    @NonNull
    @Override
    public final String toString() {
        return ClassFileInfo.class.getSimpleName() + ": " + this.className;
    }
}
