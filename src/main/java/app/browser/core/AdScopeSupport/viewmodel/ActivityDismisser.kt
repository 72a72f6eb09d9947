package app.browser.core.AdScopeSupport.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The activity's current weather code: the city page saves it, the weather home follows it.
 */
class ActivityDismisser : ViewModel() {
    private val code = MutableLiveData<String>()

    fun saveCode(value: String) {
        code.value = value
    }

    fun liveData(): LiveData<String> = code
}
