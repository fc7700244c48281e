package app.item.model;

import android.graphics.drawable.Drawable;

/**
 * List item with a label and either a count or an icon. Not selectable.
 */

public class IconItem implements ListItem {

    /**
     * Only one of count or icon is set by a constructor; the other keeps its Java default of 0 or
     * null.
     */
    public int resId;
    public int count;
    public String label;
    public Drawable icon;

    /**
     * Base constructor.
     *
     * @param resId    resource id.
     * @param label    text label to be displayed.
     * @param icon     the icon that needs to be shown for the current item.
     */
    public IconItem(int resId, String label, Drawable icon){
        this.resId = resId;
        this.label = label;
        this.icon = icon;
    }

    /**
     * Base constructor.
     *
     * @param resId    resource id.
     * @param label    text label to be displayed.
     * @param count    count associated with the current "label".
     */
    public IconItem(int resId, String label, int count){
        // This constructor leaves icon null, so a renderer must fall back to count when no icon is
        // present.
        this.resId = resId;
        this.label = label;
        this.count = count;
    }

    /**
     * Returns whether the current item should be selectable.
     *
     * @return is the current item selectable.
     */
    @Override
    public boolean isSelectable(){
        // Icon items are never selectable, whichever constructor built them.
        return false;
    }
}
