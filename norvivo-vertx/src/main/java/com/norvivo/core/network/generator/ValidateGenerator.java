/*
 * Generates one validator class per request message from a Velocity template, filling it with Java
 * source that rejects oversized repeated fields and out-of-range integer fields. ProtoGenerator
 * calls generate once per command with a shared context. Because generate clears runContext
 * afterwards, context runs again for every message rather than only the first. Limits, log tips,
 * imports and base class names all come from ProtoConfig.
 */
package com.norvivo.core.network.generator;

import com.baidu.jprotobuf.com.squareup.protoparser.FieldElement;
import com.baidu.jprotobuf.com.squareup.protoparser.MessageElement;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.velocity.VelocityContext;

public class ValidateGenerator extends VelocityGenerator {
	
	private ProtoConfig protoConfig;
	
	/**
	 * Proto integer types that get a lower and upper bound check, compared against the lower-cased
	 * field type.
	 */
	private final Set<String> validateTypes;
	
	{ // 验证范围的字段类型
		validateTypes = new HashSet<>(Arrays.asList(
			"int32", "uint32",
			"int64", "uint64",
			"sint32", "uint32",
			"sint64", "uint64"
		));
	}

	/**
	 * cover is false, so isRunContext reports true only when the target file is absent.
	 */
	public ValidateGenerator() {
		super("/vm/handler/validateTemplate.vm", false);
	}
	
	public void setProtoConfig(ProtoConfig protoConfig) {
		this.protoConfig = protoConfig;
	}

	@Override
	public void generate(VelocityContext context, String directory, String fileName, MessageElement reqMsg) {
		super.generate(context, directory, fileName, reqMsg);
		// Resetting the flag makes the base class rebuild the context for the next message;
		// otherwise every validator would reuse the first message's checks.
		runContext = false;
	}

	@Override
	public void context(VelocityContext context, MessageElement reqMsg) {
		// Emits one if/else-if chain, where has records whether a branch already exists so that
		// later ones are prefixed with else. For example, repeated items and int32 level, with
		// array size 50 and range [0,100], give if(reqMsg.getItemsCount() > 50){...} else
		// if(reqMsg.getLevel() < 0){...} else if(reqMsg.getLevel() > 100){...}. Each branch logs,
		// runs validateTips and returns false.
		StringBuilder sb = new StringBuilder();
		List<FieldElement> fields = reqMsg.fields();
		boolean has = false;
		for (FieldElement fieldElement : fields) {
			//验证数组越界
			if ("repeated".equals(fieldElement.label().name().toLowerCase())) {
				String name = getMethodName(fieldElement.name());
				if (has)
					sb.append(" else ");
				sb.append("if(").append("reqMsg.get").append(name).append("Count() > ").append(protoConfig.validateArraySize).append("){\n");
				sb.append("\t\t\tLoggerFactory.getLogger(getClass()).info(\"").append(reqMsg.name()).append("参数错误:参数超出范围:").append("reqMsg.get").append(name).append("Count() > ").append(protoConfig.validateArraySize).append("\");\n");
				sb.append("\t\t\t").append(protoConfig.validateTips).append("\n");
				sb.append("\t\t\treturn false;").append("\n\t\t}");
				has = true;
			}
			// 验证数字范围
			else if (validateTypes.contains(fieldElement.type().toString().toLowerCase()) && 
					!(fieldElement.name().endsWith("id") || fieldElement.name().endsWith("Id") || fieldElement.name().endsWith("ID"))) {
				// Repeated fields get only the count check, even when numeric. Integer fields
				// whose names end in id, Id or ID are never range-checked.
				String name = getMethodName(fieldElement.name());
				if (has)
					sb.append(" else ");
				sb.append("if(").append("reqMsg.get").append(name).append("() < ").append(protoConfig.validateRange[0]).append("){\n");
				sb.append("\t\t\tLoggerFactory.getLogger(getClass()).info(\"").append(reqMsg.name()).append("参数错误:参数超出范围:").append("reqMsg.get").append(name).append("() < ").append(protoConfig.validateRange[0]).append("\");\n");
				sb.append("\t\t\t").append(protoConfig.validateTips).append("\n");
				sb.append("\t\t\treturn false;").append("\n\t\t}");
				
				sb.append(" else if(").append("reqMsg.get").append(name).append("() > ").append(protoConfig.validateRange[1]).append("){\n");
				
				sb.append("\t\t\tLoggerFactory.getLogger(getClass()).info(\"").append(reqMsg.name()).append("参数错误:参数超出范围:").append("reqMsg.get").append(name).append("() > ").append(protoConfig.validateRange[1]).append("\");\n");
				sb.append("\t\t\t").append(protoConfig.validateTips).append("\n");
				sb.append("\t\t\treturn false;").append("\n\t\t}");
				
				has = true;
			}
		}
		
		context.put("baseValidatePackage", protoConfig.baseValidate.getPackage().getName());
		context.put("baseValidateClass", protoConfig.baseValidate.getSimpleName());
		context.put("validatePackage", protoConfig.validateClassPackage);
		context.put("contextPackage", protoConfig.messageContext.getPackage().getName());
		context.put("contextClass", protoConfig.messageContext.getSimpleName());
		// Imports are emitted only when at least one check was generated.
		context.put("importCode", has ? protoConfig.validateImportCode : "");
		context.put("validateCode", sb.toString());
		context.put("has", has);
	}
	
	/**
	 * Capitalizes only the first character, turning level into Level for the getLevel call.
	 */
	private String getMethodName(String name) {
		if (name.length() > 1) {
			name = name.substring(0, 1).toUpperCase() + name.substring(1);
		} else {
			name = name.toUpperCase();
		}
		return name;
	}
}
