/*
 * Holds a title string as an observable data-binding model; setting the title notifies observers
 * that every property changed.
 */
package app.browser.core.cleaner.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class AdConfig extends BaseObservable {
    public String title;
    public String getTitle() {
        return title;
    }
    @Bindable
    public void setTitle(String title) {
        this.title = title;
        notifyChange();
    }
}
