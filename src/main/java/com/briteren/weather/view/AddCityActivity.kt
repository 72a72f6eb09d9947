/*
 * Adds a hand-typed city to the list that SpUtils keeps under "city", raises the saveCurrentItem
 * flag and closes the screen. SPreference keeps the flag in the app settings, so it outlives this
 * activity for whichever screen reads it next.
 */
package com.briteren.weather.view

import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import app.weather.utils.SpUtils
import com.briteren.R
import com.briteren.weather.data.CityBean
import com.valmelor.android.common.SPreference

/**
 * Adds a city (name and area code) to the saved list; the weather home then opens on it.
 */
class AddCityActivity : AppCompatActivity() {
    private var saveCurrentItem by SPreference("saveCurrentItem", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_city)
        val name = requireViewById<EditText>(R.id.et_city_name)
        val code = requireViewById<EditText>(R.id.et_area_code)
        requireViewById<android.view.View>(R.id.tv_add).setOnClickListener {
            // Both fields need non-blank text; otherwise the tap does nothing and the screen stays
            // open.
            if (name.text.isBlank() || code.text.isBlank()) return@setOnClickListener
            val cities = SpUtils.getList(this, "city")
            // A typed city is never local and takes the default empty lonlat, so it carries only
            // its area code.
            cities.add(CityBean(code.text.toString().trim(), name.text.toString().trim(), false))
            SpUtils.putList(this, "city", cities)
            saveCurrentItem = true
            finish()
        }
    }
}
