/*
 * Turns one remote config request into an RxJava Observable that delivers a ConfigBean.
 * Subscribing first tries to get the device OAID, then builds a sorted parameter map from device
 * data, the channel and an SDK status flag, and sends it through ApiClient. In the request
 * callback, a config that verifies is saved to ConfigCache and emitted. A failed request, a parse
 * error or an unverified config emits the cached copy instead. Each callback path emits at most
 * one bean and then completes, on whatever thread the callback runs.
 */
package ad.splash.util.listener.config;

import android.text.TextUtils;

import com.valmelor.android.base_api_bean.ConfigBean;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

import ad.splash.util.common.AppInfo;
import ad.splash.util.common.LogUtil;
import ad.splash.util.common.SdkHolder;
import ad.splash.util.net.ApiClient;
import ad.splash.util.net.RequestCallback;
import ad.splash.util.net.tracker.JsonUtils;
import ad.splash.util.net.tracker.DeviceParams;
import ad.splash.util.text.Logger;
import com.valmelor.android.base_api_keep.BaseApplication;
import ad.splash.util.listener.loader.ConfigCache;

/**
 * Requests the remote config and emits it; falls back to the cached config when the
 * request fails or the returned config does not verify.
 */
public class ActivityDismisser extends Observable<ConfigBean> {
    public static final String TAG = Logger.decode(new byte[]{}, new byte[]{});

    /**
     * Sent both as a request parameter and as a request argument; its value also decides whether
     * the common device parameters are added.
     */
    public String channel;

    public ActivityDismisser(String channel) {
        this.channel = channel;
    }

    /**
     * Any exception, such as a missing cache or unparsable JSON, is only printed, so nothing is
     * emitted and the caller still completes the stream.
     */
    private void loadFromCache(Observer<? super ConfigBean> emitter) {
        try {
            String json = ConfigCache.readCache(BaseApplication.getContext());
            ConfigBean bean = JsonUtils.fromJson(json, ConfigBean.class);
            emitter.onNext(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Waits up to two seconds for the OAID when none is stored yet.
    private void fetchOaid() {
        if (!TextUtils.isEmpty(DeviceParams.getOaid())) {
            return;
        }
        try {
            // The await below returns after two seconds even if the listener never fires, so the
            // request then goes ahead without an OAID; a late callback still stores it for later
            // subscriptions.
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            UMConfigure.getOaid(BaseApplication.getContext(), new OnGetOaidListener() {
                @Override
                public void onGetOaid(String oaid) {
                    DeviceParams.setOaid(oaid);
                    countDownLatch.countDown();
                }
            });
            countDownLatch.await(2L, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag that the caught exception cleared, so code further up
            // can still see the interruption.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void subscribeActual(@NonNull final Observer<? super ConfigBean> emitter) {
        LogUtil.log(TAG, Logger.decode(new byte[]{}, new byte[]{}) + emitter + Logger.decode(new byte[]{}, new byte[]{}));

        // Blocks the subscribing thread for up to two seconds, and runs before the parameters are
        // built so that an OAID arriving in time is already stored.
        fetchOaid();

        TreeMap<String, Object> parameters = new TreeMap<>();

        if (!Logger.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            DeviceParams.fillCommonParams(parameters);
        }
        parameters.put(Logger.decode(new byte[]{}, new byte[]{}), channel);
        // The flag is 0 when the SDK is disabled, 2 when it is enabled and getStatus returns 0,
        // and 1 for any other status, for example 5.
        if (SdkHolder.sdk.isEnabled()) {
            if (SdkHolder.sdk.getStatus(AppInfo.getAppId()) == 0) {
                parameters.put(Logger.decode(new byte[]{}, new byte[]{}), 2);
            } else {
                parameters.put(Logger.decode(new byte[]{}, new byte[]{}), 1);
            }
        } else {
            parameters.put(Logger.decode(new byte[]{}, new byte[]{}), 0);
        }
        ApiClient.getClient().request(AppInfo.getAppId(), Logger.decode(new byte[]{}, new byte[]{}),
                parameters, channel, new TreeMap<>(), new RequestCallback() {
                    @Override
                    public void onFailure(int code, Throwable t) {
                        LogUtil.log(Logger.decode(new byte[]{}, new byte[]{}), Logger.decode(new byte[]{}, new byte[]{}) + code + Logger.decode(new byte[]{}, new byte[]{}) + t + Logger.decode(new byte[]{}, new byte[]{}));
                        // The subscriber receives either the cached config followed by completion,
                        // or only completion if the cache could not be read.
                        loadFromCache(emitter);
                        emitter.onComplete();
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        LogUtil.log(Logger.decode(new byte[]{}, new byte[]{}), Logger.decode(new byte[]{}, new byte[]{}) + data + Logger.decode(new byte[]{}, new byte[]{}));
                        LogUtil.log(Logger.decode(new byte[]{}, new byte[]{}), data.toString());
                        try {
                            ConfigBean bean = JsonUtils.fromJson(data.toString(), ConfigBean.class);
                            // If strategy is null, the exception thrown here is caught below and
                            // the cached config is used.
                            LogUtil.log(Logger.decode(new byte[]{}, new byte[]{}), Logger.decode(new byte[]{}, new byte[]{}) + bean.strategy.key);
                            if (bean.verityConfig()) {
                                // Only a config that verifies replaces the cache, so a bad
                                // response never overwrites the last good one.
                                ConfigCache.saveConfig(data.toString(), 2);
                                emitter.onNext(bean);
                            } else {
                                loadFromCache(emitter);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            loadFromCache(emitter);
                        }
                        // Runs on every success path, including the fallbacks, so the stream
                        // always terminates.
                        emitter.onComplete();
                    }
                });
    }

}
