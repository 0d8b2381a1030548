/*
 * Decides whether a promotion banner should be shown and which one, using a config and promotion
 * list from the repository plus counters and timestamps kept in a private SharedPreferences file.
 * Both entry points follow the same path: count an app start once per instance, refetch when the
 * config is missing or stale, and filter promotions by display style, country, date window and
 * platform blacklist. They then record any new reset IDs and check the app-start and reappearance
 * limits. The external path only returns a link of a weighted-random hero promotion, while the
 * internal path inflates a WebView banner, wires its link and close button and reports through a
 * callback.
 */
package com.bosch.ptmt.promotionkit.main

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import com.bosch.ptmt.cysano.databinding.BoschPromotionBinding
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionActivity
import com.bosch.ptmt.cysano.utils.Dimensions
import com.bosch.ptmt.cysano.utils.Logger
import com.bosch.ptmt.promotionkit.data.PromotionRepository
import com.bosch.ptmt.promotionkit.model.Promotion
import com.bosch.ptmt.promotionkit.model.PromotionConfig
import com.bosch.ptmt.promotionkit.model.PromotionDimension
import com.bosch.ptmt.promotionkit.model.PromotionException
import com.bosch.ptmt.promotionkit.model.PromotionTarget
import com.bosch.ptmt.promotionkit.model.PromotionType

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.IOException
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset

import javax.inject.Inject

import kotlin.random.Random

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.apache.commons.io.IOUtils

