/*
 * Declares one method through which an implementer hands out a DataItem.
 */
package app.data.model;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;

public interface DataItemProvider2 {
    DataItem getDataItem();
}
