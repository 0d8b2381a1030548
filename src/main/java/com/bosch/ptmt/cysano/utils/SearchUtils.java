/*
 * Filters a list of Persistable items to those whose name contains the search text, ignoring case.
 * Empty search text returns the input list itself, not a copy.
 */
package com.bosch.ptmt.cysano.utils;

import androidx.annotation.NonNull;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.Persistable;

import java.util.ArrayList;
import java.util.List;

/**
 * {@code SearchUtils} contains utility functions that are used to
 * handle checking search text from the lists
 *
 */
public class SearchUtils {

    private SearchUtils() {
    }

    /**
     * check if the searchText matches list item data
     * @param trim search text
     * @param fullCountryList list to filter
     */
    public static List<Persistable> searchFilteredList(@NonNull String trim, @NonNull List<Persistable> fullCountryList) {
        if (trim.isEmpty()) {
            return fullCountryList;
        } else {
            List<Persistable> filteredCountryList = new ArrayList<>();
            for (Persistable region : fullCountryList) {
                // Null entries are skipped. Both strings are lowercased with the default locale,
                // so "ger" matches the name "Germany".
                if (region!=null && region.getName().toLowerCase().contains(trim.toLowerCase())) {
                    filteredCountryList.add(region);
                }
            }
            return filteredCountryList;
        }
    }
}
