/*
 * Builds the command frames sent to the lights, each passed through SendParameter.setByte with
 * 0x63 and a per-command code. Light commands start with the light's MAC, parsed from
 * colon-separated hex and put in reversed byte order, followed by the command bytes. The
 * handshake, heartbeat and base station commands carry no MAC.
 */
package com.quavalio.hyco_light;

import com.quavalio.hyco_light.entity.LightColor;
import com.quavalio.hyco_light.utils.SendParameter;

public class LightCmd {


    /***
     * 握手指令
     */
    static byte[] shakeHandCmd() {
        return SendParameter.setByte((byte) 0x63, (byte) 0xF1, new byte[]{0x00});
    }

    /***
     * 心跳包
     */
    static byte[] hartCmd() {
        return SendParameter.setByte((byte) 0x63, (byte) 0xF2, new byte[]{0x00});
    }

    /***
     * 连接检测
     */
    static byte[] checkCmd(String mac) {
        // Green, one repetition, an on time of 20000 ms sent as 200 units, and an off time of 0.
        return lightController(mac, (byte) LightColor.GREEN.asInt(), (byte) 0x01, getTime(20000), (byte) 0);
    }

    /***
     * 点亮指令
     */
    static byte[] lightOnCmd(String mac, LightColor color, long on, long off, int times) {
        return lightController(mac, (byte) color.asInt(), (byte) times, getTime(on), getTime(off));
    }


    /**
     * Times go on the wire in 100 ms units cast to one byte. 20000 ms gives 200, stored as the
     * byte 0xC8; 25600 ms gives 256 and wraps to 0; anything under 100 ms gives 0.
     */
    private static byte getTime(long ms) {//100ms
        return (byte) (ms / 100);
    }


    /***
     * 熄灭指令
     */
    static byte[] lightOffCmd(String mac) {
        return lightController(mac, (byte) LightColor.BLACK.asInt());
    }

    /***
     * 蜂鸣器打开
     */
    static byte[] lightBuzzerOn(String mac, long on, long off, int times) {
        // Same payload layout as lightOnCmd, with the fixed byte 0x09 in the colour slot.
        return lightController(mac, (byte) 0x09, (byte) times, getTime(on), getTime(off));
    }

    /***
     * 蜂鸣器关闭
     */
    static byte[] lightBuzzerOff(String mac) {
        return lightController(mac, (byte) 0x08);
    }

    /***
     * RFID绑定
     */
    static byte[] lightBind(String mac) {
        return lightController(mac, (byte) 0x0A, (byte) 1);
    }

    /***
     * RFID绑定解绑
     */
    static byte[] lightUnbind(String mac) {
        return lightController(mac, (byte) 0x0A, (byte) 0);
    }


    /***
     * 获取灯信息
     *
     * @param mac 灯 MAC
     */
    static byte[] getLightInfo(String mac) {
        byte[] bys = new byte[0];
        try {
            bys = getMacs(mac);
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] cmd = new byte[bys.length];
        // Only a 6-byte MAC is copied; any other length leaves a zero payload of that length.
        if (bys.length == 6) {
            for (int i = 0; i < 6; i++) {
                cmd[i] = bys[cmd.length - 1 - i];
            }
        }
        return SendParameter.setByte((byte) 0x63, (byte) 0x06, cmd);
    }

    /***
     * 获取基站信息
     */
    static byte[] getBaseStationInfo() {
        return SendParameter.setByte((byte) 0x63, (byte) 0x07, new byte[0]);
    }

    static byte[] cancelLightController(String mac) {
        byte[] bys = new byte[0];
        try {
            bys = getMacs(mac);
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] cmd = new byte[bys.length];

        if (bys.length == 6) {
            for (int i = 0; i < 6; i++) {
                cmd[i] = bys[cmd.length - 1 - i];
            }
        }
        return SendParameter.setByte((byte) 0x63, (byte) 0x05, cmd);
    }

    private static byte[] lightController(String mac, byte... bytes) {
        byte[] bys = new byte[0];
        try {
            bys = getMacs(mac);
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] cmd = new byte[bytes.length + bys.length];


        if (bys.length == 6) {
            for (int i = 0; i < 6; i++) {
                // The index reduces to 5 - i, so the MAC goes in reversed: "01:02:03:04:05:06" in
                // lightOffCmd gives 06 05 04 03 02 01 and then the colour byte.
                cmd[i] = bys[cmd.length - 1 - (cmd.length - 6) - i];
            }
        }
        // The command bytes always start right after the MAC slot. A MAC that fails to parse
        // leaves only these bytes.
        for (int i = bys.length; i < cmd.length; i++) {
            cmd[i] = bytes[i - bys.length];
        }
        return SendParameter.setByte((byte) 0x63, (byte) 0x04, cmd);
    }


    /**
     * 16进制表示的字符串转换为字节数组
     *
     * @param hexStr 16进制表示的字符串
     * @return byte[] 字节数组
     */
    private static byte[] HexString2Bytes(String hexStr) throws Exception {
        if (hexStr == null || hexStr.length() == 0) {
            return null;
        }
        // An odd length drops the final character.
        byte[] b = new byte[hexStr.length() / 2];
        int j = 0;
        byte[] b1 = hexStr.getBytes();
        for (int i = 0; i < b1.length / 2; i++) {
            b[i] = uniteBytes(b1[j], b1[j + 1]);
            j += 2;
        }
        return b;
    }

    /**
     * 两个16进制数合结成一个字节
     */
    private static byte uniteBytes(byte src0, byte src1) throws Exception {
        // Each ASCII character is decoded as one hex digit. A non-hex character throws
        // NumberFormatException, which the callers of getMacs catch, leaving an empty MAC.
        byte b0 = Byte.decode("0x" + new String(new byte[]{src0})).byteValue();
        b0 = (byte) (b0 << 4);
        byte b1 = Byte.decode("0x" + new String(new byte[]{src1})).byteValue();
        // The shifted high nibble has zero low bits, so XOR acts as OR: "A5" gives 0xA0 ^ 0x05 =
        // 0xA5.
        byte ret = (byte) (b0 ^ b1);
        return ret;
    }

    private static byte[] getMacs(String mac) throws Exception {
        // A null mac throws here too, and the callers turn that into an empty MAC.
        byte[] bys = HexString2Bytes(mac.replaceAll(":", ""));
        if (bys == null) bys = new byte[0];
        return bys;
    }
}
