/*
 * Reads and writes note files and reports results through observers on a Looper thread instead of
 * returning them. loadFromFile reads the whole file on the calling thread, then posts a NoteTask
 * to the main looper that builds an HtmlContent and hands it to loadObserver. saveToFile expects
 * an HtmlContent: notes are written as-is, other types are first inserted into the template.html
 * asset, and success or a write failure goes to saveObserver on the caller's looper. A bad item or
 * unreadable template surfaces as InvalidContentException.
 */
package app.ui.dialogs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.datasource.FileNotesDataSource;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.datasource.InvalidContentException;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.LoadDataObserver;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.SaveDataObserver;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.adapters.LoadDataObserverAdapter;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.adapters.SaveDataObserverAdapter;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

import app.dispatch.ActivityTaskRunnable;

import java.io.ByteArrayOutputStream;

import app.util.LoggingSaveObserver;

public final class NoteFileController<T extends DataItem> implements FileNotesDataSource {
    public static final int DEFAULT_MODE = 0;
    public LoadDataObserver loadObserver;
    public final SaveDataObserver saveObserver;

    /**
     * Needed only to open the template asset when saving a non-note type.
     */
    public Context context;

    public NoteFileController(LoadDataObserverAdapter loadObserver, SaveDataObserverAdapter saveObserver, Context context) {
        this.loadObserver = loadObserver;
        this.saveObserver = saveObserver;
        this.context = context;
    }

    @Override // FileNotesDataSource
    public final void loadFromFile(@NonNull final String path, final MMModelType type) {
        // Bound to the main looper, so observer callbacks run on the UI thread whichever thread
        // called load.
        final Handler handler = new Handler(Looper.getMainLooper());
        try {
            StringBuilder stringBuilder = new StringBuilder();
            try (BufferedReader bufferedReader = new BufferedReader(new FileReader(new File(path)))) {
                // readLine drops the line breaks: each line after the first is put back behind one.
                String separator = "";
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    stringBuilder.append(separator).append(readLine);
                    // Trace: lines "a" and "b" give "a\nb"; a trailing newline is lost, and an
                    // empty file gives "".
                    separator = "\n";
                }
            }
            // NoteTask case 0 expects exactly this argument order: controller, model type, text.
            handler.post(new NoteTask(this, type, stringBuilder, 0));
        } catch (IOException e) {
            // A read failure is also posted to the main looper, carrying the caught exception,
            // rather than thrown.
            handler.post(new ActivityTaskRunnable(9, this, e));
        }
    }

    /**
     * Leaves loadObserver and context null, so this instance suits only saving NOTE items, which
     * need neither.
     */
    public NoteFileController(@NonNull LoggingSaveObserver loggingSaveObserver) {
        this.saveObserver = loggingSaveObserver;
    }

    @Override // FileNotesDataSource
    public final void saveToFile(@NonNull final String path, @NonNull final DataItem dataItem, MMModelType type) throws InvalidContentException {
        try {
            String content;
            try {
                // A non-HtmlContent item throws ClassCastException here, which the catch below
                // turns into InvalidContentException.
                HtmlContent htmlContent = (HtmlContent) dataItem;
                if (type == MMModelType.NOTE) {
                    content = htmlContent.getHtmlContent();
                } else {
                    // An IOException opening this asset is not caught by the write handler below;
                    // it becomes InvalidContentException.
                    InputStream parentS = context.getAssets().open("template.html");
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(parentS);
                    ByteArrayOutputStream byteArrayBuffer = new ByteArrayOutputStream();
                    String template = null;
                    try {
                        int l = bufferedInputStream.read();
                        while (l != -1) {
                            byteArrayBuffer.write((byte) l);
                            l = bufferedInputStream.read();
                        }
                        // Decodes the asset bytes with the platform default charset.
                        template = byteArrayBuffer.toString();
                    } catch (Throwable th) {
                        throw th;
                    } finally {
                        bufferedInputStream.close();
                    }
                    // String.replace is literal, not a regex, and replaces every occurrence of the
                    // placeholder.
                    content = template.replace("$noteDescription", htmlContent.getHtmlContent());
                }
                // The no-argument Handler binds to the calling thread's looper, so saveToFile must
                // run on a thread that has one.
                final Handler handler = new Handler();
                File file = new File(path);
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        // Encodes with the platform default charset; success is posted only after
                        // the whole write returns.
                        fileOutputStream.write(content.getBytes());
                        handler.post(() -> saveObserver.onSaveSuccess(path));
                    } finally {
                        fileOutputStream.close();
                    }
                } catch (IOException e) {
                    // Write failures go to the observer, not the caller, because this catch sits
                    // inside the InvalidContentException wrapper.
                    handler.post(() -> saveObserver.onSaveFailure(e));
                }
            } catch (Exception e) {
                // The message is appended with no separator, e.g. "Wrong DataItem implementation
                // passed" followed directly by the cause's text.
                throw new InvalidContentException("Wrong DataItem implementation passed" + e.getMessage());
            }
        } catch (Throwable thrown) {
            // The InvalidContentException is thrown on unchanged; rethrowUnchecked only lets this
            // compile without declaring Throwable.
            throw rethrowUnchecked(thrown);
        }
    }

    // rethrows any throwable without it having to be declared
    private static <E extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws E {
        // E is inferred as RuntimeException at the call site and the cast is erased, so the
        // original throwable leaves unchanged; the return type allows writing throw before the
        // call.
        throw (E) thrown;
    }
}
