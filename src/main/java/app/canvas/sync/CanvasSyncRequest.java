package app.canvas.sync;

/** Names one canvas (data) of one project for a cloud canvas request. */
public final class CanvasSyncRequest {
    public final String projectId;
    public final String data;

    public CanvasSyncRequest(String projectId, String data) {
        this.projectId = projectId;
        this.data = data;
    }
}
