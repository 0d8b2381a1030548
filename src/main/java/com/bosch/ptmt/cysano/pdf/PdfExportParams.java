/*
 * Holds every setting of a PDF export in one Android Bundle, so the settings can travel as a
 * single object, for example between components. Each getter and setter reads or writes one fixed
 * key in that bundle. The bundle returned by getBundle is the live one, so writes through it and
 * through the setters are visible to each other. hasProject combines the stored model type and
 * parent project UUID with a lookup in a ProjectRepository to decide whether the export belongs to
 * a real project.
 */
package com.bosch.ptmt.cysano.pdf;

import android.os.Bundle;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable;
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository;
import com.bosch.ptmt.cysano.model.project.ProjectModel;
import com.bosch.ptmt.cysano.utils.Logger;

public final class PdfExportParams {

  /**
   * The bundle object is never replaced, only cleared and refilled, so a reference obtained from
   * getBundle stays attached to this instance even after set is called.
   */
  private final Bundle args;

  public PdfExportParams() {
    args = new Bundle();
  }

  /**
   * Copies the entries of params into a fresh bundle instead of keeping params itself, so keys
   * added to or removed from the caller's bundle later do not affect this object; null yields an
   * empty parameter set.
   */
  public PdfExportParams(Bundle params) {
    args = new Bundle();
    if (params != null) {
      args.putAll(params);
    }
  }

  /**
   * Returns the internal bundle, not a copy, so anything put into it changes what the getters
   * return.
   */
  public Bundle getBundle() {
    return args;
  }

  public void set(Bundle params) {
    // Clears first, so keys that are missing from params do not survive from the previous content;
    // a null params leaves the object empty.
    args.clear();
    if (params != null) {
      args.putAll(params);
    }
  }

  /**
   * This checks if the entry point of the export process was a project.
   * If the entry point was not a project we need to know if the parent project model is a real project
   * or it is the home workspace.
   * @param projectRepository The {@link ProjectRepository} instance that is used to resolve the parent project
   * @return <code>true</code> if the entry point was a project or if the parent project is not the home
   * workspace, <code>false</code> otherwise.
   */
  public boolean hasProject(ProjectRepository projectRepository) {
    // getExportModelType defaults to an empty string, so a missing type falls through to the
    // parent check instead of failing.
    if ("project".equals(getExportModelType())) {
      return true;
    }
    // When the export did not start from a project, the answer depends on the stored parent
    // project; without a parent UUID there is nothing to look up.
    String projectUUID = getParentProjectUUID();
    if (projectUUID == null) {
      return false;
    }
    try {
      // The project is taken from the first component of the repository result.
      ProjectModel project = projectRepository.getLocalProject(projectUUID).component1();
      // Example: an export started from another model whose parent is the home workspace gives
      // false, and so does a UUID that resolves to no project.
      return project != null && !project.isHomeWorkspace();
    } catch (RuntimeException e) {
      Logger.w(String.format("Failed to read project with UUID: %s", projectUUID), e);
      return false;
    }
  }

  /**
   * The model must not be null; its type is what hasProject later compares against "project".
   */
  public void setExportModel(Persistable model) {
    setExportModelUUID(model.getUUID());
    setExportModelType(model.getModelType());
    setExportModelName(model.getName());
  }

  public String getExportModelUUID() {
    return args.getString(KEY_EXPORT_MODEL_UUID);
  }

  public void setExportModelUUID(String uuid) {
    args.putString(KEY_EXPORT_MODEL_UUID, uuid);
  }

  public String getExportModelType() {
    return args.getString(KEY_EXPORT_MODEL_TYPE, "");
  }

  public void setExportModelType(String type) {
    args.putString(KEY_EXPORT_MODEL_TYPE, type);
  }

  public String getExportModelName() {
    return args.getString(KEY_EXPORT_MODEL_NAME);
  }

  public void setExportModelName(String name) {
    args.putString(KEY_EXPORT_MODEL_NAME, name);
  }

  public String getParentProjectUUID() {
    return args.getString(KEY_EXPORT_PARENT_PROJECT_UUID);
  }

  public void setParentProjectUUID(String projectUUID) {
    args.putString(KEY_EXPORT_PARENT_PROJECT_UUID, projectUUID);
  }

  public String getParentWorkspaceUUID() {
    return args.getString(KEY_EXPORT_PARENT_WORKSPACE_UUID);
  }

  public void setParentWorkspaceUUID(String workspaceUUID) {
    args.putString(KEY_EXPORT_PARENT_WORKSPACE_UUID, workspaceUUID);
  }

  /**
   * Like all boolean getters here, this returns false when the key was never set.
   */
  public boolean isIncludeClientDetails() {
    return args.getBoolean(KEY_INCLUDE_CLIENT);
  }

  public void setIncludeClientDetails(boolean includeClientDetails) {
    args.putBoolean(KEY_INCLUDE_CLIENT, includeClientDetails);
  }

