/*
 * Builds HttpRequest objects for form, component, field and formula operations. Every method takes
 * the identifying names (scope, owner, form, component) as plain strings and returns the request
 * without sending it. Both app-prefixed variants add an appLink string to the matching call.
 */
package unnamed;

public interface RequestFactory {

    HttpRequest subFormRequest(
            SubFormReportProperties subFormReportProperties,
            XmlElementInfo xmlElementInfo, FormField2 formField2,
            FieldFormatter fieldFormatter,
            String criteria
    );

    /**
     * The only method that takes a ViewComponent together with the scope, owner, form and
     * component names.
     */
    HttpRequest componentRequest(
            ViewComponent viewComponent,
            String scope,
            String ownerName,
            String formName,
            String componentName
    );

    HttpRequest formulaRequest(
            String scope,
            String ownerName,
            String formName,
            String componentName,
            String formulaFieldName,
            String value,
            AppDetails appDetails
    );

    /**
     * Unlike appFieldRequest, this one takes formatter and XML element info in place of
     * AppDetails, and it takes no owner, form or criteria strings.
     */
    HttpRequest fieldRequest(
            FieldFormatter fieldFormatter,
            String scope, XmlElementInfo xmlElementInfo,
            FormField3 formField3,
            String componentName,
            String fieldName,
            String recordId,
            String value,
            boolean flag
    );

    /**
     * Takes the widest argument list here: app details, app link, the full owner, form and
     * component path, a field name, a record id, a value, criteria and a flag.
     */
    HttpRequest appFieldRequest(
            AppDetails appDetails,
            String scope,
            String appLink,
            String ownerName,
            String formName,
            String componentName,
            String fieldName,
            String recordId,
            String value,
            String criteria, boolean flag
    );

    /**
     * Matches formulaRequest with an appLink added; unlike formulaRequest, it takes no value
     * argument.
     */
    HttpRequest appFormulaRequest(
            String scope, String appLink,
            String ownerName,
            String formName,
            String componentName,
            String formulaFieldName,
            AppDetails appDetails
    );

}
