/*
 * Base for template-driven file writers. Each instance loads one Velocity template from the
 * classpath at construction, lets a subclass fill the context through context, merges it and
 * writes the text to directory/fileName. The cover flag decides through isRunContext whether
 * existing files may be regenerated. context runs only on the first generate call unless a
 * subclass clears runContext.
 */
package com.norvivo.core.network.generator;

import com.baidu.jprotobuf.com.squareup.protoparser.MessageElement;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;

public abstract class VelocityGenerator {
	
	private Template template;
	private boolean cover;
	/**
	 * The engine reads this field during construction, so setCharset called afterwards changes
	 * only the byte encoding used in make, not how templates are read.
	 */
	private String charset = StandardCharsets.UTF_8.name();
	protected boolean runContext;
	
	public VelocityGenerator(String templateFile, boolean cover) {
		this.cover = cover;
		VelocityEngine ve = new VelocityEngine();
		ve.setProperty("resource.loader", "classpath");
		ve.setProperty("classpath.resource.loader.class", ClasspathResourceLoader.class.getName());
		ve.setProperty("input.encoding", charset);
		ve.setProperty("output.encoding", charset);
		ve.init();
		this.template = ve.getTemplate(templateFile);
	}
	
	public VelocityGenerator(String templateFile) {
		this(templateFile, true);
	}
	
	public boolean isRunContext(String directory, String fileName) {
		// With cover true the file is always regenerated; otherwise only when the target file does
		// not yet exist.
		return cover ? true : !new File(FileSystems.getDefault().getPath(directory, fileName).toUri()).exists();
	}

	public abstract void context(VelocityContext context, MessageElement reqMsg);
	
	public void generate(VelocityContext context, String directory, String fileName, MessageElement reqMsg) {
		// Later calls merge the context as it stands, so values set by the first context call
		// persist while callers overwrite their own keys.
		if (!runContext) {
			this.context(context, reqMsg);
			runContext = true;
		}
		StringWriter sw = new StringWriter();			
		template.merge(context, sw);
		make(directory, fileName, sw.toString());
	}
	
	public void setCharset(String charset) {
		this.charset = charset;
	}
	
	private void make(String directory, String fileName, String txt) {
		// Empty output writes nothing and leaves any existing file unchanged.
		if (txt == null || txt.length() <= 0) {
			return;
		}

		byte[] data;
		File directoryFile = new File(directory);
		boolean flag = false;
		// Missing directories are created. An existing path that is not a directory is reported,
		// and no file is written.
		if(!directoryFile.exists()){
			directoryFile.mkdirs();
			flag = true;
		}else{
			if(directoryFile.isDirectory()){
				flag = true;
			}
			if(directoryFile.isDirectory()){
				flag = true;
			}else{
				System.err.println(directoryFile.getPath() +" 不是目录");
			}
		}		
		
		if(flag){
			FileOutputStream out = null;
			try {
				data = (charset != null) ? txt.getBytes(charset) : txt.getBytes();
				// FileOutputStream replaces any existing file. Write errors are printed rather
				// than thrown, so the caller continues with the next file.
				out = new FileOutputStream(new File(FileSystems.getDefault().getPath(directory, fileName).toUri()));
				out.write(data);
				out.flush();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (out != null)
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
			}
		}
	}
}
