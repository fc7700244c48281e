/*
 * Holds the page label being edited, which the dialog listeners change through the presenter, plus
 * a LiveData carrying a Resource of it.
 */
package app.pagelabel.dialog;

import app.viewer.core.util.Resource;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class PageLabelViewModel extends ViewModel {

    public final MutableLiveData<Resource<PageLabel>> labelLiveData = new MutableLiveData<>();
    public PageLabel pageLabel;
}
