package com.bosch.ptmt.cysano

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import org.robolectric.DefaultTestLifecycle
import org.robolectric.RobolectricTestRunner
import org.robolectric.TestLifecycle

/**
 * Test-side stand-in for the device's "AndroidKeyStore" (Robolectric has none): an in-memory key store and an AES key
 * generator under that provider name, so that MasterKeys and EncryptedSharedPreferences run under Robolectric.
 * The keys are ordinary JCE AES keys, so Tink's AES-GCM works with them unchanged. Installed by [AppTestRunner] outside
 * Robolectric's sandbox, before the application is created; the generator reads the sandbox's KeyGenParameterSpec by
 * reflection, since that class comes from another class loader.
 */
object FakeAndroidKeyStore {
    private val keys = HashMap<String, Key>()

    fun install() {
        Security.removeProvider("AndroidKeyStore")
        Security.insertProviderAt(object : Provider("AndroidKeyStore", "1.0", "in-memory key store for tests") {
            init {
                put("KeyStore.AndroidKeyStore", Store::class.java.name)
                put("KeyGenerator.AES", AesGenerator::class.java.name)
            }
        }, 1)
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = if (alias in keys) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) {
            keys[alias] = SecretKeySpec(key, "AES")
        }
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = Unit
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = alias in keys
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = alias in keys
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class AesGenerator : KeyGeneratorSpi() {
        private var spec: AlgorithmParameterSpec? = null
        private var random = SecureRandom()

        override fun engineInit(random: SecureRandom) {
            this.random = random
        }
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            spec = params
            if (random != null) this.random = random
        }
        override fun engineInit(keysize: Int, random: SecureRandom) = throw UnsupportedOperationException()
        override fun engineGenerateKey(): SecretKey {
            val spec = spec!!
            val keySize = spec.javaClass.getMethod("getKeySize").invoke(spec) as Int
            val alias = spec.javaClass.getMethod("getKeystoreAlias").invoke(spec) as String
            val bytes = ByteArray(keySize / 8).also(random::nextBytes)
            return SecretKeySpec(bytes, "AES").also { keys[alias] = it }
        }
    }
}

/** Robolectric's runner with [FakeAndroidKeyStore] installed before the app (Measr) is created. */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        FakeAndroidKeyStore.install()
    }

    override fun getTestLifecycleClass(): Class<out TestLifecycle> = AppTestLifecycle::class.java
}

/**
 * FileProvider keeps each authority's paths in a static cache, which outlives a test in Robolectric's sandbox while
 * every test gets new app folders: the cache is cleared before each test so that shared files resolve in this one.
 */
class AppTestLifecycle : DefaultTestLifecycle() {
    override fun beforeTest(method: java.lang.reflect.Method) {
        val cache = androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
        cache.isAccessible = true
        synchronized(cache.get(null)) { (cache.get(null) as MutableMap<*, *>).clear() }
        // AnimationUtils keeps the main thread's last animation time from the test before, while each test's clock
        // starts anew: while that time lies ahead of the clock, animations (a pager's page scroll) stand still.
        val animation = org.robolectric.util.ReflectionHelpers.getStaticField<ThreadLocal<Any>>(
            android.view.animation.AnimationUtils::class.java, "sAnimationState").get()
        if (animation != null) org.robolectric.util.ReflectionHelpers.setField(animation, "lastReportedTimeMillis", 0L)
        super.beforeTest(method)
        ComposeMainDispatcher.reset()
        Hosts.setUp(org.robolectric.RuntimeEnvironment.getApplication())
    }

    override fun afterTest(method: java.lang.reflect.Method) {
        ComposeMainDispatcher.flush()
        // WorkManager's instance is static and would hold this test's work (and database) into the next: each test's
        // app starts a WorkManager of its own, as on a fresh install.
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        Hosts.tearDown(org.robolectric.RuntimeEnvironment.getApplication())
        super.afterTest(method)
    }
}
