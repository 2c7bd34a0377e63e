/*
 * Read by CaptureHelper.onResume, which listens to the light sensor only for AUTO.
 */
package com.talnelin.lib.zxing.camera;

/**
 * Torch while scanning: AUTO follows the light sensor, ON and OFF are fixed.
 */
public enum FrontLightMode {
    AUTO, ON, OFF
}
