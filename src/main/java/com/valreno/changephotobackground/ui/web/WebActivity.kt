/*
 * Displays a web page in a WebView under a toolbar whose title comes from the launching intent.
 * onCreate inflates the binding, takes the URL and title from intent extras or string resources,
 * and loads the page. Back presses step through the page history before closing the screen.
 */
package com.valreno.changephotobackground.ui.web

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebViewClient
import com.valreno.changephotobackground.R
import com.valreno.changephotobackground.databinding.ActivityWebBinding
import com.valreno.changephotobackground.util.ui.BackgroundChangerActivity

/**
 * Shows a web page, by default the privacy policy
 */
class WebActivity : BackgroundChangerActivity() {


    private var _binding: ActivityWebBinding? = null
    /**
     * Throws if read before onCreate inflates the view or after onDestroy clears it.
     */
    private val binding get() = _binding!!

    override fun onBackPressed() {
        // Back first walks the WebView's own history; the activity finishes only when there is no
        // earlier page.
        if(binding.WebView.canGoBack()) {
            binding.WebView.goBack()
        }
        else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityWebBinding.inflate(layoutInflater)

        setContentView(binding.root)

        val url : String? = intent.getStringExtra("web_url")
        val title : String? = intent.getStringExtra("web_title")
        // A missing or empty extra, such as web_url set to "", falls back to the privacy policy
        // address; the title falls back the same way.
        val webUrl = if(url.isNullOrEmpty()) this.getString(R.string.privacy_policy_url)
                else url
        val webTitle = if(title.isNullOrEmpty()) this.getString(R.string.policy_title)
        else title
        setSupportActionBar(binding.HeaderToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = webTitle

        binding.WebView.loadUrl(webUrl)
        // A plain WebViewClient keeps links opened from the page inside this WebView instead of
        // handing them to another app.
        binding.WebView.webViewClient = WebViewClient()
        // this will enable the javascript settings
        val webSettings: WebSettings = binding.WebView.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        binding.WebView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY;
        binding.WebView.setBackgroundColor(Color.WHITE);


    }
    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
