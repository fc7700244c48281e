package app.viewer.core.util;

/** A value handed from a dialog to the screen that observes it. */
public class Resource<T> {
    /**
     * Set once in the constructor; observers read the posted value through this field.
     */
    public final T data;

    public Resource(T data) {
        this.data = data;
    }
}