@Suppress("SpellCheckingInspection")
class PromotionManagerImpl @Inject internal constructor(
  @ApplicationContext private val context: Context,
  private val promotionRepository: PromotionRepository
) : PromotionManager {
  /**
   * Keys and asset paths for the preferences file and banner HTML; the key names must stay stable,
   * or stored counters and dates from earlier runs are no longer found.
   */
  companion object {
     private const val APP_START_PREF_KEY = "AppStart"
     private const val LAST_FETCH_DATE_PREF_KEY = "LastFetchDate"
     private const val DISMISSAL_DATE_PREF_KEY = "PromotionDismissalDate"
     private const val RESET_REAPPEARANCE_IDS_DATE_PREF_KEY = "ResetReappearanceIDs"
      private const val PLATFORM_ID_PREF_KEY = "PlatformID"
      /**
       * Base URL handed to the WebView so relative references inside the banner HTML resolve
       * against the asset folder, while the next constant is the AssetManager path used to open
       * the file itself.
       */
      private const val HTML_BASE_PATH = "file:///android_asset/BridaNix/banner/"
      private const val HTML_ASSET_BANNER_PATH="BridaNix/banner/"
      private const val HTML_FILE_FORMAT =".html"
      private const val REDUCED_PRICE_BANNER = "reduced-price-banner"
  }

  private val sharedPref: SharedPreferences = context.getSharedPreferences(
      "PromotionKit_Preferences", Context.MODE_PRIVATE
  )

  // Initialization on App will be done only once per session
  private var isInitDone = false
  /**
   * Set through forceShowPromotion; when true, shouldShowBanner skips both the app-start and the
   * reappearance checks, but fetching and filtering still apply.
   */
  private var forceShowAllowed = false

  /**
   * Returns only a target link and builds no UI and sends no tracking event. The result is null
   * when fetching fails, no config is available, the banner limits are not met, there is no HERO
   * promotion, or the chosen promotion has no links.
   */
  override suspend fun presentIfNeededExternal(
    countryCode: String,
    displayStyle: String
  ): PromotionTarget? {
    if (!isInitDone) {
      saveAppStart()
      isInitDone = true
    }

    // Load config first
    var promotionConfig = promotionRepository.getPromotionConfig()

    // If there is no config yet or it is expired, fetch again
    if (promotionConfig == null || shouldRefetch(promotionConfig)) {
      val fetched = promotionRepository.fetchAll()
      if (!fetched) return null
      saveFetchDate()
      promotionConfig = promotionRepository.getPromotionConfig() ?: return null
    }

    // Load promotion list with given preconditions (e.g. country code, targetStyle)
    val applicablePromotions =
      loadApplicablePromotions(displayStyle, countryCode)

    // Runs before shouldShowBanner, so a newly seen reset ID clears the dismissal date in time for
    // this same call to pass the reappearance check.
    updateResetReappearanceIDs(applicablePromotions)

    // Only HERO promotions are considered here; other types are dropped even when present.
    if (!shouldShowBanner(promotionConfig)) return null
    // Group promotions by their type
    val groupedPromotions = applicablePromotions.groupBy { it.promotionType }
    // Only the one promotionTarget link "Hero" type will be handled for external
    return groupedPromotions[PromotionType.HERO]?.let { promotions ->
      selectRandomPromotionByMaxLinkWeight(
          promotions
      )
    }?.links?.randomOrNull()
  }

  /**
   * The method itself only launches a coroutine and returns at once; exceptions thrown inside it,
   * including PromotionException, reach the handler below rather than the caller.
   */
  @Throws(PromotionException::class)
  override fun presentIfNeededInternal(
    countryCode: String,
    displayStyle: String,
    container: ViewGroup,
    callback: InternalPromotionCallback
  ) {
    // Every failure inside the coroutine ends up in onError; the early returns below
    // (fetch failed, no config, banner not allowed) end silently without calling the callback.
    val coroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
      callback.onError(exception)
    }

    // Runs on the main dispatcher because the later steps inflate views and touch the container;
    // the repository calls are suspend functions.
    CoroutineScope(Dispatchers.Main).launch(coroutineExceptionHandler) {
      if (!isInitDone) {
        saveAppStart()
        isInitDone = true
      }

      // Load config first
      var promotionConfig = promotionRepository.getPromotionConfig()

      // If there is no config yet or it is expired, fetch again
      if (promotionConfig == null || shouldRefetch(promotionConfig)) {
        val fetched = promotionRepository.fetchAll()
        if (!fetched) return@launch
        saveFetchDate()
        promotionConfig = promotionRepository.getPromotionConfig() ?: return@launch
      }

      // Load promotion list with given preconditions (e.g. country code, targetStyle)
      val applicablePromotions = loadApplicablePromotions(displayStyle, countryCode)
      updateResetReappearanceIDs(applicablePromotions)

      // With an empty applicablePromotions list, selectPromotionAndTarget reaches maxBy on an
      // empty list, which throws, so the handler reports it as a fetch error.
      if (!shouldShowBanner(promotionConfig)) return@launch
      // Only one of the received promotions and its corresponding link will be selected as possible banner
      val chosenPromotionAndTarget = selectPromotionAndTarget(applicablePromotions, promotionConfig)

      // Prepare UI
      prepareWebViewForPromotion(chosenPromotionAndTarget, container, callback)
      // Must run after prepareWebViewForPromotion, because that call assigns binding, which is
      // read here.
      prepareCloseButtonForPromotion(chosenPromotionAndTarget, container, callback)
      applyDisplayStyle(container, displayStyle, chosenPromotionAndTarget.first.displayDimension)

      //Tealium tracking
      TealiumHelper.trackEventPromotion("show", chosenPromotionAndTarget.first.id, "banner", "home")

      // Show promotion and invoke callback
      container.visibility = View.VISIBLE
      container.invalidate()
      // onShow gets the chosen link only after the container is made visible.
      callback.onShow(chosenPromotionAndTarget.second)
    }
  }

  /**
   * Checks if the current date is after the fetch date + [days until fetch expire].
   *
   * @param promotionConfig the current promotion config which provides the info about expire days
   * @return the boolean shouldRefetch value
   */
  private fun shouldRefetch(promotionConfig: PromotionConfig): Boolean {
    // A missing fetch date reads as epoch millisecond 0, so a first run always counts as expired.
    // Example: fetched on day D at 15:30 UTC with daysUntilRefetch 2, the hour, minute and second
    // are zeroed, giving day D+2 at 00:00, and refetching starts after that.
    val lastFetchDate = OffsetDateTime.ofInstant(
        Instant.ofEpochMilli(sharedPref.getLong(LAST_FETCH_DATE_PREF_KEY, 0)), ZoneOffset.UTC
    )
    return OffsetDateTime.now(ZoneOffset.UTC)
        .isAfter(
            lastFetchDate.withHour(0)
                .withMinute(0)
                .withSecond(0)
                .plusDays(promotionConfig.daysUntilRefetch.toLong())
        )
  }

  /**
   * Compares the reset IDs of all links against the stored set. A single unseen ID clears the
   * dismissal date (the banner may reappear at once) and the last fetch date (the next call
   * refetches), then stores the enlarged set; IDs are only ever added.
   */
  private fun updateResetReappearanceIDs(promotionList: List<Promotion>) {
    val resetReappearanceIDs = getKnownResetReappearanceIDs()
    var anyChanges = false

    promotionList.forEach { promotion ->
      promotion.links.forEach { link ->
        link.resetReappearanceID?.let {
          // if any new reset IDs don't match any known reset IDs, save them!
          if (!resetReappearanceIDs.contains(it)) {
            resetReappearanceIDs.add(it)
            anyChanges = true
          }
        }
      }
    }

    if (anyChanges) {
      // we know something changed because we detected a new reset ID, so update everything
      resetDismissalDate()
      resetLastFetchDate()
      updateKnownResetReappearanceIDs(resetReappearanceIDs)
    }
  }

  private fun getKnownResetReappearanceIDs(): MutableSet<String> {
    // Copies into a new HashSet because the set returned by SharedPreferences must not be
    // modified; the copy is what callers add to.
    val set = sharedPref.getStringSet(RESET_REAPPEARANCE_IDS_DATE_PREF_KEY, HashSet()) ?: hashSetOf()
    return HashSet(set)
  }

  private fun updateKnownResetReappearanceIDs(resetReappearanceIDs: Set<String>) {
    val editor = sharedPref.edit()
    editor.putStringSet(RESET_REAPPEARANCE_IDS_DATE_PREF_KEY, resetReappearanceIDs)
    editor.apply()
  }

  /**
   * Saves current app start count incrementally.
   * Value is used for calculation of reappearance limit (minimum count of app starts)
   */
  private fun saveAppStart() {
    // Counts one start per instance, since both entry points guard this call with isInitDone.
    val currentAppStartCount = sharedPref.getInt(APP_START_PREF_KEY, 0) + 1
    val editor = sharedPref.edit()
    editor.putInt(APP_START_PREF_KEY, currentAppStartCount)
    editor.apply()
  }

  private fun shouldShowBanner(promotionConfig: PromotionConfig): Boolean {
    // Forced display bypasses both limits below; the repository fetch and the promotion filters
    // still run.
    if (forceShowAllowed) return true
    // Show only if the minimum app starts are reached and reappearance is allowed
    return isMinAppStartsReached() && isReappearanceAllowed(promotionConfig)
  }

  /**
   * Checks if the app was started often enough to show a banner.
   *
   * @return true, if 3 starting the app was reached
   */
  private fun isMinAppStartsReached(): Boolean {
    // Reads 1 when the key is absent, which happens after resetConfig; because isInitDone stays
    // true, the count is not increased again in this instance, so the banner stays hidden until
    // the next instance unless forced.
    val appStart = sharedPref.getInt(APP_START_PREF_KEY, 1)
    return appStart >= 3
  }

  /**
   * Get reappearance value from config and check if
   * date of last presented banner respects the limit.
   *
   * @return true, if the days until reappearance since the last dismissal have passed
   */
  private fun isReappearanceAllowed(promotionConfig: PromotionConfig): Boolean {
    // Same day-rounding as shouldRefetch, applied to the dismissal date. Example: dismissed on day
    // D at 18:00 with daysUntilReappearance 7, showing is allowed after day D+7 at 00:00. A
    // missing date reads as epoch 0, so reappearance is allowed.
    val lastDate = OffsetDateTime.ofInstant(
        Instant.ofEpochMilli(sharedPref.getLong(DISMISSAL_DATE_PREF_KEY, 0)), ZoneOffset.UTC
    )
    return OffsetDateTime.now(ZoneOffset.UTC)
        .isAfter(
            lastDate.withHour(0)
                .withMinute(0)
                .withSecond(0)
                .plusDays(promotionConfig.daysUntilReappearance.toLong())
        )
  }

  /**
   * Returns promotions that passed the pre-filter, with their link lists trimmed to the links
   * valid right now for the country; an empty filter result is logged and returned as an empty
   * list.
   */
  private suspend fun loadApplicablePromotions(
    displayStyle: String,
    countryCode: String
  ): List<Promotion> {

    val availablePromotions = loadAvailablePromotions()

    val filteredPromotions = preFilterPromotions(availablePromotions, displayStyle, countryCode)
    if (filteredPromotions.isEmpty()) {
      Logger.e("List of received promotion objects is empty!")
      return emptyList()
    }
    // Links not applicable for the country code or the current date will be removed from the promotions
    filteredPromotions.forEach { removeNonApplicableLinks(it.links as MutableList<PromotionTarget>, countryCode) }
    return filteredPromotions
  }

  private suspend fun loadAvailablePromotions(): List<Promotion> {
    return try {
      promotionRepository.getPromotionList()
    } catch (e: Throwable) {
      // Any Throwable from the repository is rethrown as PromotionException keeping the original
      // as cause, so callers see one exception type.
      throw PromotionException("getPromotions failed: " + e.message, e)
    }
  }

  private fun removeNonApplicableLinks(promotionTargetList: MutableList<PromotionTarget>, countryCode: String) {
    // filter builds a separate list first; only then can clearing the original and refilling it
    // work without losing the kept entries.
    val filteredTargets = promotionTargetList.filter {
      isApplicableLink(it, countryCode)
    }
    promotionTargetList.clear()
    promotionTargetList.addAll(filteredTargets)
  }

  /**
   * A HERO promotion wins whenever one exists; only without HERO promotions is a type drawn by the
   * config's type weights. The target is then a uniformly random link of the chosen promotion, so
   * that promotion must have at least one link.
   */
  private fun selectPromotionAndTarget(
    promotionList: List<Promotion>,
    promotionConfig: PromotionConfig
  ): Pair<Promotion, PromotionTarget> {
    // Group promotions by their type
    val groupedPromotions = promotionList.groupBy { it.promotionType }
    // Only one of the corresponding promotion links will be selected as possible banner

    val chosenPromotion =
      groupedPromotions[PromotionType.HERO]?.let { promotions ->
        selectRandomPromotionByMaxLinkWeight(
            promotions
        )
      } ?: selectRandomPromotionByTypeWeight(groupedPromotions, promotionConfig)

    val chosenTarget = chosenPromotion.links.random()

    return Pair(chosenPromotion, chosenTarget)
  }

  private fun selectRandomPromotionByTypeWeight(
    groupedPromotions: Map<PromotionType?, List<Promotion>>,
    promotionConfig: PromotionConfig
  ): Promotion {
    // The type is drawn from the map's own keys, so the lookup below finds a list; the fallback
    // after it takes the first promotion of the first group.
    val promotionType = selectRandomPromotionTypeByWeight(groupedPromotions, promotionConfig)
    return groupedPromotions[promotionType]?.let { promotionList ->
          selectRandomPromotionByMaxLinkWeight(
              promotionList
          )
        }
        ?: groupedPromotions.firstNotNullOf { it.value }.first()
  }

  /**
   * Weighted draw over the present types. INTERNAL and EXTERNAL use the config weights (1 when
   * missing), every other type weighs 1. Example: INTERNAL 3 and EXTERNAL 1 give a total of 4; a
   * draw of 2.5 falls below the running sum 3, so INTERNAL is chosen. Order follows the order in
   * which groupBy first met each type.
   */
  private fun selectRandomPromotionTypeByWeight(
    groupedPromotions: Map<PromotionType?, List<Promotion>>,
    promotionConfig: PromotionConfig
  ): PromotionType? {
    // Get types with their weight values
    val typeWeightValues = groupedPromotions.keys.map { promotionType ->
      when (promotionType) {
        PromotionType.INTERNAL -> Pair(
            promotionType, promotionConfig.promotionTypeWeight?.internal ?: 1
        )
        PromotionType.EXTERNAL -> Pair(
            promotionType, promotionConfig.promotionTypeWeight?.external ?: 1
        )
        else -> {
          Pair(promotionType, 1)
        }
      }
    }
    // Calculate weighted sum
    val lucky = (Random.nextDouble() * typeWeightValues.sumBy { it.second })
    // Repeatedly accumulate values where the iteration is aiming for the lucky number
    var piecesOfWeight = 0.0
    typeWeightValues.forEach { typeWeightPair ->
      piecesOfWeight += typeWeightPair.second
      // With all weights 0 the total is 0 and the draw is 0, which is never below a running sum of
      // 0, so the loop ends and the maxBy fallback picks the type.
      if (lucky < piecesOfWeight) return typeWeightPair.first
    }
    // If no match, choose the highest weight type
    return typeWeightValues.maxBy { it.second }.first
  }

  /**
   * Each promotion is weighted by its highest link weight. Example: A with maximum 5 and B with
   * maximum 1 give a total of 6; a draw of 4.2 is below 5, so A is returned, and a draw of 5.3
   * passes A and returns B at running sum 6.
   */
  private fun selectRandomPromotionByMaxLinkWeight(promotionList: List<Promotion>): Promotion {
    // Accumulate maximum promotionLinkWeight values iterating to the lucky number
    val lucky = (Random.nextDouble() * promotionList.sumBy { calculatePromotionMaxLinkWeight(it) })
    var piecesOfWeight = 0.0
    promotionList.forEach { promotion ->
      piecesOfWeight += calculatePromotionMaxLinkWeight(promotion)
      if (lucky < piecesOfWeight) return promotion
    }
    // If no match, choose randomly among the promotions with the highest maximum link weight
    val maxLinkWeight = promotionList.maxOf { promotion -> promotion.links.maxOf { it.weight } }
    // Fallback when no promotion matched the draw, as with all weights 0: picks uniformly among
    // the promotions sharing the top maximum link weight.
    return promotionList.filter { promotion -> promotion.links.maxOf { it.weight } >= maxLinkWeight }.random()
  }

  private fun calculatePromotionMaxLinkWeight(promotion: Promotion): Int {
    // maxOf throws on an empty list, so every promotion passed in must still have a link;
    // preFilterPromotions and removeNonApplicableLinks are what keep that true.
    return promotion.links.maxOf { it.weight }
  }

  private fun isApplicableLink(
    link: PromotionTarget,
    countryCode: String
  ): Boolean {
    // The Elvis operator binds tighter than &&, so a missing start or end date counts as satisfied
    // and only the country check is strictly required; the window is exclusive at both ends.
    return link.countryCodes.contains(countryCode)
        && link.startDate?.isBefore(OffsetDateTime.now()) ?: true
        && link.endDate?.isAfter(OffsetDateTime.now()) ?: true
  }

  /**
   * Checks if there is at least one applicable URL for the current country code which
   * provides a possibility to choose a link to navigate to.
   *
   * @param promotion provides the list of URL links
   * @param countryCode required for the country check while filtering out
   * @return true, if any of the links is applicable
   */
  private fun promotionContainsValidLink(promotion: Promotion, countryCode: String): Boolean {
    // An empty link list is rejected directly; otherwise the promotion passes as soon as one link
    // is applicable.
    return if (promotion.links.isEmpty()) {
      false
    } else {
      promotion.links.find { link ->
        isApplicableLink(link, countryCode)
      } !== null
    }
  }

  private fun preFilterPromotions(
    promotions: List<Promotion>,
    displayStyle: String,
    countryCode: String
  ): List<Promotion> {
    // Display style must match exactly; a null blacklist keeps the promotion, otherwise it is
    // dropped when the blacklist contains the platform ID saved by setPlatformId.
    return promotions
        // Filter by display style
        .filter { promotion -> displayStyle == promotion.displayStyle }
        // Filter by contained valid link
        .filter { promotion -> promotionContainsValidLink(promotion, countryCode) }
        // Filter by blacklist target apps
        .filter { promotion ->
          promotion.targetBlacklist?.contains(sharedPref.getString(PLATFORM_ID_PREF_KEY, "")) != true
        }
  }

  /**
   * Inflates the banner layout and loads the html contents of the chosen promotion into its web view.
   *
   * @param promotionAndTarget is a combination of promotion and corresponding target link
   * @param container provides the container of type ViewGroup where the content should be embedded
   * @param callback is notified when the user selects the banner link
   */
  private fun prepareWebViewForPromotion(
    promotionAndTarget: Pair<Promotion, PromotionTarget>,
    container: ViewGroup,
    callback: InternalPromotionCallback
  ) {
    val chosenPromotion = promotionAndTarget.first
    val chosenLink = promotionAndTarget.second
    val htmlContents = prepareHtmlContents(chosenPromotion.id, chosenLink.url)
    // Inflates with attachToRoot true, so the banner view is added to the container here, and
    // assigns binding for prepareCloseButtonForPromotion to use.
    binding = BoschPromotionBinding.inflate(LayoutInflater.from(context), container, true)

    with(binding.ad) {
      settings.javaScriptEnabled = true
      settings.textZoom = 100
      // Any URL load from the banner counts as a selection: onSelected is called, then either the
      // subscription screen or a browser view is started, and returning true keeps the WebView
      // from navigating itself. FLAG_ACTIVITY_NEW_TASK is needed because the context is the
      // application context.
      webViewClient = object : WebViewClient() {
        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
          if (url != null) {
            callback.onSelected(chosenLink)
            if (chosenPromotion.id.equals(REDUCED_PRICE_BANNER)) {
              context.startActivity(
                  Intent(context, SubscriptionActivity::class.java).addFlags(
                      Intent.FLAG_ACTIVITY_NEW_TASK
                  )
              )
            } else
            //open navigation in browser
              context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            return true
          }
          return false
        }
      }
      // Loads the prepared HTML string rather than an asset URL, so the link placeholder
      // replacement takes effect while assets still resolve through the base URL.
      loadDataWithBaseURL(HTML_BASE_PATH, htmlContents, "text/html", "utf-8", null)
    }
  }

  /**
   * Prepare close button for the banner.
   *
   * @param promotionAndTarget is a combination of promotion and corresponding target link
   * @param container provides the container of type ViewGroup contains the close button and content of the banner
   * @param callback is notified when the banner is dismissed
   */
  private fun prepareCloseButtonForPromotion(
    promotionAndTarget: Pair<Promotion, PromotionTarget>,
    container: ViewGroup,
    callback: InternalPromotionCallback
  ) {
    // Dismissing hides the container and then stores both the dismissal date and the fetch date
    // off the main thread, so the banner stays away for daysUntilReappearance days and the config
    // is not refetched for daysUntilRefetch days.
    binding.closeButton.setOnClickListener {
      callback.onDismissed(promotionAndTarget.second)
      container.visibility = View.GONE
      CoroutineScope(Dispatchers.IO).launch {
        // Save dismissal date after user dismiss the banner
        saveDismissalDate()
        // Save fetch date after user dismiss the banner and not be able to see the banner in the next app session
        saveFetchDate()
      }
    }
  }

  /**
   * Saves last fetch date of promotions.
   */
  private fun saveFetchDate() {
    val editor = sharedPref.edit()
    // Stored as epoch milliseconds, the format read back by shouldRefetch.
    editor.putLong(LAST_FETCH_DATE_PREF_KEY, OffsetDateTime.now().toInstant()?.toEpochMilli() ?: 0)
    editor.apply()
  }

  /**
   * Saves dismissal date of the opened banner.
   */
  override fun saveDismissalDate() {
    val editor = sharedPref.edit()
    // Stored as epoch milliseconds, the format read back by isReappearanceAllowed; public so
    // callers can record a dismissal without the close button.
    editor.putLong(
        DISMISSAL_DATE_PREF_KEY,
        OffsetDateTime.now().toInstant()?.toEpochMilli() ?: 0
    )
    editor.apply()
  }

  override fun forceShowPromotion(forced: Boolean) {
    forceShowAllowed = forced
  }

  /**
   * Clears the app-start count and dismissal date; the fetch date is kept unless forceRefetch is
   * true, in which case the next call refetches.
   */
  override fun resetConfig(forceRefetch: Boolean) {
    resetAppStart()
    resetDismissalDate()
    if (forceRefetch) resetLastFetchDate()
  }

  /**
   * The stored ID is what preFilterPromotions checks against each promotion's targetBlacklist.
   */
  override fun setPlatformId(platformId: String) {
    val editor = sharedPref.edit()
    editor.putString(PLATFORM_ID_PREF_KEY, platformId)
    editor.apply()
  }

  private fun resetAppStart() {
    sharedPref.edit().remove(APP_START_PREF_KEY).apply()
  }

  private fun resetDismissalDate() {
    sharedPref.edit().remove(DISMISSAL_DATE_PREF_KEY).apply()
  }

  private fun resetLastFetchDate() {
    sharedPref.edit().remove(LAST_FETCH_DATE_PREF_KEY).apply()
  }

  /**
   * Applies display style of the container
   * which provides the way to show the contents of the opened banner.
   *
   * @param container provides the container of type ViewGroup where the content should be embedded
   * @param displayStyle does the custom layout configuration process of the container by the given values
   * @param dimension provides the dimension config of the container, used only for the appearance 'banner'
   */
  private fun applyDisplayStyle(
    container: ViewGroup,
    displayStyle: String,
    dimension: PromotionDimension
  ) {
    // inline collapses the container to 0 by 0; banner uses full width and the promotion's height
    // converted from dp; fullScreen fills both directions; any other style leaves the layout
    // params unchanged.
    when (displayStyle) {
      "inline" -> {
        container.layoutParams.height = 0
        container.layoutParams.width = 0
      }
      "banner" -> {
        container.layoutParams.height = Dimensions.dpToPx(dimension.height.toInt())
        container.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
      }
      "fullScreen" -> {
        container.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        container.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
      }
    }
  }

  /**
   * Assigned only by prepareWebViewForPromotion; reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var binding: BoschPromotionBinding

  /**
   * Prepares inserts the [targetUrl] into a predefined hyperlink.
   *
   * @param targetUrl is used as href link target inside the generated html content,
   *        where the user could be navigated to simply by clicking on the html content
   * @return the new html String with embedded target url
   */
  private fun prepareHtmlContents(promotionId: String, targetUrl: String): String {
    // Loads the asset named after the promotion ID, so every promotion that can be chosen for the
    // internal banner needs a matching HTML file; a missing file becomes a PromotionException.
    val htmlStream = try {
      context.assets.open("$HTML_ASSET_BANNER_PATH$promotionId$HTML_FILE_FORMAT")
    } catch (ioEx: IOException) {
      throw PromotionException("No asset file found for id $promotionId: ${ioEx.message}",
          ioEx
      )
    }
    val htmlContents = htmlStream.use { IOUtils.toString(it) }
    // Every occurrence of the placeholder is replaced with the HTML-escaped URL, so characters
    // such as & or quotes cannot break the surrounding markup.
    return htmlContents.replace("#bannerLink", TextUtils.htmlEncode(targetUrl))
  }
}
