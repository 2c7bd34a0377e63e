/*
 * Serves a fixed array of fragments to a ViewPager2 and links it with a TabLayout in both
 * directions, matching tabs to pages by position. The constructor does all of the wiring: it sets
 * the offscreen limit, installs itself as the pager's adapter, and adds one listener on each side.
 */
package com.talnelin.app.home.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * The pages of a record list, one fragment per tab; a chosen tab shows its page and a swiped page
 * selects its tab.
 */
public class RecordPagerAdapter extends FragmentStateAdapter {
    private final Fragment[] mFragments;

    public RecordPagerAdapter(FragmentActivity activity, final TabLayout tabs, final ViewPager2 pager, Fragment... fragments) {
        super(activity);
        mFragments = fragments;
        // every page kept: a lazy fragment does not load again once its view is gone
        pager.setOffscreenPageLimit(fragments.length);
        pager.setAdapter(this);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // When a tab tap has moved the pager, this selects the same tab again; TabLayout
                // reports that as a reselection, which the listener ignores, so the two callbacks
                // do not loop.
                tabs.selectTab(tabs.getTabAt(position));
            }
        });
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Hands back the instance passed in for that position, the same one each time.
        return mFragments[position];
    }

    @Override
    public int getItemCount() {
        return mFragments.length;
    }
}
