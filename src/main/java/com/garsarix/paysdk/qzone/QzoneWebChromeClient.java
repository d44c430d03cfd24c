/*
 * Overrides nothing, so the WebChromeClient defaults apply to every callback.
 */
package com.garsarix.paysdk.qzone;

import android.webkit.WebChromeClient;

class QzoneWebChromeClient extends WebChromeClient {

    QzoneWebChromeClient(QzoneActivity activity) {
    }
}
