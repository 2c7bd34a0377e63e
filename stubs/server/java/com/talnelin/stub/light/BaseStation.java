// Stand-in for a shelf-light base station (a device on the Wi-Fi subnet): a TCP peer on one loopback address, port 8088, speaking the hyco_light frames and keeping each light's state.
package com.talnelin.stub.light;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Frames both ways: 40 | L | cmd | type | data (L-2 bytes) | checksum of L..data | 2A. It answers the
 * handshake (F1), heartbeat (F2), station info (07) and light commands (04: colour or off); others
 * get no answer. A light out of its range answers 04 with result 05 (connection timed out).
 */
public class BaseStation {
    public static final int PORT = 8088;
    public static final String ID = "BS0000001";

    /** What the last commands left on a light; times in 100 ms units, colour 0 is off. */
    public static class Light {
        public int colour, times, on, off;
    }

    /** The lights in range, by MAC as 12 upper-case hex digits. */
    public final Map<String, Light> lights = new ConcurrentHashMap<>();
    private final ServerSocket mServer = new ServerSocket();
    private final List<Socket> mPeers = new CopyOnWriteArrayList<>();

    public BaseStation(String host, String... macs) throws IOException {
        for (String mac : macs) lights.put(mac, new Light());
        mServer.setReuseAddress(true);
        mServer.bind(new InetSocketAddress(host, PORT));
        Thread accept = new Thread(this::accept, "base-station " + host);
        accept.setDaemon(true);
        accept.start();
    }

    /**
     * On 127.0.z.1 of the first subnet 127.0.z (z from 0) whose port is free, so that runs side by
     * side keep apart: the app scans only its own /24.
     */
    public static BaseStation start(String... macs) throws IOException {
        for (int z = 0; ; z++) {
            try {
                return new BaseStation("127.0." + z + ".1", macs);
            } catch (BindException e) {
                if (z == 254) throw e;
            }
        }
    }

    public String getHost() {
        return mServer.getInetAddress().getHostAddress();
    }

    public void stop() throws IOException {
        mServer.close();
        for (Socket peer : mPeers) peer.close();
    }

    /** Drops every link at once (TCP reset) and keeps listening. */
    public void reset() throws IOException {
        for (Socket peer : mPeers) {
            peer.setSoLinger(true, 0);
            peer.close();
            mPeers.remove(peer);
        }
    }

    private void accept() {
        try {
            while (true) {
                Socket peer = mServer.accept();
                mPeers.add(peer);
                new Thread(() -> serve(peer), "base-station peer").start();
            }
        } catch (IOException closed) {
            // stopped
        }
    }

    private void serve(Socket peer) {
        try (Socket s = peer) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (true) {
                if (in.readUnsignedByte() != 0x40) continue;
                int len = in.readUnsignedByte();
                byte[] rest = new byte[len + 2];
                in.readFully(rest);
                int sum = len;
                for (int i = 0; i < len; i++) sum += rest[i];
                if (len < 2 || (byte) sum != rest[len] || rest[len + 1] != 0x2A) continue;
                byte[] answer = answer(rest[1], Arrays.copyOfRange(rest, 2, len));
                if (answer != null) { // one frame per write
                    out.write(frame(rest[1], answer));
                    out.flush();
                }
            }
        } catch (IOException closed) {
            // the app hung up or the station stopped
        }
    }

    private byte[] answer(byte type, byte[] data) {
        if (type == (byte) 0xF1 || type == (byte) 0xF2) return new byte[]{0};
        if (type == 0x07) return concat(ID.getBytes(StandardCharsets.US_ASCII), new byte[]{4, 3, 2, 1}, "V1.0".getBytes(StandardCharsets.US_ASCII));
        if (type != 0x04 || data.length < 7) return null;
        byte[] mac6 = Arrays.copyOf(data, 6); // sent reversed, echoed as sent
        StringBuilder mac = new StringBuilder();
        for (int i = 5; i >= 0; i--) mac.append(String.format("%02X", mac6[i]));
        Light light = lights.get(mac.toString());
        if (light == null) return concat(mac6, new byte[]{5});
        int[] args = new int[3];
        for (int i = 0; i < 3 && 7 + i < data.length; i++) args[i] = data[7 + i] & 0xFF;
        light.colour = data[6] & 0xFF;
        light.times = args[0];
        light.on = args[1];
        light.off = args[2];
        return concat(mac6, new byte[]{1});
    }

    private static byte[] frame(byte type, byte[] data) {
        byte[] frame = concat(new byte[]{0x40, (byte) (data.length + 2), 0x63, type}, data, new byte[2]);
        int sum = 0;
        for (int i = 1; i < frame.length - 2; i++) sum += frame[i];
        frame[frame.length - 2] = (byte) sum;
        frame[frame.length - 1] = 0x2A;
        return frame;
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) out.write(part, 0, part.length);
        return out.toByteArray();
    }
}
