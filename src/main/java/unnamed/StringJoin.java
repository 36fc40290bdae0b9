package unnamed;

/**
 * String building shared by the start-up: joins a few pieces in order, either to a finished string
 * or to a builder the caller goes on appending to.
 */
public final class StringJoin {
    private StringJoin() {
    }

    public static String join(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static StringBuilder builder(String first, String second, String third, String fourth, String fifth) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        builder.append(fifth);
        return builder;
    }
}
