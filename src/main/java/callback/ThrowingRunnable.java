/*
 * A runnable whose run may throw StorageException or IOException.
 */
package callback;

import com.microsoft.azure.storage.StorageException;

import java.io.IOException;

public interface ThrowingRunnable {

    void run() throws StorageException, IOException;
}
