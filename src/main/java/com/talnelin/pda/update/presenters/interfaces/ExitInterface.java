/*
 * Single exit callback; HomeTest shows that choosing Exit finishes the main screen.
 */
package com.talnelin.pda.update.presenters.interfaces;

/**
 * Leaves the app when a forced update is declined.
 */
public interface ExitInterface {
    void exitApp();
}
