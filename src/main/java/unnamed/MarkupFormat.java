package unnamed;

/**
 * Markup syntaxes: HTML or XML.
 */
public enum MarkupFormat {
   /**
    * The constant names are lowercase, so name() returns "html" and "xml".
    */
   html,

   xml
}
