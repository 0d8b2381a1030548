/*
 * Builds each widget directly on the Robolectric application and drives it with measure, layout,
 * click or draw calls. Each test then asserts the resulting size, accessibility flag, reported id
 * or painted pixel. The two side navigation tests share one helper that records every id the
 * widget's callback delivers.
 */
package com.bosch.app.lib.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ExpandableListView
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.bosch.app.lib.R
import com.bosch.app.lib.widget.helper.BoschFloatingShadowFrameLayout
import com.bosch.ptmt.cysano.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The library widgets no screen of the app shows yet: a divider, a label, the side navigation, a tab bar, a shadow frame. */
@RunWith(AppTestRunner::class)
class BoschWidgetsTest {

    @Test
    fun dividerIsAsTallAsItsThickness() {
        // The divider gets a minHeight of 0dp and at most 50 px of height, so its measured height
        // can be compared with its thickness alone.
        val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.minHeight, "0dp").build()
        val divider = BoschDivider(RuntimeEnvironment.getApplication(), attrs)
        divider.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.AT_MOST))
        assertTrue(divider.thickness > 0)
        assertEquals(divider.thickness, divider.measuredHeight)
    }

    @Test
    fun labelIsAHeadingOnlyWhenDeclaredOne() {
        val app = RuntimeEnvironment.getApplication()
        val bold = BoschLabel(app, Robolectric.buildAttributeSet().addAttribute(R.attr.boschFontStyle, "bold").build())
        // A bold font style alone leaves the heading flag off; only isHeader set to true turns it
        // on.
        assertFalse(ViewCompat.isAccessibilityHeading(bold))
        val heading = BoschLabel(app, Robolectric.buildAttributeSet().addAttribute(R.attr.isHeader, "true").build())
        assertTrue(ViewCompat.isAccessibilityHeading(heading))
    }

    @Test
    fun sideNavigationReportsThePickedChild() {
        val picked = mutableListOf<Int>()
        val list = sideNavigation(picked)
        // Expanding group 1 puts its child into the flat list, and the packed position names group
        // 1, child 0; the click is made at that flat position.
        list.expandGroup(1)
        val position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0))
        list.performItemClick(View(RuntimeEnvironment.getApplication()), position, 7)
        assertEquals(listOf(7), picked)
    }

    @Test
    fun sideNavigationReportsAGroupWithoutChildren() {
        val picked = mutableListOf<Int>()
        // Flat position 0 is the childless group with id 5, so it is clicked without any
        // expanding.
        sideNavigation(picked).performItemClick(View(RuntimeEnvironment.getApplication()), 0, 5)
        assertEquals(listOf(5), picked)
    }

    @Test
    fun tabBarWithoutTabsLaysOut() {
        // The theme wrapper gives the bar the attributes of the app theme.
        val bar = BoschTabNavigation(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        // The width is exactly 300 px and the height unspecified, so the bar picks its own height,
        // which layout then uses.
        bar.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        bar.layout(0, 0, 300, bar.measuredHeight)
        assertEquals(300, bar.width)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun shadowFramePaintsItsFillWithoutABackground() {
        val app = RuntimeEnvironment.getApplication()
        val frame = BoschFloatingShadowFrameLayout(app)
        val parent = FrameLayout(app).apply { addView(frame, 100, 100) }
        // The frame fills a 100 by 100 px parent, and the whole parent is drawn into a bitmap with
        // native graphics.
        parent.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        parent.layout(0, 0, 100, 100)
        val shot = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        parent.draw(Canvas(shot))
        // The centre pixel must be exactly the shadow paint's colour.
        assertEquals(frame.shadowPaint.color, shot.getPixel(50, 50))
    }

    /** A side navigation of a group without children (id 5) and one with a child (3, its child 7). */
    private fun sideNavigation(picked: MutableList<Int>): ExpandableListView {
        val navigation = BoschSideNavigation(RuntimeEnvironment.getApplication())
        // The callback appends each picked id to the list that the tests check.
        navigation.setNavigationItemsData(listOf(Item(5, emptyList()), Item(3, listOf(Item(7, emptyList()))))) { picked += it }
        return navigation.navigationList
    }

    /**
     * A minimal NavigationItem with icon 0 and a title built from its id.
     */
    private class Item(private val id: Int, private val children: List<BoschSideNavigation.NavigationItem>) :
        BoschSideNavigation.NavigationItem {
        override fun getId() = id
        override fun getTitle() = "item $id"
        override fun getIcon() = 0
        override fun getChildren() = children
    }
}
