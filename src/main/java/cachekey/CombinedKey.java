/*
 * Extends an inner cache key with an int, so the same key paired with different values gives
 * different digests and unequal keys.
 */
package cachekey;

import androidx.annotation.NonNull;

import app.support.HashUtil;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import app.resource.Key;

public final class CombinedKey implements Key {

    /**
     * Must be non-null; updateDigest and equals call it directly.
     */
    public final Key key;
    public final int value;

    public CombinedKey(int value, Key key) {
        this.value = value;
        this.key = key;
    }

    @Override // app.resource.Key
    public final void updateDigest(@NonNull MessageDigest messageDigest) {
        this.key.updateDigest(messageDigest);
        // ByteBuffer is big-endian by default, so value 1 adds bytes 00 00 00 01 after the inner
        // key's bytes.
        messageDigest.update(ByteBuffer.allocate(4).putInt(value).array());
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof CombinedKey) {
            CombinedKey other = (CombinedKey) obj;
            // Both parts must match; comparing value first skips the key's equals on a mismatch.
            return this.value == other.value && this.key.equals(other.key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Built from the same two fields equals compares.
        return HashUtil.combine(this.value, this.key);
    }
}
