/*
 * Binds each photo address to the row's image view through one shared ImageLoader, and the literal
 * add item to the platform add icon.
 */
package com.talnelin.module.deliver.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnelin.module.deliver.R;
import com.talnelin.module.deliver.view.ImageLoader;

/**
 * A sign's photos as tiles; the item "add" is the add-a-photo tile.
 */
public class EditPictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private final ImageLoader mImageLoader = new ImageLoader();

    public EditPictureAdapter() {
        super(R.layout.item_edit_picture);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView view = (ImageView) helper.itemView;
        if ("add".equals(item)) {
            // Setting the tag to "add" also makes any pending load for this recycled view drop its
            // picture, because the loader checks the tag.
            view.setTag(item);
            view.setImageResource(android.R.drawable.ic_input_add);
        } else {
            // ImageLoader ignores the position and sets the address as the tag itself.
            mImageLoader.loadImage(helper.getLayoutPosition(), item, view);
        }
    }
}
