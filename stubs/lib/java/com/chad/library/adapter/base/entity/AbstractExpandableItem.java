// Stand-in for BaseRecyclerViewAdapterHelper 2.x (no registry here serves it): only the members this app calls.
package com.chad.library.adapter.base.entity;

/** An expandable row keeping its expanded state; the subclass gives its sub rows. */
public abstract class AbstractExpandableItem<T> implements IExpandable<T> {
    protected boolean mExpandable = false;

    @Override
    public boolean isExpanded() {
        return mExpandable;
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }
}
