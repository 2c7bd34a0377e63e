/*
 * Callback that runs after the confirm dialog's cancel button has closed it.
 */
package com.talnelin.module.view.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
