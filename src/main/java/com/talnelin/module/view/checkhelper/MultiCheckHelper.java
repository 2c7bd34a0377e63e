/*
 * Records which list items are checked, in one insertion-ordered set per exact runtime class.
 * isChecked and setChecked handle one item at a time; the bulk methods change many items and then
 * refresh the whole adapter.
 */
package com.talnelin.module.view.checkhelper;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Any number of checked items per class, matched with equals, in the order they were checked.
 */
public class MultiCheckHelper extends CheckHelper {

    private final Map<Class<?>, Set<Object>> mChecked = new HashMap<>();

    /**
     * Creates the set on first use, so even a lookup through isChecked or getChecked leaves an
     * empty set stored for that class.
     */
    private Set<Object> checkedOf(Class<?> type) {
        Set<Object> set = mChecked.get(type);
        if (set == null) mChecked.put(type, set = new LinkedHashSet<>());
        return set;
    }

    @Override
    public boolean isChecked(Object item) {
        // The lookup uses hashCode and equals, so an item changed after checking in a way that
        // alters them is no longer found.
        return checkedOf(item.getClass()).contains(item);
    }

    @Override
    protected void setChecked(Object item, boolean checked) {
        if (checked) add(item);
        else checkedOf(item.getClass()).remove(item);
    }

    public void add(Object item) {
        checkedOf(item.getClass()).add(item);
    }

    /**
     * A copy of the checked items of that class.
     */
    @SuppressWarnings("unchecked")
    public <T> Set<T> getChecked(Class<T> type) {
        return new LinkedHashSet<>((Set<T>) checkedOf(type));
    }

    /**
     * An empty list gives false. For [a, b] with only a checked, the loop stops at b and returns
     * false.
     */
    public boolean isAllChecked(List<?> items) {
        for (Object item : items) {
            if (!isChecked(item)) return false;
        }
        return !items.isEmpty();
    }

    public void checkAll(List<?> items, RecyclerView.Adapter<?> adapter) {
        for (Object item : items) add(item);
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears only the given class; checked items of other classes stay.
     */
    public void unCheckAll(RecyclerView.Adapter<?> adapter, Class<?> type) {
        checkedOf(type).clear();
        adapter.notifyDataSetChanged();
    }
}
