/*
 * Gathers stateless helpers on the companion object: subscription price text built from Play
 * Billing ProductDetails and a StringResolver, UTF-8 sequence decoding, a Poly1305 one-time
 * authenticator, a JSON path builder, a media-store Uri check and milestone screen data. The price
 * helpers flatten every offer's pricing phases in offer order, then pick one phase by billing
 * period, position or price. The describe* methods get their amounts from getLastPhaseAmount and
 * getRecurringPrice. poly1305Mac converts between bytes and 26-bit limbs through readLimb,
 * readLittleEndianUnsignedInt and writeIntLittleEndian. The decode*Utf8 methods validate bytes
 * with isNonContinuationByte and write into a char array owned by the caller.
 */
package app.measure

import android.net.Uri
import app.util.StringResolver
import com.bosch.ptmt.measrOn.R
import java.io.UTFDataFormatException
import com.android.billingclient.api.ProductDetails
import java.util.Arrays
import milestone.MilestoneScreenData
import subscription.ActionPayload
import subscription.DialogPayload

class PricingHelper {

    companion object {
        @JvmStatic
        fun describeTrialOffer(payload: DialogPayload, textResolver: StringResolver): String {
            // The trial flag wins over the discount flag; when neither is set the result is an
            // empty string, not a placeholder text.
            return if (payload.isTrialOfferAvailable) {
                textResolver.getFormattedString(R.string.subscription_testOffersForXDaysCancelWithoutCharge, "14")
            } else if (payload.isMonthlyDiscount) {
                textResolver.getFormattedString(
                    R.string.subscription_afterDiscountPeriod,
                    getLastPhaseAmount(payload.productDetails, "P1M")
                )
            } else {
                ""
            }
        }

        @JvmStatic
        fun describeMonthlyPriceInclVat(payload: DialogPayload, textResolver: StringResolver): String {
            // With a discount the shown monthly price is the first paid phase after the
            // introductory one, otherwise the last one-month phase across all offers.
            return if (payload.isMonthlyDiscount) {
                textResolver.getFormattedString(
                    R.string.subscription_XMonthInclVat,
                    getRecurringPrice(payload.productDetails)
                )
            } else {
                textResolver.getFormattedString(
                    R.string.subscription_XMonthInclVat,
                    getLastPhaseAmount(payload.productDetails, "P1M")
                )
            }
        }

        @JvmStatic
        fun selectLabelColor(isCurrentPlan: Boolean): Int =
            if (isCurrentPlan) R.color.peacock_blue1 else R.color.x_free_days_label

        @JvmStatic
        fun describeFreeDaysOrCurrentPlan(isCurrentPlan: Boolean, textResolver: StringResolver): String {
            return if (isCurrentPlan) {
                textResolver.getString(R.string.subscription_currentPlan)
            } else {
                textResolver.getFormattedString(R.string.subscription_xDaysFree, "14")
            }
        }

        @JvmStatic
        fun describeTrialLabel(
            input: ActionPayload,
            textResolver: StringResolver,
            showPrice: Boolean
        ): String {
            // With showPrice the label is only the formatted amount, or "" when no one-month phase
            // exists.
            return if (showPrice) getLastPhaseAmount(input.productDetails, "P1M")
            else textResolver.getString(R.string.modalPlans_tryForFree)
        }

        @JvmStatic
        fun describeLegalDisclaimer(textResolver: StringResolver, prefix: String): String {
            val serviceDescription = textResolver.getString(R.string.service_description_cloud_world)
            val legalEntityName = textResolver.getString(R.string.legalEntity_world_name)
            // The prefix is joined to the fixed suffix with no separator, so prefix "X" gives
            // "XGB".
            val entityCode = prefix + "GB"
            val disclaimer = textResolver.getFormattedString(R.string.subscription_legalDisclaimer, entityCode, serviceDescription)
            val providerInfo = textResolver.getFormattedString(R.string.subscription_infoServiceProviderX, legalEntityName)
            // The two sentences are joined with one space, and a final period is added after the
            // provider text.
            return "$disclaimer $providerInfo."
        }

        @JvmStatic
        fun writeIntLittleEndian(offset: Int, value: Long, output: ByteArray) {
            var remaining = value
            // Writes the lowest byte first, so 0x01020304 at offset 0 gives bytes 04 03 02 01.
            // Bits above 32 are dropped, and offset + 3 must lie inside output.
            for (index in 0..3) {
                output[offset + index] = (remaining and 255).toByte()
                remaining = remaining shr 8
            }
        }

        @JvmStatic
        @Throws(UTFDataFormatException::class)
        fun decode4ByteUtf8(first: Byte, second: Byte, third: Byte, fourth: Byte, output: CharArray, position: Int) {
            // The middle test checks the lead/second pair through the sign bits: lead F0 needs
            // second at least 0x90, and lead F4 needs second at most 0x8F. For example, F0 with
            // second 0x8F gives (-113 + 112) shr 30 = -1, which throws. A lead above F4 pushes the
            // sum past 2^30 and throws as well.
            if (isNonContinuationByte(second) || (((second + 112) + (first.toInt() shl 28)) shr 30) != 0 || isNonContinuationByte(third) || isNonContinuationByte(fourth)) {
                throw UTFDataFormatException()
            }
            val codePoint = ((first.toInt() and 7) shl 18) or ((second.toInt() and 63) shl 12) or ((third.toInt() and 63) shl 6) or (fourth.toInt() and 63)
            // Split the supplementary code point into a surrogate pair.
            output[position] = ((codePoint ushr 10) + 55232).toChar()
            output[position + 1] = ((codePoint and 1023) + 56320).toChar()
        }

        @JvmStatic
        @Throws(UTFDataFormatException::class)
        fun decode3ByteUtf8(first: Byte, second: Byte, third: Byte, output: CharArray, position: Int) {
            var lead = first
            if (isNonContinuationByte(second)) {
                throw UTFDataFormatException()
            } else {
                // Lead E0 needs a second byte of at least 0xA0, which rejects overlong forms.
                if (lead.toInt() == -32) {
                    if (second < -96) {
                        throw UTFDataFormatException()
                    }
                    lead = -32
                }
                // Lead ED needs a second byte below 0xA0, which keeps UTF-16 surrogate values out.
                if (lead.toInt() == -19) {
                    if (second >= -96) {
                        throw UTFDataFormatException()
                    }
                    lead = -19
                }
            }
            if (isNonContinuationByte(third)) {
                throw UTFDataFormatException()
            }
            // Only the low four bits of the lead are used, and the value is written as one char at
            // position.
            output[position] = (((lead.toInt() and 15) shl 12) or ((second.toInt() and 63) shl 6) or (third.toInt() and 63)).toChar()
        }

        @JvmStatic
        @Throws(UTFDataFormatException::class)
        fun decode2ByteUtf8(first: Byte, second: Byte, output: CharArray, position: Int) {
            // Leads C0 and C1 would give overlong forms of ASCII values and are rejected here.
            if (first < -62 || isNonContinuationByte(second)) {
                throw UTFDataFormatException()
            }
            output[position] = (((first.toInt() and 31) shl 6) or (second.toInt() and 63)).toChar()
        }

        @JvmStatic
        fun isAsciiByte(b: Byte): Boolean {
            // Bytes are signed, so 0x00..0x7F are exactly the values 0..127.
            return b >= 0
        }

        @JvmStatic
        fun isNonContinuationByte(b: Byte): Boolean {
            // Continuation bytes 0x80..0xBF are the signed values -128..-65, so anything above -65
            // is not a continuation.
            return b > -65
        }

        @JvmStatic
        fun poly1305Mac(key: ByteArray, data: ByteArray): ByteArray {
            if (key.size != 32) {
                throw IllegalArgumentException("The key length in bytes must be 32.")
            }
            // The first 16 key bytes form r, split into five 26-bit limbs at bits 0, 26, 52, 78
            // and 104. The masks apply the standard Poly1305 clamping. Bytes 16..31 form s, which
            // is added only at the end.
            val r0 = readLimb(0, 0, key) and 0x3ffffffL
            val r1 = readLimb(3, 2, key) and 0x3ffff03L
            val r2 = readLimb(6, 4, key) and 0x3ffc0ffL
            val r3 = readLimb(9, 6, key) and 0x3f03fffL
            val r4 = readLimb(12, 8, key) and 0xfffffL
            // Products above 2^130 wrap with a factor of 5, because 2^130 is congruent to 5 modulo
            // 2^130 - 5. Multiplying ahead of time keeps the loop to plain multiply-adds.
            val s1 = r1 * 5L
            val s2 = r2 * 5L
            val s3 = r3 * 5L
            val s4 = r4 * 5L
            val block = ByteArray(17)
            var acc1 = 0L
            var offset = 0
            var acc2 = 0L
            var acc3 = 0L
            var acc4 = 0L
            var acc0 = 0L
            // Empty data skips the loop, so the accumulator stays 0 and the tag is just s.
            while (offset < data.size) {
                val length = Math.min(16, data.size - offset)
                System.arraycopy(data, offset, block, 0, length)
                // A 1 is appended right after each chunk. A full block sets byte 16, which reaches
                // bit 128 through the shl 24 in limb 4. A short final block clears the bytes after
                // the marker, because the array is reused.
                block[length] = 1
                if (length != 16) {
                    Arrays.fill(block, length + 1, 17, 0.toByte())
                }
                val t0 = readLimb(0, 0, block) + acc0
                val t1 = readLimb(3, 2, block) + acc1
                val t2 = readLimb(6, 4, block) + acc2
                val t3 = readLimb(9, 6, block) + acc3
                val t4 = acc4 + (readLimb(12, 8, block) or (block[16].toInt() shl 24).toLong())
                // Each dN is one limb of the product of the accumulator and r. Its carry (shr 26)
                // flows into the next limb, and the top carry is folded back into limb 0 times 5.
                val d0 = t4 * s1 + (t3 * s2 + (t2 * s3 + (t1 * s4 + t0 * r0)))
                val d1 = t4 * s2 + (t3 * s3 + (t2 * s4 + (t1 * r0 + t0 * r1))) + (d0 shr 26)
                val d2 = t4 * s3 + (t3 * s4 + (t2 * r0 + (t1 * r1 + t0 * r2))) + (d1 shr 26)
                val d3 = t4 * s4 + (t3 * r0 + (t2 * r1 + (t1 * r2 + t0 * r3))) + (d2 shr 26)
                val d4 = t4 * r0 + (t3 * r1 + (t2 * r2 + (t1 * r3 + t0 * r4))) + (d3 shr 26)
                acc4 = d4 and 0x3ffffffL
                val carry = (d4 shr 26) * 5L + (d0 and 0x3ffffffL)
                offset += 16
                acc2 = d2 and 0x3ffffffL
                acc3 = d3 and 0x3ffffffL
                acc0 = carry and 0x3ffffffL
                acc1 = (d1 and 0x3ffffffL) + (carry shr 26)
            }
            // A second carry pass brings each limb below 2^26 before the final reduction.
            val carry2 = acc2 + (acc1 shr 26)
            val norm2 = carry2 and 0x3ffffffL
            val carry3 = acc3 + (carry2 shr 26)
            val norm3 = carry3 and 0x3ffffffL
            val carry4 = acc4 + (carry3 shr 26)
            val norm4 = carry4 and 0x3ffffffL
            val carry0 = (carry4 shr 26) * 5L + acc0
            val norm0 = carry0 and 0x3ffffffL
            val norm1 = (acc1 and 0x3ffffffL) + (carry0 shr 26)
            val cand0 = norm0 + 5L
            val cand1 = (cand0 shr 26) + norm1
            val cand2 = norm2 + (cand1 shr 26)
            val cand3 = norm3 + (cand2 shr 26)
            // Adding 5 and then subtracting 2^26 from the top limb computes h - (2^130 - 5). A
            // negative result means h was already below the prime.
            val cand4 = norm4 + (cand3 shr 26) - 67108864L
            // Constant-time choice between the accumulator and the accumulator minus the prime.
            val useOriginal = cand4 shr 63
            // useOriginal is all ones when the candidate was negative and zero otherwise, so each
            // limb takes one side through masks and no branch.
            val useCandidate = useOriginal.inv()
            val out1 = (norm1 and useOriginal) or (cand1 and 0x3ffffffL and useCandidate)
            val out2 = (norm2 and useOriginal) or (cand2 and 0x3ffffffL and useCandidate)
            val out3 = (norm3 and useOriginal) or (cand3 and 0x3ffffffL and useCandidate)
            // The limbs are repacked into four 32-bit words, with s added word by word. Each
            // word's carry (shr 32) goes into the next word, and the last carry is dropped, which
            // gives the sum modulo 2^128.
            val word0 = readLittleEndianUnsignedInt(16, key) +
                (((norm0 and useOriginal) or (cand0 and 0x3ffffffL and useCandidate) or (out1 shl 26)) and 0xffffffffL)
            val word1 = readLittleEndianUnsignedInt(20, key) +
                (((out1 shr 6) or (out2 shl 20)) and 0xffffffffL) + (word0 shr 32)
            val word2 = readLittleEndianUnsignedInt(24, key) +
                (((out2 shr 12) or (out3 shl 14)) and 0xffffffffL) + (word1 shr 32)
            val word3 = (readLittleEndianUnsignedInt(28, key) +
                (((out3 shr 18) or (((norm4 and useOriginal) or (cand4 and useCandidate)) shl 8)) and 0xffffffffL) +
                (word2 shr 32)) and 0xffffffffL
            val mac = ByteArray(16)
            writeIntLittleEndian(0, word0 and 0xffffffffL, mac)
            writeIntLittleEndian(4, word1 and 0xffffffffL, mac)
            writeIntLittleEndian(8, word2 and 0xffffffffL, mac)
            writeIntLittleEndian(12, word3, mac)
            return mac
        }

        @JvmStatic
        fun getLastPhaseFormattedPrice(productDetails: ProductDetails?, billingPeriod: String): String {
            val offers = productDetails?.subscriptionOfferDetails ?: return ""
            val allPhases = ArrayList<ProductDetails.PricingPhase>()
            offers.forEach { offer -> allPhases.addAll(offer.pricingPhases.pricingPhaseList) }
            // Returns the currency code of the last matching phase, not a formatted price; the
            // result is "" for null details, no offers or no match.
            return allPhases.lastOrNull { it.billingPeriod == billingPeriod }?.priceCurrencyCode ?: ""
        }

        @JvmStatic
        fun createRoomAnglesStep(): MilestoneScreenData {
            val stringIds = buildList {
                add(R.string.textDescription_determineRoomAngles)
            }
            // Same text list as the method below, but with 0 where that one passes a string
            // resource id.
            return MilestoneScreenData(stringIds, 0)
        }

        @JvmStatic
        fun createRoomAnglesStepWithTitle(): MilestoneScreenData {
            val stringIds = buildList {
                add(R.string.textDescription_determineRoomAngles)
            }
            return MilestoneScreenData(stringIds, R.string.get_measureon_pro)
        }

        @JvmStatic
        fun getRecurringPrice(productDetails: ProductDetails?): String {
            val pricingPhasesForPeriod = getPricingPhasesForPeriod(productDetails, "P1M")
            // first() requires a non-empty set; offers with no one-month phase make it throw
            // NoSuchElementException.
            val firstPhase = pricingPhasesForPeriod?.first()
            // Skips the first phase, so an introductory price is passed over. Returns "" when no
            // later phase has a price above 0 or there are no offers.
            val recurringPhase = pricingPhasesForPeriod?.firstOrNull {
                it.priceAmountMicros > 0L && it != firstPhase
            }
            return recurringPhase?.formattedPrice ?: ""
        }

        @JvmStatic
        fun buildJsonPath(
            stackSize: Int,
            pathNames: Array<String?>,
            stack: IntArray,
            pathIndices: IntArray
        ): String {
            val stringBuilder = StringBuilder("$")
            // Scopes 1 and 2 append an index and scopes 3 to 5 append a name; any other scope
            // value adds nothing. For example, stack [3, 1], names ["items", null] and indices [0,
            // 2] give "$.items[2]". A null name leaves a bare dot.
            for (index in 0 until stackSize) {
                val scope = stack[index]
                if (scope == 1 || scope == 2) {
                    stringBuilder.append('[')
                    stringBuilder.append(pathIndices[index])
                    stringBuilder.append(']')
                } else if (scope == 3 || scope == 4 || scope == 5) {
                    stringBuilder.append('.')
                    pathNames[index]?.let { stringBuilder.append(it) }
                }
            }
            return stringBuilder.toString()
        }

        @JvmStatic
        fun getPricingPhasesForPeriod(
            productDetails: ProductDetails?,
            billingPeriod: String
        ): Set<ProductDetails.PricingPhase>? {
            // Returns null only when there are no offers; offers with no phase of this period give
            // an empty set.
            val offers = productDetails?.subscriptionOfferDetails ?: return null
            val allPhases = mutableListOf<ProductDetails.PricingPhase>().apply {
                offers.forEach { offer ->
                    addAll(offer.pricingPhases.pricingPhaseList)
                }
            }.filter { it.billingPeriod == billingPeriod }
            // toSet keeps first-seen order, which the first() calls in other methods rely on, and
            // drops phases that are equal.
            return allPhases.toSet()
        }

        @JvmStatic
        fun findOfferPhases(
            productDetails: ProductDetails,
            billingPeriod: String,
            offerId: String
        ): Pair<ProductDetails.PricingPhase?, ProductDetails.PricingPhase?> {
            // An offer is used only if its offer id is non-empty and its base plan id equals offerId. Otherwise
            // phases fall back to every phase of billingPeriod across all offers.
            val matchingOffer = productDetails.subscriptionOfferDetails?.firstOrNull { offer ->
                !offer.offerId.isNullOrEmpty() && offer.basePlanId == offerId
            }
            // A matched offer's phases are all kept, whatever billingPeriod is passed; the period
            // filter only applies in the fallback.
            val phases = if (matchingOffer != null) {
                matchingOffer.pricingPhases.pricingPhaseList.toSet()
            } else {
                getPricingPhasesForPeriod(productDetails, billingPeriod)
            }
            // Returns (first paid phase other than the first phase, first phase with price 0). The
            // free phase may be the first phase itself, and each side is null when nothing
            // matches.
            val currentPhase = phases?.first()
            val freePhase = phases?.firstOrNull {
                it.priceAmountMicros == 0L
            }
            val priceIncrease = phases?.firstOrNull {
                it.priceAmountMicros > 0L && it != currentPhase
            }
            return Pair(priceIncrease, freePhase)
        }

        @JvmStatic
        fun getLastPhaseAmount(productDetails: ProductDetails?, billingPeriod: String): String {
            val offers = productDetails?.subscriptionOfferDetails ?: return ""
            val allPhases = ArrayList<ProductDetails.PricingPhase>()
            offers.forEach { offer -> allPhases.addAll(offer.pricingPhases.pricingPhaseList) }
            // Works like getLastPhaseFormattedPrice but returns formattedPrice. A later offer
            // overrides an earlier one for the same period.
            return allPhases.lastOrNull { it.billingPeriod == billingPeriod }?.formattedPrice ?: ""
        }

        @JvmStatic
        fun isMediaStoreUri(uri: Uri?): Boolean {
            // The is check also fails for null, so a null uri gives false.
            return uri is Uri && uri.scheme == "content" && uri.authority == "media"
        }

        // Reads a 26-bit limb starting at the given byte offset and bit shift.
        @JvmStatic
        fun readLimb(offset: Int, shift: Int, bytes: ByteArray): Long {
            return (readLittleEndianUnsignedInt(offset, bytes) shr shift) and 0x3ffffffL
        }

        @JvmStatic
        fun readLittleEndianUnsignedInt(offset: Int, bytes: ByteArray): Long {
            // Each byte is masked to 0..255 before shifting, so sign extension cannot leak into
            // the higher bytes.
            val lowBytes = (bytes[offset].toInt() and 255) or
                ((bytes[offset + 1].toInt() and 255) shl 8) or
                ((bytes[offset + 2].toInt() and 255) shl 16)
            // The final mask turns a negative Int, from a top byte of 0x80 or more, into its
            // unsigned value; FF FF FF FF reads as 4294967295.
            return (((bytes[offset + 3].toInt() and 255) shl 24) or lowBytes).toLong() and 0xffffffffL
        }

        /**
         * Two separate instances of a class that has no instance members; every helper is reached
         * through the companion object.
         */
        @JvmField
        val INSTANCE = PricingHelper()

        @JvmField
        val INSTANCE_ALT = PricingHelper()
    }
}
