/*
 * A function reference that resolves the report level for an annotation path. It tries the
 * memoized default-state lookup first, then the annotation-state table, and in that table it
 * chooses between the level applied since a version and the default level by checking against a
 * fixed 1.7.20 version. The static initializer creates DEFAULT_INSTANCE once.
 */
package unnamed;

public final class DefaultReportLevelForAnnotation extends FunctionReference2 implements UnaryFunction {
    public static final DefaultReportLevelForAnnotation DEFAULT_INSTANCE;

    public DefaultReportLevelForAnnotation(int arity, int flags, Class owner, String name, String signature) {
        super(arity, flags, owner, name, signature);
    }

    @Override
    public final Object invoke(Object o) {
        NodePath path = (NodePath) o;
        NodePath defaultPath = AnnotationDefaults.DEFAULT_PATH;
        KotlinVersionInfo.Companion.getClass();
        StateLookup defaultStates = JvmDefaultsHolder.DEFAULT_STATE;
        ApiVersion currentVersion = new ApiVersion(1, 7, 20);
        // A non-null level from the default states is returned as is, and no version check is
        // made.
        ReportLevel level = (ReportLevel) ((MemoizedLookup) defaultStates.lookup).invoke(path);
        if (level != null) {
            return level;
        }
        StateLookup annotationStates = AnnotationDefaults.ANNOTATION_STATES;
        ReportLevelInfo info = (ReportLevelInfo) ((MemoizedLookup) annotationStates.lookup).invoke(path);
        if (info == null) {
            // A path found in neither table is ignored.
            return ReportLevel.IGNORE;
        }
        ApiVersion sinceVersion = info.sinceVersion;
        // Only the version fields are compared. An entry whose sinceVersion is not later than
        // 1.7.20 yields levelSinceVersion; a null or later sinceVersion yields defaultLevel.
        if (sinceVersion != null && sinceVersion.version - currentVersion.version <= 0) {
            return info.levelSinceVersion;
        }
        return info.defaultLevel;
    }

    static {
        DEFAULT_INSTANCE = new DefaultReportLevelForAnnotation(1, 1, AnnotationDefaults.class, "getDefaultReportLevelForAnnotation", "getDefaultReportLevelForAnnotation(Lorg/jetbrains/kotlin/name/FqName;)Lorg/jetbrains/kotlin/load/java/ReportLevel;");
    }
}
