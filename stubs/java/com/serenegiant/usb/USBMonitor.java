// Stand-in for the UVC camera library's USB monitor (com.serenegiant.usb.USBMonitor): a handle only; the virtual camera lives in UVCCameraHelper.
package com.serenegiant.usb;

public class USBMonitor {
}
