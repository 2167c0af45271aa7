package com.norvivo.core.network.generator;

import com.baidu.jprotobuf.com.squareup.protoparser.MessageElement;

import java.lang.reflect.ParameterizedType;

import org.apache.velocity.VelocityContext;

public class HandlerGenerator extends VelocityGenerator {
	private ProtoConfig protoConfig;
	public HandlerGenerator() {
		super("/vm/handler/handlerTemplate.vm", false);
	}

	public void setProtoConfig(ProtoConfig protoConfig) {
		this.protoConfig = protoConfig;
	}

	@Override
	public void context(VelocityContext context, MessageElement reqMsg) {
		// baseHandler must directly extend a parameterized type with at least three type
		// arguments, or this cast fails.
		ParameterizedType parameterizedType = (ParameterizedType)protoConfig.baseHandler.getGenericSuperclass();
		// Arguments 1 and 2 must be plain classes, not type variables or nested generics, for
		// these casts to succeed. For a superclass declared as Base<X, Req, Sess> they give Req
		// and Sess.
		Class<?> appendReqClass = (Class<?>)parameterizedType.getActualTypeArguments()[1];
		Class<?> sessionClass = (Class<?>)parameterizedType.getActualTypeArguments()[2];

		context.put("message", protoConfig.messageProtoName);
		context.put("appendReqClass", appendReqClass.getSimpleName());
		context.put("sessionClass", sessionClass.getSimpleName());

		// 基础Handler
		context.put("baseHandlerPackage", protoConfig.baseHandler.getPackage().getName());
		context.put("baseHandlerClass", protoConfig.baseHandler.getSimpleName());
		// context
		context.put("contextPackage", protoConfig.messageContext.getPackage().getName());
		context.put("contextClass", protoConfig.messageContext.getSimpleName());
		// 验证对象
		context.put("validateClassPackage", protoConfig.validateClassPackage);
		context.put("copyright", protoConfig.copyright);

	}

}
