/*
 * Abstract base holding a key and an Inspector for caches of DataItem types. CacheObserver reads
 * both when it reports errors.
 */
package app.store;

import app.model.Model;
import app.util2.Inspector;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;

public abstract class BaseCache<T extends DataItem, M extends Model> {
    public final Inspector reporter;
    public final String key;

    public BaseCache(String key, Inspector reporter) {
        this.key = key;
        this.reporter = reporter;
    }
}
