package com.gizwits.realviewcam;

/**
 * App-wide settings held by MainApplication; no setting is kept yet.
 */
public class GlobalSettings {
}
