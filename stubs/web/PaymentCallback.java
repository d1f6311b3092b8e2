// Stand-in for the page listener of the AdvancedWebView library (im.delight.android.webview),
// which no registry serves: the three page events the screens handle.
package web;

/**
 * Listener of the stub AdvancedWebView: told when a page starts, finishes or fails to load.
 */
public interface PaymentCallback {
    void onPageStarted(String url);

    void onPageFinished();

    void onPageError();
}
