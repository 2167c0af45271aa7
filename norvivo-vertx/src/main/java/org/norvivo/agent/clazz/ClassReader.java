/*
 * Reads just enough of a class file to return its own class name. It checks the magic number, then
 * walks the constant pool, keeping Utf8 strings and each Class entry's name index, and finally
 * follows this_class through those tables. Any unknown tag stops the read with an IOException.
 */
package org.norvivo.agent.clazz;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取 class 文件中本类的名称(内部形式, 如 a/b/C)
 */
public class ClassReader {

	public static String analyze(InputStream inputStream) throws IOException {
		DataInputStream in = new DataInputStream(inputStream);
		if (in.readInt() != 0xCAFEBABE) {
			throw new IOException("not a class file");
		}
		in.readUnsignedShort(); // minor_version
		in.readUnsignedShort(); // major_version
		int count = in.readUnsignedShort();
		String[] utf8 = new String[count];
		int[] classNameIndex = new int[count];
		// Pool indexes start at 1, so slot 0 is never filled.
		for (int i = 1; i < count; i++) {
			int tag = in.readUnsignedByte();
			switch (tag) {
				case 1: // Utf8
					utf8[i] = in.readUTF();
					break;
				case 7: // Class
					classNameIndex[i] = in.readUnsignedShort();
					break;
				case 8: case 16: case 19: case 20: // String, MethodType, Module, Package
					in.readUnsignedShort();
					break;
				case 15: // MethodHandle
					in.readUnsignedByte();
					in.readUnsignedShort();
					break;
				case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
					in.readInt();
					break;
				case 5: case 6: // Long, Double take two entries
					in.readLong();
					// The extra increment skips the unused slot that follows each 8-byte constant.
					i++;
					break;
				default:
					throw new IOException("bad constant pool tag " + tag);
			}
		}
		in.readUnsignedShort(); // access_flags
		int thisClass = in.readUnsignedShort();
		return utf8[classNameIndex[thisClass]];
	}
}
