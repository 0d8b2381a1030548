package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.model.ProjectDeleteData

import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface ProjectDeleteDao {

    /**
     * Default conflict strategy is ABORT, so a duplicate primary key fails instead of replacing
     * the stored row.
     */
    @Insert
    fun insertProject(pictureData: ProjectDeleteData): Completable

    /**
     * Removes only rows matching both ids; returns the number deleted, 0 when none matched.
     */
    @Query("DELETE FROM project WHERE canvasID = :canvasID AND projectID= :projectID")
    fun deleteCanvasById(canvasID: String,projectID: String):Int

    @Query("DELETE FROM project")
    suspend fun deleteAll(): Int

    @Delete
    fun delete(person: ProjectDeleteData):Int

    /**
     * Keeps only rows stored with isProject true; getCanvasByProjectId returns every row for a
     * project whatever the flag.
     */
    @Query("SELECT * FROM project where isProject = 1")
    fun getAllProjects(): Single<List<ProjectDeleteData>>

    @Query("SELECT * FROM project WHERE projectID = :projectId AND isProject = 1")
    fun getProjectById(projectId: String): Single<ProjectDeleteData>

    @Query("SELECT * FROM project WHERE projectID= :projectID")
    fun getCanvasByProjectId(projectID: String): Single<List<ProjectDeleteData>>

    @Query("SELECT * FROM project WHERE canvasID = :canvasID AND projectID= :projectID")
    fun getCanvasById(canvasID: String,projectID: String): Single<ProjectDeleteData>

    /**
     * True when a row for this canvas is stored, that is when the user deleted the canvas locally.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM project WHERE canvasID = :canvasID)")
    fun doesCanvasExist(canvasID: String): Boolean

    /**
     * True when a project row for this project is stored, that is when the user deleted the
     * project locally.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM project WHERE projectID = :projectID AND isProject = 1)")
    fun doesProjectExist(projectID: String): Boolean




}
