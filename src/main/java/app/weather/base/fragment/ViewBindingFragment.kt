/*
 * Base fragment that inflates its view binding in onCreateView and hands it to subclasses in
 * onViewCreated. onInitView receives the binding first and initListener runs after it, so listener
 * code can rely on views that are already set up. appContext is the application context, set
 * before inflation.
 */
package app.weather.base.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.browser.core.base.fragment.inflateBinding

/**
 * A fragment on a view binding: creates it, then calls onInitView and initListener.
 */
abstract class ViewBindingFragment<B : ViewBinding> : Fragment() {
    private var binding: B? = null
    /**
     * Reading this before onCreateView has run throws UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context

    /**
     * Throws NullPointerException if called before onCreateView has set the binding.
     */
    fun binding(): B = binding!!

    abstract fun onInitView(view: B)

    abstract fun initListener()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        appContext = requireContext().applicationContext
        binding = inflateBinding(this, inflater, container)
        // Returns the binding's root as the fragment's view, so the root is what onViewCreated
        // receives.
        return binding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInitView(binding())
        initListener()
    }
}
