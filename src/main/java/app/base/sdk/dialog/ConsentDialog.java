package app.base.sdk.dialog;

import androidx.fragment.app.FragmentManager;

import com.agreement.dialog.AdShowStrategy;

/**
 * The consent dialog with a confirm/cancel callback, as the splash fragments show it.
 */
public class ConsentDialog extends AdShowStrategy {
    public interface Callback2 {
        void onConfirm();

        void onCancel();
    }

    public void show(FragmentManager manager, String tag, Callback2 callback) {
        show(manager, tag);
        initViews(new Callback() {
            @Override
            public void onResult(boolean agreed) {
                if (agreed) {
                    callback.onConfirm();
                } else {
                    callback.onCancel();
                }
            }
        });
    }

    /** Closes the dialog once the consent has been acted on. */
    public void createDialog() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
