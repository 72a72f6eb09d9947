package ad.splash.util.env;

public abstract class ActivityDismisser {
    public abstract void onSuccess(String response);

    public abstract void onError(Exception e);
}
