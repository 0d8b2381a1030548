package app.canvas;

import android.widget.TextView;

import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.model.project.ProjectModel;

import java.util.AbstractCollection;
import java.util.List;

import app.html.HtmlElement;
import app.html.HtmlNode;
import app.html.select.HtmlElementList;
import app.html.select.HtmlMatcher;
import app.html.select.HtmlNodeVisitor;
import app.project.sync.ProjectSyncHandler;
import app.status.DeviceStatusReader;
import app.transport.SchedulableEvent;
import app.transport.TransportRequest;
import app.transport.scheduling.EventScheduler;
import app.transport.sync.ExecutionGuard;
import canvas.sync.ResultCallback;

public final class CallbackAdapter implements DeviceStatusReader.StringCallback, ResultCallback, ExecutionGuard.GuardedTask, HtmlNodeVisitor {
    public final Object first;
    public final Object second;
    public final Object third;

    public CallbackAdapter(Object a, Object b, Object c) {
        this.first = a;
        this.second = b;
        this.third = c;
    }

    @Override
    public final void onValue(String result) {

        BluetoothListAdapter adapter = (BluetoothListAdapter) first;
        TextView pi = (TextView) second;
        TextView di = (TextView) third;

        if (result == null) {
            adapter.pendingDevice = null;
            pi.setText(adapter.context.getResources().getString(R.string.connect));
            di.setVisibility(8);
        } else {
            adapter.getClass();
            di.setText(result);
        }
    }


    @Override
    public final void onItem(HtmlNode node, int depth) {
        HtmlMatcher selector = (HtmlMatcher) first;
        AbstractCollection outArray = (HtmlElementList) third;

        if (node instanceof HtmlElement) {
            HtmlElement e = (HtmlElement) node;
            HtmlMatcher.TagMatcher tagMatcher = (HtmlMatcher.TagMatcher) selector;
            tagMatcher.getClass();
            boolean matches = e.tag.name.equals(tagMatcher.tagName);
            if (matches) {

                outArray.add(e);
            }
        }

    }

    @Override
    public final void onSaved(final Object item) {
        ProjectSyncHandler projectSyncHandler = (ProjectSyncHandler) first;
        CloudProjectModel project = (CloudProjectModel) second;
        ProjectModel projectModel = (ProjectModel) third;
        String string = (String) item;

        projectSyncHandler.getClass();

        String uuid = project.getUUID();
        List<String> canvasReferences = projectModel.getCanvasReferencesIds();
        projectSyncHandler.mergeHelper.updateCanvasReferences(uuid, canvasReferences);
        projectModel.setOfflineOnly(false);
        projectModel.saveUpdatedProject(projectSyncHandler.context);

        projectSyncHandler.completeProject(project.getUUID());

    }

    @Override
    public final Object execute() {
        EventScheduler scheduler = (EventScheduler) first;
        SchedulableEvent schedulableEvent = (SchedulableEvent) second;
        TransportRequest transportRequest = (TransportRequest) third;

        scheduler.eventStore.persist(schedulableEvent, transportRequest);

        scheduler.workScheduler.schedule(schedulableEvent, 1);
        return null;
    }
}
