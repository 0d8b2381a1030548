/*
 * Room entity for the "project" table: each row holds a projectID, a canvasID and a flag. Rows are
 * keyed by a generated int id, so the same projectID/canvasID pair can be stored more than once.
 */
package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "project")
public class ProjectDeleteData {

    @PrimaryKey(autoGenerate = true)
    int id;
    String projectID;
    String canvasID;
    boolean isProject;

    public ProjectDeleteData(String projectID, String canvasID, boolean isProject) {
        this.projectID = projectID;
        this.canvasID = canvasID;
        this.isProject = isProject;
    }

    public String getCanvasID() {
        return canvasID;
    }

    public int getId() {
        return id;
    }

    /**
     * The getter for isProject is named getProject(), and its setter is setProject().
     */
    public boolean getProject() {
        return isProject;
    }

    public String getProjectID() {
        return projectID;
    }

    public void setCanvasID(String canvasID) {
        this.canvasID = canvasID;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProject(boolean project) {
        isProject = project;
    }

    public void setProjectID(String projectID) {
        this.projectID = projectID;
    }
}
