/*
 * Stores AdvancedTextPOJO content as HTML files and reads it back, reporting each outcome through
 * the load and save observers instead of return values. Saving casts the item, picks either the
 * raw HTML (for NOTE) or the assets template.html with the HTML substituted in, and writes it on
 * the calling thread. Loading reads the file on the calling thread and posts the result to the
 * main looper, reducing non-NOTE content to the body's plain text with Jsoup. Only the
 * three-argument constructor sets both observers and the context, so it is the only one with which
 * every save and load path can complete.
 */
package com.bosch.ptmt.cysano.ui.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.AbstractStorageController;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.datasource.FileNotesDataSource;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.datasource.InvalidContentException;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.LoadDataObserver;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.SaveDataObserver;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.output.ByteArrayOutputStream;
import org.jsoup.Jsoup;

import app.ui.dialogs.HtmlContent;

public class GenericPersistenceWidgetLayer<T extends DataItem> extends AbstractStorageController implements FileNotesDataSource {

    private static final String LOG_TAG = GenericPersistenceWidgetLayer.class.getName();
    private LoadDataObserver loadDataObserver;
    private SaveDataObserver saveDataObserver;
    /**
     * Set only by the three-argument constructor; saveToFile reads it to open the template asset
     * for every non-NOTE type.
     */
    private Context mContext;


    public GenericPersistenceWidgetLayer(LoadDataObserver loadDataObserver, SaveDataObserver saveDataObserver, Context context) {

        this.loadDataObserver = loadDataObserver;
        this.saveDataObserver = saveDataObserver;
        this.mContext = context;
    }

    /**
     * Sets only the load observer; the save observer and context stay null, and saveToFile uses
     * both.
     */
    public GenericPersistenceWidgetLayer(LoadDataObserver loadDataObserver) {

        this.loadDataObserver = loadDataObserver;
    }

    /**
     * Sets only the save observer and leaves the context null, so only NOTE saves, which skip the
     * template asset, can complete.
     */
    public GenericPersistenceWidgetLayer(SaveDataObserver saveDataObserver) {

        this.saveDataObserver = saveDataObserver;
    }

    @Override
    public void saveToFile(String filePath, DataItem dataItem, MMModelType modelType) throws InvalidContentException {

        // The cast, the template read and the replace all sit inside this try, so a wrong DataItem
        // type or a missing template both surface as InvalidContentException with the cause's
        // message appended.
        try {
            HtmlContent advancedTextPOJO = (HtmlContent) dataItem;
            // NOTE items are written as their raw HTML; any other type loads template.html from
            // assets and replaces every $noteDescription occurrence with the HTML.
            writeToFile(filePath, modelType == MMModelType.NOTE ? advancedTextPOJO.getHtmlContent() : readInputStreamAsString(mContext.getAssets().open("template.html")).replace("$noteDescription", advancedTextPOJO.getHtmlContent()));
        } catch (Exception e) {
            throw new InvalidContentException("Wrong DataItem implementation passed" + e.getMessage());
        }
    }

    /**
     * Copies the stream one byte at a time until read returns -1, then decodes the collected bytes
     * with the platform default charset.
     */
    private String readInputStreamAsString(InputStream in) throws IOException {
        try (BufferedInputStream bis = new BufferedInputStream(in);
             ByteArrayOutputStream buf = new ByteArrayOutputStream()) {
            int result = bis.read();
            while (result != -1) {
                buf.write((byte) result);
                result = bis.read();
            }
            return buf.toString();
        }
    }

    private void writeToFile(String filePath, String htmlContent) {
        // The no-argument Handler binds to the calling thread's looper, so this must be called on
        // a looper thread, and the observer callbacks arrive on that thread after this method
        // returns.
        Handler handler = new Handler();

        Runnable runnable = () -> {

            File file = new File(filePath);
            // FileOutputStream truncates an existing file; I/O failures go to onSaveFailure rather
            // than being thrown to the caller.
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                // getBytes uses the platform default charset.
                fileOutputStream.write(htmlContent.getBytes());
                handler.post(() -> saveDataObserver.onSaveSuccess(filePath));
            } catch (IOException e) {
                handler.post(() -> saveDataObserver.onSaveFailure(e));
            }
        };

        // The runnable runs synchronously, so the write happens on the calling thread; only the
        // observer callbacks are deferred.
        runnable.run();
    }

    @Override
    public void loadFromFile(String filePath, MMModelType modelType) {
        // Callbacks always go to the main looper, whatever thread calls this, while the read
        // itself runs synchronously through runnable.run below.
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable runnable = () -> {

            try {
                StringBuilder text = new StringBuilder();
                File file = new File(filePath);
                try (BufferedReader br = new BufferedReader(new FileReader(file))) {
                    String line;

                    // readLine strips line terminators, so lines are joined with no separator, e.g.
                    // "<p>a" and "b</p>" become "<p>ab</p>".
                    while ((line = br.readLine()) != null) {
                        text.append(line);
                    }
                }
                handler.post(() -> {

                    HtmlContent advancedTextPOJO = new HtmlContent();
                    // NOTE content is handed back as the stored HTML; other types get only the
                    // body text.
                    advancedTextPOJO.setHtmlContent(modelType == MMModelType.NOTE ? text.toString() : parseHTMLData(text.toString()));
                    loadDataObserver.onLoadDataSuccess(advancedTextPOJO);
                });
            } catch (IOException e) {
                handler.post(() -> {
                    Log.e(LOG_TAG, e.getMessage());
                    loadDataObserver.onLoadFailure(e);
                });
            }
        };
        runnable.run();
    }

    /**
     * Jsoup always builds a body element, so this returns the body's visible text with whitespace
     * collapsed, or an empty string for empty input.
     */
    private String parseHTMLData(String fileContents) {

        org.jsoup.nodes.Document document = Jsoup.parse(fileContents);
        return document.getElementsByTag("body").text();
    }
}
