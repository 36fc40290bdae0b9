package unnamed

/**
 * A component fragment that the page's web chrome client (FileChooserState) reports to: file
 * chooser, geolocation and media permission requests of the page's web views are handed to it.
 */
interface ComponentHost
