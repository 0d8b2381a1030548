/*
 * Supplies SubscriptionRepositoryImpl instances to dependency injection from five providers: the
 * remote SubscriptionClient, the delete, get and save actions for locally stored subscription
 * data, and an ApiSyncOperationRepository. create is the only entry point because the constructor
 * is private, and it keeps the providers. Each get call resolves all five providers and passes the
 * results to newInstance, which invokes the repository constructor. Nothing is cached, so every
 * get returns a distinct repository.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.subscription.repository;

import com.bosch.ptmt.cloudconnectionhandler.core.subscription.api.SubscriptionClient;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.DeleteLocalSubscriptionDataAction;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.GetLocalSubscriptionDataAction;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.SaveLocalSubscriptionDataAction;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.ApiSyncOperationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SubscriptionRepositoryImpl_Factory
    implements Factory<SubscriptionRepositoryImpl> {
  /**
   * There is one provider per constructor parameter. All of them are final and set once, so the
   * factory's wiring cannot change after create.
   */
  private final Provider<SubscriptionClient> subscriptionClientProvider;

  private final Provider<DeleteLocalSubscriptionDataAction> deleteLocalSubscriptionDataActionProvider;

  private final Provider<ApiSyncOperationRepository> apiSyncOperationRepositoryProvider;

  private final Provider<GetLocalSubscriptionDataAction> getLocalSubscriptionDataActionProvider;

  private final Provider<SaveLocalSubscriptionDataAction> saveLocalSubscriptionDataActionProvider;

  /**
   * The five parameters arrive in the same order the repository constructor expects them, and
   * create passes them through unchanged.
   */
  private SubscriptionRepositoryImpl_Factory(
      Provider<SubscriptionClient> subscriptionClientProvider,
      Provider<DeleteLocalSubscriptionDataAction> deleteLocalSubscriptionDataActionProvider,
      Provider<ApiSyncOperationRepository> apiSyncOperationRepositoryProvider,
      Provider<GetLocalSubscriptionDataAction> getLocalSubscriptionDataActionProvider,
      Provider<SaveLocalSubscriptionDataAction> saveLocalSubscriptionDataActionProvider) {
    this.subscriptionClientProvider = subscriptionClientProvider;
    this.deleteLocalSubscriptionDataActionProvider = deleteLocalSubscriptionDataActionProvider;
    this.apiSyncOperationRepositoryProvider = apiSyncOperationRepositoryProvider;
    this.getLocalSubscriptionDataActionProvider = getLocalSubscriptionDataActionProvider;
    this.saveLocalSubscriptionDataActionProvider = saveLocalSubscriptionDataActionProvider;
  }

  @Override
  public SubscriptionRepositoryImpl get() {
    // Providers are resolved in parameter order, client first and save action last. If one of them
    // throws, the later ones are never queried and no repository is built.
    return newInstance(subscriptionClientProvider.get(),
        deleteLocalSubscriptionDataActionProvider.get(),
        apiSyncOperationRepositoryProvider.get(), getLocalSubscriptionDataActionProvider.get(),
        saveLocalSubscriptionDataActionProvider.get());
  }

  public static SubscriptionRepositoryImpl_Factory create(
      Provider<SubscriptionClient> subscriptionClientProvider,
      Provider<DeleteLocalSubscriptionDataAction> deleteLocalSubscriptionDataActionProvider,
      Provider<ApiSyncOperationRepository> apiSyncOperationRepositoryProvider,
      Provider<GetLocalSubscriptionDataAction> getLocalSubscriptionDataActionProvider,
      Provider<SaveLocalSubscriptionDataAction> saveLocalSubscriptionDataActionProvider) {
    return new SubscriptionRepositoryImpl_Factory(subscriptionClientProvider,
        deleteLocalSubscriptionDataActionProvider, apiSyncOperationRepositoryProvider,
        getLocalSubscriptionDataActionProvider, saveLocalSubscriptionDataActionProvider);
  }

  /**
   * Builds a repository from ready-made dependencies without going through providers. Arguments
   * must follow this order, with the sync repository placed between the delete and get actions.
   */
  public static SubscriptionRepositoryImpl newInstance(SubscriptionClient subscriptionClient,
      DeleteLocalSubscriptionDataAction deleteLocalSubscriptionDataAction,
      ApiSyncOperationRepository apiSyncOperationRepository,
      GetLocalSubscriptionDataAction getLocalSubscriptionDataAction,
      SaveLocalSubscriptionDataAction saveLocalSubscriptionDataAction) {
    return new SubscriptionRepositoryImpl(subscriptionClient, deleteLocalSubscriptionDataAction,
        apiSyncOperationRepository, getLocalSubscriptionDataAction,
        saveLocalSubscriptionDataAction);
  }
}
