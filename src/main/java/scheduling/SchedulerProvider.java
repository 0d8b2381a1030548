package scheduling;

import disposables.DisposableBag;

import app.util2.SpaceProvider;

/**
 * Provides a scheduler and a disposable container.
 */
public interface SchedulerProvider {

    /**
     * The scheduler is returned as a SpaceProvider.
     */
    SpaceProvider getScheduler();

    DisposableBag getDisposable();

}
