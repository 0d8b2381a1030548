package androidx.profileinstaller;

import java.util.concurrent.Executor;

public final class c implements Executor {
    public final int a;

    public c(int mode) {
        this.a = mode;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        // Both modes run the task at once on the calling thread. The mode only tells instances
        // apart.
        switch (this.a) {
            case 0:
                runnable.run();
                return;
            default:
                runnable.run();
                return;
        }
    }
}
