/*
 * Drives code generation from .proto files. It parses every .proto under <protoRootPath>/proto
 * except the shared message proto and its Append file, and sorts request, broadcast and cache
 * message definitions by name pattern. It then feeds them to the three generators held by
 * ProtoConfig. Each request message yields one handler class and one validator class, written
 * under srcRootPath by package. Every collected message is passed to messageGenerator.addMessage
 * before that generator's single generate call, which writes one proto back into the proto
 * directory. The generators must receive the config before any generate call.
 */
package com.norvivo.core.network.generator;

import com.baidu.jprotobuf.com.squareup.protoparser.MessageElement;
import com.baidu.jprotobuf.com.squareup.protoparser.ProtoFile;
import com.baidu.jprotobuf.com.squareup.protoparser.ProtoParser;
import com.baidu.jprotobuf.com.squareup.protoparser.TypeElement;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileSystems;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.velocity.VelocityContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProtoGenerator {
	private static final Logger logger = LoggerFactory.getLogger(ProtoGenerator.class);
	
	/**
	 * Affixes used to match and trim names: command messages are named Cmd<Name>ReqMsg,
	 * Cmd<Name>BroMsg or Cmd<Name>CacheAppMsg, and per-command proto files Cmd<Name>Msg.proto.
	 */
	public static final String handlerTag = "Handler";
	
	public static final String cmdTag = "Cmd";
	public static final String msgTag = "Msg";
	public static final String reqMsgTag = "ReqMsg";
	public static final String broMsgTag = "BroMsg";
	public static final String cacheAppMsgTag = "CacheAppMsg";
	public static final String dianTag = ".";
	public static final String protoFileSuffix = ".proto";
	public static final String javaFileSuffix = ".java";
	
	public static void generate(ProtoConfig protoConfig) {
		// Each missing required setting prints a message and ends the JVM with exit status 0
		// before any file is read or written.
		if (protoConfig.srcRootPath == null) {
			System.err.println("请配置 '工程代码文件所在的根目录'");
			System.exit(0);
		}
		if (protoConfig.protoRootPath == null) {
			System.err.println("请配置 'proto文件所在的根目录'");
			System.exit(0);
		}
		if (protoConfig.baseHandler == null) {
			System.err.println("请配置 '基础命令处理类'");
			System.exit(0);
		}
		if (protoConfig.baseValidate == null) {
			System.err.println("请配置 '基础验证类'");
			System.exit(0);
		}
		// The generators read paths, packages and validation limits from the config inside their
		// context calls, so it must be set before the loop below.
		protoConfig.handlerGenerator.setProtoConfig(protoConfig);
		protoConfig.messageGenerator.setProtoConfig(protoConfig);
		protoConfig.validateGenerator.setProtoConfig(protoConfig);
		
		// Request messages are kept per file name so that handlers can be placed in a package
		// derived from that file. Broadcast and cache messages are only passed to the message
		// generator, so a flat list suffices for them.
		Map<String, List<MessageElement>> protoFileMap = new HashMap<>();
		List<MessageElement> broMsgList = new ArrayList<MessageElement>();
		List<MessageElement> cacheAppMsgList = new ArrayList<MessageElement>();
		
		List<String> protoFileNames = new ArrayList<>();
		
		// 所有请求协议
		String protoRoot = FileSystems.getDefault().getPath(protoConfig.protoRootPath, "proto").toString();
		File protoDirectory = new File(protoRoot);
		if (protoDirectory.exists() && protoDirectory.isDirectory()) {
			File[] files = protoDirectory.listFiles();
			// The shared message proto is skipped because it is this run's own output, written
			// below under the same name; parsing it would feed generated messages back in. Its
			// Append companion is skipped too.
			String messageProtoFile = protoConfig.messageProtoName + protoFileSuffix;
			String messageAppendProtoFile = protoConfig.messageProtoName + "Append" + protoFileSuffix;
			for (File file : files) {
				ProtoCheck.check(files);
				String fileName = file.getName();
				if (!fileName.endsWith(protoFileSuffix) || fileName.equals(messageProtoFile) || fileName.equals(messageAppendProtoFile))
					continue;
				try {
					ProtoFile protoFile = ProtoParser.parseUtf8(file);
					List<MessageElement> reqMsgList = protoFileMap.get(file.getName());
					if (reqMsgList == null) {
						reqMsgList = new ArrayList<>();
						protoFileMap.put(file.getName(), reqMsgList);
					}
					protoFileNames.add(file.getName());
					for (TypeElement typeElement : protoFile.typeElements()) {
						if (typeElement instanceof MessageElement) {
							MessageElement messageElement = (MessageElement) typeElement;
							// Names are tested in this order, and \S+ needs at least one character
							// between the affixes, so CmdReqMsg matches nothing. Messages matching
							// no pattern are ignored.
							if (Pattern.matches("Cmd\\S+ReqMsg", messageElement.name())) {
								reqMsgList.add(messageElement);
							} else if (Pattern.matches("Cmd\\S+BroMsg", typeElement.name())) {
								broMsgList.add(messageElement);
							} else if (Pattern.matches("Cmd\\S+CacheAppMsg", typeElement.name())) {
								cacheAppMsgList.add(messageElement);
							}
						}
					}
				} catch (IOException e) {
					// A file that fails to parse is logged and left out entirely, since its map
					// entry and name are added only after parsing succeeds.
					logger.error("", e);
				}
			}
			// Sorting fixes the order of handler generation. It also makes messagePackage come
			// from the first request message of the alphabetically first file.
			Collections.sort(protoFileNames);
		}
		else
			logger.error("proto文件夹不存在[" + protoConfig.protoRootPath + "]");
		
		// 所有处理命令
		final String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		// Validator classes are rebuilt from scratch: all plain files in the validate package
		// directory are deleted first, so validators of removed commands do not remain.
		// Subdirectories are left alone.
		String validateDirectory = FileSystems.getDefault().getPath(protoConfig.srcRootPath, protoConfig.validateClassPackage.split("\\.")).toString();
		File validateDirectoryFile = new File(validateDirectory);
		if (validateDirectoryFile.exists() && validateDirectoryFile.isDirectory()) {
			File[] files = validateDirectoryFile.listFiles();
			for (File f : files) {
				if (f.isFile())
					f.delete();
			}
		}
		// Both contexts are reused across commands; each put overwrites the previous command's
		// value under the same key.
		VelocityContext handlerContext = new VelocityContext();
		VelocityContext validateContext = new VelocityContext();
		String messagePackage = null;
		for (String protoFileName : protoFileNames) {
			List<MessageElement> reqMsgList = protoFileMap.get(protoFileName);
			if (reqMsgList == null)
				continue;
			// For example, CmdLoginMsg.proto with handlerPackage a.b gives package a.b.login and
			// directory srcRootPath/a/b/login.
			String handlerPackage = protoConfig.handlerPackage + dianTag + getHandlerPackageName(protoFileName);
			String handlerDirectory = FileSystems.getDefault().getPath(protoConfig.srcRootPath, handlerPackage.split("\\.")).toString();
			for (MessageElement reqMsg : reqMsgList) {
				String cmdName = getCmdName(reqMsg.name());
				String handlerFileName = cmdName + handlerTag + javaFileSuffix;
				String validateFileName = cmdName + handlerTag + "Validate" + javaFileSuffix;
				
				protoConfig.messageGenerator.addMessage(reqMsg);
				// Dropping the last segment of the qualified name yields the package, e.g.
				// com.x.CmdLoginReqMsg gives com.x. A name with no dot, or whose only dot is at
				// index 0, is kept whole.
				String cmdReqMsgPackage = reqMsg.qualifiedName();
				int lastDianIndex = cmdReqMsgPackage.lastIndexOf(dianTag);
				cmdReqMsgPackage = lastDianIndex > 0 ? cmdReqMsgPackage.substring(0, lastDianIndex) : cmdReqMsgPackage;
				if (messagePackage == null)
					messagePackage = cmdReqMsgPackage;
				
				// 生成模板
				if (protoConfig.handlerGenerator.isRunContext(handlerDirectory, handlerFileName)) {
					handlerContext.put("desc", documentation(reqMsg.documentation()));
					handlerContext.put("date", date);
					handlerContext.put("cmdName", cmdName);
					handlerContext.put("cmdReqMsgPackage", cmdReqMsgPackage);
					handlerContext.put("handlerPackage", handlerPackage);
					handlerContext.put("protoFileName", protoFileName.replace(protoFileSuffix, ""));
					handlerContext.put("messagePackage", messagePackage);
					protoConfig.handlerGenerator.generate(handlerContext, handlerDirectory, handlerFileName, reqMsg);
				}
				
				// 生成验证类
				validateContext.put("cmdName", cmdName);
				validateContext.put("cmdReqMsgPackage", cmdReqMsgPackage);
				validateContext.put("protoFileName", protoFileName.replace(protoFileSuffix, ""));
				protoConfig.validateGenerator.generate(validateContext, validateDirectory, validateFileName, reqMsg);
			}
		}
		// Broadcast and cache messages are added only after all request messages have been added.
		for (MessageElement msg : broMsgList) {
			protoConfig.messageGenerator.addMessage(msg);
		}
		for (MessageElement msg : cacheAppMsgList) {
			protoConfig.messageGenerator.addMessage(msg);
		}
		
				
		// 生成模板
		if (protoConfig.messageGenerator.isRunContext(null, null)) {
			VelocityContext messageContext = new VelocityContext();
			messageContext.put("messagePackage", messagePackage);
			protoConfig.messageGenerator.generate(messageContext, protoRoot, protoConfig.messageProtoName + protoFileSuffix, null);
		}

		VelocityContext initializerContext = new VelocityContext();
		initializerContext.put("messagePackage", messagePackage);
				
		ProtoShell.shell(protoConfig.protoRootPath);
		logger.info("完成........................");
	}
	
	
	/**
	 * Strips Cmd and Msg.proto and lowercases the first letter. CmdLoginMsg.proto (17 chars) gives
	 * substring(3, 8) = Login, then login, and CmdMsg.proto gives an empty string. Names lacking
	 * either affix are returned unchanged.
	 */
	public static String getHandlerPackageName(String fileName) {
		int len = fileName.length();
		String endTag = msgTag + protoFileSuffix;
		if (len > cmdTag.length() + msgTag.length() && fileName.startsWith(cmdTag) && fileName.endsWith(endTag)) {
			String name = fileName.substring(cmdTag.length(), len - endTag.length());
			if (name.length() > 1) {
				name = name.substring(0, 1).toLowerCase() + name.substring(1, name.length());
			} else {
				name = name.toLowerCase();
			}
			return name;
		} 
		return fileName;
	}
	
	/**
	 * CmdLoginReqMsg (14 chars) gives substring(3, 8) = Login. CmdReqMsg is not longer than 9
	 * characters and is returned unchanged, as are names lacking either affix.
	 */
	public static String getCmdName(String name) {
		int len = name.length();
		if (len > cmdTag.length() + reqMsgTag.length() && name.startsWith(cmdTag) && name.endsWith(reqMsgTag)) {
			return name.substring(cmdTag.length(), len - reqMsgTag.length());
		}
		return name;
	}
	
	/**
	 * Removes every CR and LF without inserting spaces, so multi-line documentation is joined into
	 * one line; null becomes an empty string.
	 */
	public static String documentation(String documentation) {
		return documentation != null ? documentation.replace("\n", "").replace("\r", "") : "";
	}
	
	/**
	 * Only the first character changes case; an empty string comes back as is.
	 */
	public static String toLowerCase(String name) {
		if (name.length() > 1) {
			name = name.substring(0, 1).toLowerCase() + name.substring(1, name.length());
		} else {
			name = name.toLowerCase();
		}
		return name;
	}
	/**
	 * Mirror of toLowerCase: uppercases only the first character.
	 */
	public static String toUpperCase(String name) {
		if (name.length() > 1) {
			name = name.substring(0, 1).toUpperCase() + name.substring(1, name.length());
		} else {
			name = name.toUpperCase();
		}
		return name;
	}
}
