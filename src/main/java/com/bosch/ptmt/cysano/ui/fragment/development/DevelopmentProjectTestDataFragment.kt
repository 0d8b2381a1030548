/*
 * Builds its view in code: a vertical LinearLayout containing just a navigation bar. Create it
 * with newInstance, because onCreateView reads the title via requireArguments().
 */
package com.bosch.ptmt.cysano.ui.fragment.development

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar

/**
 * Development page for project test data; it shows its title in the navigation bar and goes back on the start button.
 */
class DevelopmentProjectTestDataFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val navigationBar = MeonNavigationBar(inflater.context)
        navigationBar.setStartButtonType(MeonNavigationBar.StartButtonType.BACK)
        // Missing arguments throw here; a missing title only leaves the bar's text empty.
        navigationBar.setTitleText(requireArguments().getString(ARG_TITLE).orEmpty())
        // Back pops the parent fragment manager's stack, so the page leaves only if it was pushed
        // onto that stack.
        navigationBar.setOnStartButtonClickListener { parentFragmentManager.popBackStack() }
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(navigationBar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
    }

    companion object {
        private const val ARG_TITLE = "title"

        @JvmStatic
        fun newInstance(title: String): DevelopmentProjectTestDataFragment {
            return DevelopmentProjectTestDataFragment().apply {
                // Fragment arguments keep the title when the system recreates the page.
                arguments = Bundle().apply { putString(ARG_TITLE, title) }
            }
        }
    }
}
