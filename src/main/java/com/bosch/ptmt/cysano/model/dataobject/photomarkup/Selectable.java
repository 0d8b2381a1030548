package com.bosch.ptmt.cysano.model.dataobject.photomarkup;

/**
 * A photo markup shape the user can select.
 */
public interface Selectable {

    boolean isSelected();

    void setSelected(boolean selected);
}
