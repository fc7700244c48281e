package app.pdf.ui;

import android.view.View;

import java.util.List;

import io.reactivex.functions.Consumer;

public class AddItemsConsumer implements Consumer {
    public final ViewerFragment viewer;

    public AddItemsConsumer(ViewerFragment viewer) {
        this.viewer = viewer;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object result) {
        List items = (List) result;
        viewer.itemBuffer.items.addAll(items);
        viewer.itemBuffer.notifyDataSetChanged();
        // The empty view is hidden only when the buffer ends up non-empty; it is never shown here.
        if (viewer.itemBuffer.getItemCount() > 0) {
            viewer.emptyView.setVisibility(View.GONE);
        }
    }
}
