/*
 * Lists eleven media type names in lowercase, so name() returns them as written.
 */
package unnamed;

public enum MediaType2 {
    all,
    aural,
    braille,
    embossed,
    handheld,
    print,
    projection,
    screen,
    speech,
    tty,
    tv
}
