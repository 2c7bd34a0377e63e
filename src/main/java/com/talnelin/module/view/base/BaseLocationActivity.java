package com.talnelin.module.view.base;

/**
 * Base of the operation screens.
 */
public abstract class BaseLocationActivity<VM extends BaseViewModel> extends BaseMvvmActivity<VM> {
}
