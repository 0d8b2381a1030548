/*
 * Extends BaseCache with an ItemStore and a mutable File. The four-argument constructor chains to
 * the three-argument one and then sets file. Otherwise file stays null until it is assigned.
 */
package app.store;

import app.data.ItemStore;
import app.model.Model;
import app.util2.Inspector;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.BaseItem;

import java.io.File;

public abstract class FileCache<T extends BaseItem, M extends Model> extends BaseCache<T, M> {
    public final ItemStore<T> store;

    public File file;

    public FileCache(String key, ItemStore<T> store, Inspector reporter) {
        super(key, reporter);
        this.store = store;
    }

    public FileCache(String key, ItemStore<T> store, Inspector reporter, File file) {
        this(key, store, reporter);
        this.file = file;
    }
}