  public boolean isCoverIncluded() {
    return args.getBoolean(KEY_INCLUDE_COVER);
  }

  public void setCoverIncluded(boolean includeCover) {
    args.putBoolean(KEY_INCLUDE_COVER, includeCover);
  }

  public boolean areWallDetailsIncluded() {
    return args.getBoolean(KEY_INCLUDE_WALL_DETAILS);
  }

  public void setWallDetailsIncluded(boolean includeWallDetails) {
    args.putBoolean(KEY_INCLUDE_WALL_DETAILS, includeWallDetails);
  }

  public boolean areNotesIncluded() {
    return args.getBoolean(KEY_INCLUDE_NOTES);
  }

  public void setNotesIncluded(boolean includeNotes) {
    args.putBoolean(KEY_INCLUDE_NOTES, includeNotes);
  }

  public boolean arePhotosIncluded() {
    return args.getBoolean(KEY_INCLUDE_PHOTOS);
  }

  public void setPhotosIncluded(boolean includePhotos) {
    args.putBoolean(KEY_INCLUDE_PHOTOS, includePhotos);
  }

  public boolean isUseCompanyLogo() {
    return args.getBoolean(KEY_USE_COMPANY_LOGO);
  }

  public void setUseCompanyLogo(boolean useCompanyLogo) {
    args.putBoolean(KEY_USE_COMPANY_LOGO, useCompanyLogo);
  }

  public boolean isOpeningsIncluded() {
    return args.getBoolean(KEY_USE_OPENINGS);
  }

  public void setOpeningsIncluded(boolean isOpeningsIncluded) {
    args.putBoolean(KEY_USE_OPENINGS, isOpeningsIncluded);
  }

  public boolean isObjectsIncluded() {
    return args.getBoolean(KEY_USE_OBJECTS);
  }

  public void setObjectsIncluded(boolean isObjectsIncluded) {
    args.putBoolean(KEY_USE_OBJECTS, isObjectsIncluded);
  }

  public String getCompanyLogo() {
    return args.getString(KEY_COMPANY_LOGO);
  }

  public void setCompanyLogo(String companyLogo) {
    args.putString(KEY_COMPANY_LOGO, companyLogo);
  }

  public String getLocale() {
    return args.getString(KEY_PDF_LOCALE);
  }

  public void setLocale(String locale) {
    args.putString(KEY_PDF_LOCALE, locale);
  }

  public boolean isMeasurementListIncluded() {
    return args.getBoolean(KEY_USE_MEASUREMENT_LIST);
  }

  public void setMeasurementListIncluded(boolean includeMeasurementList) {
    args.putBoolean(KEY_USE_MEASUREMENT_LIST, includeMeasurementList);
  }

  /**
   * Falls back to 100 only when no value was stored; setImageQuality accepts any int without a
   * range check.
   */
  public int getImageQuality() {
    return args.getInt(IMAGE_QUALITY_KEY, 100);
  }

  public void setImageQuality(int imageQuality) {
    args.putInt(IMAGE_QUALITY_KEY, imageQuality);
  }

  // Constants
  private static final String KEY_INCLUDE_CLIENT = "KEY_INCLUDE_CLIENT";
  /**
   * These strings are the actual bundle keys. Changing one means bundles built with the old string
   * no longer resolve through these getters, and the getters return their defaults instead.
   */
  private static final String KEY_INCLUDE_COVER = "KEY_INCLUDE_COVER";
  private static final String KEY_INCLUDE_WALL_DETAILS = "KEY_INCLUDE_WALL_DETAILS";
  private static final String KEY_INCLUDE_NOTES = "KEY_INCLUDE_NOTES";
  private static final String KEY_INCLUDE_PHOTOS = "KEY_INCLUDE_PHOTOS";
  private static final String KEY_USE_COMPANY_LOGO = "KEY_USE_COMPANY_LOGO";
  private static final String KEY_COMPANY_LOGO = "KEY_COMPANY_LOGO";
  private static final String KEY_PDF_LOCALE = "PDF_LOCALE";
  // The keys PdfExportService reads the model and its context under (persistence.ProjectArgs).
  private static final String KEY_EXPORT_MODEL_UUID = "extra.model.uuid";
  private static final String KEY_EXPORT_MODEL_TYPE = "extra.model.type";
  private static final String KEY_EXPORT_MODEL_NAME = "extra.model.name";
  private static final String KEY_EXPORT_PARENT_PROJECT_UUID = "extra.context.project.uuid";
  private static final String KEY_EXPORT_PARENT_WORKSPACE_UUID = "extra.context.workspace.uuid";

  private static final String KEY_USE_OPENINGS = "KEY_USE_OPENINGS";
  private static final String KEY_USE_OBJECTS = "KEY_USE_OBJECTS";
  private static final String KEY_USE_MEASUREMENT_LIST = "KEY_USE_MEASUREMENT_LIST";
  private static final String IMAGE_QUALITY_KEY = "KEY_IMAGE_QUALITY";

}
