package base.listener;

/**
 * Receives one value, e.g. each reading of a pack.
 */
public interface ValueListener<T> {
    void onValue(T value);
}
