/*
 * Builds two shared static values when the class loads: an ErrorClassifier named ValidateMark
 * carrying type information for UnitValue, and a named logger.
 */
package unnamed;

public abstract class ResponseValidationDefaults {

    public static final Logger2 logger;
    public static final ErrorClassifier classifier;

    static {
        ReflectType klass = ImplementationLoader.implementation.classOf(UnitValue.class);
        JavaClassProvider2 provider = null;
        try {
            // Any failure here is swallowed, leaving provider null in the InputSource2.
            provider = ImplementationLoader.createAdapter(UnitValue.class);
        } catch(Throwable t) {
            //do nothing
        }
        InputSource2 inputSource = new InputSource2(klass, provider);
        classifier = new ErrorClassifier("ValidateMark", inputSource);
        logger = SimpleLoggers.create("io.ktor.client.plugins.DefaultResponseValidation");
    }
}
