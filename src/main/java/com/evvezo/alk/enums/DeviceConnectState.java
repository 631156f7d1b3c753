/*
 * The four states of a device connection, as enum constants.
 */
package com.evvezo.alk.enums;

public enum DeviceConnectState {
    INIT, CONNECTING, CONNECTED, DISCONNECTED
}
