// Stand-in for BaseRecyclerViewAdapterHelper 2.x (no registry here serves it): only the members this app calls.
package com.chad.library.adapter.base;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.SectionMultiEntity;

import java.util.List;

/** A multi-type adapter whose header rows (isHeader) take the section head layout and convertHead. */
public abstract class BaseSectionMultiItemQuickAdapter<T extends SectionMultiEntity, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> {
    public static final int SECTION_HEADER_VIEW = -4;

    public BaseSectionMultiItemQuickAdapter(@LayoutRes int sectionHeadResId, @Nullable List<T> data) {
        super(data);
        addItemType(SECTION_HEADER_VIEW, sectionHeadResId);
    }

    /** Binds one header row. */
    protected abstract void convertHead(K helper, T item);

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).isHeader ? SECTION_HEADER_VIEW : super.getDefItemViewType(position);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        // Headers are not given full span here; the library also makes them span the whole row in
        // a StaggeredGridLayoutManager.
        if (holder.getItemViewType() == SECTION_HEADER_VIEW) {
            convertHead(holder, getItem(position));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}
