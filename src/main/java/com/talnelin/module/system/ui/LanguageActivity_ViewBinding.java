/*
 * Binds the rg_language RadioGroup into LanguageActivity's mRgLanguage field. The one-argument
 * constructor searches from the activity window's decor view.
 */
package com.talnelin.module.system.ui;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnelin.module.system.R;

public class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  public LanguageActivity_ViewBinding(LanguageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LanguageActivity_ViewBinding(LanguageActivity target, View source) {
    this.target = target;

    target.mRgLanguage = Utils.findRequiredViewAsType(source, R.id.rg_language, "field 'mRgLanguage'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    LanguageActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRgLanguage = null;
  }
}
