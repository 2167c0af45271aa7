/*
 * Stand-in for the PrizeTags tree tag (outside library, not served), reduced to one tag: it applies
 * the expand, collapse and select clicks of the request to the tree kept in the session, then
 * writes the tree as nested lists with those links.
 */
package com.jenkov.prizetags.tree.tag;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.SimpleTagSupport;

import com.jenkov.prizetags.tree.itf.ITree;
import com.jenkov.prizetags.tree.itf.ITreeNode;

/**
 * Attributes: tree (session attribute holding the ITree), action (context-relative URL the links
 * go to) and includeRootNode. Request parameters: expand, collapse, select (node ids).
 */
public class TreeTag extends SimpleTagSupport {
	private String tree;
	private String action;
	private boolean includeRootNode = true;

	public void setTree(String tree) {
		this.tree = tree;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setIncludeRootNode(boolean includeRootNode) {
		this.includeRootNode = includeRootNode;
	}

	public void doTag() throws JspException, IOException {
		PageContext page = (PageContext) getJspContext();
		HttpServletRequest request = (HttpServletRequest) page.getRequest();
		ITree theTree = (ITree) request.getSession().getAttribute(tree);
		if (theTree == null || theTree.getRoot() == null) {
			return;
		}
		if (request.getParameter("expand") != null) {
			theTree.expand(request.getParameter("expand"));
		}
		if (request.getParameter("collapse") != null) {
			theTree.collapse(request.getParameter("collapse"));
		}
		if (request.getParameter("select") != null) {
			theTree.select(request.getParameter("select"));
		}
		String base = request.getContextPath() + action + (action.indexOf('?') < 0 ? "?" : "&");
		JspWriter out = page.getOut();
		out.print("<ul class=\"tree\">");
		if (includeRootNode) {
			write(out, theTree, theTree.getRoot(), base);
		} else {
			writeChildren(out, theTree, theTree.getRoot(), base);
		}
		out.print("</ul>");
	}

	private void write(JspWriter out, ITree theTree, ITreeNode node, String base) throws IOException {
		String id = encode(node.getId());
		boolean expanded = theTree.isExpanded(node.getId());
		out.print("<li class=\"" + escape(node.getType()) + (theTree.isSelected(node.getId()) ? " selected" : "") + "\">");
		if (!node.getChildren().isEmpty() || "directory".equals(node.getType())) {
			out.print("<a class=\"toggle\" href=\"" + base + (expanded ? "collapse=" : "expand=") + id + "\">"
					+ (expanded ? "-" : "+") + "</a> ");
		}
		out.print("<a href=\"" + base + "select=" + id + "\">" + escape(node.getName()) + "</a>");
		if (expanded && !node.getChildren().isEmpty()) {
			out.print("<ul>");
			writeChildren(out, theTree, node, base);
			out.print("</ul>");
		}
		out.print("</li>");
	}

	private void writeChildren(JspWriter out, ITree theTree, ITreeNode node, String base) throws IOException {
		for (Iterator it = node.getChildren().iterator(); it.hasNext();) {
			write(out, theTree, (ITreeNode) it.next(), base);
		}
	}

	private static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String escape(String s) {
		if (s == null) {
			return "";
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
