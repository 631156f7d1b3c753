/*
 * Watches Wi-Fi networks through a ConnectivityManager callback, asks for permission on the main
 * thread for each newly available network, and once granted resolves the network to a device and
 * connects to it if it is an EAR type. startWifiSearch acquires a multicast lock and registers the
 * callback, while stopWifiSearch releases the lock, unregisters and drops the current connection.
 * At most one connection is kept, in currDeviceConnect, and every change to it is announced on
 * RxBus. Picture data from a connection is reposted on an RxBus channel tagged with its device
 * type name.
 */
package com.evvezo.alk.service.wifi

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import app.ui.thread.MainThreadHandler
import lib.common.base.tool.Logger
import lib.common.base.tool.RxBus
import app.connection.listener.OnConnectListener
import app.network.WifiDeviceResolver
import app.device.picture.DeviceConnection
import app.device.picture.PictureData
import app.device.picture.PictureDataListener
import lib.hardware.device.connect.ear.EarDeviceConnection
import com.evvezo.alk.app.MyApplication
import com.evvezo.alk.entities.rxbus.OnDeviceChose
import com.evvezo.alk.entities.rxbus.OnDeviceConnectStateChanged
import com.evvezo.alk.entities.rxbus.OnDeviceInfoChanged
import com.evvezo.alk.entities.rxbus.OnUnknownDeviceChange
import com.evvezo.alk.enums.DeviceType

/**
 * The constructor is private, so the companion's instance is the only object of this class.
 */
class DeviceConnectManager private constructor(private val context: Context) {
    interface PermissionRequester {
        fun request(callback: RequestCallback)
        fun cancel()
    }

    interface RequestCallback {
        fun onGranted()
        fun onDenied()
    }

    companion object {
        /**
         * Built from the application context the first time the companion is touched.
         */
        val instance = DeviceConnectManager(MyApplication.instance)
    }

    private val mainHandler: MainThreadHandler = MainThreadHandler()
    private val connectivityManager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    /**
     * Multicast locks are reference-counted by default, so each acquire in startWifiSearch needs
     * the matching release in stopWifiSearch.
     */
    private val multicastLock = wifiManager.createMulticastLock(DeviceConnectManager::class.java.simpleName)

