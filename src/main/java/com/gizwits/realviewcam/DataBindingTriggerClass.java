/*
 * Empty class, with no fields or methods.
 */
package com.gizwits.realviewcam;

public class DataBindingTriggerClass {
}
