/*
 * Entities compare equal only when they share the runtime class, an equal items set and an equal
 * or both-null uuid; hashCode mixes the same two fields, so equal entities hash alike.
 */
package app.entity;

import java.util.LinkedHashSet;
import java.util.UUID;

public abstract class Entity2 {

    public UUID uuid;
    public final LinkedHashSet<Object> items = new LinkedHashSet<>();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        Entity2 other2 = (Entity2) obj;
        // Set equality ignores the insertion order that LinkedHashSet keeps.
        if (!items.equals(other2.items)) return false;
        other2.getClass();
        // Two null uuids count as equal.
        if (uuid != null ? !uuid.equals(other2.uuid) : other2.uuid != null) return false;
        other2.getClass();
        other2.getClass();
        other2.getClass();
        other2.getClass();
        other2.getClass();
        return true;
    }

    @Override
    public int hashCode() {
        int result = items.hashCode();
        result = 31 * result + 0;
        result = 31 * result + (uuid != null ? uuid.hashCode() : 0);
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        return result;
    }
}
