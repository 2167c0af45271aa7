/*
 * Encodes a single protobuf field value as a ByteString, chosen by the field's Java type.
 * getByteString looks up the constant whose name matches the descriptor's FieldDescriptor.JavaType
 * name, rejects repeated fields, then dispatches to that constant's toByteString override. Each
 * override casts the raw Object to its own type, so the value must match the field's declared
 * type.
 */
package com.syralor.blcx.common.proto;

import com.norvivo.core.network.cmd.ProtoCmdCoder;
import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;

public enum JavaType {
    INT {
        @Override
        public ByteString toByteString(Object value) {
            // The cast unboxes an Integer; any other boxed type, such as a Long, throws
            // ClassCastException.
            return ProtoCmdCoder.intToByteString2((int) value);
        }
    },
    LONG {
        @Override
        public ByteString toByteString(Object value) {
            return ProtoCmdCoder.longToByteString2((long) value);
        }
    },
    FLOAT {
        @Override
        public ByteString toByteString(Object value) {
            return ProtoCmdCoder.floatToByteString2((float) value);
        }
    },
    DOUBLE {
        @Override
        public ByteString toByteString(Object value) {
            return ProtoCmdCoder.doubleToByteString2((double) value);
        }
    },
    BOOLEAN {
        @Override
        public ByteString toByteString(Object value) {
            return ProtoCmdCoder.booleanToByteString((boolean) value);
        }
    },
    STRING {
        @Override
        public ByteString toByteString(Object value) {
            // Strings are encoded as UTF-8 bytes.
            return ByteString.copyFromUtf8((String) value);
        }
    },
    BYTE_STRING {
        @Override
        public ByteString toByteString(Object value) {
            // A ByteString value is returned as it is, without re-encoding.
            return (ByteString) value;
        }
    };

    public ByteString toByteString(Object value) {
        return ByteString.EMPTY;
    }

    public static ByteString getByteString(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
        // The lookup is by name, so it relies on these constants matching protobuf's JavaType
        // names exactly.
        JavaType javaType = JavaType.valueOf(fieldDescriptor.getJavaType().name());
        if (javaType == null) {
            throw new RuntimeException(fieldDescriptor.getJavaType().name() + "类型暂不支持缓存字段更新");
        }
        // Repeated fields are rejected whatever their element type, because value would then be a
        // list rather than a single element.
        if (fieldDescriptor.isRepeated()) {
            throw new RuntimeException("repeated修饰的字段暂不支持缓存字段更新");
        }

        return javaType.toByteString(value);
    }
}
