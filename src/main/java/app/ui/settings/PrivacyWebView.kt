/*
 * Builds a WebView for the given Context and starts loading a fixed page.
 */
package app.ui.settings

import android.content.Context
import android.webkit.WebView

val PrivacyWebView: (Context) -> WebView = { context ->
    WebView(context).apply {
        loadUrl("https://www.vendor.example/privacy/")
    }
}
