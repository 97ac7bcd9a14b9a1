/*
 * Gives the application a root Dagger component and fills the application's own @Inject fields
 * from it. The component manager asks the supplier for the singleton component, built with this
 * application as its context. componentManager() and generatedComponent() hand that component out.
 * onCreate runs the injection before the platform's onCreate, so the subclass's fields are already
 * set when its code runs after super.onCreate().
 */
package com.ixnofen.app;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt's base for IxnoFenApplication: holds the root component (SingletonC) and injects the
 * application's fields in onCreate, before super.onCreate().
 */
public abstract class Hilt_IxnoFenApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * Guards hiltInternalInject so the fields are injected at most once, even if the method is
   * called again.
   */
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerIxnoFenApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_IxnoFenApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes first so that the work done by super.onCreate() and by IxnoFenApplication
    // can already use workerFactory.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((IxnoFenApplication_GeneratedInjector) generatedComponent()).injectIxnoFenApplication(UnsafeCasts.<IxnoFenApplication>unsafeCast(this));
    }
  }
}
