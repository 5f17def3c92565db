/*
 * Base RecyclerView adapter that keeps its rows in one ArrayList and offers guarded add, remove
 * and replace operations on it. Out-of-range indexes, null items and empty lists are ignored
 * instead of throwing, and getItem returns null for a bad index. None of these methods calls a
 * notify method, so callers must notify the RecyclerView after changing the list. The dragEnabled
 * flag is only stored and reported here.
 */
package com.briraria.app.activity.dragrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public abstract class AbstractBaseRecycleViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    protected Context context;
    private boolean dragEnabled = false;
    /**
     * getItems returns this list itself, so changes made through it affect the adapter directly.
     */
    protected ArrayList<T> items = new ArrayList<>();

    public AbstractBaseRecycleViewAdapter(Context context) {
        this.context = context;
    }

    public void addItem(int index, T item) {
        // An index equal to the size is allowed and appends. For example, with 3 items, index 3
        // adds at the end and index 4 is ignored.
        if (index >= 0 && index <= this.items.size() && item != null) {
            this.items.add(index, item);
        }

    }

    public void addItems(int index, List<T> list) {
        if (index >= 0 && index <= this.items.size() && list != null && list.size() > 0) {
            this.items.addAll(index, list);
        }

    }

    public void appendItem(T item) {
        if (item != null) {
            this.items.add(item);
        }

    }

    public void appendItems(List<T> list) {
        if (list != null && list.size() > 0) {
            this.items.addAll(list);
        }

    }

    /**
     * Unlike appendItem, this method adds null elements of the array as they are.
     */
    public void appendItemArray(T[] itemArray) {
        if (itemArray != null && itemArray.length > 0) {
            Object[] elements = itemArray;
            int length = itemArray.length;

            for (int i = 0; i < length; ++i) {
                T item = (T) elements[i];
                this.items.add(item);
            }
        }

    }

    public void clearItems() {
        this.items.clear();
    }

    public ArrayList<T> getItems() {
        return this.items;
    }

    public int getItemCount() {
        return this.items.size();
    }

    public T getItem(int index) {
        if (index >= 0 && index < this.items.size()) {
            return this.items.get(index);
        } else {
            return null;
        }
    }

    public boolean isDragEnabled() {
        return this.dragEnabled;
    }

    public void removeItemAt(int index) {
        if (index >= 0 && index < this.items.size()) {
            this.items.remove(index);
        }

    }

    public void removeItem(T item) {
        if (item != null) {
            // Removes only the first element equal to item.
            this.items.remove(item);
        }

    }

    /**
     * Clears the list even when list is null, which leaves the adapter empty.
     */
    public void replaceItems(List<T> list) {
        this.items.clear();
        if (list != null) {
            this.items.addAll(list);
        }

    }

    public void replaceItemArray(T[] itemArray) {
        this.items.clear();
        if (itemArray != null) {
            Object[] elements = itemArray;
            int length = itemArray.length;

            for (int i = 0; i < length; ++i) {
                T item = (T) elements[i];
                this.items.add(item);
            }
        }

    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }
}
