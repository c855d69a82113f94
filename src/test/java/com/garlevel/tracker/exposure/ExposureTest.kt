/*
 * Calls trackExposure on a 100 by 100 view inside a built activity and fires global layout by
 * hand. The callback must run once on the first layout and once more after the view goes GONE and
 * becomes VISIBLE again.
 */
package com.garlevel.tracker.exposure

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A view on screen is reported exposed once (with no minimum duration), and again after it hides and shows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExposureTest {

    @Test
    fun visibleViewIsReportedOnLayout() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity)
        val card = View(activity)
        root.addView(card, FrameLayout.LayoutParams(100, 100))
        activity.setContentView(root)
        val exposures = mutableListOf<Long>()
        // With 0 as the second argument, the Long that the callback receives is 0 both times, as
        // the assertions expect.
        card.trackExposure(0.2f, 0) { exposures += it }
        // Idling the main looper first runs the posted layout work, so the view has its size
        // before the manual dispatch.
        shadowOf(Looper.getMainLooper()).idle()
        card.viewTreeObserver.dispatchOnGlobalLayout()
        assertEquals(listOf(0L), exposures)

        // A layout pass while the view is GONE comes between the two shows, so the tracker sees a
        // hidden state before the view returns.
        card.visibility = View.GONE
        card.viewTreeObserver.dispatchOnGlobalLayout()
        card.visibility = View.VISIBLE
        shadowOf(Looper.getMainLooper()).idle()
        card.viewTreeObserver.dispatchOnGlobalLayout()
        assertEquals(listOf(0L, 0L), exposures)
    }
}
