/*
 * Full-screen image pager built on the first show. Each page is a plain ImageView that the loader
 * fills on every bind. Tapping any page closes the viewer, and page changes are reported to the
 * optional listener.
 */
package com.talnelin.module.view.xpopup.core;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.talnelin.module.view.R;
import com.talnelin.module.view.xpopup.interfaces.OnSrcViewUpdateListener;
import com.talnelin.module.view.xpopup.interfaces.XPopupImageLoader;

import java.util.List;

/**
 * Full-screen pager over the pictures, each loaded by the given loader; a tap closes it.
 */
public class ImageViewerPopupView extends BasePopupView {

    private final int mPosition;
    private final List<?> mUrls;
    private final OnSrcViewUpdateListener mListener;
    private final XPopupImageLoader mLoader;

    /**
     * The loader must not be null, since every bind calls it; the listener may be.
     */
    public ImageViewerPopupView(Context context, int position, List<?> urls,
                                OnSrcViewUpdateListener listener, XPopupImageLoader loader) {
        super(context);
        mPosition = position;
        mUrls = urls;
        mListener = listener;
        mLoader = loader;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_image_viewer;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ViewPager2 pager = findViewById(R.id.vp_xpopup_image);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                // -1 is MATCH_PARENT; ViewPager2 requires pages that fill it.
                image.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
                image.setOnClickListener(v -> dismiss());
                // ViewHolder is abstract, so an empty anonymous subclass wraps the view.
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Passes the list element as it is, so its type is whatever the caller put in the
                // list.
                mLoader.loadImage(position, mUrls.get(position), (ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return mUrls.size();
            }
        });
        // Runs after setAdapter, so the pager has items to jump to; false skips the scroll
        // animation.
        pager.setCurrentItem(mPosition, false);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (mListener != null) mListener.onSrcViewUpdate(ImageViewerPopupView.this, position);
            }
        });
    }

    /**
     * The source view only serves an open/close animation, which this viewer does not have.
     */
    public void updateSrcView(ImageView srcView) {
    }
}
