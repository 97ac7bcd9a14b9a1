/*
 * Empty final class with no members, fields or methods; it holds no state.
 */
package com.ixnofen.app;

public final class IxnoFenApplication_ComponentTreeDeps {
}
