/*
 * Builds a command frame in this order: '@', a length byte, command, subcommand, the data, a
 * checksum byte, then '*'. The length byte is the data length plus two. The checksum is the
 * byte-wrapped sum of the length, command, subcommand and data.
 */
package com.quavalio.hyco_light.utils;

public class SendParameter {

    private static final byte start = '@';
    private static final byte end = '*';
    private static byte frame;
    private static byte check;
    private static byte[] bytes;

    /**
     * synchronized because frame, check and bytes are static scratch fields shared by every call.
     */
    public static synchronized byte[] setByte(byte mCmd, byte mSubCmd, byte[] data){

        frame = (byte) (data.length + 2);
        check = (byte) (frame + mCmd + mSubCmd);
        for (int i=0; i<data.length; i++){
            check += data[i];
        }

        // Six framing bytes surround the data. For example, two data bytes give an eight-byte
        // frame whose length byte is 4.
        bytes = new byte[data.length + 6];
        bytes[0] = start;
        bytes[1] = frame;
        bytes[2] = mCmd;
        bytes[3] = mSubCmd;
        bytes[bytes.length - 2] = check;
        bytes[bytes.length - 1] = end;

        for (int i=4; i < bytes.length-2; i++){
            bytes[i] = data[i - 4];
        }

        return bytes;
    }
}
