// Stand-in for the TitleBar library (com.hjq.bar; no registry here serves it): only the members this app calls.
package com.hjq.bar;

import android.view.View;

/** Clicks on a TitleBar's left, title and right views. */
public interface OnTitleBarListener {
    void onLeftClick(View view);

    void onTitleClick(View view);

    void onRightClick(View view);
}
