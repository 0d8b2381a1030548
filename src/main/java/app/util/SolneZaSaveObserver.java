/*
 * Runs after an MMSolneZa is saved. It copies a bundled demo asset into the demo creator's
 * thumbnail directory under a random UUID name ending in ".jpg", then stores that name on the
 * SolneZa and saves it locally again. Save failures are ignored.
 */
package app.util;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.SaveDataObserver;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;

import java.io.File;
import java.io.IOException;
import java.util.UUID;


public final class SolneZaSaveObserver implements SaveDataObserver {
    public final DemoProjectCreator demoProjectCreator;
    public final MMSolneZa solneZa;

    public SolneZaSaveObserver(DemoProjectCreator demoProjectCreator, MMSolneZa mMSolneZa) {
        this.demoProjectCreator = demoProjectCreator;
        this.solneZa = mMSolneZa;
    }

    @Override
    public final void onSaveFailure(Throwable th) {
    }

    @Override
    public final void onSaveSuccess(String str) {
        // A random UUID gives each copy a distinct file name, so repeated runs do not overwrite
        // one another's images.
        String randomUUID = UUID.randomUUID().toString();
        String fileName = randomUUID + ".jpg";
        File file = new File(this.demoProjectCreator.thumbnailDir, randomUUID + ".jpg");
        try {
            this.demoProjectCreator.copyAssetToFile("demo_project/demo_photo_markup.webp", file.getPath());
        } catch (IOException e) {
            // If the copy fails, the SolneZa keeps its previous filename and is not saved again.
            return;
        }
        // This runs only when the copy succeeded.
        this.solneZa.setImageFilename(fileName);
        this.demoProjectCreator.solneZaRepository.saveLocalSolneZa(this.solneZa, false);
    }
}
