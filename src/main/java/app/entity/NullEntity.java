/*
 * Overrides equals and hashCode so every call throws a NullPointerException.
 */
package app.entity;

import app.config.env.SettingsBindingBase;

public final class NullEntity extends SettingsBindingBase {


    @Override
    public final boolean equals(Object obj) {
        throw null;
    }


    @Override
    public final int hashCode() {
        throw null;
    }
}
