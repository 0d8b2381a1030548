/*
 * Stateless helpers in a companion object, each marked @JvmStatic so Java can call them as plain
 * static methods. They cover hex and byte conversion, turning two error types into logged
 * messages, and finding a shareable Uri for a file through a chain of fallbacks. Other helpers
 * check context lifecycle, network transport and build tag, or report whether Koin has started.
 * The rest produce random nonzero ids, build secret bytes from printable ASCII, return view
 * binding delegates, and write a block list as XML bytes. The companion holds no fields, so calls
 * share no state and need no order.
 */
package util.io

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.util.Log
import android.util.Xml
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.error.ToastException
import app.ui.FragmentViewBindingDelegate
import app.ui2.CheckedChangeListener
import app.util.ViewInvalidatingProperty
import app.util2.AppHolder
import com.microsoft.azure.storage.blob.BlockEntry
import com.google.crypto.tink.util.Bytes as ByteValue
import com.bosch.app.lib.widget.BoschCheckBox
import com.bosch.ptmt.measrOn.R
import com.google.crypto.tink.internal.TinkBugException
import org.koin.core.component.KoinComponent as Component
import org.koin.core.context.GlobalContext
import com.microsoft.azure.storage.core.Utility
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.Serializable
import java.io.StringWriter
import java.nio.file.Files
import java.nio.file.Paths
import java.security.SecureRandom

open class CommonUtils : Component {

