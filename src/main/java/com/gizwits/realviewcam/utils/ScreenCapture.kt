/*
 * Declares an empty singleton object with no members or behaviour.
 */
package com.gizwits.realviewcam.utils

object ScreenCapture {
}
