/*
 * Encodes a single int, long, float, double or boolean as bare protobuf wire bytes with no field
 * tag. Each public method first computes the exact encoded size, then encode fills a byte array of
 * that size and wraps it in a ByteString.
 */
package com.norvivo.core.network.cmd;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * 单个值按 protobuf 线格式编码(不带 tag), 用于按字段更新缓存(CmdCacheField.data)
 */
public class ProtoCmdCoder {

    private interface Writer {
        void write(CodedOutputStream out) throws IOException;
    }

    /**
     * checkNoSpaceLeft throws if fewer bytes were written than the computed size, so size and
     * writer must describe the same value. Any IOException is rethrown unchecked.
     */
    private static ByteString encode(int size, Writer writer) {
        byte[] bytes = new byte[size];
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        try {
            writer.write(out);
            out.checkNoSpaceLeft();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return ByteString.copyFrom(bytes);
    }

    public static ByteString intToByteString2(int value) {
        // Uses varint encoding: 5 encodes as one byte and 300 as two, while any negative int is
        // sign-extended to ten bytes. A float always takes four bytes and a double eight.
        return encode(CodedOutputStream.computeInt32SizeNoTag(value), out -> out.writeInt32NoTag(value));
    }

    public static ByteString longToByteString2(long value) {
        return encode(CodedOutputStream.computeInt64SizeNoTag(value), out -> out.writeInt64NoTag(value));
    }

    public static ByteString floatToByteString2(float value) {
        return encode(CodedOutputStream.computeFloatSizeNoTag(value), out -> out.writeFloatNoTag(value));
    }

    public static ByteString doubleToByteString2(double value) {
        return encode(CodedOutputStream.computeDoubleSizeNoTag(value), out -> out.writeDoubleNoTag(value));
    }

    public static ByteString booleanToByteString(boolean value) {
        return encode(CodedOutputStream.computeBoolSizeNoTag(value), out -> out.writeBoolNoTag(value));
    }
}
