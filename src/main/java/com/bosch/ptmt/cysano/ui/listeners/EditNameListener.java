/*
 * Callback contract for a rename flow: deliver the item, its new name and its list position, or
 * report cancellation.
 */
package com.bosch.ptmt.cysano.ui.listeners;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;

/**
 * @name EditNameListener
 * Interface for editing item name
 */
public interface EditNameListener {
    void updateOnEditName(DataItem dataItem, String name, int position);

    void cancelEditName();
}
