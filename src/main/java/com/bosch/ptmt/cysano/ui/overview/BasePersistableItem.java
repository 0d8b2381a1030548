/*
 * Base for persistable items that carry an UndoManager marked @Exclude, plus a static helper that
 * copies a thumbnail bitmap under a new name. The no-arg constructor passes null to MMBaseItem,
 * and the copy constructor passes the source item.
 */
package com.bosch.ptmt.cysano.ui.overview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.abstractdata.MMBaseItem;
import com.bosch.ptmt.cysano.model.strategy.Exclude;
import com.bosch.ptmt.cysano.utils.BitmapUtils;
import com.bosch.ptmt.cysano.utils.FileUtils;
import app.util.UndoManager;

import java.io.File;

public abstract class BasePersistableItem extends MMBaseItem {
    @Exclude
    protected UndoManager undoManager;

    public final UndoManager getUndoManager() {
        return undoManager;
    }

    public void setUndoManager(UndoManager manager){
        undoManager = manager;
    }

    protected BasePersistableItem() {
        super(null);
    }

    protected BasePersistableItem(BasePersistableItem other) {
        super(other);
    }

    /**
     * Decodes ThumbImages/imageFileName as ARGB_8888 and re-saves it without scaling under
     * idForDuplicate, returning what BitmapUtils gives back. If the file is missing or can't be
     * decoded, imageFileName comes back unchanged.
     */
    public static String getDuplicatedImageUrlPath(String imageFileName, String idForDuplicate) {
        Bitmap fullBmp;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        File folder = FileUtils.getProjectFolder("ThumbImages");
        File file = new File(folder, imageFileName);
        fullBmp = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (fullBmp == null) {
            return imageFileName;
        }
        return BitmapUtils.saveImageWithoutScaling(idForDuplicate, fullBmp, "ThumbImages");
    }
}
