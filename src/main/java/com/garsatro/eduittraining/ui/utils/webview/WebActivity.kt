/*
 * Opens the "url" extra in a WebView with JavaScript and DOM storage on, and closes itself when
 * there is no URL or when navigation starts on one fixed site root. In exam mode it reads an exam
 * token from the URL of a result page. When the activity is destroyed, a captured token is saved
 * under "token_of_last_exam" and passed to Requests.getMITCExamResult.
 */
package com.garsatro.eduittraining.ui.utils.webview

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.garsatro.eduittraining.R
import com.garsatro.eduittraining.database.tcdb.exam_info.ExamInfo
import com.garsatro.eduittraining.networking.retrofit.Requests
import com.garsatro.eduittraining.ui.activities.BaseActivity

class WebActivity : BaseActivity() {

    private lateinit var webView: WebView
    private var url: String? = null
    private var isExam: Boolean = false
    private var examToken: String? = null
    private var exam: ExamInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)

        url = intent.getStringExtra("url")
        isExam = intent.getBooleanExtra("isExam", false)

        if (url != null) {
            webView = findViewById(R.id.webView)
            webView.settings.domStorageEnabled = true
            webView.settings.javaScriptEnabled = true
            webView.settings.pluginState = WebSettings.PluginState.ON

            webView.webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // Exact string match, so a URL without the trailing slash does not close the
                    // activity.
                    if (url == "https://mitc.center/") {
                        finish()
                    }
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    // Only the first token found is kept, because later pages are skipped once
                    // examToken is set.
                    if (isExam && examToken == null && url != null) {
                        if (url.contains("mitc.center")) {
                            val list = url.split("/")
                            if (list.size > 5) {
                                if (list[list.size - 1] == "demo" && list[list.size - 3] == "result") {
                                    examToken = list[list.size - 2]
                                }
                            }
                        }
                    }
                }
            }
            webView.loadUrl(url!!)

        } else {
            finish()
        }


    }

    override fun onBackPressed() {
        // Back goes through the WebView's history first and leaves the activity only when there is
        // no earlier page.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The result is requested once, at teardown, with whatever token the session captured.
        if (examToken != null) {
            preferenceManager.edit().putString("token_of_last_exam", examToken).apply()
            val requests = Requests(this)
            requests.getMITCExamResult(examToken!!)
        }
    }
}