    private val networkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) {
                return
            }
            when (intent.action) {
                ConnectivityManager.CONNECTIVITY_ACTION -> {

                }
                WifiManager.NETWORK_STATE_CHANGED_ACTION -> {

                }
                WifiManager.WIFI_STATE_CHANGED_ACTION -> {
                    // A missing extra falls back to WIFI_STATE_UNKNOWN, which is logged with the
                    // same label as any unlisted value.
                    val state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)
                    Logger.info(this@DeviceConnectManager, "wifi开启状态 ${when (state) {
                        WifiManager.WIFI_STATE_DISABLED -> "已关闭"
                        WifiManager.WIFI_STATE_DISABLING -> "关闭中"
                        WifiManager.WIFI_STATE_ENABLED -> "已开启"
                        WifiManager.WIFI_STATE_ENABLING -> "开启中"
                        WifiManager.WIFI_STATE_UNKNOWN -> "未知"
                        else -> "未知"
                    }}")
                }
            }
        }
    }

    /**
     * If this is null when a network appears, nothing prompts, so onGranted is never called and
     * the network is never resolved.
     */
    var permissionRequester: PermissionRequester? = null
    var latestPermissionRequestCallback: PermissionRequest? = null
    /**
     * Only connectDevice and disconnectCurrentDevice change this field.
     */
    var currDeviceConnect: DeviceConnection? = null
        private set

    private val wifiNetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // Permission is requested on the main thread before the network is used
            val request = PermissionRequest(network)
            // Only the most recent request is kept here; an earlier one becomes obsolete, so a late
            // grant to it is ignored.
            latestPermissionRequestCallback?.obsolete = true
            latestPermissionRequestCallback = request
            // Network callbacks are not delivered on the main thread when no handler is given, so
            // the prompt is posted to it.
            mainHandler.post { permissionRequester?.request(request) }
        }

        override fun onLost(network: Network) {
            // A lost network cancels any permission prompt that is still showing, and its request.
            latestPermissionRequestCallback?.takeIf { it.network == network }?.obsolete = true
            mainHandler.post { permissionRequester?.cancel() }
        }
    }

    private val onPictureDataReceiveListener = object : PictureDataListener {
        override fun onPictureDataReceive(pictureData: PictureData) {
            // Subscribers pick the stream for one device type by its name, for example the EAR
            // channel.
            RxBus.withTag(pictureData.deviceType.name).post(pictureData)
        }
    }

    /**
     * Chooses an outcome from the resolved device: UNKNOWN posts OnUnknownDeviceChange(network,
     * true) and disconnects; EAR posts false and connects; any other type, or a null result, posts
     * false and disconnects.
     */
    private fun onNetworkAvailable(network: Network) {
        // A second grant for the network already in use does nothing, so the live connection is
        // not torn down and rebuilt.
        if (currDeviceConnect?.run { deviceConnectInfo.network == network } == true) {
            Logger.debug(currDeviceConnect!!, "当前设备已经连接了")
        } else {
            val resolveDevice = WifiDeviceResolver.INSTANCE.resolveDevice(network, wifiManager, connectivityManager)
            if (resolveDevice != null) {
                when (resolveDevice.deviceType) {
                    DeviceType.UNKNOWN -> {
                        RxBus.getDefault().post(OnUnknownDeviceChange(network, true))
                        disconnectCurrentDevice()
                    }
                    DeviceType.EAR -> {
                        RxBus.getDefault().post(OnUnknownDeviceChange(network, false))
                        connectDevice(EarDeviceConnection(resolveDevice, onPictureDataReceiveListener))
                    }
                    else -> {
                        RxBus.getDefault().post(OnUnknownDeviceChange(network, false))
                        disconnectCurrentDevice()
                    }
                }
            } else {
                RxBus.getDefault().post(OnUnknownDeviceChange(network, false))
                disconnectCurrentDevice()
            }
        }
    }

    /**
     * Does nothing when no device is connected; otherwise posts a disconnected state, then a null
     * device info, and clears the field last.
     */
    private fun disconnectCurrentDevice() {
        currDeviceConnect?.run {
            disconnect()
            RxBus.getDefault().post(OnDeviceConnectStateChanged(deviceType, null, false))
            RxBus.getDefault().post(OnDeviceInfoChanged(null))
            currDeviceConnect  = null
        }
    }

    private fun connectDevice(deviceConnect: DeviceConnection) {
        // The old connection is closed first so that two never run at once.
        if (currDeviceConnect != null) {
            disconnectCurrentDevice()
        }

        // Stored before connect so the identity check in onDisconnected also holds if the callback
        // fires during connect.
        currDeviceConnect = deviceConnect

        deviceConnect.connect(object : OnConnectListener {
            override fun onConnected() {

            }

            override fun onDisconnected() {
                // A late disconnect from a connection that was already replaced is ignored rather
                // than dropping the new one.
                if (deviceConnect === currDeviceConnect) {
                    disconnectCurrentDevice()
                }
            }
        })

        RxBus.getDefault().post(OnDeviceChose(DeviceType.EAR))
        RxBus.getDefault().post(OnDeviceConnectStateChanged(deviceConnect.deviceType, deviceConnect, true))
    }

    fun reregisterNetworkCallback() {
        // Unregistering a callback that was never registered throws, and that is swallowed so this
        // also works as a first registration.
        try { connectivityManager.unregisterNetworkCallback(wifiNetworkCallback) } catch (e: Exception) { e.printStackTrace() }
        connectivityManager.registerNetworkCallback(NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build(), wifiNetworkCallback)
    }

    @SuppressLint("MissingPermission")
    fun startWifiSearch() {
        multicastLock.acquire()
        connectivityManager.registerNetworkCallback(NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build(), wifiNetworkCallback)
    }

    fun stopWifiSearch() {
        multicastLock.release()
        // Swallowed for the same reason as in reregisterNetworkCallback, so the current device is
        // still disconnected.
        try { connectivityManager.unregisterNetworkCallback(wifiNetworkCallback) } catch (e: Exception) { e.printStackTrace() }
        disconnectCurrentDevice()
    }

    /**
     * One object per available network; it is the callback handed to the permission requester.
     */
    inner class PermissionRequest(val network: Network, var obsolete: Boolean = false): RequestCallback {
        override fun onGranted() {
            // A request superseded by a newer network or cancelled by onLost does not resolve its
            // network.
            if (!obsolete) {
                onNetworkAvailable(network)
            }
        }
        override fun onDenied() {

        }
    }
}
