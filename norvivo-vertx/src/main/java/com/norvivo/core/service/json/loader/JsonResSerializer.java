package com.norvivo.core.service.json.loader;

/**
 * 更新数据校验
 */
public abstract class JsonResSerializer {

	/**
	 * 检查数据 是否规范
	 * @return true 成功 写入  false 不写入
	 */
	public abstract boolean checkData() throws Exception;
	
	/**
	 * Does nothing by default; subclasses may override it.
	 */
	public void reset() {
		
	};
}
