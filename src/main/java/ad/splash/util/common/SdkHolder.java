package ad.splash.util.common;

/**
 * The ad SDK's state as the remote config request reports it.
 */
public class SdkHolder {
    public static final Sdk sdk = new Sdk();

    public static class Sdk {
        private String appId;

        public void init(String appId) {
            this.appId = appId;
        }

        public boolean isEnabled() {
            return appId != null;
        }

        /** 0 when the SDK was started for this app id, 1 otherwise. */
        public int getStatus(String appId) {
            return appId != null && appId.equals(this.appId) ? 0 : 1;
        }
    }
}