    companion object{

        @JvmStatic
        fun requireValidRange(toIndex: Int, size: Int) {
            // Only the upper bound is checked, with toIndex as an exclusive end: toIndex 5 with
            // size 5 passes, while 6 with size 5 throws.
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        @JvmStatic
        fun hexToBytes(hexString: String): ByteArray {
            // Each byte needs two digits, so odd lengths are rejected before any allocation; an
            // empty string yields an empty array.
            if (hexString.length % 2 != 0) {
                throw IllegalArgumentException("Expected a string of even length")
            }
            val result = ByteArray(hexString.length / 2)
            for (i in result.indices) {
                // Character.digit accepts both upper and lower case and returns -1 for anything
                // that is not a hex digit. For "1F", high is 1 and low is 15, giving 31.
                val high = Character.digit(hexString[i * 2], 16)
                val low = Character.digit(hexString[i * 2 + 1], 16)
                if (high == -1 || low == -1) {
                    throw IllegalArgumentException("input is not hexadecimal")
                }
                // Values above 127 wrap when converted: "ff" gives 255, which is stored as -1.
                result[i] = (high * 16 + low).toByte()
            }
            return result
        }

        @JvmStatic
        fun bytesToHex(bytes: ByteArray): String {
            // The output always uses lowercase digits.
            val HEX_CHARACTERS = "0123456789abcdef".toCharArray()
            val result = StringBuilder(bytes.size * 2)
            for (b in bytes) {
                // toInt sign-extends negative bytes, and the mask after the shift drops those
                // extra bits. For byte -1, the shift gives -1, the mask gives 15, and the result
                // is "ff".
                result.append(HEX_CHARACTERS[b.toInt() shr 4 and 0x0f])
                result.append(HEX_CHARACTERS[b.toInt() and 0x0f])
            }
            return result.toString()
        }

        @JvmStatic
        fun logWrappedError(e: Throwable, context: Context, TAG: String) {
            try {
                // The ToastException is thrown and caught right away, only to build its localized
                // message for the log, so nothing escapes this method. Any Throwable other than
                // IllegalArgumentException or IOException returns without a log line.
                if (e is IllegalArgumentException) throw ToastException(context, context.resources.getString(R.string.wrong_data_item))
                if (e is IOException) throw ToastException(context, context.resources.getString(R.string.incorrect_io_operation))
            } catch (exp: ToastException) {
                Log.e(TAG, exp.message)
            }
        }

        @JvmStatic
        fun getShareableUri(context: Context, file: File): Uri {
            // Every FileProvider call below uses this same authority: the package name plus a
            // fixed suffix.
            val authority = context.packageName + ".cropper.fileprovider"
            try {
                Log.i("AIC", "Try get URI for scope storage - content://")
                return FileProvider.getUriForFile(context, authority, file)
            } catch (e: Exception) {
                try {
                    Log.e("AIC", e.message.toString())
                    Log.w("AIC", "ANR Risk -- Copying the file the location cache to avoid 'external-files-path' bug for N+ devices")
                    // Second attempt: copy the file into a cache subfolder and request a provider
                    // Uri for the copy. A file with the same name there is overwritten.
                    val cacheDir = File(context.cacheDir, "CROP_LIB_CACHE")
                    cacheDir.mkdirs()
                    val outFile = File(cacheDir, file.name)
                    var input: FileInputStream? = null
                    var output: FileOutputStream? = null
                    try {
                        input = FileInputStream(file)
                        output = FileOutputStream(outFile)
                        input.copyTo(output)
                        Log.i("AIC", "Completed Android N+ file copy. Attempting to return the cached file")
                        return FileProvider.getUriForFile(context, authority, outFile)
                    } catch (e: Exception) {
                        Log.e("AIC", e.message.toString())
                        Log.i("AIC", "Trying to provide URI manually")
                        // Third attempt builds the content string by hand. If creating the
                        // directories throws, control moves to the outer catch, after the finally
                        // block has closed the streams.
                        var manualUri = "content://$authority/files/my_images/"
                        val path = Paths.get(manualUri)
                        Files.createDirectories(path)
                        manualUri += file.name
                        return Uri.parse(manualUri)
                    } finally {
                        // Both streams are nullable because either open may have failed. They are
                        // closed here on every exit from the copy, including the returns.
                        input?.close()
                        output?.close()
                    }
                } catch (e: Exception) {
                    Log.e("AIC", e.message.toString())
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        val externalCachePath = context.externalCacheDir
                        externalCachePath?.let {
                            try {
                                Log.i("AIC", "Use External storage, do not work for OS 29 and above")
                                return Uri.fromFile(File(externalCachePath.path, file.absolutePath))
                            } catch (e: Exception) {
                                Log.e("AIC", e.message.toString())
                            }
                        }
                    }

                    Log.i("AIC", "Try get URI using file://")

                    return Uri.fromFile(file)
                }
            }
        }

        @JvmStatic
        fun <T : Serializable> View.bindView(
            initialValue: T, onChange: (T) -> Unit
        ) = ViewInvalidatingProperty(this, initialValue, @Suppress("UNCHECKED_CAST") (onChange as (Any?) -> Unit))

        @JvmStatic
        fun isContextFinished(context: Context?): Boolean {
            // Activity is tested before ContextWrapper because an Activity is itself a
            // ContextWrapper. Wrappers are unwrapped recursively until an Activity is found. A
            // null context counts as finished, while a wrapper with a null base or a non-wrapper
            // context counts as not finished.
            return when (context) {
                is Activity -> {
                    context.isFinishing || context.isDestroyed
                }
                is ContextWrapper -> {
                    context.baseContext?.let { isContextFinished(it) } ?: false
                }
                null -> true
                else -> false
            }
        }

        @JvmStatic
        fun hasInternetConnection(context: Context): Boolean {
            // Only a Wi-Fi or cellular transport on the active network counts; other transports
            // such as Ethernet return false. A missing manager or missing capabilities also gives
            // false. Only the transport type is checked here.
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val networkCapabilities = connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)

            return networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                    networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
        }

        @JvmStatic
        fun isProductionBuild(): Boolean {
            val buildType = AppHolder.tag

            // Exact match against two build tags; any other tag, including null, is
            // non-production.
            return buildType == "measureOnProd" || buildType == "measureOn_NAProd"
        }

        /**
         * The rating prompt runs through the tracking rules, which take their stores and
         * preferences from Koin; without a started Koin the one-shot preference flag is used.
         */
        @JvmStatic
        fun isPromptFlowEnabled(): Boolean {
            // True only while a Koin application is registered in the global context, that is,
            // after it is started and before it is stopped.
            return GlobalContext.getOrNull() != null
        }

