package touch;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;

/**
 * A canvas element that shows one stored data item and can be given another.
 */
public interface DataItemTarget {
    DataItem getDataItem();

    void setDataItem(DataItem dataItem);
}
