// Stand-in for the Kuaishou ad SDK's download activity.
package com.kwad.sdk.api.proxy.app;

import android.app.Activity;

public class FeedDownloadActivity extends Activity {
}
