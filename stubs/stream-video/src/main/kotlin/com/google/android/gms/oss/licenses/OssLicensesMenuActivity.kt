// Stand-in for Play Services' open-source licences screen (play-services-oss-licenses is not served
// by the registry): a plain activity that shows its title and lists no licences.
package com.google.android.gms.oss.licenses

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

class OssLicensesMenuActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Open source licenses"
        setContentView(TextView(this).apply { text = title })
    }
}
