/*
 * Base fragment that picks which activity to open next and finishes its host. When the ad policy
 * is off and a normal page class is set, that class becomes the main page class. jump() then reads
 * a string extra from the host intent. If the extra has the expected prefix and its second split
 * part is a registered page key, that page opens; otherwise the main page class opens. Subclasses
 * supply initJump(), which handlePermissionsResult() calls once an activity is attached.
 */
package ad.splash.util.view.welcome.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.valmelor.android.ad.outpage.OutPageRegistry;
import com.valmelor.android.ad.policy.PolicyChecker;
import com.valmelor.android.base_api_keep.BaseApplication;
import com.valmelor.android.launch.MainPageHolder;

import ad.splash.util.text.Logger;

public abstract class AdJumpFragment extends Fragment {
    public AppCompatActivity activity;
    public static final String DECODED_VALUE = Logger.decode(new byte[]{}, new byte[]{});

    public abstract void initJump();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast assumes the host is an AppCompatActivity; any other host throws
        // ClassCastException here.
        activity = (AppCompatActivity) context;

    }

    public void jump() {
        Logger.decode(new byte[]{}, new byte[]{});
        // This swap happens before any start below, so every branch uses the updated main page
        // class.
        if (!(PolicyChecker.isAdEnabled())) {
            if (MainPageHolder.getNormClass() != null) {
                MainPageHolder.setMainClass(MainPageHolder.getNormClass());
            }
        }
        // Without an attached activity, start the default activity from the application context
        if (activity == null) {
            Intent intent = new Intent(BaseApplication.getContext(), MainPageHolder.getMainClass());
            // The start comes from a non-activity context, so it needs the new-task flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getContext().startActivity(intent);
            return;
        }

        // Get the intent from activity and check if target extra is not empty
        Intent intent = activity.getIntent();
        if (intent != null) {
            String target = intent.getStringExtra(Logger.decode(new byte[]{}, new byte[]{}));
            // A null or empty extra falls through to the default start at the end of this method.
            if (!TextUtils.isEmpty(target)) {
                // Check the prefix of the target
                if (target.startsWith(Logger.decode(new byte[]{}, new byte[]{}))) {
                    // Split target and take the second part
                    String[] parts = target.split(Logger.decode(new byte[]{}, new byte[]{}));
                    // A target that splits into a single part falls through to the default start.
                    if (parts.length > 1) {
                        String data = parts[1];
                        if (!TextUtils.isEmpty(data)) {
                            // Look up the activity class registered for this key
                            Class cls = (Class) OutPageRegistry.pageMap.get(data);
                            // An unregistered key also falls through to the default start.
                            if (cls != null) {
                                // Start target activity
                                if (isAdded()) {
                                    startActivity(new Intent(activity, cls));
                                    activity.finish();
                                } else {
                                    startTargetActivity(cls);
                                }
                                // Returning here stops the default start below from also running.
                                return;
                            }
                            Logger.decode(new byte[]{}, new byte[]{});
                        }
                        Logger.decode(new byte[]{}, new byte[]{});
                    }

                    Logger.decode(new byte[]{}, new byte[]{});
                }
                Logger.decode(new byte[]{}, new byte[]{});
            }
        }

        // No usable target: start the default activity
        if (isAdded()) {
            startActivity(new Intent(activity, MainPageHolder.getMainClass()));
            activity.finish();
        } else {
            Intent intent2 = new Intent(BaseApplication.getContext(), MainPageHolder.getMainClass());
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getContext().startActivity(intent2);
        }
    }

    private void startTargetActivity(Class cls) {
        Intent intent = new Intent(BaseApplication.getContext(), cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getContext().startActivity(intent);
    }

    /**
     * The request code and results are ignored: once an activity is attached, any permission
     * result leads to initJump().
     */
    public void handlePermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (activity == null) {
            return;
        }
        initJump();
    }
}
