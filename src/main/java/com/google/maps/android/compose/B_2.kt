package com.google.maps.android.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Each field is its own state, so a write recomposes only readers of that field. Only a starts
 * non-null.
 */
public class B_2{
   public val a: MutableState<Any?> = mutableStateOf(l_2.a, androidx.compose.runtime.X0_2.a)
   public val b: MutableState<Any?> = mutableStateOf(null, androidx.compose.runtime.X0_2.a)
   public val c: MutableState<Any?> = mutableStateOf(null, androidx.compose.runtime.X0_2.a)
   public val d: MutableState<Any?> = mutableStateOf(null, androidx.compose.runtime.X0_2.a)
   public val e: MutableState<Any?> = mutableStateOf(null, androidx.compose.runtime.X0_2.a)
   public val f: MutableState<Any?> = mutableStateOf(null, androidx.compose.runtime.X0_2.a)
   public val g: MutableState<Any?> = mutableStateOf(null, androidx.compose.runtime.X0_2.a)

}
