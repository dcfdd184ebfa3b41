/*
 * Immutable result pair holding a success flag and its message text.
 */
package com.gizwits.realviewcam.bean

data class RequestBean(val success: Boolean, val message: String)
