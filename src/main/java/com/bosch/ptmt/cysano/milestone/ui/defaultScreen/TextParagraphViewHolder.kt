/*
 * Shows one paragraph of description text and then restyles every link inside it. Each URLSpan is
 * replaced by a span that opens the same URL and keeps the link color, but draws no underline.
 * Because the restyling runs after setText on every bind, recycled rows always show the new text
 * with the new styling.
 */
package com.bosch.ptmt.cysano.milestone.ui.defaultScreen

import android.text.Spannable
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.databinding.MilestoneTextParagraphItemBinding
import com.bosch.ptmt.cysano.milestone.data.defaultScreen.MilestoneDescriptionItem

class TextParagraphViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    MilestoneViewHolder<MilestoneDescriptionItem.ParagraphText>(
        inflater.inflate(
            R.layout.milestone_text_paragraph_item,
            parent,
            false
        )
    ) {

    override fun bind(data: MilestoneDescriptionItem.ParagraphText) {
        val binding = MilestoneTextParagraphItemBinding.bind(itemView)
        // The binding's root view is the TextView itself.
        binding.root.setText(data.text)
        updateLinkifyUrlsStyle(binding.root)
    }

    private fun updateLinkifyUrlsStyle(tvDescContent: TextView) {
        // If the displayed text is not Spannable, it cannot hold link spans to replace, so the
        // method returns without changes.
        val spannable = (tvDescContent.text as? Spannable) ?: return
        val urls = spannable.getSpans(0, spannable.length, URLSpan::class.java)
        for (span in urls) {
            // The start and end positions are read before removeSpan, because they can no longer
            // be looked up once the span is removed.
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            spannable.removeSpan(span)
            // Replace each link span with a restyled one pointing to the same URL
            spannable.setSpan(
                object : URLSpan(span.url) {
                    override fun updateDrawState(ds: TextPaint) {
                        // Calling super first keeps the standard link color. Only the underline is
                        // turned off afterwards.
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                    }
                },
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}
