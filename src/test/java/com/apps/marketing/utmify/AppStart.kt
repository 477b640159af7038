package com.apps.marketing.utmify

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The start: Robolectric plays the Android host, launches MainActivity as the launcher would, lets
 * the main looper run past the splash and prints which screen shows and its visible texts.
 * Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        println("Screen: " + telaAtual(activity))
        visiveis(activity.window.decorView).forEach { println("  $it") }
    }

    private fun telaAtual(activity: FragmentActivity): String {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        return host?.childFragmentManager?.primaryNavigationFragment?.javaClass?.simpleName
            ?: activity.javaClass.simpleName
    }

    private fun visiveis(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visiveis(view.getChildAt(it)) }
        view is EditText -> listOf("[${view.text.ifEmpty { view.hint ?: "" }}]")
        view is TextView && view.text.isNotEmpty() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
