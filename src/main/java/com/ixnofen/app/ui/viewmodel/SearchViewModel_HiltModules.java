/*
 * Registers SearchViewModel with Hilt's ViewModel maps: BindsModule puts the class into the
 * HiltViewModelMap under its class key, and KeyModule adds that same class key to the key set.
 */
package com.ixnofen.app.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SearchViewModel_HiltModules {
  private SearchViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the existing SearchViewModel binding to ViewModel instead of building one, so
     * SearchViewModel's own injected constructor decides how it is made.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(SearchViewModel.class)
    public abstract ViewModel binds(SearchViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(SearchViewModel.class)
    public static boolean provide() {
      // Each entry carries a constant true, so only its class key tells it apart from the other
      // entries.
      return true;
    }
  }
}
