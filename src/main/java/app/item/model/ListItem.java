package app.item.model;

/**
 * Generic type for an item shown in a list.
 */
public interface ListItem {

    /**
     * Returns whether the current item should be selectable.
     *
     * @return is the current item selectable.
     */
    boolean isSelectable();
}
