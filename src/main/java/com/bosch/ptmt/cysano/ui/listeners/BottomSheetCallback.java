package com.bosch.ptmt.cysano.ui.listeners;

/**
 * Told by the attachable options sheet when an attached item was renamed.
 */
public interface BottomSheetCallback {

    void updateAttachableItemName(String oldName);
}
