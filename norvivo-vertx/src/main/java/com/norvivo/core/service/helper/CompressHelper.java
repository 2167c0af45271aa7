/*
 * Deflates and inflates data with java.util.zip, either as protobuf ByteStrings, where inflation
 * goes straight into a message builder, or as plain byte arrays. Each call uses its own Deflater
 * or Inflater and drains it through a 1024-byte buffer into a growing output stream.
 */
package com.norvivo.core.service.helper;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public class CompressHelper {

	/**
	 * Bytes produced per deflate or inflate call; larger output takes more loop passes.
	 */
	private static final int BUFFER = 1024;

	/**
	 * 压缩
	 */
	public static ByteString compress(ByteString bs) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		Deflater compressor = new Deflater();
		compressor.reset();
		compressor.setInput(bs.toByteArray());
		// finish marks the input complete so the deflater can emit its trailer and finished
		// eventually turns true, ending the loop.
		compressor.finish();
		try {
			byte[] buf = new byte[BUFFER];
			while (!compressor.finished()) {
				int i = compressor.deflate(buf);
				bos.write(buf, 0, i);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				bos.flush();
				bos.close();
				compressor.end();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return ByteString.copyFrom(bos.toByteArray());
	}

	public static MessageLite.Builder deCompress(MessageLite.Builder builder, ByteString bs) {
		// The builder only supplies its message type; a new builder is returned, not the argument.
		return deCompress(builder.getDefaultInstanceForType(),bs);
	}

	/**
	 * 解码压缩数据
	 */
	public static MessageLite.Builder deCompress(MessageLite messageLite, ByteString bs) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		Inflater inflater = new Inflater();
		inflater.setInput(bs.toByteArray());
		try {
			byte[] buf = new byte[BUFFER];
			// Truncated or non-zlib input can leave finished false with inflate returning 0, so
			// this loop stops when more input or a dictionary is needed.
			while (!inflater.finished()) {
				int i = inflater.inflate(buf);
				if (i == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
					throw new DataFormatException("incomplete compressed data");
				}
				bos.write(buf, 0, i);
			}
		} catch (Exception e) {
			// After a failure the partial output is still parsed below.
			e.printStackTrace();
		} finally {
			try {
				bos.flush();
				bos.close();
				inflater.end();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try {
			// newBuilderForType gives an empty builder of the same message type, which mergeFrom
			// fills from the inflated bytes.
			return messageLite.newBuilderForType().mergeFrom(bos.toByteArray());
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
			// Null means the inflated bytes did not parse as this message type.
			return null;
		}
	}


	public byte[] compressBytes(byte[] input){
		Deflater compressor = new Deflater();
		compressor.reset();
		compressor.setInput(input);
		compressor.finish();
		// Input length is only the starting capacity; the stream grows as needed.
		final ByteArrayOutputStream bos = new ByteArrayOutputStream(input.length);
		byte[] buf = new byte[BUFFER];
		byte[] output = null;
		try {
			while (!compressor.finished()) {
				int got = compressor.deflate(buf);
				bos.write(buf, 0, got);
			}
			output = bos.toByteArray();
		} finally {
			try {
				bos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return output;
	}

	public byte[] decompressBytes(byte[] input){
		Inflater deCompressor = new Inflater();
		deCompressor.reset();
		deCompressor.setInput(input);
		ByteArrayOutputStream o = new ByteArrayOutputStream(input.length);
		byte[] buf = new byte[BUFFER];
		// Stays null if inflation throws, since it is set only after the loop finishes.
		byte[] output = null;
		try {
			while (!deCompressor.finished()) {
				int got = deCompressor.inflate(buf);
				// Same stall check as deCompress.
				if (got == 0 && (deCompressor.needsInput() || deCompressor.needsDictionary())) {
					throw new DataFormatException("incomplete compressed data");
				}
				o.write(buf, 0, got);
			}
			output = o.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				o.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return output;
	}
}
