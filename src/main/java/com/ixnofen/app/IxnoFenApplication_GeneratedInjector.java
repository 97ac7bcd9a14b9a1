package com.ixnofen.app;

/**
 * SingletonC implements this, letting the root component inject IxnoFenApplication's fields.
 */
public interface IxnoFenApplication_GeneratedInjector {
  void injectIxnoFenApplication(IxnoFenApplication ixnoFenApplication);
}
