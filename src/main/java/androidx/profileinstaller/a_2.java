package androidx.profileinstaller;

public final class a_2 implements Runnable {
    public final int a;
    public final Object d;
    public final int b;
    public final Object c;

    /**
     * The arguments come in a different order from the fields: kind is the third argument, code
     * the first.
     */
    public a_2(int code, Object target, int kind, Object payload) {
        this.a = kind;
        this.d = target;
        this.b = code;
        this.c = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.a;
        Object payload = this.c;
        int code = this.b;
        Object target = this.d;
        // Kind 0 goes to DeviceProfileWriter, and every other kind to the diagnostics callback.
        // The target must match that cast.
        switch (kind) {
            case 0:
                DeviceProfileWriter.a((DeviceProfileWriter) target, code, payload);
                return;
            default:
                ProfileInstaller.a((ProfileInstaller.DiagnosticsCallback) target, code, payload);
                return;
        }
    }
}
