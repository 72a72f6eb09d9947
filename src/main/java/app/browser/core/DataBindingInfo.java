/*
 * Empty class that only carries the data binding build-info annotation.
 */
package app.browser.core;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {
}
