/*
 * Checks .proto files for field tags that do not follow declaration order. Each file is parsed as
 * UTF-8, and every message among its top-level type elements is checked so that its n-th field
 * carries tag n. Mismatches are only logged. An IOException while parsing is printed and that file
 * is skipped.
 */
package com.norvivo.core.network.generator;

import com.baidu.jprotobuf.com.squareup.protoparser.FieldElement;
import com.baidu.jprotobuf.com.squareup.protoparser.MessageElement;
import com.baidu.jprotobuf.com.squareup.protoparser.ProtoFile;
import com.baidu.jprotobuf.com.squareup.protoparser.ProtoParser;
import com.baidu.jprotobuf.com.squareup.protoparser.TypeElement;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProtoCheck {

	public static boolean check(File[] files) {
		for (File file : files) {
			check(file);
		}
		// Returns true no matter what the checks logged.
		return true;
	}

	public static void check(File file) {
		try {
			String name = file.getName();
			ProtoFile protoFile = ProtoParser.parseUtf8(file);
			for (TypeElement typeElement : protoFile.typeElements()) {
				if (typeElement instanceof MessageElement) {
					check((MessageElement) typeElement, name);
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void check(MessageElement messageElement, String fileName) {
		Logger logger = LoggerFactory.getLogger(ProtoCheck.class);

		List<FieldElement> fields = messageElement.fields();
		int len = fields.size();
		for (int i = 0; i < len; i++) {
			FieldElement field = fields.get(i);
			// For fields declared as a = 1 and b = 3, an error is logged for b reading 3->2, the
			// tag found followed by the tag expected.
			if(field.tag() != (i+1)) {
				// The exception is logged, not thrown, so the message carries a stack trace.
				logger.error("", new Exception("proto序号不对，文件["+fileName+"]>>>>Cmd["+messageElement.name()+"]>>>>字段["+field.name()+"]>>>序号["+field.tag()+"->"+(i+1)+"]"));
			}
		}
	}


}
