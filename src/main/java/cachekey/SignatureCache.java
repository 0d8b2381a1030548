/*
 * Holds one static, untyped ConcurrentHashMap shared by the whole process.
 */
package cachekey;

import java.util.concurrent.ConcurrentHashMap;

public final class SignatureCache {
    public static final ConcurrentHashMap signatureCache = new ConcurrentHashMap();
}
