/*
 * Creates PromotionKitExcludeFilterManager instances from three dependencies: a user repository,
 * an encrypted shared preference store and an auth repository. create() only captures the three
 * providers. get() resolves them and passes them to newInstance, which is the one place the
 * constructor is called. No manager is cached here, so every get() builds a new one.
 */
package com.bosch.ptmt.promotionkit.main;

import com.bosch.ptmt.cloudconnectionhandler.auth.AuthRepository;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.EncryptedSharedPreference;
import com.bosch.ptmt.cysano.data.repository.user.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({"javadoc"})
public final class PromotionKitExcludeFilterManager_Factory implements Factory<PromotionKitExcludeFilterManager> {
  // The three providers are held unresolved until get() runs, so building the factory does not
  // build any dependency.
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<EncryptedSharedPreference> encryptedSharedPreferenceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private PromotionKitExcludeFilterManager_Factory(
      Provider<UserRepository> userRepositoryProvider,
      Provider<EncryptedSharedPreference> encryptedSharedPreferenceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.encryptedSharedPreferenceProvider = encryptedSharedPreferenceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public PromotionKitExcludeFilterManager get() {
    // Providers are resolved left to right in the order the constructor expects. If any of them
    // throws, no manager is built and the exception reaches the caller.
    return newInstance(userRepositoryProvider.get(), encryptedSharedPreferenceProvider.get(), authRepositoryProvider.get());
  }

  public static PromotionKitExcludeFilterManager_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<EncryptedSharedPreference> encryptedSharedPreferenceProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new PromotionKitExcludeFilterManager_Factory(userRepositoryProvider, encryptedSharedPreferenceProvider, authRepositoryProvider);
  }

  // Lets code that already holds all three dependencies build a manager without going through
  // providers.
  public static PromotionKitExcludeFilterManager newInstance(UserRepository userRepository,
      EncryptedSharedPreference encryptedSharedPreference, AuthRepository authRepository) {
    return new PromotionKitExcludeFilterManager(userRepository, encryptedSharedPreference, authRepository);
  }
}
