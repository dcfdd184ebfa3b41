/*
 * Data-binding variable ids: 0 for _all, 1 for viewModel.
 */
package com.gizwits.realviewcam;

@SuppressWarnings("unused")
public class BR {
    public static final int _all = 0;
    public static final int viewModel = 1;
}
