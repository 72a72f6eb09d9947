package app.browser.core.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.browser.core.util.weatherIconOf
import com.valmelor.android.wifimaster.outlive.scope.AdScope
import com.valmelor.android.wifimaster.outlive.view.AutoConfigAdViewScope
import java.lang.reflect.ParameterizedType

/**
 * Inflates the binding class that [fragment]'s class names as its type argument, through the binding's
 * static inflate(LayoutInflater, ViewGroup, boolean).
 */
@Suppress("UNCHECKED_CAST")
fun <B : ViewBinding> inflateBinding(fragment: Fragment, inflater: LayoutInflater, container: ViewGroup?): B {
    var type = fragment.javaClass.genericSuperclass
    while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
    val bindingClass = type.actualTypeArguments[0] as Class<B>
    return bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        .invoke(null, inflater, container, false) as B
}

/**
 * A fragment on a view binding: creates it, then calls onBindingCreated, initData and bindListeners.
 */
abstract class BaseBindingFragment<B : ViewBinding> : Fragment() {
    lateinit var viewBinding: B

    abstract fun onBindingCreated(view: B)

    abstract fun initData()

    abstract fun bindListeners()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = inflateBinding(this, inflater, container)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBindingCreated(viewBinding)
        initData()
        bindListeners()
    }

    /** Shows the icon of a weather code; a code without an icon shows the default one. */
    fun ImageView.setImageResourceName(code: String) {
        setImageResource(weatherIconOf(code))
    }

    /** The ad view, following this fragment's lifecycle; null once the fragment has left its activity. */
    fun scopeOf(adView: AutoConfigAdViewScope): AdScope? {
        if (!isAdded) return null
        lifecycle.addObserver(adView)
        return adView
    }
}
