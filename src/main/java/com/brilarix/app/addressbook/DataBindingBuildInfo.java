/*
 * Marker class carrying the data binding library's @BindingBuildInfo annotation.
 */
package com.brilarix.app.addressbook;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingBuildInfo {

}
