/*
 * Callback contract whose one method takes an ActionInfo, an untyped object and a jjb value.
 */
package unnamed;

public interface ExportRequest {
    void handle(ActionInfo actionInfo, Object obj, jjb colorScheme);
}
