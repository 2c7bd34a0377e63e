// Stand-in for BaseRecyclerViewAdapterHelper 2.x (no registry here serves it): only the members this app calls.
package com.chad.library.adapter.base.entity;

/** A section list row: a header (isHeader, header) or an item (t) of some item type. */
public abstract class SectionMultiEntity<T> implements MultiItemEntity {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionMultiEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionMultiEntity(T t) {
        this.t = t;
    }
}
