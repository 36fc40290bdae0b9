/*
 * Builds the descriptor for a deprecation annotation with message, replaceWith and level
 * arguments. The replaceWith argument is itself a nested annotation carrying an expression string
 * and an empty imports array. The static identifiers name the argument slots and are shared by
 * every call.
 */
package unnamed;

import java.util.Map;

public abstract class DeprecatedAnnotations {

    public static final Surface2 messageKey = Surface2.identifier("message");
    public static final Surface2 replaceWithKey = Surface2.identifier("replaceWith");
    public static final Surface2 levelKey = Surface2.identifier("level");
    public static final Surface2 expressionKey = Surface2.identifier("expression");
    public static final Surface2 importsKey = Surface2.identifier("imports");

    // Builds the deprecation annotation: a replaceWith annotation (expression, empty imports)
    // nested in an annotation carrying message, replaceWith and level.
    public static final LazyTypeDescriptor deprecatedAnnotation(BuiltInsModule builtInsModule, String message, String replaceWith, String level) {
        // Null check on the module, which every descriptor built here refers to.
        builtInsModule.getClass();
        QualifiedName replaceWithName = StandardAnnotationNames.replaceWith;
        ValuePair[] replaceWithArguments = new ValuePair[2];
        StringConstant expressionValue = new StringConstant(replaceWith);
        Surface2 expression = DeprecatedAnnotations.expressionKey;
        replaceWithArguments[0] = new ValuePair(expression, expressionValue);
        ModuleLambda importsType = new ModuleLambda(builtInsModule, 0);
        EmptyList noImports = EmptyList.INSTANCE;
        // The imports argument is always an empty array, whatever replacement expression is
        // passed.
        ArrayConstant importsValue = new ArrayConstant(noImports, importsType);
        Surface2 imports = DeprecatedAnnotations.importsKey;
        replaceWithArguments[1] = new ValuePair(imports, importsValue);
        // The nested replaceWith annotation is built first because the outer annotation holds it
        // as its replaceWith value.
        Map replaceWithMap = MapFactory.mapOf(replaceWithArguments);
        LazyTypeDescriptor replaceWithAnnotation = new LazyTypeDescriptor(builtInsModule, replaceWithName, replaceWithMap);
        ValuePair[] arguments = new ValuePair[3];
        QualifiedName deprecatedName = StandardAnnotationNames.deprecated;
        StringConstant messageValue = new StringConstant(message);
        Surface2 messageName = DeprecatedAnnotations.messageKey;
        arguments[0] = new ValuePair(messageName, messageValue);
        AnnotationConstant replaceWithValue = new AnnotationConstant((Object) replaceWithAnnotation);
        Surface2 replaceWithArgument = DeprecatedAnnotations.replaceWithKey;
        arguments[1] = new ValuePair(replaceWithArgument, replaceWithValue);
        QualifiedName levelName = StandardAnnotationNames.deprecationLevel;
        levelName.getClass();
        // The level enum class is addressed by splitting its qualified name into parent and short
        // name.
        QualifiedName levelParent = levelName.parent();
        Surface2 levelShortName = levelName.path.shortName();
        ClassIdentifier levelClass = new ClassIdentifier(levelParent, levelShortName);
        // The caller's level string is used directly as the enum entry name; it is not checked
        // against the enum's entries.
        Surface2 levelEntry = Surface2.identifier(level);
        EnumConstant levelValue = new EnumConstant(levelClass, levelEntry);
        Surface2 levelArgument = DeprecatedAnnotations.levelKey;
        arguments[2] = new ValuePair(levelArgument, levelValue);
        Map argumentMap = MapFactory.mapOf(arguments);
        return new LazyTypeDescriptor(builtInsModule, deprecatedName, argumentMap);
    }
}
