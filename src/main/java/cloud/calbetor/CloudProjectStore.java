/*
 * Contract for storing cloud project models: save and update take a model, delete takes an id;
 * each returns a CloudTask.
 */
package cloud.calbetor;

import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;

import task.CloudTask;

public interface CloudProjectStore<T extends DataItem> {

    CloudTask save(CloudProjectModel data);

    CloudTask update(CloudProjectModel data);

    CloudTask delete(String id);
}
