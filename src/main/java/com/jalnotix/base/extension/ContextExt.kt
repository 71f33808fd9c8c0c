package com.jalnotix.base.extension

import android.content.Context
import androidx.annotation.ColorRes

fun Context.getColorCompat(@ColorRes color: Int): Int = getColor(color)
