package com.norvivo.core.network.generator;

import com.norvivo.core.network.server.tcp.MessageContext;
import com.norvivo.core.network.server.tcp.handler.HandlerValidate;
import com.norvivo.core.network.server.tcp.handler.ServerHandler;

/**
 * Settings shared by the proto code generators; the three class fields and the paths have no
 * default and must be set.
 */
public class ProtoConfig {
	/** 源码根路径 */
	public String srcRootPath;
	/** proto文件根路径 */
	public String protoRootPath;
	/** 处理类目录 */
	public String handlerPackage;
	/** Message处理器 */
	public Class<? extends ServerHandler> baseHandler;
	/** Message验证器 */
	public Class<? extends HandlerValidate> baseValidate;
	/** 消息运转容器 */
	public Class<? extends MessageContext> messageContext;

	/** Message.proto */
	public String messageProtoName = "Message";
	/** 处理类生成器 */
	public HandlerGenerator handlerGenerator = new HandlerGenerator();
	/** 验证类生成器 */
	public ValidateGenerator validateGenerator = new ValidateGenerator();
	/** 指令工厂生成器 */
	public MessageGenerator messageGenerator = new MessageGenerator();
	/** 版权属性 */
	public String copyright = "Copyright © 2021 Example Studio";

	/** 验证器包路径 例如com.game.validate */
	public String validateClassPackage;
	/** 验证器 需要引用的包 */
	public String validateImportCode = "";
	/** 验证器 字段返回提示 */
	public String validateTips = "";
	/** 验证器 优先验证的字段范围 */
	public int[] validateRange = new int[]{0, 999};
	/** 验证器 需要验证的数组元素个数 */
	public int validateArraySize = 100;

}
