package app.model

/**
 * 表示一個提供平移縮放變換功能的 View。
 */
interface TranslationControl {
    /** 取得目前的縮放比例 */
    fun getTranslationScale(): Float
    /** 取得目前的水平位移量 */
    fun getTranslationDx(): Float
    /** 取得目前的垂直位移量 */
    fun getTranslationDy(): Float
    /** 一次性設定平移縮放。 */
    fun setTranslation(dx: Float, dy: Float, scale: Float)
    /** 設定目前的水平位移量。 */
    fun setTranslationDx(dx: Float)
    /** 設定目前的垂直位移量。 */
    fun setTranslationDy(dy: Float)
}
