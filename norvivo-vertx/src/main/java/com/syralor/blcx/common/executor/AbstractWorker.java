/*
 * Fixes the worker content type to String; passing null lets IGameWorker derive the name.
 */
package com.syralor.blcx.common.executor;

import com.syralor.blcx.common.executor.impl.IGameWorker;

public abstract class AbstractWorker extends IGameWorker<String> {

	public AbstractWorker(String name) {
		super(name);
	}
	
	public AbstractWorker() {
		super(null);
	}
	
}
