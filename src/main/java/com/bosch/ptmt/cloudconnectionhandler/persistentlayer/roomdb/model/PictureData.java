/*
 * Room entity for the "picture" table: each row ties a picture (pictureID, fileName) to a project
 * and canvas, and keeps an upload flag. Rows are keyed by solneZaID, not pictureID, so two rows
 * may share a picture id but not a solneZaID. Room reads and writes the package-private fields
 * through the constructor, getters and setters.
 */
package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "picture")
public class PictureData {

    String projectID;
    String canvasID;
    /**
     * Primary key: every row needs its own non-null solneZaID; the other String fields may be
     * null.
     */
    @NonNull
    @PrimaryKey
    String solneZaID;
    String pictureID;
    String fileName;
    /**
     * The getter is isUpload() and the setter is setUpload(), not setIsUpload().
     */
    boolean isUpload;

    /**
     * Argument order differs from field order (canvasID before solneZaID and projectID); all
     * are Strings, so a swap still compiles.
     */
    public PictureData(String canvasID, String solneZaID, String projectID,
                       String pictureID, String fileName, boolean isUpload ) {
        this.projectID = projectID;
        this.canvasID = canvasID;
        this.solneZaID = solneZaID;
        this.pictureID = pictureID;
        this.fileName = fileName;
        this.isUpload = isUpload;
    }

    public String getCanvasID() {
        return canvasID;
    }

    public String getFileName() {
        return fileName;
    }

    public String getSolneZaID() {
        return solneZaID;
    }

    public String getPictureID() {
        return pictureID;
    }

    public String getProjectID() {
        return projectID;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setCanvasID(String canvasID) {
        this.canvasID = canvasID;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Changing the key of a loaded object and then saving it targets a different row, not the
     * original one.
     */
    public void setSolneZaID(String solneZaID) {
        this.solneZaID = solneZaID;
    }

    public void setPictureID(String pictureID) {
        this.pictureID = pictureID;
    }

    public void setProjectID(String projectID) {
        this.projectID = projectID;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }
}
