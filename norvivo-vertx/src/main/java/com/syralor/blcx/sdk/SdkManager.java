/*
 * Maps platform codes to SDK instances. init finds concrete SDK subclasses in the sdk package,
 * builds each with its no-argument constructor, stores it under its platform code, then fills
 * PlatformEnum's maps.
 */
package com.syralor.blcx.sdk;

import com.norvivo.core.service.util.ResolverUtils;

import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SdkManager {

	private static Map<Integer, SDK> sdkServices;
	
	static {
		sdkServices = new HashMap<>();
	}
	
	public static void init() {
		Logger logger = LoggerFactory.getLogger(SdkManager.class);
		
		Set<Class<?>> classes = ResolverUtils.find("com.syralor.blcx.sdk", k -> !Modifier.isAbstract(k.getModifiers()) && SDK.class != k && SDK.class.isAssignableFrom(k));
		for (Class<?> clazz : classes) {
			try {
				SDK sdk = (SDK) clazz.getDeclaredConstructor().newInstance();
				logger.info("初始化 SDK[" + sdk.getPlatform().getCode() + "]" + sdk);
				sdkServices.put(sdk.getPlatform().getCode(), sdk);
			} catch (Exception e) {
				// A class that fails to build is logged and skipped, so the rest still register.
				e.printStackTrace();
			}
		}
		
		PlatformEnum.init();
		
	}
	
	public static SDK getSDK(int id) {
		return sdkServices.get(id);
	}
}
