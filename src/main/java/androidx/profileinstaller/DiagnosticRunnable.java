/*
 * Captures a code and payload with a target so the call can be handed to an executor. run forwards
 * them to DeviceProfileWriter.a when kind is 0 and to ProfileInstaller.a for any other kind,
 * casting target to match.
 */
package androidx.profileinstaller;

public final class DiagnosticRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int code;
    public final Object payload;

    public DiagnosticRunnable(int code, Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.code = code;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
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
