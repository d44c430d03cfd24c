package com.garsarix.paysdk.qzone;

import android.webkit.WebChromeClient;

class QzoneWebChromeClient extends WebChromeClient {

    final QzoneActivity activity;

    QzoneWebChromeClient(QzoneActivity activity) {
        super();
        this.activity = activity;
    }
}
