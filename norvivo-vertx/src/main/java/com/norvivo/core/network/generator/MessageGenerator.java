/*
 * Collects command entries from proto message elements and exposes them to a Velocity template.
 * Each addMessage call derives a numeric code from the message name, records it, and appends a map
 * with the response name, code and documentation to the shared messages list. context publishes
 * that list, and isRunContext lets rendering run only after at least one message has been added.
 * setProtoConfig must be called before context.
 */
package com.norvivo.core.network.generator;

import com.baidu.jprotobuf.com.squareup.protoparser.MessageElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.velocity.VelocityContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageGenerator extends VelocityGenerator {
	private Logger logger = LoggerFactory.getLogger(getClass());

	/**
	 * Maps each issued code to the message name that produced it, so two names with the same code
	 * can be detected.
	 */
	private Map<Integer, String> cmdCodeMap = new HashMap<Integer, String>();
	private List<Map<String, Object>> messages = new ArrayList<>();

	private ProtoConfig protoConfig;

	public MessageGenerator(String templateFile) {
		super(templateFile, true);
	}

	public MessageGenerator() {
		super("/vm/handler/messageTemplate.vm", true);
	}

	public void setProtoConfig(ProtoConfig protoConfig) {
		this.protoConfig = protoConfig;
	}

	@Override
	public void context(VelocityContext context, MessageElement reqMsg) {
		context.put("message", protoConfig.messageProtoName);
		context.put("messages", messages);
	}

	@Override
	public boolean isRunContext(String directory, String fileName) {
		return !messages.isEmpty();
	}

	public void addMessage(MessageElement messageElement) {
		// The code is the absolute value of the name's hash, so a name whose hashCode is -5 gets
		// code 5, the same as a name hashing to 5.
		Integer cmdCode = Math.abs(messageElement.name().hashCode());
		if (cmdCodeMap.containsKey(cmdCode)) {
			logger.error("命令【" + cmdCodeMap.get(cmdCode) + "】与命令【" + messageElement.name() + "】的名称hashCode冲突,请选用其他名称!");
			// A code collision logs both names and ends the whole process.
			System.exit(0);
		}
		cmdCodeMap.put(cmdCode, messageElement.name());

		// 消息数据
		Map<String, Object> messageMap = new HashMap<>();
		// Request names become response names, so LoginReqMsg becomes LoginRspMsg, while the code
		// stays the one derived from the request name.
		messageMap.put("name", messageElement.name().replace("ReqMsg", "RspMsg"));
		messageMap.put("code", cmdCode);
		messageMap.put("desc", ProtoGenerator.documentation(messageElement.documentation()));
		messages.add(messageMap);
	}

}
