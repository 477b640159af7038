package com.apps.marketing.utmify

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.apps.marketing.utmify.databinding.ActivityMainBinding

/**
 * Launcher: hosts main_graph, splash then sign-in, in nav_host_fragment.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityMainBinding.inflate(layoutInflater).root)
    }
}
