package com.gizwits.realviewcam.base.customview;

/**
 * Base of the plain data classes bound to a BaseCustomView (not observable).
 */
public class BaseCustomViewModel {
}
