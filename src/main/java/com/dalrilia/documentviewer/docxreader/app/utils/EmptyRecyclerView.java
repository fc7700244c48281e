/*
 * RecyclerView that switches visibility with a separate empty view according to its adapter's item
 * count. An EmptyStateObserver is attached to the current adapter and rechecks the count on full
 * changes, range inserts and range removes. setAdapter also runs the check once. When items exist,
 * the callback, if set, is told on each check.
 */
package com.dalrilia.documentviewer.docxreader.app.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyRecyclerView extends RecyclerView {
    public View emptyView;


    public final AdapterDataObserver observer = new EmptyStateObserver();

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer leaves the old adapter, so it is registered with one adapter at a time.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        // Running the check right away makes visibility match the new adapter, or a null one,
        // before any data notice arrives.
        observer.onChanged();
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyStateCallback callback;

    public interface EmptyStateCallback {
        void onEmptyStateChanged();
    }
    public void setCallback(EmptyStateCallback callback) {
        this.callback = callback;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public final class EmptyStateObserver extends AdapterDataObserver {
        public EmptyStateObserver() {}

        @Override
        public void onChanged() {
            Adapter adapter = getAdapter();
            // Nothing happens until both an adapter and an empty view are set, and setEmptyView
            // does not run a check by itself.
            if (adapter != null && emptyView != null) {
                if (adapter.getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    setVisibility(View.VISIBLE);

                    // The list has items: notify the callback
                    if (callback != null) {
                        // This fires on every check that finds items, not only when the list turns
                        // from empty to non-empty.
                        callback.onEmptyStateChanged();
                    }
                }
            }
        }

        // Range notifications change the count as a full change does.
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    }
}
