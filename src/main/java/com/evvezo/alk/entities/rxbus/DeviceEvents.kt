package com.evvezo.alk.entities.rxbus

import android.net.Network
import app.device.picture.DeviceConnection
import app.network.WifiDeviceResolver
import com.evvezo.alk.enums.DeviceType

/** The user or the Wi-Fi search picked this device. */
data class OnDeviceChose(val deviceType: DeviceType)

/** A device connection started ([connected] true) or ended. */
data class OnDeviceConnectStateChanged(val deviceType: DeviceType, val deviceConnection: DeviceConnection?, val connected: Boolean)

/** The connected device's info, null when none is connected. */
data class OnDeviceInfoChanged(val deviceInfo: WifiDeviceResolver.DeviceInfo?)

/** Whether the Wi-Fi [network] leads to a device the app does not know. */
data class OnUnknownDeviceChange(val network: Network, val unknown: Boolean)
