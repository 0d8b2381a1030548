package com.bosch.ptmt.cloudconnectionhandler.persistentlayer;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Writes a downloaded picture into a folder under the app's files.
 */
public interface IWriteToFileHandler {
    Boolean writePictureToDisk(ResponseBody contentSource, String uuid, String folderPath) throws IOException;
}
