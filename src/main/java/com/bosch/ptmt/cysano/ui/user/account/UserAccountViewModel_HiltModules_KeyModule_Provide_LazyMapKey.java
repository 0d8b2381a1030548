/*
 * Supplies the class-name string keying UserAccountViewModel in the KeyModule's lazily resolved
 * map, plus a field keeping that type referenced.
 */
package com.bosch.ptmt.cysano.ui.user.account;

public final class UserAccountViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("UnusedVariable")
public static String lazyClassKeyName = "com.bosch.ptmt.cysano.ui.user.account.UserAccountViewModel";

  @SuppressWarnings("UnusedVariable")
static UserAccountViewModel keepFieldType;
}
