package app.pagelabel.dialog;

import app.viewer.core.util.Resource;
import b.o.q;
import b.o.z;

/**
 * Holds dialog state across configuration changes; pageLabel is the value the listeners edit in
 * place.
 */
public class PageLabelViewModel extends z {

    public final q<Resource<PageLabel>> labelLiveData = new q<>();
    public PageLabel pageLabel;
}
