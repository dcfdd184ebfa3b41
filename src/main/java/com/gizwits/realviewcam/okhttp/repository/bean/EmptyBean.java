/*
 * Declares a class that has no fields and no methods of its own.
 */
package com.gizwits.realviewcam.okhttp.repository.bean;

public class EmptyBean {
}
