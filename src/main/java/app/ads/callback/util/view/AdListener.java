package app.ads.callback.util.view;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;
import com.kwad.sdk.api.proxy.app.FeedDownloadActivity;
import com.valmelor.android.base_api_keep.R;

import ad.splash.util.text.Logger;
import app.ads.callback.common.util.DisplayUtils;
import com.valmelor.android.base_api_keep.BaseApplication;

public class AdListener implements Application.ActivityLifecycleCallbacks {

    public static final String admobNative = Logger.decode(new byte[]{}, new byte[]{});
    public static final String pageUrl = Logger.decode(new byte[]{}, new byte[]{});
    public static final String binding = Logger.decode(new byte[]{}, new byte[]{});
    public static final String progressDialog = Logger.decode(new byte[]{}, new byte[]{});
    public static final String storageKey = Logger.decode(new byte[]{}, new byte[]{});
    public static final String unityKey = Logger.decode(new byte[]{}, new byte[]{});
    public static final String qpayKey = Logger.decode(new byte[]{}, new byte[]{});

    public static String pendingMessage = "";

    public static void setMessage(String message) {
        pendingMessage = message;
    }

    public static void clearMessage() {
        pendingMessage = "";
    }

    // Overlays the pending tip text on top of the ad SDK activities once, then clears it.
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        if (activity instanceof Stub_Standard_Portrait_Activity || activity instanceof FeedDownloadActivity) {
            if (TextUtils.isEmpty(pendingMessage)) {
                Logger.decode(new byte[]{}, new byte[]{});
                return;
            }

            if (activity.isFinishing()) {
                Logger.decode(new byte[]{}, new byte[]{});
                return;
            }

            LayoutInflater inflater = LayoutInflater.from(activity);
            View view = inflater.inflate(R.layout.ad_tip, null);

            TextView textView = view.findViewById(R.id.tipView);
            textView.setText(pendingMessage);

            clearMessage();

            Window window = activity.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                    );
                    params.setMargins(0, DisplayUtils.dpToPx(BaseApplication.getContext(), 103.0F), 0, 0);
                    ((ViewGroup) decorView).addView(view, params);
                }
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
