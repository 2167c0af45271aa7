/*
 * Channel platforms, each with a numeric code and a string name, plus static maps for lookup by
 * either key. The maps stay empty until init() fills them, which SdkManager.init does after
 * building its SDKs.
 */
package com.syralor.blcx.sdk;

import java.util.HashMap;
import java.util.Map;

public enum PlatformEnum {
	
	INTERNAL(0, "internal"),
	JIYIN_ANDROID(1, "jiyin_android"),
	JIYIN_IOS(2, "jiyin_ios"),
	JIYIN_WXGAME(3, "jiyin_wxgame"),
	XINGHE(4, "xinghe"),
	HUOLANG(5, "huolang_android"),
	WULINMENZHU(6, "wulinmenzhu");
	
	private int code;
	
	private String name;
	
	public static Map<String, PlatformEnum> nameMap = new HashMap<>();
	
	public static Map<Integer, PlatformEnum> codeMap = new HashMap<>();

	PlatformEnum(int code, String name) {
		this.code = code;
		this.name = name;
	}
	
	public int getCode() {
		return code;
	}
	
	public void setCode(int code) {
		this.code = code;
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Until init has run, this returns false for every code and get returns null for every name.
	 */
	public static boolean contain(int code) {
		return codeMap.containsKey(code);
	}
	
	public static PlatformEnum get(String name) {
		return nameMap.get(name);
	}
	
	public static void init() {
		PlatformEnum[] values = PlatformEnum.values();
		
		for (PlatformEnum type : values) {
			nameMap.put(type.name, type);
			codeMap.put(type.code, type);
		}
	}

}
