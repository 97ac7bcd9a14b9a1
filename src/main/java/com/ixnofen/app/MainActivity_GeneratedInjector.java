/*
 * Implemented by ActivityC, which uses it to inject MainActivity's fields.
 */
package com.ixnofen.app;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
