/*
 * Groups seven Compose MutableState slots that can hold any type, so snapshot observers track
 * reads of them. The first slot starts at l_2.a and the other six start at null.
 */
package com.google.maps.android.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

public class B_2{
   /**
    * With structuralEqualityPolicy, assigning a value that is equal by equals to the current one
    * does not count as a change.
    */
   public val a: MutableState<Any?> = mutableStateOf(l_2.a, structuralEqualityPolicy())
   public val b: MutableState<Any?> = mutableStateOf(null, structuralEqualityPolicy())
   public val c: MutableState<Any?> = mutableStateOf(null, structuralEqualityPolicy())
   public val d: MutableState<Any?> = mutableStateOf(null, structuralEqualityPolicy())
   public val e: MutableState<Any?> = mutableStateOf(null, structuralEqualityPolicy())
   public val f: MutableState<Any?> = mutableStateOf(null, structuralEqualityPolicy())
   public val g: MutableState<Any?> = mutableStateOf(null, structuralEqualityPolicy())

}
