/*
 * Receives each update check's result: an AppVersion when newer, otherwise no-new or failure.
 */
package com.talnelin.pda.update.presenters.interfaces;

import com.talnelin.pda.update.models.AppVersion;

/**
 * The answer of an update check.
 */
public interface ICheckAppUpdateView {
    void onCheckSuccessNew(AppVersion appVersion);

    void onCheckSuccessNoNew();

    void onCheckFail();
}
