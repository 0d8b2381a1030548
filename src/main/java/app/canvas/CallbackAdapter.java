/*
 * One object serving three unrelated callbacks, where the meaning of its three untyped fields
 * depends on which callback the creator intends to use. As a string callback it updates a
 * Bluetooth list row, as a jsoup node visitor it gathers elements matching a tag evaluator, and as
 * a result callback it finishes syncing a project. Each method casts the fields to the types it
 * expects, so calling a method that does not match the construction fails with ClassCastException.
 */
package app.canvas;

import android.view.View;
import android.widget.TextView;

import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.model.project.ProjectModel;

import java.util.AbstractCollection;
import java.util.List;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;
import org.jsoup.select.NodeVisitor;
import app.project.sync.ProjectSyncHandler;
import app.scan.HandlerTimer;
import canvas.sync.ResultCallback;

public final class CallbackAdapter implements HandlerTimer.StringCallback, ResultCallback, NodeVisitor {
    /**
     * Per role: the BluetoothListAdapter, the tag Evaluator, or the ProjectSyncHandler.
     */
    public final Object first;
    /**
     * Per role: the status TextView or the CloudProjectModel.
     */
    public final Object second;
    /**
     * Per role: the detail TextView, the Elements that collects matches, or the local
     * ProjectModel.
     */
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

        // A null result resets the row: the pending device is cleared, the status label goes back
        // to the connect text and the detail view is hidden.
        if (result == null) {
            adapter.pendingDevice = null;
            pi.setText(adapter.context.getResources().getString(R.string.connect));
            di.setVisibility(View.GONE);
        } else {
            // The getClass() call only throws NullPointerException when the adapter is null;
            // otherwise the result string is shown in the detail view.
            adapter.getClass();
            di.setText(result);
        }
    }


    @Override
    public final void head(Node node, int depth) {
        Evaluator selector = (Evaluator) first;
        AbstractCollection outArray = (Elements) third;

        // Only elements are tested, so text and other nodes are skipped; depth is ignored, so
        // matches at every level are collected in traversal order.
        if (node instanceof Element) {
            Element e = (Element) node;
            Evaluator.Tag tagMatcher = (Evaluator.Tag) selector;
            tagMatcher.getClass();
            boolean matches = tagMatcher.matches(e, e);
            if (matches) {

                outArray.add(e);
            }
        }

    }

    @Override
    public final void onResult(final Object item) {
        ProjectSyncHandler projectSyncHandler = (ProjectSyncHandler) first;
        CloudProjectModel project = (CloudProjectModel) second;
        ProjectModel projectModel = (ProjectModel) third;
        String string = (String) item;

        projectSyncHandler.getClass();

        String uuid = project.getUUID();
        List<String> canvasReferences = projectModel.getCanvasReferencesIds();
        // The canvases referenced by the project are pushed first; only after that is the project
        // marked as online, saved and reported complete to the handler.
        projectSyncHandler.mergeHelper.pushRecursiveCanvases(uuid, canvasReferences);
        projectModel.setOfflineOnly(false);
        projectModel.saveUpdatedProject(projectSyncHandler.persistenceLayer);

        projectSyncHandler.completeProject(project.getUUID());

    }
}
