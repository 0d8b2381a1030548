package app.onboarding

import android.net.Uri

/**
 * A screen in the onboarding process.
 */
public class OnboardingScreen(
    public val titleResId: Int = 0,

    public val descriptionResId: Int = 0,

    public val videoUri: Uri? = null,

    public val imageResId: Int? = null
)
