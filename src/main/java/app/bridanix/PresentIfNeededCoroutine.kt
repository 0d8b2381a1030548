/*
 * Decides whether a promotion should be shown in the given container and, if so, builds and shows
 * it. It counts app starts once per session and keeps the promotion config current, refetching
 * once the refetch interval has passed. It then stores newly seen reset-reappearance IDs, which
 * clear the stored timers, and checks the start count and the reappearance pause. To show a
 * promotion it picks one, picks a random link, loads its HTML asset into a WebView, sizes the
 * container by displayMode and reports the display. State is shared through the prefs keys
 * AppStart, LastFetchDate, PromotionDismissalDate and ResetReappearanceIDs, and the manager's
 * bannerVisible, active and binding.
 */
package app.bridanix

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.viewbinding.ViewBindings
import app.canvas.ActionClickListener
import app.databinding.WebPageBinding
import app.util.ScreenUtils
import app.util.StreamUtils
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.promotionkit.model.Promotion
import com.bosch.ptmt.promotionkit.model.PromotionException
import com.bosch.ptmt.promotionkit.model.PromotionType
import java.io.IOException
import java.nio.charset.Charset
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlin.random.Random

internal suspend fun PromotionManagerImpl.presentIfNeeded(
        displayMode: String,
        placementId: String,
        container: ViewGroup,
        listener: CanvasListCallback
    ) {

        // Increment the app start counter once per session
        if (!bannerVisible) {
            // A missing counter starts at 0, so the first counted start stores 1.
            val appStart = prefs.getInt("AppStart", 0)
            prefs.edit { putInt("AppStart", 1 + appStart) }
            // Setting the flag stops later calls on the same manager from counting the same
            // session again.
            bannerVisible = true
        }

        // Check the last promotion fetch frequency
        val cachedPromotionConfig = remoteSource.getPromotionConfig()
        // On a first run with no cached config, a failed fetch or a config still null after
        // fetching ends the call without showing anything.
        val currentPromotionConfig = if (cachedPromotionConfig == null) {
            // No config available, try to fetch it now
            if (!remoteSource.fetchAll()) return
            prefs.edit { putLong("LastFetchDate", OffsetDateTime.now().toInstant()?.toEpochMilli() ?: 0L) }
            requireNotNull(remoteSource.getPromotionConfig()) { return }
        } else {
            // Get the date of the last promotion fetch
            val lastFetchDate = OffsetDateTime.ofInstant(
                Instant.ofEpochMilli(prefs.getLong("LastFetchDate", 0)),
                ZoneOffset.UTC
            )
                // Reset time to midnight
                .withHour(0).withMinute(0).withSecond(0)
                // Add the refetch interval of the cached config
                .plusDays(cachedPromotionConfig.daysUntilRefetch.toLong())

            // True while now is at or before the deadline, so the cached config is reused.
            // Example: a last fetch at 15:00 on day D with daysUntilRefetch 7 gives a deadline of
            // D+7 at 00:00 UTC, and only after that is a refetch attempted. With no stored
            // LastFetchDate the default 0 gives an epoch deadline, so a refetch is attempted.
            val isTimeToCheckApi = !OffsetDateTime.now(ZoneOffset.UTC).isAfter(lastFetchDate)
            when {
                isTimeToCheckApi -> cachedPromotionConfig
                else -> {
                    // Try to fetch all promotions from the service
                    if (remoteSource.fetchAll()) {
                        // Save the current date when the data fetch was successful
                        prefs.edit { putLong("LastFetchDate", OffsetDateTime.now().toInstant()?.toEpochMilli() ?: 0L) }
                        // After a successful refetch the fresh config replaces the cached one. A
                        // failed fetch or a null config returns without showing a promotion.
                        requireNotNull(remoteSource.getPromotionConfig()) { return }
                    } else return
                }
            }
        }


        //Load all possible promotions
        val allPromotionsForCurrentContext = loadApplicablePromotions(this, displayMode, placementId)

        //FIRST STEP: Check for reset reappearance IDs that have not been seen yet
        val resetReappearanceIdsSet = prefs.getStringSet("ResetReappearanceIDs", HashSet()) ?: HashSet()
        // The set returned by SharedPreferences must not be modified, so additions go into this
        // copy and the copy is what gets written back.
        val resetReappearanceIdsSetWat = HashSet(resetReappearanceIdsSet) // Mutable copy of the stored set
        var resetReappearanceIdsSetHasChanged = false

        // Every link of every applicable promotion is checked. Each non-null ID not yet stored is
        // added once, and the flag records that at least one was new.
        allPromotionsForCurrentContext.forEach { promotion ->
            promotion.links.forEach { destination ->
                val id = destination.resetReappearanceID
                    if (id != null) {
                        if (!resetReappearanceIdsSetWat.contains(id)){
                            // promotion with such id has not been seen yet
                            resetReappearanceIdsSetWat.add(id)
                            resetReappearanceIdsSetHasChanged = true
                        }
                    }
            }
        }

        // Removing both timers makes the dismissal date default to the epoch, so the reappearance
        // pause counts as elapsed. The next call then refetches because LastFetchDate is missing.
        if (resetReappearanceIdsSetHasChanged){
            //delete the stored timers
            prefs.edit { remove("PromotionDismissalDate") }
            prefs.edit { remove("LastFetchDate") }
            // write the new IDs to prefs
            prefs.edit { putStringSet("ResetReappearanceIDs", resetReappearanceIdsSetWat) }
        }

        //SECOND STEP: Check if it's time to show a promotion
        val isTimeForPromotionOnNextStart =
            prefs.getInt("AppStart", 1) >= 3 && OffsetDateTime.now(
                ZoneOffset.UTC
            ).isAfter(

                // Get the last promotion dismissal date
                OffsetDateTime.ofInstant(
                    Instant.ofEpochMilli(
                        prefs.getLong("PromotionDismissalDate", 0)
                    ), ZoneOffset.UTC
                )
                    // Reset time to midnight
                    .withHour(0).withMinute(0).withSecond(0)
                    // Add the pause until reappearance
                    .plusDays(currentPromotionConfig.daysUntilReappearance.toLong())
            )


        // A promotion is shown when active is set, or when at least 3 starts are counted and now
        // is past midnight UTC of the dismissal day plus daysUntilReappearance. With no stored
        // dismissal date, only the start count matters.
        if (active || isTimeForPromotionOnNextStart) {
            // Promotions can be shown
            val groupBy: Map<PromotionType, List<Promotion>> = allPromotionsForCurrentContext.groupBy {
                it.promotionType
            }
            // With no applicable promotions there is nothing to pick, so no view is created.
            if (groupBy.isEmpty()) return

            // HERO promotions take priority. When any exist, one is picked by weight among them,
            // and the type selection below is skipped.
            val promotion = groupBy[PromotionType.HERO]?.let {
                pickWeightedPromotion(it)
            } ?: run {
                // Select one promotion type randomly based on its weight
                val targetIndex = Random.nextDouble() * groupBy.keys.map {
                    Pair(
                        it, when (it) {
                            PromotionType.INTERNAL -> currentPromotionConfig.promotionTypeWeight?.internal
                                ?: 1

                            PromotionType.EXTERNAL -> currentPromotionConfig.promotionTypeWeight?.external
                                ?: 1

                            else -> 1
                        }
                    )
                }.sumBy { it.second }

                // Find the promotion type for the random value
                var targetPromotionType: PromotionType? = null
                var sum = 0.0
                // Walks the same keys in the same order, adding up weights until the sum passes
                // the random value. Example: INTERNAL 3 and EXTERNAL 1 give a total of 4. A draw
                // of 2.4 stops at INTERNAL (sum 3), and 3.5 stops at EXTERNAL (sum 4).
                for ((promotionType, mappedIndex) in groupBy.keys.map {
                    Pair(
                        it, when (it) {
                            PromotionType.INTERNAL -> currentPromotionConfig.promotionTypeWeight?.internal
                                ?: 1

                            PromotionType.EXTERNAL -> currentPromotionConfig.promotionTypeWeight?.external
                                ?: 1

                            else -> 1
                        }
                    )
                }) {
                    sum += mappedIndex
                    if (targetIndex < sum) {
                        targetPromotionType = promotionType
                        break
                    }
                }

                // On fallthrough select the type with the highest weight
                val maxPromotionType = targetPromotionType ?: groupBy.keys.map {
                    // Reached for example when every weight is 0. The random value is then 0 and
                    // no sum exceeds it, so the first key with the highest weight is taken,
                    // because maxBy keeps the first of equal maxima.
                    Pair(
                        it, when (it) {
                            PromotionType.INTERNAL -> currentPromotionConfig.promotionTypeWeight?.internal
                                ?: 1

                            PromotionType.EXTERNAL -> currentPromotionConfig.promotionTypeWeight?.external
                                ?: 1

                            else -> 1
                        }
                    )
                }.maxBy { it.second }.first

                // Get all promotions for the specific type
                val promotionsForType = groupBy[maxPromotionType]
                // If no list exists for the chosen type, the first promotion of the first group is
                // used instead.
                promotionsForType?.let {
                    pickWeightedPromotion(
                        it
                    )
                } ?: groupBy.firstNotNullOf { it.value }.first()
            }


            // One link is drawn uniformly, and random() throws NoSuchElementException when the
            // promotion has no links. The promotion and link are kept together for the close
            // listener.
            val distribution = promotion.links.random()
            val selectedPromotion = Pair(promotion, distribution)
            val promotionId = promotion.id
            val bannerLink = distribution.url

            // Load asset file for promotion id
            val stream = try {
                // Each promotion id needs its own HTML file under BridaNix/banner. A missing file
                // surfaces as a PromotionException carrying the IO cause.
                context.assets.open(
                    "BridaNix/banner/" + promotionId + ".html"
                )
            } catch (e: IOException) {
                throw PromotionException("No asset file found for id $promotionId: ${e.message}", e)
            }
            // The template is read with the platform default charset. Its #bannerLink placeholder
            // is then replaced with the HTML-escaped url, so characters such as quotes or & cannot
            // break the markup.
            val content = StreamUtils.toString(stream, Charset.defaultCharset())

            // Insert promotion bannerLink into the html template
            val htmlData = content.replace("#bannerLink", TextUtils.htmlEncode(bannerLink))

            val layoutInflater = LayoutInflater.from(context)
            // The view is inflated with attachToRoot false so the container's layout params apply,
            // and it is then added explicitly.
            val view = layoutInflater.inflate(R.layout.bosch_promotion, container, false)
            container.addView(view)

            // The children are looked up by hand. A layout missing either view fails at once, with
            // the resource name in the message.
            val ad = ViewBindings.findChildViewById<WebView>(view, R.id.ad)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ad))
            val close_button = ViewBindings.findChildViewById<ImageButton>(view, R.id.close_button)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.close_button))

            // The binding is kept on the manager, and the cast requires the layout root to be a
            // ConstraintLayout.
            binding = WebPageBinding(view as ConstraintLayout, ad, close_button)
            ad.settings.javaScriptEnabled = true
            // A fixed text zoom of 100 keeps the system font size setting from rescaling the
            // banner HTML.
            ad.settings.textZoom = 100
            ad.webViewClient = PromotionWebViewClient(listener, distribution, promotion, ad)
            // The asset folder as base URL lets relative references in the HTML resolve to files
            // beside the template.
            ad.loadDataWithBaseURL("file:///android_asset/BridaNix/banner/", htmlData, "text/html", "utf-8", null)

            // The close button gets the selected promotion and link, the container and this
            // manager.
            binding.closeButton.setOnClickListener(
                ActionClickListener(
                    1,
                    listener,
                    selectedPromotion,
                    container,
                    this
                )
            )


            val displayDimension = promotion.displayDimension

            // Customized container size and banner height based on displayMode
            when (displayMode) {
                "banner" -> {
                    // The banner height is the promotion's height in dp, truncated to an integer
                    // before conversion, so 50.7 becomes 50 dp.
                    container.layoutParams.height =
                        ScreenUtils.dpToPx(displayDimension.height.toInt())
                    container.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                }

                "inline" -> {
                    container.layoutParams.height = 0
                    container.layoutParams.width = 0
                }

                "fullscreen" -> {
                    container.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    container.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
            // Any other displayMode leaves the container's layout params unchanged. The container
            // is made visible in every case, and the listener then receives the chosen link's id.
            container.visibility = View.VISIBLE
            container.invalidate()
            // Report that the promotion was shown
            listener.onPromotionDisplayed(distribution.id)
        }
    }
