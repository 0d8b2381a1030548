package app.bluetooth.dialog;

import androidx.core.app.SharedElementCallback;

/** Shared element callback that keeps all default behaviour. */
public final class NoOpSharedElementCallback extends SharedElementCallback {
}
