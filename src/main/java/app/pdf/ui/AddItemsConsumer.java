package app.pdf.ui;

import android.view.View;

import java.util.List;

import e.a.s.b_2;

public class AddItemsConsumer implements b_2 {
    public final ViewerFragment viewer;

    public AddItemsConsumer(ViewerFragment viewer) {
        this.viewer = viewer;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object result) {
        List items = (List) result;
        viewer.itemBuffer.items.addAll(items);
        viewer.itemBuffer.b_4.b();
        // The empty view is hidden only when the buffer ends up non-empty; it is never shown here.
        if (viewer.itemBuffer.g() > 0) {
            viewer.emptyView.setVisibility(View.GONE);
        }
    }
}
