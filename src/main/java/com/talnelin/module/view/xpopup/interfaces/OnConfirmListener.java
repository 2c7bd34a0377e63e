/*
 * Callback that runs after the confirm dialog's confirm button has closed it.
 */
package com.talnelin.module.view.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
