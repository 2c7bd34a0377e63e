/*
 * Finds stations on the phone's Wi-Fi subnet by opening a TCP socket to every other host of its
 * first three octets, and keeps each host that answers as a ConnectRunnable in the shared
 * ConnectedInfo lists. Callers add LightOpt commands to one shared queue and then call send() on
 * every link. Each link's SendThread repeats the head of the queue until some station's reply,
 * framed by onGetValue and handled on the main thread by switchData, marks it successful. A link
 * first sends a handshake and a station-info query, then sends heartbeats. Read failures schedule
 * up to ten reconnects unless disconnect() was called, and every callback to the app is posted to
 * the main looper.
 */
package com.quavalio.hyco_light;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.quavalio.hyco_light.callbacks.CheckSelfCallback;
import com.quavalio.hyco_light.callbacks.ConnectCallback;
import com.quavalio.hyco_light.callbacks.DisConnectCallback;
import com.quavalio.hyco_light.callbacks.LightCallback;
import com.quavalio.hyco_light.callbacks.OnGetBaseStationInfoCallback;
import com.quavalio.hyco_light.callbacks.OnGetLightInfoCallback;
import com.quavalio.hyco_light.callbacks.ReconnectCallback;
import com.quavalio.hyco_light.entity.BaseStationInfo;
import com.quavalio.hyco_light.entity.ConnectedInfo;
import com.quavalio.hyco_light.entity.Errors;
import com.quavalio.hyco_light.entity.Light;
import com.quavalio.hyco_light.entity.LightColor;
import com.quavalio.hyco_light.entity.LightInfo;
import com.quavalio.hyco_light.entity.LightOpt;
import com.quavalio.hyco_light.utils.HexUtil;
import com.quavalio.hyco_light.utils.L;
import com.quavalio.hyco_light.utils.ThreadPool;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LightService extends Service {
    /**
     * Broadcast action sent when a station's reply settles a command for a light; every link's
     * SendThread listens for it and sends that light a cancel command.
     */
    private static final String CANCEL_ACTION = "com.quavalio.cancel.light";
    private static final String CANCEL_ACTION_EXTRA = "com.quavalio.cancel.light.serial";
    /**
     * Kept across scans: connect replaces it only when given a non-null callback, and success,
     * connected-list and failure events all go to it.
     */
    ConnectCallback mConnectCallback = null;
    Handler main = new Handler(Looper.getMainLooper());
    /**
     * Four octets of the phone's Wi-Fi IPv4 address, from the lowest byte of the platform's int
     * upward; the scan and every ConnectRunnable reuse the first three, so connect must set it
     * before any link is built.
     */
    private int[] addresses = null;
    List<DisConnectCallback> mDisConnectCallbacks = new ArrayList<>();
    List<ReconnectCallback> mReconnectCallbacks = new ArrayList<>();
    ConnectedInfo mConnectedInfo = ConnectedInfo.getInstance();
    /**
     * Seconds before timeOutRunnable runs; 15 becomes a 15000 ms delay in connect.
     */
    int timeoutSecond = 15;
    /**
     * Milliseconds that a SendThread or self-check waits between repeats of one command, and also
     * the divisor that turns ConnectedInfo's timeout into a repeat count.
     */
    int resendInterval = 5000;
    /**
     * Blocks a second scan while one is running; the timeout, connectError or the first station to
     * finish its handshake clears it.
     */
    private boolean isConnecting = false;
    private boolean isConnected = false;
    /**
     * Set by disconnect() so that failing links stop scheduling reconnects; only connectError
     * clears it again.
     */
    boolean disconnect = false;
    /**
     * Carries the connect timeout; connectSuccess must remove the task through this same handler,
     * not the link's own handler.
     */
    Handler mHandler = new Handler();
    Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs timeoutSecond after connect: it reports failure only when no link was saved,
            // and in every case frees connect for another scan.
            if (mConnectedInfo.getConnectRunnables().size() == 0)
                connectError(Errors.CONNECT_FAILED, new Exception("connect failed"));
            isConnecting = false;
        }
    };
    // shared by the send threads of every station link and the callers that queue commands
    private List<LightOpt> opts = new CopyOnWriteArrayList<>();
    /**
     * Commands that used up their repeats wait here until the main queue empties, then go back in
     * for another round.
     */
    private List<LightOpt> retryOpts = new CopyOnWriteArrayList<>();

    /**
     * Starts a ConnectRunnable on the thread pool for each host 0 to 254 of the subnet, skipping
     * the phone's own host and hosts already held as connected stations. A host that accepts on
     * the port becomes a link, and the others fail and drop out. Success is reported per station
     * by connectSuccess; failure is reported only by the timeout or when there is no Wi-Fi
     * network.
     */
    void connect(ConnectCallback connectCallback) {
        L.e(isConnecting);
        if (isConnecting) return;
        isConnecting = true;
        L.e(true);
        if (connectCallback != null) mConnectCallback = connectCallback;
        // Null means there is no connected Wi-Fi network; connectError then resets the flags and
        // posts the failure.
        addresses = getWifiIPAddress();
        L.e(addresses);
        if (addresses == null) {
            connectError(Errors.NO_WIFI_CONNECTION, new Exception("No wifi connection"));
            return;
        }
        // Armed before the probes start, so the scan ends after timeoutSecond even if every host
        // fails at once.
        mHandler.postDelayed(timeOutRunnable, timeoutSecond * 1000);
        for (int i = 0; i < 255; i++) {
            if (i != addresses[3]) {
                List<BaseStationInfo> connectDevices = mConnectedInfo.getConnectDevices();
                String ipAddress = addresses[0] + "." + addresses[1] + "." + addresses[2] + "." + i;
                BaseStationInfo temp = new BaseStationInfo();
                temp.setIpAddress(ipAddress);
                // The match is made against a probe that holds nothing but the IP address.
                if (!connectDevices.contains(temp)) {
                    ConnectRunnable connectRunnable = new ConnectRunnable(i);
                    ThreadPool.getThreadPool().execute(connectRunnable);
                }
            }
        }

    }

    /**
     * Sets the disconnect flag first, so links that fail while closing do not reconnect, then
     * closes each link; each link's own disconnect removes it from the shared lists.
     */
    void disconnect() {
        disconnect = true;
        List<LightService.ConnectRunnable> mConnectRunnables = mConnectedInfo.getConnectRunnables();
        for (LightService.ConnectRunnable runnables : mConnectRunnables) {
            if (runnables != null)
                runnables.disconnect();
        }
    }

    <T extends Light> void checkDevices(List<T> devices, CheckSelfCallback callback) {
        // Every link checks the whole list against its own station and posts its own result, so
        // with several links the callback can fire once per link.
        List<LightService.ConnectRunnable> mConnectRunnables = mConnectedInfo.getConnectRunnables();
        // no station connected: nothing can answer, so the lights come back at once, none normal
        if (mConnectRunnables.isEmpty()) main.post(() -> callback.onCheckResult(new ArrayList<Light>(devices)));
        for (LightService.ConnectRunnable runnables : mConnectRunnables) {
            if (runnables != null)
                runnables.checkDevices(devices, callback);
        }
    }

    /**
     * Queues an off command and wakes every link's sender. With no links nothing goes out, but the
     * command stays queued for the next send.
     */
    void lightOff(String serial, LightCallback callback) {
        light(serial, LightColor.BLACK, 0, 0, 0, true, callback);
        List<LightService.ConnectRunnable> mConnectRunnables = mConnectedInfo.getConnectRunnables();
        for (LightService.ConnectRunnable runnables : mConnectRunnables) {
            if (runnables != null)
                runnables.send();
        }
    }

    /**
     * onTime, offTime and times are encoded into the command bytes; onTime is also stored on the
     * LightOpt.
     */
    void lightOn(String serial, LightColor color, long onTime, long offTime, int times, LightCallback callback) {
        light(serial, color, onTime, offTime, times, false, callback);
        List<LightService.ConnectRunnable> mConnectRunnables = mConnectedInfo.getConnectRunnables();
        for (LightService.ConnectRunnable runnables : mConnectRunnables) {
            if (runnables != null)
                runnables.send();
        }
    }

    /**
     * Queues through lightBuzzer, which only adds to the queue, then starts sending on every link.
     */
    void lightBuzzerOn(String serial, long onTime, long offTime, int times, LightCallback callback) {
        lightBuzzer(serial, onTime, offTime, times, false, callback);
        List<LightService.ConnectRunnable> mConnectRunnables = mConnectedInfo.getConnectRunnables();
        for (LightService.ConnectRunnable runnables : mConnectRunnables) {
            if (runnables != null)
                runnables.send();
        }
    }

    void lightBuzzerOff(String serial, LightCallback callback) {
        lightBuzzer(serial, 0, 0, 0, true, callback);
        List<LightService.ConnectRunnable> mConnectRunnables = mConnectedInfo.getConnectRunnables();
        for (LightService.ConnectRunnable runnables : mConnectRunnables) {
            if (runnables != null)
                runnables.send();
        }
    }

    /**
     * receiveLightInfo completes this command when the reply's MAC matches the serial, and
     * lightCallback then hands the parsed info to the callback.
     */
    public void getLightInfo(String serial, OnGetLightInfoCallback callback) {
        byte[] cmd = LightCmd.getLightInfo(serial);
        LightOpt opt = new LightOpt();
        opt.setCmd(cmd);
        opt.setGetLightInfoCallback(callback);
        opt.setSerail(serial);
        opts.add(opt);
        List<LightService.ConnectRunnable> mConnectRunnables = mConnectedInfo.getConnectRunnables();
        for (LightService.ConnectRunnable runnables : mConnectRunnables) {
            if (runnables != null)
                runnables.send();
        }
    }

    /**
     * Completed by a control reply (type 0x04) whose MAC matches the serial; status 0x01 or 0x04
     * counts as success.
     */
    public void lightBind(String serial, LightCallback callback) {
        byte[] cmd = LightCmd.lightBind(serial);
        LightOpt opt = new LightOpt();
        opt.setCmd(cmd);
        opt.setCallback(callback);
        opt.setSerail(serial);
        opts.add(opt);
        List<LightService.ConnectRunnable> mConnectRunnables = mConnectedInfo.getConnectRunnables();
        for (LightService.ConnectRunnable runnables : mConnectRunnables) {
            if (runnables != null)
                runnables.send();
        }
    }

    public void lightUnbind(String serial, LightCallback callback) {
        byte[] cmd = LightCmd.lightUnbind(serial);
        LightOpt opt = new LightOpt();
        opt.setCmd(cmd);
        opt.setCallback(callback);
        opt.setSerail(serial);
        opts.add(opt);
        List<LightService.ConnectRunnable> mConnectRunnables = mConnectedInfo.getConnectRunnables();
        for (LightService.ConnectRunnable runnables : mConnectRunnables) {
            if (runnables != null)
                runnables.send();
        }
    }

    /**
     * Only queues the command; the caller must call send on the links, as lightBuzzerOn and
     * lightBuzzerOff do.
     */
    public void lightBuzzer(String serial, long onTime, long offTime, int times, boolean isclose, LightCallback callback) {
        byte[] cmd;
        if (isclose) {
            cmd = LightCmd.lightBuzzerOff(serial);
        } else {
            cmd = LightCmd.lightBuzzerOn(serial, onTime, offTime, times);
        }
        LightOpt opt = new LightOpt();
        opt.setCmd(cmd);
        opt.setCallback(callback);
        opt.setSerail(serial);
        opt.setTime(onTime);
        opts.add(opt);
    }

    /**
     * Queued with no serial; receiveBaseStation completes it only while it is at the head of the
     * queue, and the first station to reply completes it.
     */
    public void doGetBaseStationInfo(OnGetBaseStationInfoCallback callback) {
        byte[] cmd;
        cmd = LightCmd.getBaseStationInfo();
        LightOpt opt = new LightOpt();
        opt.setCmd(cmd);
        opt.setGetBaseStationInfoCallback(callback);
        opts.add(opt);
        List<LightService.ConnectRunnable> mConnectRunnables = mConnectedInfo.getConnectRunnables();
        for (LightService.ConnectRunnable runnables : mConnectRunnables) {
            if (runnables != null)
                runnables.send();
        }
    }

    /**
     * Queues without sending; when isclose is true the off command is built and color and timing
     * are ignored.
     */
    public void light(String serial, LightColor color, long onTime, long offTime, int times, boolean isclose, LightCallback callback) {
        byte[] cmd;
        L.e(serial + " " + color);
        if (isclose) {
            cmd = LightCmd.lightOffCmd(serial);
        } else {
            cmd = LightCmd.lightOnCmd(serial, color, onTime, offTime, times);
        }
        LightOpt opt = new LightOpt();
        opt.setCmd(cmd);
        opt.setCallback(callback);
        opt.setSerail(serial);
        opt.setTime(onTime);
        opts.add(opt);
    }

    /**
     * Skips callbacks already present by equals, so the same callback passed twice is registered
     * once.
     */
    void addDisconnectCallback(List<DisConnectCallback> callbacks) {
        for (DisConnectCallback callback : callbacks) {
            if (!mDisConnectCallbacks.contains(callback))
                mDisConnectCallbacks.add(callback);
        }
    }

    void removeDisconnectCallback(List<DisConnectCallback> callbacks) {
        for (DisConnectCallback callback : callbacks) {
            if (mDisConnectCallbacks.contains(callback))
                mDisConnectCallbacks.remove(callback);
        }
    }

    void addReconnectCallback(List<ReconnectCallback> callbacks) {
        for (ReconnectCallback callback : callbacks) {
            if (!mReconnectCallbacks.contains(callback))
                mReconnectCallbacks.add(callback);
        }
    }

    void removeReconnectCallback(List<ReconnectCallback> callbacks) {
        for (ReconnectCallback callback : callbacks) {
            if (mReconnectCallbacks.contains(callback))
                mReconnectCallbacks.remove(callback);
        }
    }

    public void setConnectCallback(ConnectCallback callback) {
        mConnectCallback = callback;
    }

    /**
     * Clears all connection flags, including disconnect, so a later connect starts fresh, and
     * delivers onFailed on the main thread.
     */
    private void connectError(final Errors error, final Exception e) {
        isConnecting = false;
        disconnect = false;
        isConnected = false;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (mConnectCallback != null)
                    mConnectCallback.onFailed(error, e);
            }
        });
    }

    /**
     * Returned from onBind so a client in the same process can call the service's methods
     * directly.
     */
    public class MyBinder extends Binder {
        public LightService getService() {
            return LightService.this;
        }

    }

    /**
     * Drops the connect callback so later events reach no one; the gc call is only a request to
     * the runtime.
     */
    public void recycle() {
        mConnectCallback = null;
        System.gc();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    /**
     * Returns null unless the active network is a connected Wi-Fi network.
     */
    public int[] getWifiIPAddress() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();

        // 如果已经连接到wifi热点
        if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI) {
            return getIPAddressForWifi();
        }

        return null;
    }

    /**
     * The platform returns the IPv4 address as an int with the first octet in its lowest byte, so
     * masking from the low end upward gives the octets in dotted order.
     */
    private int[] getIPAddressForWifi() {
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        // 如果wifi没打开，打开wifi
        if (!wm.isWifiEnabled()) {
            wm.setWifiEnabled(true);
        }
        WifiInfo wi = wm.getConnectionInfo();
        // 获取32位整型IP地址
        int ipAdd = wi.getIpAddress();

        //返回整型地址拆分成的四段“*.*.*.*”
        return new int[]{ipAdd & 0xFF, ipAdd >> 8 & 0xFF,
                ipAdd >> 16 & 0xFF, ipAdd >> 24 & 0xFF};
    }


    /**
     * One TCP link to one host. run connects and reads, a pool task handles the handshake and
     * heartbeat, and a SendThread works through the shared command queue. Replies are framed by
     * onGetValue and handled on the main thread.
     */
    public class ConnectRunnable implements Runnable {

        Handler mHandler = new Handler();
        String ipAddress = "";
        /**
         * Every station is reached on this fixed port.
         */
        int port = 8088;
        private Socket socket;
        private OutputStream outputStream;
        private InputStream inputStream;
        /**
         * Set when the station answers the handshake (type 0xF1); it ends the handshake loop and
         * lets heartbeats start.
         */
        boolean isShake = false;
        boolean isHasHeart = true;
        /**
         * Set on any failure or close; the send, self-check and heartbeat loops all stop when they
         * see it.
         */
        boolean isDisconnect = false;
        /**
         * True once an open link has failed. Only then does a failed connect retry, and
         * connectSuccess then notifies the reconnect callbacks instead of the connect callback.
         */
        boolean isReconnect = false;
        /**
         * Counts reconnect attempts; after ten in a row without a successful connect, retrying
         * stops. A successful connect resets it.
         */
        int reconnectTime = 0;
        int getBaseStationTime = 0;
        BaseStationInfo currentBaseStation;
        /**
         * Set when a station-info reply arrives, which ends getBaseStationInfo's retries; a
         * failure clears it so the next session asks again.
         */
        boolean isGetStationInfo = false;
        Object stationInfoLock = new Object();
        SendThread mSendThread;
        /**
         * Heartbeats sent without an answer; a 0xF2 reply resets it.
         */
        private int hartCount = 0;
        /**
         * Holds received bytes until a whole frame is present; indexAppend marks the end of valid
         * data.
         */
        protected byte[] circleBuffer = new byte[1024 * 10];
        OnGetBaseStationInfoCallback mGetBaseStationInfoCallback;

        public BaseStationInfo getCurrentBaseStation() {
            return currentBaseStation;
        }

        public void setCurrentBaseStation(BaseStationInfo currentBaseStation) {
            this.currentBaseStation = currentBaseStation;
        }

        public OnGetBaseStationInfoCallback getGetBaseStationInfoCallback() {
            return mGetBaseStationInfoCallback;
        }

        /**
         * Builds the host from the service's current address octets, so the link must be created
         * after connect has read them.
         */
        public ConnectRunnable(int ip) {
            ipAddress = addresses[0] + "." + addresses[1] + "." + addresses[2] + "." + ip;
        }

        // synchronized: a reconnect waits until the failed run has closed its socket
        @Override
        public synchronized void run() {
            try {
                L.e("connecting ipAddress = " + ipAddress + " ");
                // Blocks until the host accepts or refuses; most hosts of a scan fail here and
                // land in the catch.
                socket = new Socket(ipAddress, port);
                if (isConnected()) {
                    outputStream = socket.getOutputStream();
                    inputStream = socket.getInputStream();

                    L.e("connected = " + ipAddress);
                    reconnectTime = 0;
                    isHasHeart = true;
                    isDisconnect = false;
                    // Registers the link before the handshake, so commands queued from now on
                    // reach this station.
                    saveThread();
                    sendShakeHandCmd();
                    // Reads on this thread until the socket fails or closes; the finally block
                    // then tears the link down.
                    receive();
                }
            } catch (IOException e) {
                e.printStackTrace();
                isHasHeart = false;
                isDisconnect = true;
                isGetStationInfo = false;
                // A host that never connected has isReconnect false and is simply dropped, while a
                // link that dropped retries up to ten times unless disconnect() was called.
                if (!disconnect && reconnectTime < 10 && isReconnect) {
                    L.e("reconnect " + ipAddress);
                    ThreadPool.getThreadPool().execute(this);
                    reconnectTime++;
                } else {
                    reconnectTime = 0;
                    isReconnect = false;
                    removeThread();
                }
            } finally {
                // Runs after every session, so a link whose receive loop ends normally is also
                // closed and removed.
                disconnect();
            }
        }

        /**
         * Sends the query up to three times, waiting up to 3 s each time for receiveBaseStation to
         * notify; with no reply it returns after about 9 s. The callback is stored before the
         * lock, so a reply that arrives between sends still reaches it.
         */
        public void getBaseStationInfo(OnGetBaseStationInfoCallback callback) {
            mGetBaseStationInfoCallback = callback;
            synchronized (stationInfoLock) {
                for (int i = 0; i < 3 && !isGetStationInfo; i++) {
                    L.e();
                    sendCmd(LightCmd.getBaseStationInfo());
                    try {
                        stationInfoLock.wait(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Runs on the worker thread, so onConnectedChanged is called directly here rather than
         * posted to the main thread.
         */
        private void removeThread() {
            List<ConnectRunnable> runnables = mConnectedInfo.getConnectRunnables();
            if (runnables.contains(this)) {
                runnables.remove(this);
                if (mConnectCallback != null)
                    mConnectCallback.onConnectedChanged(mConnectedInfo.getConnectDevices());
            }
        }

        private void saveThread() {
            List<ConnectRunnable> runnables = mConnectedInfo.getConnectRunnables();
            if (!runnables.contains(this)) {
                runnables.add(this);
                if (mConnectCallback != null)
                    mConnectCallback.onConnectedChanged(mConnectedInfo.getConnectDevices());
            }
        }


        private void disconnectError(final Errors error, final Exception e) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    for (DisConnectCallback callback : mDisConnectCallbacks) {
                        if (callback != null)
                            callback.onDisconnect(error, e);
                    }

                }
            });
        }


        /**
         * Posted to the main thread; it reads currentBaseStation, which the station-info callback
         * sets just before calling it.
         */
        private void connectSuccess() {
            isConnecting = false;
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (isReconnect) {
                        for (ReconnectCallback callback : mReconnectCallbacks) {
                            if (callback != null)
                                callback.onSuccess(currentBaseStation.getStationID());
                        }
                    } else {
                        if (mConnectCallback != null) {
                            mConnectCallback.onConnectedChanged(mConnectedInfo.getConnectDevices());
                            mConnectCallback.onSuccess(currentBaseStation.getStationID());
                        }
                    }
                }
            });
        }


        /**
         * Write errors are only logged, and the reading thread detects a broken link. Nothing is
         * sent while the stream is null, that is, before connect or after disconnect.
         */
        private void sendCmd(byte[] cmd) {
            try {
                if (outputStream != null) {
                    L.e(ipAddress + "：：：：：：：：：：：：：："
                            + HexUtil.printHexString(cmd));
                    outputStream.write(cmd);

                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * On a pool thread: up to ten handshakes 300 ms apart (about 3 s) until a 0xF1 reply sets
         * isShake, then the station-info query, then heartbeats. When the loops end, the link is
         * closed.
         */
        private void sendShakeHandCmd() {
            ThreadPool.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    L.e("sendShakeHandCmd");
                    for (int i = 0; i < 10; i++) {
                        if (isShake) break;
                        byte[] cmd = LightCmd.shakeHandCmd();
                        L.e("sendShakeHandCmd = " + Arrays.toString(cmd));
                        sendCmd(cmd);
                        try {
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    getBaseStationInfo(new OnGetBaseStationInfoCallback() {
                        @Override
                        public void onSuccess(BaseStationInfo baseStationInfo) {
                            getBaseStationTime = 0;
                            currentBaseStation = baseStationInfo;
                            currentBaseStation.setIpAddress(ipAddress);
                            // 超时任务是通过服务的Handler投递的，必须用同一个Handler移除
                            LightService.this.mHandler.removeCallbacks(timeOutRunnable);
                            connectSuccess();
                        }

                        @Override
                        public void onFailed() {

                        }
                    });
                    // One heartbeat every 40 s; the loop stops after five go unanswered, about 200
                    // s without a 0xF2 reply, or as soon as the link drops or the handshake never
                    // succeeded.
                    while (isShake && isHasHeart && !isDisconnect) {
                        if (hartCount >= 5) break;
                        byte[] cmd = LightCmd.hartCmd();
                        sendCmd(cmd);
                        hartCount++;
                        try {
                            Thread.sleep(1000 * 40);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    disconnect();
                }
            });


        }


        /**
         * Reads the field once into a local, so a concurrent disconnect that nulls it cannot cause
         * a null dereference between the check and the call.
         */
        public boolean isConnected() {
            Socket socket = this.socket;
            return socket != null && socket.isConnected();
        }

        /**
         * Each successful read hands its bytes to onGetValue and loops again. A read that returns
         * no data ends the loop without a reconnect. A read error reports the disconnect, marks
         * the link for reconnect and queues this runnable again.
         */
        public synchronized void receive() {
            L.e("receiver start " + isConnected());
            while (isConnected()) {
                try {
                    byte[] data = null;
                    byte[] temp = new byte[1024];
                    int len = inputStream.read(temp);
                    if (len > 0) {
                        data = new byte[len];
                        System.arraycopy(temp, 0, data, 0, len);
                        L.e("receiver end ::::::::::::::::::::::::::" + ipAddress + "  " + HexUtil.printHexString(data));
                        onGetValue(data);
                        continue;
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    isHasHeart = false;
                    isDisconnect = true;
                    // The error kind is chosen from the exception text: a read-timeout message
                    // becomes READ_TIME_OUT, anything else DISCONNECT.
                    if (e.toString().contains("Read timed out")) {
                        disconnectError(Errors.READ_TIME_OUT, e);
                    } else {
                        disconnectError(Errors.DISCONNECT, e);
                    }
                    isGetStationInfo = false;
                    isReconnect = true;
                    if (!disconnect && reconnectTime < 10) {
                        L.e("reconnect " + ipAddress);
                        ThreadPool.getThreadPool().execute(this);
                        reconnectTime++;
                    }
                    break;
                }
                break;
            }
            L.e("receiver end " + isConnected());
        }

        private int indexAppend = 0;
        protected int length = 0;
        private byte cmdType;
        private byte checkByte;

        // 以帧头0x40、帧尾0x2A和校验字节从缓冲区中拆出完整数据帧
        public synchronized void onGetValue(byte[] buffer) {
            if (buffer == null) return;

            // Appends the new bytes after any partial frame left over from earlier reads.
            System.arraycopy(buffer, 0, circleBuffer, indexAppend,
                    buffer.length);
            indexAppend = indexAppend + buffer.length;
            final int headerLenth = 7;
            // Frame layout: 0x40, length L, one byte, type, L-2 payload bytes, checksum, 0x2A, so
            // L+4 bytes in all. For L=4 the frame is 8 bytes: type at index 3, payload at 4 and 5,
            // checksum at 6, tail at 7. The checksum is the byte sum of indexes 1 to L+1, wrapping
            // at 8 bits.
            while (indexAppend >= headerLenth) {
                // Drops one byte at a time until the buffer starts with the header, so stray bytes
                // before a frame are skipped.
                if ((byte) 0x40 != circleBuffer[0]) {
                    System.arraycopy(circleBuffer, 1, circleBuffer, 0,
                            indexAppend - 1);
                    circleBuffer[indexAppend - 1] = 0;
                    indexAppend = indexAppend - 1;
                    continue;
                }

                length = circleBuffer[1];
                // An L below 2 would give a negative payload length. L is read as a signed byte,
                // so values of 0x80 and above also land here, and the header byte is skipped.
                if (length < 2) {
                    System.arraycopy(circleBuffer, 1, circleBuffer, 0,
                            indexAppend - 1);
                    circleBuffer[indexAppend - 1] = 0;
                    indexAppend = indexAppend - 1;
                    continue;
                }
                cmdType = circleBuffer[3];
                checkByte = circleBuffer[2 + length];
                final int mainlenth = length + 4;
                // An incomplete frame waits for the next read; its bytes stay in the buffer.
                if (mainlenth > indexAppend) break;
                byte check = 0;
                for (int i = 1; i <= length + 1; i++) {
                    check = (byte) (check + circleBuffer[i]);
                }

                // A frame that fails the checksum or tail test is still removed below, so one bad
                // frame costs exactly its own length.
                if ((check == checkByte) && circleBuffer[length + 3] == 0x2A) {
                    final byte[] payload = new byte[length - 2];
                    System.arraycopy(circleBuffer, 4, payload, 0, length - 2);
                    final byte type = cmdType; // this frame's type: the field moves on with the next frame


                    // Handling moves to the main thread; the payload copy and the local type keep
                    // this frame's data after the buffer shifts.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            switchData(type, payload);
                        }
                    });
                }
                System.arraycopy(circleBuffer, length + 4, circleBuffer, 0,
                        indexAppend - length - 4);
                indexAppend = indexAppend - length - 4;

            }
        }


        /** Replies carry the MAC as 12 upper-case hex digits; callers may give it with colons or in lower case. */
        private boolean sameMac(String a, String b) {
            return a != null && b != null && a.replace(":", "").equalsIgnoreCase(b.replace(":", ""));
        }

        /**
         * Reverses the byte order into upper-case hex, two digits per byte: {0x0A, 0xB1} gives
         * "B10A". MACs and hardware versions in replies are read this way.
         */
        public String getDeviceString(byte[] data) {
            String deviceString = "";
            for (int i = data.length - 1; i >= 0; i--) {
                String bString = Integer.toHexString(data[i] & 0xFF);
                if (bString.length() == 1) {
                    bString = "0" + bString;
                }

                deviceString = deviceString + bString.toUpperCase();
            }
            return deviceString;
        }

        /**
         * Runs on the main thread. 0xF1 and 0xF2 only update handshake and heartbeat state, while
         * 0x04, 0x06 and 0x07 parse a reply and may return the queue head it answers.
         */
        private void switchData(byte cmdType, byte[] data) {
            LightOpt lightOpt = null;
            switch (cmdType) {
                case (byte) 0xF1:
                    isShake = true;

                    break;
                case (byte) 0xF2:
                    isHasHeart = true;
                    hartCount = 0;
                    break;
                case (byte) 0x04:
                    lightOpt = receiveLightCtrl(cmdType, data, true);
                    break;
                case (byte) 0x06:
                    lightOpt = receiveLightInfo(data);
                    break;
                case 0x07:
                    lightOpt = receiveBaseStation(data);
                    break;
                default:
                    break;
            }
            synchronized (opts) {
                if (lightOpt != null) {
                    lightOpt.setReceiveTime(System.currentTimeMillis());
                    LightCallback callback = lightOpt.getCallback();
                    if (callback != null) {
                        // Every listed result code, including code 1 which counts as success, goes
                        // to onErrorResult with the station's IP in front; other codes produce no
                        // such call.
                        switch (lightOpt.getResult()) {
                            case 1:
                                callback.onErrorResult(lightOpt, ipAddress + ":指令执行成功");
                                break;
                            case 2:
                                callback.onErrorResult(lightOpt, ipAddress + ":其他原因");
                                break;
                            case 3:
                                callback.onErrorResult(lightOpt, ipAddress + ":指令不合法");
                                break;
                            case 4:
                                callback.onErrorResult(lightOpt, ipAddress + ":电量低");
                                break;
                            case 5:
                                callback.onErrorResult(lightOpt, ipAddress + ":连接超时");
                                break;
                            case 6:
                                callback.onErrorResult(lightOpt, ipAddress + ":连接断开");
                                break;
                            case 0:
                                callback.onErrorResult(lightOpt, ipAddress + ":指令收到");
                                break;
                            default:
                                break;
                        }
                    }
                    // Only a successful reply completes the command and removes it from the shared
                    // queue; a failure leaves it for the SendThread to repeat.
                    if (lightOpt.isSuccess()) {
                        lightCallback(lightOpt);
                        if (mSendThread != null) {
                            mSendThread.removeLightOpt(lightOpt);
                        }
                    }
                }
            }


        }

        /**
         * Sent on the service context, so every link's SendThread receiver, this link's included,
         * sends a cancel for the serial.
         */
        private void sendCancelBroadcast(String serial) {
            Intent intent = new Intent(CANCEL_ACTION);
            intent.putExtra(CANCEL_ACTION_EXTRA, serial);
            sendBroadcast(intent);
        }

        /**
         * Payload: 9 bytes of station ID as text, 4 bytes of hardware version read as reversed
         * hex, and the rest software version text; under 14 bytes nothing is reported.
         */
        private LightOpt receiveBaseStation(byte[] data) {
            if (data.length < 9)
                return null;
            BaseStationInfo baseStationInfo = new BaseStationInfo();
            byte[] stationBuffer = new byte[9];
            System.arraycopy(data, 0, stationBuffer, 0, 9);
            String stationID = new String(stationBuffer);
            baseStationInfo.setStationID(stationID);

            if (data.length < 13)
                return null;
            byte[] harewareBuffer = new byte[4];
            System.arraycopy(data, 9, harewareBuffer, 0, 4);
            String hardwareversion = getDeviceString(harewareBuffer);

            baseStationInfo.setHardwareVer(hardwareversion);

            if (data.length < 14) {
                return null;
            }

            byte[] softwareBuffer = new byte[data.length - 13];
            System.arraycopy(data, 13, softwareBuffer, 0, data.length - 13);
            String softwareVer = new String(softwareBuffer);
            baseStationInfo.setSoftwareVer(softwareVer);
            // Delivered straight to the handshake's callback, outside the command queue; the
            // notify then ends getBaseStationInfo's wait.
            if (mGetBaseStationInfoCallback != null)
                mGetBaseStationInfoCallback.onSuccess(baseStationInfo);
            isGetStationInfo = true;
            synchronized (stationInfoLock) {
                stationInfoLock.notify();
            }
            LightOpt lightOpt = null;
            synchronized (opts) {
                // a reply to doGetBaseStationInfo's command completes it
                if (opts.size() > 0 && opts.get(0).getGetBaseStationInfoCallback() != null) {
                    lightOpt = opts.get(0);
                    lightOpt.setSuccess(true);
                    lightOpt.setBaseStationInfo(baseStationInfo);
                }
            }
            return lightOpt;
        }

        /**
         * Payload offsets: 0-5 MAC, 6-15 device ID text, 16 electricity as one character, 17 RSSI
         * as a signed number, 18 status character, 19-22 hardware version, 23 onward software
         * text. A payload under 24 bytes returns null before the queue or a waiting self-check is
         * touched.
         */
        private LightOpt receiveLightInfo(byte[] data) {
            if (data.length < 6)
                return null;
            LightInfo lightInfo = new LightInfo();
            byte[] temps = new byte[6];
            System.arraycopy(data, 0, temps, 0, 6);
            String serial = getDeviceString(temps);
            lightInfo.setMac(serial);


            if (data.length < 16)
                return null;
            byte[] deviceid = new byte[10];
            System.arraycopy(data, 6, deviceid, 0, 10);
            lightInfo.setDeviceId(new String(deviceid));
            L.e(HexUtil.printHexString(deviceid));


            if (data.length < 17)
                return null;
            byte[] electricy = new byte[1];
            System.arraycopy(data, 16, electricy, 0, 1);
            lightInfo.setElectricity(new String(electricy));


            if (data.length < 18)
                return null;
            byte[] rssi = new byte[1];
            System.arraycopy(data, 17, rssi, 0, 1);
            lightInfo.setRssi(rssi[0] + "");


            if (data.length < 19)
                return null;
            byte[] state = new byte[1];
            System.arraycopy(data, 18, state, 0, 1);
            lightInfo.setStatus(new String(state));


            if (data.length < 23)
                return null;
            byte[] harewareBuffer = new byte[4];
            System.arraycopy(data, 19, harewareBuffer, 0, 4);
            String hardwareversion = getDeviceString(harewareBuffer);
            lightInfo.setHardwareVer(hardwareversion);


            if (data.length < 24) {
                return null;
            }

            byte[] softwareBuffer = new byte[data.length - 23];
            System.arraycopy(data, 23, softwareBuffer, 0, data.length - 23);
            String softwareVer = new String(softwareBuffer);
            lightInfo.setSoftworeVer(softwareVer);

            LightOpt lightOpt = null;
            synchronized (opts) {
                if (opts.size() > 0) {
                    // Only the queue head is compared; a reply for a light further back does not
                    // complete its command.
                    lightOpt = opts.get(0);
                    if (sameMac(lightOpt.getSerail(), serial)) {
                        lightOpt.setSuccess(true);
                        lightOpt.setLightInfo(lightInfo);
                        sendCancelBroadcast(lightOpt.getSerail());
                        L.e(ipAddress + ":序列号" + lightOpt.getSerail() + "接收指令结束  " + HexUtil.printHexString(data) + ",状态:" + lightOpt.isSuccess());
                        L.e(lightOpt);

                    }
                }
                L.e("synchronized");
                // Wakes a self-check waiting on the queue's monitor.
                opts.notify();
            }
            return lightOpt;
        }

        /**
         * Payload: the light's MAC, low byte first, then one status byte; 0x01 and 0x04 count as
         * success. For {0x11,0x22,0x33,0x44,0x55,0x66,0x01} the serial is "665544332211" and that
         * light is marked normal.
         */
        private LightOpt receiveLightCtrl(byte cmdType, byte[] data, boolean isSuccess) {
            if (data.length - 2 < 0)
                return null;
            byte[] temps = new byte[data.length - 1];
            System.arraycopy(data, 0, temps, 0, data.length - 1);
            L.e(HexUtil.printHexString(data));
            L.e(HexUtil.printHexString(temps));
            byte byteSucess = data[data.length - 1];
            if (byteSucess == 0x01 || byteSucess == 0x04) {
                isSuccess = true;
            } else {
                isSuccess = false;
            }

            String serial = getDeviceString(temps);
            // Recorded for the self-check loop, which stops repeating a light once this matches
            // it.
            checkDevice = serial;

            for (int i = 0; devices != null && i < devices.size(); i++) {
                if (sameMac(devices.get(i).getSerail(), serial)) devices.get(i).setNomal(isSuccess);
            }


            LightOpt lightOpt = null;
            synchronized (opts) {
                if (opts.size() > 0) {
                    lightOpt = opts.get(0);
                    if (sameMac(lightOpt.getSerail(), checkDevice)) {
                        // Success is sticky: a later failing reply from another station does not
                        // undo one that already succeeded.
                        lightOpt.setSuccess(lightOpt.isSuccess() ? true : isSuccess);
                        lightOpt.setResult(byteSucess);
                        L.e(ipAddress + ":序列号" + lightOpt.getSerail() + "接收指令结束  " + HexUtil.printHexString(data) + ",状态:" + lightOpt.isSuccess());
                        // A settled result tells all links to cancel the light.
                        if (byteSucess == 0x01 || byteSucess == 0x06 || byteSucess == 0x04) {
                            if (byteSucess == 0x04) lightOpt.setResMsg("电量低");
                            sendCancelBroadcast(lightOpt.getSerail());
                        }
                        // Status 0x00 removes the pending 2 s wake-up, so the SendThread waits the
                        // full resendInterval before repeating.
                        if (byteSucess == 0x00) {
                            L.e();
                            if (mSendThread != null) {
                                mHandler.removeCallbacks(mSendThread.mRunnable);
                            }
                        }
                        L.e(lightOpt);

                    }
                }
                L.e("synchronized");
                opts.notify();
            }

            return lightOpt;
        }


        /**
         * Inserts at index 0 so it is the next command any SendThread takes; it carries no
         * callback.
         */
        private void lightCancel(String serial) {
            byte[] cmd = LightCmd.cancelLightController(serial);
            LightOpt opt = new LightOpt();
            opt.setCmd(cmd);
            opt.setSerail(serial);
            opts.add(0, opt);
        }

        /**
         * Posts to the main thread. On success it calls both onSuccess overloads and any info
         * callbacks; on failure it stamps the receive time and calls the onFailed forms.
         */
        private void lightCallback(LightOpt lightOpt) {
            final LightCallback callback = lightOpt.getCallback();
            final OnGetLightInfoCallback onGetLightInfoCallback = lightOpt.getGetLightInfoCallback();
            final OnGetBaseStationInfoCallback onGetBaseStationInfoCallback = lightOpt.getGetBaseStationInfoCallback();
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (lightOpt.isSuccess()) {
                        if (callback != null) {
                            callback.onSuccess(lightOpt);
                            callback.onSuccess(lightOpt.getSerail());
                        }
                        if (onGetLightInfoCallback != null) {
                            onGetLightInfoCallback.onSuccess(lightOpt.getLightInfo());
                        }
                        if (onGetBaseStationInfoCallback != null) {
                            onGetBaseStationInfoCallback.onSuccess(lightOpt.getBaseStationInfo());
                        }
                    } else {
                        lightOpt.setReceiveTime(System.currentTimeMillis());
                        if (callback != null) {
                            callback.onFailed(lightOpt);
                            callback.onFailed(lightOpt.getSerail(), lightOpt.getResMsg());
                        }

                        if (onGetLightInfoCallback != null) {
                            onGetLightInfoCallback.onFailed();
                        }
                        if (onGetBaseStationInfoCallback != null) {
                            onGetBaseStationInfoCallback.onFailed();
                        }
                    }
                }
            });

        }

        /**
         * Closes output, input and socket in turn, each in its own try so one failure does not
         * skip the rest. It then leaves the shared lists and sets the flags that end the send,
         * check and heartbeat loops. A second call finds null fields and only repeats the list
         * removals.
         */
        public void disconnect() {
            try {
                if (outputStream != null) {
                    outputStream.close();
                    outputStream = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (inputStream != null) {
                    inputStream.close();
                    inputStream = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (socket != null) {
                    socket.close();
                    socket = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            ConnectedInfo.getInstance().getConnectRunnables().remove(this);
            ConnectedInfo.getInstance().getConnectDevices().remove(currentBaseStation);
            isHasHeart = false;
            isDisconnect = true;
        }


        /**
         * Works through the shared queue for this link; send starts at most one per link, and it
         * clears itself when run ends.
         */
        class SendThread extends Thread {
            int resendCount = 0;//重发次数

            /**
             * Runs on the main thread, so the socket write and the monitor entry move to a pool
             * task. Entering the monitor succeeds while the send thread is waiting, and the notify
             * ends that wait early.
             */
            BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    switch (action) {
                        case CANCEL_ACTION:
                            final String serial = intent.getStringExtra(CANCEL_ACTION_EXTRA);
                            Runnable cancelRunable = new Runnable() {
                                @Override
                                public void run() {
                                    synchronized (SendThread.this) {
                                        byte[] cmd = LightCmd.cancelLightController(serial);
                                        sendCmd(cmd);
                                        SendThread.this.notify();
                                    }
                                }
                            };
                            ThreadPool.getThreadPool().execute(cancelRunable);
                            break;
                    }
                }
            };

            private void registReceiver() {
                IntentFilter filter = new IntentFilter();
                filter.addAction(CANCEL_ACTION);
                registerReceiver(cancelReceiver, filter);
            }

            /**
             * Unregistering an already removed receiver throws, and that is ignored.
             */
            private void unregistReceiver() {
                try {
                    unregisterReceiver(cancelReceiver);
                } catch (Exception e) {

                }

            }

            @Override
            public void run() {
                super.run();
                L.e("-------------" + ipAddress);
                registReceiver();
                // The monitor is held for the whole run; wait releases it so mRunnable and the
                // cancel task can notify.
                synchronized (this) {
                    while (opts.size() > 0) {
                        LightOpt lightOpt = opts.get(0);
                        lightOpt.setSendTime(System.currentTimeMillis());
                        if (lightOpt == null) continue;
                        byte[] cmd = lightOpt.getCmd();
                        // Repeats per command: with a timeout of 20000, 20000 / 5000 gives 4
                        // sends, and anything under 5000 still gives 1.
                        long sendTimes = ConnectedInfo.getInstance().getTimeout() / resendInterval < 1 ? 1 : ConnectedInfo.getInstance().getTimeout() / resendInterval;

                        for (int i = 0; i < sendTimes; i++) {
                            if (lightOpt.isSuccess()) break;
                            if (isDisconnect) {
                                break;
                            }
                            L.e(ipAddress + ":序列号" + lightOpt.getSerail() + "第" + (i + 1) + "次发送指令  " + HexUtil.printHexString(cmd) + ",状态:" + lightOpt.isSuccess());
                            sendCmd(cmd);
                            // Each send arms a wake-up 2 s later, so a repeat normally follows
                            // after about 2 s rather than the full resendInterval; a 0x00 reply
                            // removes it.
                            mHandler.postDelayed(mRunnable, 2 * 1000);

                            try {

                                wait(resendInterval);

                            } catch (InterruptedException e) {
                            }

                        }
                        L.e(ipAddress + ":序列号" + lightOpt.getSerail() + "发送指令结束  " + HexUtil.printHexString(cmd) + ",状态:" + lightOpt.isSuccess());

                        if (lightOpt.isSuccess()) {
                            L.e(lightOpt.getSerail());

                        } else {
                            // A command that ran out of repeats moves to retryOpts, so the rest of
                            // the queue is not held up.
                            synchronized (retryOpts) {
                                if (!retryOpts.contains(lightOpt)) {
                                    retryOpts.add(lightOpt);
                                    removeLightOpt(lightOpt);
                                }
                            }
                        }
                        synchronized (retryOpts) {
                            // Once the queue is empty, the failed commands are queued again.
                            // resendCount counts these rounds for the whole thread, not per
                            // command, so after five rounds they stay in retryOpts.
                            if (opts.size() == 0 && retryOpts.size() > 0) {
                                if (resendCount < 5) {
                                    opts.addAll(retryOpts);
                                    retryOpts.clear();
                                    resendCount++;
                                }
                            }
                        }

                    }
                    // Commands still failing after the last round get a timeout message and their
                    // failure callbacks.
                    for (LightOpt opt : retryOpts) {
                        if (opt != null) {
                            String msg = "发送超时";
                            opt.setResMsg(msg);
                            lightCallback(opt);
                        }
                    }
                    retryOpts.clear();
                }
                unregistReceiver();
                // Cleared before the check below, so send can start a new thread.
                mSendThread = null;
                if (opts.size() > 0) send(); // a command queued after the loop found none
                return;

            }

            /**
             * Removes the command from the shared queue, which also stops every other link from
             * sending it.
             */
            private synchronized void removeLightOpt(LightOpt lightOpt) {
                try {
                    opts.remove(lightOpt);
                } catch (Exception e) {

                }
            }

            /**
             * Wakes the sending thread from its wait.
             */
            Runnable mRunnable = new Runnable() {
                @Override
                public void run() {
                    L.e();
                    synchronized (SendThread.this) {
                        SendThread.this.notify();
                    }
                }
            };
        }

        /**
         * Self-check state: the light list whose normal flags replies update, the callback that
         * receives it, and the last MAC a control reply carried.
         */
        private List<? extends Light> devices;
        private CheckSelfCallback callback;
        private String checkDevice = "";

        /**
         * On a pool thread, sends a check command to each light up to the repeat count. After each
         * send it waits resendInterval on the queue's monitor, until receiveLightCtrl records a
         * matching MAC and notifies. It stops when the link drops, then posts the list; lights
         * that never answered keep their earlier normal flag.
         */
        public <T extends Light> void checkDevices(final List<T> lights, CheckSelfCallback checkCallback) {
            devices = lights;
            callback = checkCallback;
            Runnable checkRunable = new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < lights.size(); i++) {
                        if (isDisconnect) {
                            break;
                        }
                        Light light = lights.get(i);
                        // Reset so the previous light's reply cannot end this light's repeats.
                        checkDevice = "";
                        // Holding the queue's monitor lets the wait below release it for
                        // receiveLightCtrl's notify.
                        synchronized (opts) {
                            long sendTimes = ConnectedInfo.getInstance().getTimeout() / resendInterval < 1 ? 1 : ConnectedInfo.getInstance().getTimeout() / resendInterval;

                            for (int j = 0; j < sendTimes; j++) {
                                if (sameMac(checkDevice, light.getSerail()))
                                    break;
                                if (isDisconnect) {
                                    break;
                                }
                                byte[] cmd = LightCmd.checkCmd(light.getSerail());
                                sendCmd(cmd);
                                try {
                                    opts.wait(resendInterval);

                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    checkSelfResult();

                }

            };
            ThreadPool.getThreadPool().execute(checkRunable);

        }

        /**
         * Posts the caller's own list, updated in place by replies, to the callback on the main
         * thread.
         */
        void checkSelfResult() {
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onCheckResult((List<Light>) devices);
                    }
                }
            });

        }

        /**
         * Starts a SendThread only if none is running; a running one picks up newly queued
         * commands in its loop.
         */
        public void send() {
            if(mSendThread==null) {
                mSendThread = new SendThread();
                L.e(ipAddress+"开启发送线程---------------  "+mSendThread);
                ThreadPool.getThreadPool().execute(mSendThread);
            }
        }
    }
}
