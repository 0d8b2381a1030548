/*
 * Wraps any non-null object as a cache key, with equality from the object and digest bytes from
 * its string form.
 */
package cachekey;

import androidx.annotation.NonNull;

import app.support.Requirements;

import java.security.MessageDigest;

import app.resource.Key;

public final class ObjectKey implements Key {

    public final Object object;

    public ObjectKey(@NonNull Object obj) {
        // The object is passed to Requirements.notNull before it is stored.
        Requirements.notNull(obj);
        this.object = obj;
    }

    @Override // app.resource.Key
    public final void updateDigest(@NonNull MessageDigest messageDigest) {
        // Uses toString, not equals: unequal objects with the same string form give the same
        // digest bytes, in the Key interface's CHARSET.
        messageDigest.update(this.object.toString().getBytes(CHARSET));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            return this.object.equals(((ObjectKey) obj).object);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Delegates to the object so the equals and hashCode contract holds together.
        return this.object.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + this.object + "}";
    }
}
