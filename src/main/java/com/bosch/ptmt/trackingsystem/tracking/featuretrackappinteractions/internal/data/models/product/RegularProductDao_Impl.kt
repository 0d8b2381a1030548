package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.product

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import javax.annotation.processing.Generated
import kotlin.reflect.KClass

@Suppress("ClassName", "WildcardImport", "LocalVariableName", "RedundantVisibilityModifier", "RemoveRedundantBackticks", "SameParameterValue", "UNCHECKED_CAST", "SyntaxError")
@Generated(
    value = ["androidx.room.RoomProcessor"],
)
public class RegularProductDao_Impl(
    __db: RoomDatabase,
) : RegularProductDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfRegularProductEntity: EntityInsertAdapter<RegularProductEntity>
    init {
        this.__db = __db
        this.__insertAdapterOfRegularProductEntity = object : EntityInsertAdapter<RegularProductEntity>() {
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `product` (`id`,`offerId`,`productId`,`basePlanId`,`originalPrice`,`hasMonthlyDiscount`,`hasAnnualDiscount`,`hasMonthlyTrial`,`hasAnnualTrial`,`discountedMonthlyPrice`,`discountedAnnualPrice`,`isRegularProduct`,`currencyCode`,`discountPercentage`,`paymentDuration`,`token`,`tag`,`freeTrialPeriod`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: RegularProductEntity) {
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.offerId)
                statement.bindText(3, entity.productId)
                statement.bindText(4, entity.basePlanId)
                statement.bindText(5, entity.originalPrice)
                val _tmp: Int = if (entity.hasMonthlyDiscount) 1 else 0
                statement.bindLong(6, _tmp.toLong())
                val _tmp_1: Int = if (entity.hasAnnualDiscount) 1 else 0
                statement.bindLong(7, _tmp_1.toLong())
                val _tmp_2: Int = if (entity.hasMonthlyTrial) 1 else 0
                statement.bindLong(8, _tmp_2.toLong())
                val _tmp_3: Int = if (entity.hasAnnualTrial) 1 else 0
                statement.bindLong(9, _tmp_3.toLong())
                statement.bindText(10, entity.discountedMonthlyPrice)
                statement.bindText(11, entity.discountedAnnualPrice)
                val _tmp_4: Int = if (entity.isRegularProduct) 1 else 0
                statement.bindLong(12, _tmp_4.toLong())
                statement.bindText(13, entity.currencyCode)
                statement.bindText(14, entity.discountPercentage)
                statement.bindText(15, entity.paymentDuration)
                statement.bindText(16, entity.token)
                statement.bindText(17, entity.tag)
                statement.bindText(18, entity.freeTrialPeriod)
            }
        }
    }

    public override suspend fun insertRegularProduct(regularProductEntity: RegularProductEntity): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfRegularProductEntity.insert(_connection, regularProductEntity)
    }

    public override suspend fun getRegularProductByIdWithPriority(productId: String, tag: String): RegularProductEntity? {
        val _sql: String = """
        |
        |        SELECT * FROM product
        |        WHERE productId = ?
        |        ORDER BY 
        |            CASE 
        |            WHEN hasAnnualDiscount = 1 AND tag = ? THEN 1  -- Annual discount has the highest priority
        |            WHEN hasAnnualDiscount = 1 THEN 2  -- Annual discount has the highest priority
        |            WHEN hasMonthlyDiscount = 1 THEN 3 -- Monthly discount next priority
        |            WHEN hasMonthlyTrial = 1 THEN 4    -- Monthly trial next priority
        |            WHEN hasAnnualTrial = 1 THEN 5     -- Annual trial next priority
        |            WHEN paymentDuration = 'MONTH' THEN 6  -- Regular monthly product next priority
        |            ELSE 7  -- Products without any discounts or trials get the lowest priority
        |        END
        |        LIMIT 1;
        |    
        """.trimMargin()
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, productId)
                _argIndex = 2
                _stmt.bindText(_argIndex, tag)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfOfferId: Int = getColumnIndexOrThrow(_stmt, "offerId")
                val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
                val _columnIndexOfBasePlanId: Int = getColumnIndexOrThrow(_stmt, "basePlanId")
                val _columnIndexOfOriginalPrice: Int = getColumnIndexOrThrow(_stmt, "originalPrice")
                val _columnIndexOfHasMonthlyDiscount: Int = getColumnIndexOrThrow(_stmt, "hasMonthlyDiscount")
                val _columnIndexOfHasAnnualDiscount: Int = getColumnIndexOrThrow(_stmt, "hasAnnualDiscount")
                val _columnIndexOfHasMonthlyTrial: Int = getColumnIndexOrThrow(_stmt, "hasMonthlyTrial")
                val _columnIndexOfHasAnnualTrial: Int = getColumnIndexOrThrow(_stmt, "hasAnnualTrial")
                val _columnIndexOfDiscountedMonthlyPrice: Int = getColumnIndexOrThrow(_stmt, "discountedMonthlyPrice")
                val _columnIndexOfDiscountedAnnualPrice: Int = getColumnIndexOrThrow(_stmt, "discountedAnnualPrice")
                val _columnIndexOfIsRegularProduct: Int = getColumnIndexOrThrow(_stmt, "isRegularProduct")
                val _columnIndexOfCurrencyCode: Int = getColumnIndexOrThrow(_stmt, "currencyCode")
                val _columnIndexOfDiscountPercentage: Int = getColumnIndexOrThrow(_stmt, "discountPercentage")
                val _columnIndexOfPaymentDuration: Int = getColumnIndexOrThrow(_stmt, "paymentDuration")
                val _columnIndexOfToken: Int = getColumnIndexOrThrow(_stmt, "token")
                val _columnIndexOfTag: Int = getColumnIndexOrThrow(_stmt, "tag")
                val _columnIndexOfFreeTrialPeriod: Int = getColumnIndexOrThrow(_stmt, "freeTrialPeriod")
                val _result: RegularProductEntity?
                if (_stmt.step()) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpOfferId: String
                    _tmpOfferId = _stmt.getText(_columnIndexOfOfferId)
                    val _tmpProductId: String
                    _tmpProductId = _stmt.getText(_columnIndexOfProductId)
                    val _tmpBasePlanId: String
                    _tmpBasePlanId = _stmt.getText(_columnIndexOfBasePlanId)
                    val _tmpOriginalPrice: String
                    _tmpOriginalPrice = _stmt.getText(_columnIndexOfOriginalPrice)
                    val _tmpHasMonthlyDiscount: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfHasMonthlyDiscount).toInt()
                    _tmpHasMonthlyDiscount = _tmp != 0
                    val _tmpHasAnnualDiscount: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfHasAnnualDiscount).toInt()
                    _tmpHasAnnualDiscount = _tmp_1 != 0
                    val _tmpHasMonthlyTrial: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfHasMonthlyTrial).toInt()
                    _tmpHasMonthlyTrial = _tmp_2 != 0
                    val _tmpHasAnnualTrial: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfHasAnnualTrial).toInt()
                    _tmpHasAnnualTrial = _tmp_3 != 0
                    val _tmpDiscountedMonthlyPrice: String
                    _tmpDiscountedMonthlyPrice = _stmt.getText(_columnIndexOfDiscountedMonthlyPrice)
                    val _tmpDiscountedAnnualPrice: String
                    _tmpDiscountedAnnualPrice = _stmt.getText(_columnIndexOfDiscountedAnnualPrice)
                    val _tmpIsRegularProduct: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_columnIndexOfIsRegularProduct).toInt()
                    _tmpIsRegularProduct = _tmp_4 != 0
                    val _tmpCurrencyCode: String
                    _tmpCurrencyCode = _stmt.getText(_columnIndexOfCurrencyCode)
                    val _tmpDiscountPercentage: String
                    _tmpDiscountPercentage = _stmt.getText(_columnIndexOfDiscountPercentage)
                    val _tmpPaymentDuration: String
                    _tmpPaymentDuration = _stmt.getText(_columnIndexOfPaymentDuration)
                    val _tmpToken: String
                    _tmpToken = _stmt.getText(_columnIndexOfToken)
                    val _tmpTag: String
                    _tmpTag = _stmt.getText(_columnIndexOfTag)
                    val _tmpFreeTrialPeriod: String
                    _tmpFreeTrialPeriod = _stmt.getText(_columnIndexOfFreeTrialPeriod)
                    _result = RegularProductEntity(_tmpId,_tmpOfferId,_tmpProductId,_tmpBasePlanId,_tmpOriginalPrice,_tmpHasMonthlyDiscount,_tmpHasAnnualDiscount,_tmpHasMonthlyTrial,_tmpHasAnnualTrial,_tmpDiscountedMonthlyPrice,_tmpDiscountedAnnualPrice,_tmpIsRegularProduct,_tmpCurrencyCode,_tmpDiscountPercentage,_tmpPaymentDuration,_tmpToken,_tmpTag,_tmpFreeTrialPeriod)
                } else {
                    _result = null
                }
                return@performSuspending _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun getSecondHighestPriorityRegularProduct(productId: String, highestProductBasePlanId: String): RegularProductEntity? {
        val _sql: String = """
        |
        |        SELECT * FROM product
        |        WHERE productId = ?
        |          AND basePlanId != ?  -- Exclude the previously fetched highest priority product
        |        ORDER BY 
        |            CASE 
        |                WHEN hasAnnualDiscount = 1 THEN 1
        |                WHEN hasMonthlyDiscount = 1 THEN 2
        |                WHEN hasMonthlyTrial = 1 THEN 3
        |                WHEN hasAnnualTrial = 1 THEN 4
        |                ELSE 5
        |            END
        |        LIMIT 1;
        |    
        """.trimMargin()
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, productId)
                _argIndex = 2
                _stmt.bindText(_argIndex, highestProductBasePlanId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfOfferId: Int = getColumnIndexOrThrow(_stmt, "offerId")
                val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
                val _columnIndexOfBasePlanId: Int = getColumnIndexOrThrow(_stmt, "basePlanId")
                val _columnIndexOfOriginalPrice: Int = getColumnIndexOrThrow(_stmt, "originalPrice")
                val _columnIndexOfHasMonthlyDiscount: Int = getColumnIndexOrThrow(_stmt, "hasMonthlyDiscount")
                val _columnIndexOfHasAnnualDiscount: Int = getColumnIndexOrThrow(_stmt, "hasAnnualDiscount")
                val _columnIndexOfHasMonthlyTrial: Int = getColumnIndexOrThrow(_stmt, "hasMonthlyTrial")
                val _columnIndexOfHasAnnualTrial: Int = getColumnIndexOrThrow(_stmt, "hasAnnualTrial")
                val _columnIndexOfDiscountedMonthlyPrice: Int = getColumnIndexOrThrow(_stmt, "discountedMonthlyPrice")
                val _columnIndexOfDiscountedAnnualPrice: Int = getColumnIndexOrThrow(_stmt, "discountedAnnualPrice")
                val _columnIndexOfIsRegularProduct: Int = getColumnIndexOrThrow(_stmt, "isRegularProduct")
                val _columnIndexOfCurrencyCode: Int = getColumnIndexOrThrow(_stmt, "currencyCode")
                val _columnIndexOfDiscountPercentage: Int = getColumnIndexOrThrow(_stmt, "discountPercentage")
                val _columnIndexOfPaymentDuration: Int = getColumnIndexOrThrow(_stmt, "paymentDuration")
                val _columnIndexOfToken: Int = getColumnIndexOrThrow(_stmt, "token")
                val _columnIndexOfTag: Int = getColumnIndexOrThrow(_stmt, "tag")
                val _columnIndexOfFreeTrialPeriod: Int = getColumnIndexOrThrow(_stmt, "freeTrialPeriod")
                val _result: RegularProductEntity?
                if (_stmt.step()) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpOfferId: String
                    _tmpOfferId = _stmt.getText(_columnIndexOfOfferId)
                    val _tmpProductId: String
                    _tmpProductId = _stmt.getText(_columnIndexOfProductId)
                    val _tmpBasePlanId: String
                    _tmpBasePlanId = _stmt.getText(_columnIndexOfBasePlanId)
                    val _tmpOriginalPrice: String
                    _tmpOriginalPrice = _stmt.getText(_columnIndexOfOriginalPrice)
                    val _tmpHasMonthlyDiscount: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfHasMonthlyDiscount).toInt()
                    _tmpHasMonthlyDiscount = _tmp != 0
                    val _tmpHasAnnualDiscount: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfHasAnnualDiscount).toInt()
                    _tmpHasAnnualDiscount = _tmp_1 != 0
                    val _tmpHasMonthlyTrial: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfHasMonthlyTrial).toInt()
                    _tmpHasMonthlyTrial = _tmp_2 != 0
                    val _tmpHasAnnualTrial: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfHasAnnualTrial).toInt()
                    _tmpHasAnnualTrial = _tmp_3 != 0
                    val _tmpDiscountedMonthlyPrice: String
                    _tmpDiscountedMonthlyPrice = _stmt.getText(_columnIndexOfDiscountedMonthlyPrice)
                    val _tmpDiscountedAnnualPrice: String
                    _tmpDiscountedAnnualPrice = _stmt.getText(_columnIndexOfDiscountedAnnualPrice)
                    val _tmpIsRegularProduct: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_columnIndexOfIsRegularProduct).toInt()
                    _tmpIsRegularProduct = _tmp_4 != 0
                    val _tmpCurrencyCode: String
                    _tmpCurrencyCode = _stmt.getText(_columnIndexOfCurrencyCode)
                    val _tmpDiscountPercentage: String
                    _tmpDiscountPercentage = _stmt.getText(_columnIndexOfDiscountPercentage)
                    val _tmpPaymentDuration: String
                    _tmpPaymentDuration = _stmt.getText(_columnIndexOfPaymentDuration)
                    val _tmpToken: String
                    _tmpToken = _stmt.getText(_columnIndexOfToken)
                    val _tmpTag: String
                    _tmpTag = _stmt.getText(_columnIndexOfTag)
                    val _tmpFreeTrialPeriod: String
                    _tmpFreeTrialPeriod = _stmt.getText(_columnIndexOfFreeTrialPeriod)
                    _result = RegularProductEntity(_tmpId,_tmpOfferId,_tmpProductId,_tmpBasePlanId,_tmpOriginalPrice,_tmpHasMonthlyDiscount,_tmpHasAnnualDiscount,_tmpHasMonthlyTrial,_tmpHasAnnualTrial,_tmpDiscountedMonthlyPrice,_tmpDiscountedAnnualPrice,_tmpIsRegularProduct,_tmpCurrencyCode,_tmpDiscountPercentage,_tmpPaymentDuration,_tmpToken,_tmpTag,_tmpFreeTrialPeriod)
                } else {
                    _result = null
                }
                return@performSuspending _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun isTrialAvailableForRegularProductId(productId: String): Boolean {
        val _sql: String = "SELECT COUNT(*) > 0 FROM product WHERE productId = ? AND (hasAnnualDiscount = 1 OR hasMonthlyDiscount = 1)"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, productId)
                val _result: Boolean
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp != 0
                } else {
                    _result = false
                }
                return@performBlocking _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun getProductByBillingKey(billingKey: String): RegularProductEntity? {
        val _sql: String = "SELECT * FROM product WHERE id = ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, billingKey)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfOfferId: Int = getColumnIndexOrThrow(_stmt, "offerId")
                val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
                val _columnIndexOfBasePlanId: Int = getColumnIndexOrThrow(_stmt, "basePlanId")
                val _columnIndexOfOriginalPrice: Int = getColumnIndexOrThrow(_stmt, "originalPrice")
                val _columnIndexOfHasMonthlyDiscount: Int = getColumnIndexOrThrow(_stmt, "hasMonthlyDiscount")
                val _columnIndexOfHasAnnualDiscount: Int = getColumnIndexOrThrow(_stmt, "hasAnnualDiscount")
                val _columnIndexOfHasMonthlyTrial: Int = getColumnIndexOrThrow(_stmt, "hasMonthlyTrial")
                val _columnIndexOfHasAnnualTrial: Int = getColumnIndexOrThrow(_stmt, "hasAnnualTrial")
                val _columnIndexOfDiscountedMonthlyPrice: Int = getColumnIndexOrThrow(_stmt, "discountedMonthlyPrice")
                val _columnIndexOfDiscountedAnnualPrice: Int = getColumnIndexOrThrow(_stmt, "discountedAnnualPrice")
                val _columnIndexOfIsRegularProduct: Int = getColumnIndexOrThrow(_stmt, "isRegularProduct")
                val _columnIndexOfCurrencyCode: Int = getColumnIndexOrThrow(_stmt, "currencyCode")
                val _columnIndexOfDiscountPercentage: Int = getColumnIndexOrThrow(_stmt, "discountPercentage")
                val _columnIndexOfPaymentDuration: Int = getColumnIndexOrThrow(_stmt, "paymentDuration")
                val _columnIndexOfToken: Int = getColumnIndexOrThrow(_stmt, "token")
                val _columnIndexOfTag: Int = getColumnIndexOrThrow(_stmt, "tag")
                val _columnIndexOfFreeTrialPeriod: Int = getColumnIndexOrThrow(_stmt, "freeTrialPeriod")
                val _result: RegularProductEntity?
                if (_stmt.step()) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpOfferId: String
                    _tmpOfferId = _stmt.getText(_columnIndexOfOfferId)
                    val _tmpProductId: String
                    _tmpProductId = _stmt.getText(_columnIndexOfProductId)
                    val _tmpBasePlanId: String
                    _tmpBasePlanId = _stmt.getText(_columnIndexOfBasePlanId)
                    val _tmpOriginalPrice: String
                    _tmpOriginalPrice = _stmt.getText(_columnIndexOfOriginalPrice)
                    val _tmpHasMonthlyDiscount: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfHasMonthlyDiscount).toInt()
                    _tmpHasMonthlyDiscount = _tmp != 0
                    val _tmpHasAnnualDiscount: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfHasAnnualDiscount).toInt()
                    _tmpHasAnnualDiscount = _tmp_1 != 0
                    val _tmpHasMonthlyTrial: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfHasMonthlyTrial).toInt()
                    _tmpHasMonthlyTrial = _tmp_2 != 0
                    val _tmpHasAnnualTrial: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfHasAnnualTrial).toInt()
                    _tmpHasAnnualTrial = _tmp_3 != 0
                    val _tmpDiscountedMonthlyPrice: String
                    _tmpDiscountedMonthlyPrice = _stmt.getText(_columnIndexOfDiscountedMonthlyPrice)
                    val _tmpDiscountedAnnualPrice: String
                    _tmpDiscountedAnnualPrice = _stmt.getText(_columnIndexOfDiscountedAnnualPrice)
                    val _tmpIsRegularProduct: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_columnIndexOfIsRegularProduct).toInt()
                    _tmpIsRegularProduct = _tmp_4 != 0
                    val _tmpCurrencyCode: String
                    _tmpCurrencyCode = _stmt.getText(_columnIndexOfCurrencyCode)
                    val _tmpDiscountPercentage: String
                    _tmpDiscountPercentage = _stmt.getText(_columnIndexOfDiscountPercentage)
                    val _tmpPaymentDuration: String
                    _tmpPaymentDuration = _stmt.getText(_columnIndexOfPaymentDuration)
                    val _tmpToken: String
                    _tmpToken = _stmt.getText(_columnIndexOfToken)
                    val _tmpTag: String
                    _tmpTag = _stmt.getText(_columnIndexOfTag)
                    val _tmpFreeTrialPeriod: String
                    _tmpFreeTrialPeriod = _stmt.getText(_columnIndexOfFreeTrialPeriod)
                    _result = RegularProductEntity(_tmpId,_tmpOfferId,_tmpProductId,_tmpBasePlanId,_tmpOriginalPrice,_tmpHasMonthlyDiscount,_tmpHasAnnualDiscount,_tmpHasMonthlyTrial,_tmpHasAnnualTrial,_tmpDiscountedMonthlyPrice,_tmpDiscountedAnnualPrice,_tmpIsRegularProduct,_tmpCurrencyCode,_tmpDiscountPercentage,_tmpPaymentDuration,_tmpToken,_tmpTag,_tmpFreeTrialPeriod)
                } else {
                    _result = null
                }
                return@performSuspending _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun getProductByOfferId(offerId: String): RegularProductEntity? {
        val _sql: String = "SELECT * FROM product WHERE offerId = ?"
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, offerId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfOfferId: Int = getColumnIndexOrThrow(_stmt, "offerId")
                val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
                val _columnIndexOfBasePlanId: Int = getColumnIndexOrThrow(_stmt, "basePlanId")
                val _columnIndexOfOriginalPrice: Int = getColumnIndexOrThrow(_stmt, "originalPrice")
                val _columnIndexOfHasMonthlyDiscount: Int = getColumnIndexOrThrow(_stmt, "hasMonthlyDiscount")
                val _columnIndexOfHasAnnualDiscount: Int = getColumnIndexOrThrow(_stmt, "hasAnnualDiscount")
                val _columnIndexOfHasMonthlyTrial: Int = getColumnIndexOrThrow(_stmt, "hasMonthlyTrial")
                val _columnIndexOfHasAnnualTrial: Int = getColumnIndexOrThrow(_stmt, "hasAnnualTrial")
                val _columnIndexOfDiscountedMonthlyPrice: Int = getColumnIndexOrThrow(_stmt, "discountedMonthlyPrice")
                val _columnIndexOfDiscountedAnnualPrice: Int = getColumnIndexOrThrow(_stmt, "discountedAnnualPrice")
                val _columnIndexOfIsRegularProduct: Int = getColumnIndexOrThrow(_stmt, "isRegularProduct")
                val _columnIndexOfCurrencyCode: Int = getColumnIndexOrThrow(_stmt, "currencyCode")
                val _columnIndexOfDiscountPercentage: Int = getColumnIndexOrThrow(_stmt, "discountPercentage")
                val _columnIndexOfPaymentDuration: Int = getColumnIndexOrThrow(_stmt, "paymentDuration")
                val _columnIndexOfToken: Int = getColumnIndexOrThrow(_stmt, "token")
                val _columnIndexOfTag: Int = getColumnIndexOrThrow(_stmt, "tag")
                val _columnIndexOfFreeTrialPeriod: Int = getColumnIndexOrThrow(_stmt, "freeTrialPeriod")
                val _result: RegularProductEntity?
                if (_stmt.step()) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpOfferId: String
                    _tmpOfferId = _stmt.getText(_columnIndexOfOfferId)
                    val _tmpProductId: String
                    _tmpProductId = _stmt.getText(_columnIndexOfProductId)
                    val _tmpBasePlanId: String
                    _tmpBasePlanId = _stmt.getText(_columnIndexOfBasePlanId)
                    val _tmpOriginalPrice: String
                    _tmpOriginalPrice = _stmt.getText(_columnIndexOfOriginalPrice)
                    val _tmpHasMonthlyDiscount: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfHasMonthlyDiscount).toInt()
                    _tmpHasMonthlyDiscount = _tmp != 0
                    val _tmpHasAnnualDiscount: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfHasAnnualDiscount).toInt()
                    _tmpHasAnnualDiscount = _tmp_1 != 0
                    val _tmpHasMonthlyTrial: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfHasMonthlyTrial).toInt()
                    _tmpHasMonthlyTrial = _tmp_2 != 0
                    val _tmpHasAnnualTrial: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfHasAnnualTrial).toInt()
                    _tmpHasAnnualTrial = _tmp_3 != 0
                    val _tmpDiscountedMonthlyPrice: String
                    _tmpDiscountedMonthlyPrice = _stmt.getText(_columnIndexOfDiscountedMonthlyPrice)
                    val _tmpDiscountedAnnualPrice: String
                    _tmpDiscountedAnnualPrice = _stmt.getText(_columnIndexOfDiscountedAnnualPrice)
                    val _tmpIsRegularProduct: Boolean
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_columnIndexOfIsRegularProduct).toInt()
                    _tmpIsRegularProduct = _tmp_4 != 0
                    val _tmpCurrencyCode: String
                    _tmpCurrencyCode = _stmt.getText(_columnIndexOfCurrencyCode)
                    val _tmpDiscountPercentage: String
                    _tmpDiscountPercentage = _stmt.getText(_columnIndexOfDiscountPercentage)
                    val _tmpPaymentDuration: String
                    _tmpPaymentDuration = _stmt.getText(_columnIndexOfPaymentDuration)
                    val _tmpToken: String
                    _tmpToken = _stmt.getText(_columnIndexOfToken)
                    val _tmpTag: String
                    _tmpTag = _stmt.getText(_columnIndexOfTag)
                    val _tmpFreeTrialPeriod: String
                    _tmpFreeTrialPeriod = _stmt.getText(_columnIndexOfFreeTrialPeriod)
                    _result = RegularProductEntity(_tmpId,_tmpOfferId,_tmpProductId,_tmpBasePlanId,_tmpOriginalPrice,_tmpHasMonthlyDiscount,_tmpHasAnnualDiscount,_tmpHasMonthlyTrial,_tmpHasAnnualTrial,_tmpDiscountedMonthlyPrice,_tmpDiscountedAnnualPrice,_tmpIsRegularProduct,_tmpCurrencyCode,_tmpDiscountPercentage,_tmpPaymentDuration,_tmpToken,_tmpTag,_tmpFreeTrialPeriod)
                } else {
                    _result = null
                }
                return@performBlocking _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun deleteAll(): Unit {
        val _sql: String = "DELETE FROM product"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
