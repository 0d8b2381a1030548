/*
 * Streams an HTTP response body into a file named by the given UUID, placed in a subfolder under
 * the app's files area. Returns TRUE once the file is written, and FALSE for an empty UUID or a
 * null body.
 */
package com.bosch.ptmt.cysano.data;

import app.sketch.SketchUtilsKt;

import okhttp3.ResponseBody;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.IWriteToFileHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageFileHandler implements IWriteToFileHandler {
    @Override
    public Boolean writePictureToDisk(ResponseBody contentSource, String uuid, String folderPath) throws IOException {
        // The subfolder is created before the arguments are checked, so it can exist on disk even
        // when the call then returns FALSE.
        File cloudFolder = SketchUtilsKt.ensureFilesSubfolder(folderPath);
        if (uuid.equals("")) {
            return Boolean.FALSE;
        }
        File cloudImageFile = new File(cloudFolder, uuid);

        // Copy buffer of 4096 bytes (1024 << 2); each read writes only the len bytes actually
        // filled.
        byte[] buf = new byte[1024 << 2];
        int len;
        if (contentSource != null){
            // Read or write failures propagate as IOException. Try-with-resources still closes
            // both streams whether the copy succeeds or fails.
            try(InputStream in = contentSource.source().inputStream();
                OutputStream fos = new FileOutputStream(cloudImageFile)){
                while ((len = in.read(buf)) != -1){
                    fos.write(buf, 0, len);
                }
                fos.flush();
            }
        } else {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }
}
