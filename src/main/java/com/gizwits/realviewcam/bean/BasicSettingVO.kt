/*
 * Immutable record of one setting: id, type, string value and update flag.
 */
package com.gizwits.realviewcam.bean

data class BasicSettingVO(val canUpdate: Boolean, val id: Int, val type: Int, val value: String)
