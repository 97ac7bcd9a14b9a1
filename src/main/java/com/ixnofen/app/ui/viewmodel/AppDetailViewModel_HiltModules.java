/*
 * Registers AppDetailViewModel with Hilt. BindsModule binds the concrete view model as a ViewModel
 * entry keyed by its class, and KeyModule records the same class key with the value true in the
 * key set.
 */
package com.ixnofen.app.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AppDetailViewModel_HiltModules {
  /**
   * The private constructor means the outer holder is never created from outside.
   */
  private AppDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(AppDetailViewModel.class)
    public abstract ViewModel binds(AppDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(AppDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
