/*
 * Clickable text span that, when tapped, opens LegalDocumentsActivity from the owning
 * UsageStatisticsFragment with "legalDocumentType" set to "privacy" and "from_usage_statistics"
 * set to true, and draws its text in colorOnPrimary without an underline.
 */
package app.consent

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.ui.LegalDocumentsActivity

/**
 * LegalLinkSpan is used to launch the legal documents activity.
 */
class LegalLinkSpan(val fragment: UsageStatisticsFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        // requireActivity throws if the fragment is no longer attached when the span is tapped.
        val intent = Intent(fragment.requireActivity(), LegalDocumentsActivity::class.java)
        intent.putExtra("legalDocumentType", "privacy")
        intent.putExtra("from_usage_statistics", true)
        fragment.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Passing a null theme resolves the color without theme attributes.
        ds.color = fragment.resources.getColor(R.color.colorOnPrimary,null)
        ds.isUnderlineText = false
    }
}