        @JvmStatic
        fun hasWifiConnection(context: Context): Boolean {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val networkCapabilities = connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)

            // Same lookup as hasInternetConnection, but only the Wi-Fi transport counts.
            return networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        }

        @JvmStatic
        fun bindCheckedListener(binding: BoschCheckBox, listener: CompoundButton.OnCheckedChangeListener) {
            binding.setOnCheckedChangeListener(CheckedChangeListener(binding, listener, 0))
        }

        @JvmStatic
        fun generateRandomId(): Int {
            // A new SecureRandom is created on every call.
            val secureRandom = SecureRandom()
            val bytes = ByteArray(4)

            var id = 0
            while (id == 0) {
                secureRandom.nextBytes(bytes)

                // Masking the top byte with 0x7F clears the sign bit, so the id falls in
                // 1..Int.MAX_VALUE, and the loop rejects zero. For example, bytes FF 00 00 01 give
                // 0x7F000001, which is 2130706433.
                id = (bytes[0].toInt() and 0x7F shl 24) or
                        (bytes[1].toInt() and 0xFF shl 16) or
                        (bytes[2].toInt() and 0xFF shl 8) or
                        (bytes[3].toInt() and 0xFF)
            }

            return id
        }

        @JvmStatic
        fun toSecretBytes(str: String): ByteValue {
            // Each character becomes one byte, and only codes 0x21 through 0x7E are allowed. A
            // space, a control character or any non-ASCII character throws, while an empty string
            // yields empty bytes.
            val strBytes = ByteArray(str.length)
            for (i in str.indices) {
                val character = str[i]
                if (character.code < 0x21 || character.code > 0x7E) {
                    throw TinkBugException("Not a printable ASCII character: $character")
                }
                strBytes[i] = character.code.toByte()
            }
            return ByteValue.copyFrom(strBytes)
        }

        @JvmStatic
        fun <T : androidx.viewbinding.ViewBinding> Fragment.fragmentBinding(binder: (View) -> T): FragmentViewBindingDelegate<T> {
            // Returns a delegate meant for a by-property on the fragment, with binder turning the
            // fragment's view into its binding.
            return FragmentViewBindingDelegate(this, binder)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun serializeBlockList(blockList: ArrayList<BlockEntry>): ByteArray {
            val stringWriter = StringWriter()
            // Not used below.
            val timeZone = Utility.UTC_ZONE

            val serializer = Xml.newSerializer()
            serializer.setOutput(stringWriter)

            // Declares UTF-8 with standalone set to true; the final byte conversion uses the same
            // charset, so the declaration matches the bytes.
            serializer.startDocument("UTF-8", true)
            serializer.startTag("", "BlockList")

            for (blockEntry in blockList) {
                val nodeName: String

                // One is added to the ordinal, so ordinals 0, 1 and 2 map to Committed,
                // Uncommitted and Latest, and any other mode skips the entry. For example, an
                // entry with id "AAA" and ordinal 1 becomes an Uncommitted element containing AAA.
                when (blockEntry.searchMode.ordinal + 1) {
                    1 -> {
                        nodeName = "Committed";
                    }

                    2 -> {
                        nodeName = "Uncommitted";
                    }

                    3 -> {
                        nodeName = "Latest";
                    }

                    else -> continue;
                }

                val str = blockEntry.id;

                serializer.startTag("", nodeName);
                // The serializer escapes the id text, so markup characters in an id cannot break
                // the document.
                serializer.text(str);
                serializer.endTag("", nodeName);
            }

            serializer.endTag("", "BlockList");
            // endDocument closes any open tags and flushes the output, so it has to run before the
            // StringWriter is read. An empty list still produces an empty BlockList element.
            serializer.endDocument();

            return stringWriter.toString().toByteArray(Charsets.UTF_8)
        }
    }
}
