/*
 * Subclasses store the check state through isChecked and setChecked, while this class maps item
 * classes to Checkers and wires the taps. bind draws the row once, then each tap flips the state
 * and redraws that row only.
 */
package com.talnelin.module.view.checkhelper;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps list items' check state apart from the rows: a tap on a bound view toggles the item, and
 * the Checker registered for the item's class draws the state on the row.
 */
public abstract class CheckHelper {

    public interface Checker<T, V extends RecyclerView.ViewHolder> {
        void check(T item, V holder);

        void unCheck(T item, V holder);
    }

    /**
     * Keyed by exact class; registering the same class again replaces the earlier Checker.
     */
    private final Map<Class<?>, Checker> mCheckers = new HashMap<>();

    public <T> void register(Class<T> type, Checker<? super T, ?> checker) {
        mCheckers.put(type, checker);
    }

    public abstract boolean isChecked(Object item);

    protected abstract void setChecked(Object item, boolean checked);

    public void bind(Object item, RecyclerView.ViewHolder holder, @IdRes int clickViewId) {
        bind(item, holder, holder.itemView.findViewById(clickViewId));
    }

    /**
     * Draws the item's current state, and toggles it on each tap of clickView.
     */
    public void bind(Object item, RecyclerView.ViewHolder holder, View clickView) {
        render(item, holder);
        // setOnClickListener replaces any earlier listener, so rebinding a recycled row leaves
        // only the newest item wired to it.
        clickView.setOnClickListener(v -> {
            setChecked(item, !isChecked(item));
            render(item, holder);
        });
    }

    @SuppressWarnings("unchecked")
    private void render(Object item, RecyclerView.ViewHolder holder) {
        // The lookup uses item.getClass() exactly, so an item of a subclass of a registered type
        // finds no Checker and its row is left as it is.
        Checker checker = mCheckers.get(item.getClass());
        if (checker == null) return;
        if (isChecked(item)) checker.check(item, holder);
        else checker.unCheck(item, holder);
    }
}
