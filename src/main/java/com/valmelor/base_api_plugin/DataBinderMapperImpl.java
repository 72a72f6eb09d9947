package com.valmelor.base_api_plugin;

/**
 * The base_api_plugin module's mapper: the module has no data-binding layouts.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
