/*
 * Declares an empty annotation; with no retention set it keeps Java's default class-file
 * retention.
 */
package unnamed;

public @interface Marker7 {
}
