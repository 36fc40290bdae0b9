/*
 * Four log levels, DEBUG to ERROR, each carrying int 0 to 3.
 */
package unnamed;

public enum LogLevel2 {
    DEBUG(0),
    INFO(1),
    WARN(2),
    ERROR(3);

    int levelInt;

    LogLevel2(int levelInt) {
        this.levelInt = levelInt;
    }
}
