/*
 * Mutable holder of three nullable strings with value equality. equals compares each field with
 * Objects.equals, so null matches null, and hashCode hashes the same fields, so equal triples
 * share a hash. The fields are public, so changing one changes the hash of a triple already used
 * as a key.
 */
package app.util2;

import androidx.annotation.Nullable;

import java.util.Objects;

/*Creates a triple string type */
public final class StringTriple {
    @Nullable
    public String first;
    @Nullable
    public String second;
    @Nullable
    public String third;

    public StringTriple(@Nullable String first, @Nullable String second, @Nullable String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public StringTriple() {
    }

    @Override
    public final int hashCode() {
        return Objects.hash(first, second, third);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        StringTriple pair = (StringTriple) obj;
        return Objects.equals(first, pair.first) &&
                Objects.equals(second, pair.second) && Objects.equals(third, pair.third);
    }

}
