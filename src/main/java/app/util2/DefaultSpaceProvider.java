package app.util2;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Background work runs on the io scheduler; results come back on the main thread.
 */
public final class DefaultSpaceProvider implements SpaceProvider {
  @Override
  public final Scheduler getPrimarySpace() {
    return Schedulers.io();
  }
  @Override
  public final Scheduler getFallbackSpace() {
    return AndroidSchedulers.mainThread();
  }
}
