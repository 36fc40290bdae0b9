package unnamed;

public interface ValueProvider7 {
    Object get();
}
