package app.item.model;

/**
 * A label item is built either with title and subtitle or with a start and end index; the unused
 * fields keep their defaults.
 */
public class LabelItem implements ListItem {

    public int startIndex;
    public int endIndex;
    public int code;
    public int kind;
    public String title;
    public String subtitle;

    /**
     * Create a new LabelItem with the values indicated in the parameters.
     */
    public LabelItem(int kind,
                     String title,
                     String subtitle){
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Title and subtitle stay null here, and code is set by no constructor.
     */
    public LabelItem(int kind,
                     int startIndex,
                     int endIndex){
        this.kind = kind;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    /**
     * Returns whether the current item should be selectable.
     *
     * @return should the current item should be selectable.
     */
    @Override
    public boolean isSelectable(){
        return true;
    }
}
