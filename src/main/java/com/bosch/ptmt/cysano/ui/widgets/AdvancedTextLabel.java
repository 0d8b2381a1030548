/*
 * Edit text that holds a note. loadData and saveData pass the file name set by setFileName, with
 * the note model type, to a NoteFileController. Whichever of the two runs first creates that
 * controller, and both share it afterwards. Load failures and invalid content on save are shown as
 * the field's error text. Pressing back while the keyboard is up hides the keyboard and drops
 * focus.
 */
package com.bosch.ptmt.cysano.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.datasource.InvalidContentException;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.adapters.LoadDataObserverAdapter;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.adapters.SaveDataObserverAdapter;
import com.bosch.ptmt.cysano.data.interactors.DataInteractor;

import app.ui.dialogs.NoteFileController;

import app.util.WallMeasurementUtils;

public class AdvancedTextLabel extends AppCompatEditText
        implements DataInteractor {

    /**
     * Passed unchanged to the controller, so it must be set before loadData or saveData is called.
     */
    public String fileName;
    public NoteFileController loader;

    /**
     * Only load failures are handled here; the failure's message becomes the field's error, and a
     * null message clears the error instead.
     */
    public final LoadDataObserverAdapter loadObserver = new LoadDataObserverAdapter() {
        @Override
        public final void onLoadFailure(Throwable error) {
            setError(error.getMessage());
        }
    };

    public AdvancedTextLabel(Context context) {
        super(context);
    }

    public AdvancedTextLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvancedTextLabel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public final void loadData() {
        if (loader == null) {
            // Created only once; the same instance, with this load observer, is then used by
            // saveData as well.
            loader = new NoteFileController<>(loadObserver, new SaveDataObserverAdapter(), getContext());
        }

        loader.loadFromFile(getFileName(), MMModelType.NOTE);
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            WallMeasurementUtils.hideKeyboard(this);
            clearFocus();
        }
        // Back is consumed here; every other key goes on to the superclass and the IME.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyPreIme(keyCode, event);
    }

    @Override
    public final void saveData(DataItem dataItem) {
        try {
            if (loader == null) {
                loader = new NoteFileController<>(loadObserver, new SaveDataObserverAdapter(), getContext());
            }

            loader.saveToFile(getFileName(), dataItem, MMModelType.NOTE);
        } catch (InvalidContentException exception) {
            // Save errors are logged and shown on the field instead of reaching the caller.
            Log.e("AdvancedTextLabel", "Note could not be saved", exception);
            setError(exception.getMessage());
        }
    }
}
