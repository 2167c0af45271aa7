/*
 * Agent entry point that receives a comma-joined list of class file paths and redefines each
 * already-loaded class from its file's bytes, first notifying the listener stored on AgentManage.
 */
package org.norvivo.agent;

import java.io.File;
import java.lang.instrument.ClassDefinition;
import java.lang.instrument.Instrumentation;
import java.lang.instrument.UnmodifiableClassException;

public class AgentMain {
	public static final String separator = ",";

	public static void agentmain(String args, Instrumentation inst) {
		// Splits on the same comma that AgentManage uses to join the changed paths into the
		// options string.
		String[] list = args.split(separator);
		int len = list.length;
		for (int i = 0; i < len; i++) {
			redefineClass(inst, list[i]);
		}
	}

	/**
	 * 替换class
	 * 
	 * @param filePath class文件路径
	 */
	private static void redefineClass(Instrumentation inst, String filePath) {
		File file = new File(filePath);
		String className = FileUtils.gatClassName(file);
		try {
			Class clazz = Class.forName(className);
			// The listener is told before redefinition, so it is called even when the redefinition
			// that follows fails.
			if (AgentManage.agentListener != null) {
				AgentManage.agentListener.agentClass(clazz);
			}
			inst.redefineClasses(new ClassDefinition(clazz, FileUtils.fileToBytes(file)));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (UnmodifiableClassException e) {
			e.printStackTrace();
		}
		
		
	}
}
