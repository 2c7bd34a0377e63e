/*
 * Opens a TCP connection to ipAddress on port 8088 and keeps it alive. run connects, takes the
 * streams, reports success and starts a pooled task that sends the handshake command and then
 * heartbeats. disconnect closes everything and sets the flags that end the heartbeat loop. The
 * isShake, isHasHeart and isDisconnect flags are shared between the caller's thread and the pooled
 * task.
 */
package com.quavalio.hyco_light;

import android.os.Handler;
import android.os.Looper;

import com.quavalio.hyco_light.callbacks.ConnectCallback;
import com.quavalio.hyco_light.utils.HexUtil;
import com.quavalio.hyco_light.utils.L;
import com.quavalio.hyco_light.utils.ThreadPool;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Arrays;

public class ConnectThread implements Runnable {
    Handler main = new Handler(Looper.getMainLooper());
    /**
     * new Handler() with no arguments binds to the current thread's Looper, so a ConnectThread has
     * to be constructed on a thread that has one.
     */
    Handler mHandler = new Handler();
    /***
     * 是否握手成功
     */
    boolean isShake = false;
    /***
     * 是否有心跳
     */
    boolean isHasHeart = true;
    /***
     * 是否断开连接
     */
    boolean isDisconnect = false;
    String ipAddress = "";
    int port = 8088;
    private Socket socket;
    private OutputStream outputStream;
    private InputStream inputStream;
    ConnectCallback connectCallback;

    public ConnectThread(String ipAddress, ConnectCallback connectCallback) {
        this.ipAddress = ipAddress;
        this.connectCallback = connectCallback;
    }

    @Override
    public void run() {
        try {
            // The Socket constructor connects and blocks, so run belongs on a background thread; a
            // failure lands in the catch below.
            socket = new Socket(ipAddress, port);
            if (isConnected()) {
                outputStream = socket.getOutputStream();
                inputStream = socket.getInputStream();
                L.e("connected = " + ipAddress);
                connectSuccess();
                sendShakeHandCmd();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On failure only cleanup happens, and connectCallback is not told.
            disconnect();
        }
    }

    private void connectSuccess() {
        if (connectCallback != null) {
            connectCallback.onSuccess("");
        }
    }

    /***
     * 断开连接
     */
    public void disconnect() {
        if (outputStream != null) {
            try {
                outputStream.close();
                outputStream = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (inputStream != null) {
            try {
                inputStream.close();
                inputStream = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (socket != null) {
            try {
                socket.close();
                socket = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Clearing isHasHeart and setting isDisconnect ends the heartbeat loop at its next check,
        // up to 4 s later.
        isHasHeart = false;
        isDisconnect = true;
    }

    /**
     * 发送握手指令
     */
    private void sendShakeHandCmd() {
        ThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                L.e("sendShakeHandCmd");
                //10次
                for (int i = 0; i < 10; i++) {
                    if (isShake) break;
                    byte[] bytes = LightCmd.shakeHandCmd();
                    L.e("sendShakeHandCmd = " + Arrays.toString(bytes));
                    sendCmd(bytes);
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Heartbeats go every 4 s only while the handshake has succeeded and no disconnect
                // has happened. If isShake is still false after the tries, the loop exits at once.
                while (true) {
                    if (isShake && isHasHeart && !isDisconnect) {
                        byte[] bytes = LightCmd.hartCmd();
                        sendCmd(bytes);
                        try {
                            Thread.sleep(4000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        break;
                    }

                }

            }
        });
    }

    public boolean isConnected() {
        // After disconnect nulls the socket this is false, whatever the closed socket itself would
        // report.
        return socket != null && socket.isConnected();
    }

    /***
     * 发送数据
     * 例：byte[] dataByte = new byte[]{0x55, (byte) 0xFF, 0x01, 0x02, (byte) 0xaa};
     * @param dataByte 数据
     */
    private void sendCmd(byte[] dataByte) {
        try {
            // Write errors are only logged. After disconnect the stream is null, so sends then do
            // nothing rather than throw.
            if (outputStream != null) {
                outputStream.write(dataByte);
                L.e(HexUtil.printHexString(dataByte));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
