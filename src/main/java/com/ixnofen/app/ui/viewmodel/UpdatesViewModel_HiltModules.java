/*
 * Registers UpdatesViewModel with Hilt's ViewModel maps: BindsModule puts the class into the
 * HiltViewModelMap under its class key, and KeyModule adds that same class key to the key set.
 */
package com.ixnofen.app.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UpdatesViewModel_HiltModules {
  private UpdatesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the existing UpdatesViewModel binding to ViewModel instead of building one, so its
     * injected constructor decides how it is made.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(UpdatesViewModel.class)
    public abstract ViewModel binds(UpdatesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(UpdatesViewModel.class)
    public static boolean provide() {
      // Each entry carries a constant true, so only its class key tells it apart.
      return true;
    }
  }
}
