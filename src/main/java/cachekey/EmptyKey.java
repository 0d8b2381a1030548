/*
 * A key that adds nothing to a digest, shared through one INSTANCE.
 */
package cachekey;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import app.resource.Key;

public final class EmptyKey implements Key {
    /**
     * Equality is not overridden, so it is identity; sharing this instance makes every use of it
     * compare equal.
     */
    public static final EmptyKey INSTANCE = new EmptyKey();

    @Override // app.resource.Key
    public final void updateDigest(@NonNull MessageDigest messageDigest) {
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
