package com.drateno.android.ops.multipart;

/**
 * @Desc The name and bytes of a file sent from memory.
 */
public class ByteArrayPartSource {
    private final String fileName;
    private final byte[] bytes;

    public ByteArrayPartSource(String fileName, byte[] bytes) {
        this.fileName = fileName;
        this.bytes = bytes;
    }

    public String getFileName() {
        return fileName;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
