/*
 * Part of the Struts-Layout suggest stand-in (outside library, not served): writes suggestions as
 * <suggestions><suggestion>text</suggestion>...</suggestions>.
 */
package fr.calvedex.struts.taglib.layout.suggest;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletResponse;

class SuggestionWriter {
	static void write(HttpServletResponse response, Collection suggestions) throws IOException {
		response.setContentType("text/xml;charset=UTF-8");
		response.setHeader("Cache-Control", "no-cache");
		PrintWriter out = response.getWriter();
		out.print("<?xml version=\"1.0\" encoding=\"UTF-8\"?><suggestions>");
		if (suggestions != null) {
			for (Object s : suggestions) {
				out.print("<suggestion>");
				out.print(escape(String.valueOf(s)));
				out.print("</suggestion>");
			}
		}
		out.print("</suggestions>");
		out.flush();
	}

	private static String escape(String s) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
