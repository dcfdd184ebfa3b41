package com.gizwits.realviewcam.http;

import java.io.Serializable;

/**
 * 数据基类. Serializable with a public no-arg constructor, so Serializable beans such as
 * CameraChannel can travel in an Intent.
 */
public class BaseData implements Serializable {
    public BaseData() {
    }
}
