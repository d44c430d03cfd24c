// Stand-in for the Heepay plug-in's pay screen, which can't be had here: no payment is made, it
// closes at once with result code 4128 and respCode "-1" (cancelled). Needs its <activity> entry
// in the manifest.
package com.heepay.plugin.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class HeepayPayActivity extends Activity {
    static final int RESULT_PAY = 4128;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_PAY, new Intent().putExtra("respCode", "-1"));
        finish();
    }
}
