/*
 * Hands out ProjectRepositoryImpl objects for dependency injection: create stores a ProjectClient
 * provider, and get fetches a client from it and forwards it to newInstance.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.project.repository;

import com.bosch.ptmt.cloudconnectionhandler.core.project.api.ProjectClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProjectRepositoryImpl_Factory implements Factory<ProjectRepositoryImpl> {
  private final Provider<ProjectClient> projectClientProvider;

  private ProjectRepositoryImpl_Factory(Provider<ProjectClient> projectClientProvider) {
    this.projectClientProvider = projectClientProvider;
  }

  @Override
  public ProjectRepositoryImpl get() {
    // No instance is kept here. Every call resolves the provider again and constructs a new
    // repository, so any sharing of the client depends only on what the provider returns.
    return newInstance(projectClientProvider.get());
  }

  public static ProjectRepositoryImpl_Factory create(
      Provider<ProjectClient> projectClientProvider) {
    return new ProjectRepositoryImpl_Factory(projectClientProvider);
  }

  public static ProjectRepositoryImpl newInstance(ProjectClient projectClient) {
    return new ProjectRepositoryImpl(projectClient);
  }
}
