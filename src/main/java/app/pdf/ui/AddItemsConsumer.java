/*
 * Appends each emitted batch of items to the viewer's item buffer, refreshes it, and hides the
 * empty view once the buffer holds any item.
 */
package app.pdf.ui;

import android.view.View;

import java.util.List;

import io.reactivex.functions.Consumer;

public class AddItemsConsumer implements Consumer<List<?>> {
    public final ViewerFragment viewer;

    public AddItemsConsumer(ViewerFragment viewer) {
        this.viewer = viewer;
    }

    @Override
    public void accept(List<?> items) {
        viewer.itemBuffer.items.addAll(items);
        viewer.itemBuffer.notifyDataSetChanged();
        if (viewer.itemBuffer.getItemCount() > 0) {
            viewer.emptyView.setVisibility(View.GONE);
        }
    }
}
