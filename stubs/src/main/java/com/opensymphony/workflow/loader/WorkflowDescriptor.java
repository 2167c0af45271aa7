/*
 * Replacement for the workflow descriptor of the served osworkflow 2.7.0, with the workflow name
 * of the 2.8 API (WorkflowDescriptor.getName(), which this project calls; 2.8 is not served). It
 * keeps the 2.7.0 members the rest of the engine calls. The stubs jar carries the other osworkflow
 * 2.7.0 classes unchanged in place of that jar (see stubs/pom.xml), so only this one is loaded.
 */
package com.opensymphony.workflow.loader;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Element;

import com.opensymphony.workflow.InvalidWorkflowDescriptorException;
import com.opensymphony.workflow.util.Validatable;

/** A workflow definition: meta attributes, registers, trigger functions, actions, steps, splits and joins. */
public class WorkflowDescriptor extends AbstractDescriptor implements Validatable {
	public static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
	public static final String DOCTYPE_DECL = "<!DOCTYPE workflow PUBLIC \"-//OpenSymphony Group//DTD OSWorkflow 2.7//EN\" \"http://www.opensymphony.com/osworkflow/workflow_2_7.dtd\">";

	private String name;
	private final List commonActionsList = new ArrayList();
	private final List globalActions = new ArrayList();
	private final List initialActions = new ArrayList();
	private final List joins = new ArrayList();
	private final List registers = new ArrayList();
	private final List splits = new ArrayList();
	private final List steps = new ArrayList();
	private final Map commonActions = new HashMap();
	private final Map metaAttributes = new LinkedHashMap();
	private final Map triggerFunctions = new LinkedHashMap();

	public WorkflowDescriptor() {
	}

	public WorkflowDescriptor(Element root) {
		init(root);
	}

	/** @return the name the workflow is known by in its factory */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** @return the action of that id: initial, global, common, or of a step */
	public ActionDescriptor getAction(int id) {
		ActionDescriptor action = find(initialActions, id);
		if (action == null) {
			action = find(globalActions, id);
		}
		if (action == null) {
			action = find(commonActionsList, id);
		}
		for (Iterator it = steps.iterator(); action == null && it.hasNext();) {
			action = find(((StepDescriptor) it.next()).getActions(), id);
		}
		return action;
	}

	private static ActionDescriptor find(List actions, int id) {
		for (Iterator it = actions.iterator(); it.hasNext();) {
			ActionDescriptor action = (ActionDescriptor) it.next();
			if (action.getId() == id) {
				return action;
			}
		}
		return null;
	}

	/** @return the common actions by Integer id */
	public Map getCommonActions() {
		return commonActions;
	}

	public List getGlobalActions() {
		return globalActions;
	}

	public ActionDescriptor getInitialAction(int id) {
		return find(initialActions, id);
	}

	public List getInitialActions() {
		return initialActions;
	}

	public JoinDescriptor getJoin(int id) {
		for (Iterator it = joins.iterator(); it.hasNext();) {
			JoinDescriptor join = (JoinDescriptor) it.next();
			if (join.getId() == id) {
				return join;
			}
		}
		return null;
	}

	public List getJoins() {
		return joins;
	}

	public Map getMetaAttributes() {
		return metaAttributes;
	}

	public List getRegisters() {
		return registers;
	}

	public SplitDescriptor getSplit(int id) {
		for (Iterator it = splits.iterator(); it.hasNext();) {
			SplitDescriptor split = (SplitDescriptor) it.next();
			if (split.getId() == id) {
				return split;
			}
		}
		return null;
	}

	public List getSplits() {
		return splits;
	}

	public StepDescriptor getStep(int id) {
		for (Iterator it = steps.iterator(); it.hasNext();) {
			StepDescriptor step = (StepDescriptor) it.next();
			if (step.getId() == id) {
				return step;
			}
		}
		return null;
	}

	public List getSteps() {
		return steps;
	}

	/** @return the function the id had before */
	public FunctionDescriptor setTriggerFunction(int id, FunctionDescriptor function) {
		return (FunctionDescriptor) triggerFunctions.put(new Integer(id), function);
	}

	public FunctionDescriptor getTriggerFunction(int id) {
		return (FunctionDescriptor) triggerFunctions.get(new Integer(id));
	}

	public Map getTriggerFunctions() {
		return triggerFunctions;
	}

	public void addCommonAction(ActionDescriptor action) {
		action.setParent(this);
		commonActions.put(new Integer(action.getId()), action);
		commonActionsList.add(action);
	}

	public void addGlobalAction(ActionDescriptor action) {
		action.setParent(this);
		globalActions.add(action);
	}

	public void addInitialAction(ActionDescriptor action) {
		action.setParent(this);
		initialActions.add(action);
	}

	public void addJoin(JoinDescriptor join) {
		if (getJoin(join.getId()) != null) {
			throw new IllegalArgumentException("Join with id " + join.getId() + " already exists");
		}
		join.setParent(this);
		joins.add(join);
	}

	public void addSplit(SplitDescriptor split) {
		if (getSplit(split.getId()) != null) {
			throw new IllegalArgumentException("Split with id " + split.getId() + " already exists");
		}
		split.setParent(this);
		splits.add(split);
	}

	public void addStep(StepDescriptor step) {
		if (getStep(step.getId()) != null) {
			throw new IllegalArgumentException("Step with id " + step.getId() + " already exists");
		}
		step.setParent(this);
		steps.add(step);
	}

	/** Removes the action from wherever it is defined. @return whether it was there */
	public boolean removeAction(ActionDescriptor action) {
		boolean removed = initialActions.remove(action) | globalActions.remove(action);
		if (commonActionsList.remove(action)) {
			commonActions.remove(new Integer(action.getId()));
			removed = true;
		}
		for (Iterator it = steps.iterator(); it.hasNext();) {
			removed |= ((StepDescriptor) it.next()).getActions().remove(action);
		}
		return removed;
	}

	/**
	 * Validates every part, and checks that no action id is used twice among the initial, global
	 * and common actions and the actions of one step.
	 */
	public void validate() throws InvalidWorkflowDescriptorException {
		ValidationHelper.validate(registers);
		ValidationHelper.validate(triggerFunctions.values());
		ValidationHelper.validate(initialActions);
		ValidationHelper.validate(globalActions);
		ValidationHelper.validate(commonActionsList);
		ValidationHelper.validate(steps);
		ValidationHelper.validate(splits);
		ValidationHelper.validate(joins);

		Set shared = new HashSet();
		addIds(shared, initialActions, "the initial actions");
		addIds(shared, globalActions, "the global actions");
		for (Iterator it = steps.iterator(); it.hasNext();) {
			StepDescriptor step = (StepDescriptor) it.next();
			// This stub starts each step from a fresh copy of the initial and global ids, so two
			// steps may reuse an action id. OSWorkflow keeps one set across all steps and rejects
			// that.
			Set ids = new HashSet(shared);
			for (Iterator a = step.getActions().iterator(); a.hasNext();) {
				ActionDescriptor action = (ActionDescriptor) a.next();
				if (commonActions.get(new Integer(action.getId())) == action) {
					continue;
				}
				if (!ids.add(new Integer(action.getId()))) {
					throw new InvalidWorkflowDescriptorException("Duplicate occurance of action ID " + action.getId()
							+ " found in step " + step.getId());
				}
			}
		}
	}

	private static void addIds(Set ids, List actions, String where) throws InvalidWorkflowDescriptorException {
		for (Iterator it = actions.iterator(); it.hasNext();) {
			int id = ((ActionDescriptor) it.next()).getId();
			if (!ids.add(new Integer(id))) {
				throw new InvalidWorkflowDescriptorException("Duplicate occurance of action ID " + id + " found in "
						+ where);
			}
		}
	}

	public void writeXML(PrintWriter out, int indent) {
		XMLUtil.printIndent(out, indent++);
		out.println("<workflow>");
		for (Iterator it = metaAttributes.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			XMLUtil.printIndent(out, indent);
			out.println("<meta name=\"" + XMLUtil.encode(entry.getKey()) + "\">" + XMLUtil.encode(entry.getValue())
					+ "</meta>");
		}
		writeList(out, indent, "registers", registers);
		if (!triggerFunctions.isEmpty()) {
			XMLUtil.printIndent(out, indent);
			out.println("<trigger-functions>");
			for (Iterator it = triggerFunctions.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				XMLUtil.printIndent(out, indent + 1);
				out.println("<trigger-function id=\"" + entry.getKey() + "\">");
				((FunctionDescriptor) entry.getValue()).writeXML(out, indent + 2);
				XMLUtil.printIndent(out, indent + 1);
				out.println("</trigger-function>");
			}
			XMLUtil.printIndent(out, indent);
			out.println("</trigger-functions>");
		}
		XMLUtil.printIndent(out, indent);
		out.println("<initial-actions>");
		writeAll(out, indent + 1, initialActions);
		XMLUtil.printIndent(out, indent);
		out.println("</initial-actions>");
		writeList(out, indent, "global-actions", globalActions);
		writeList(out, indent, "common-actions", commonActionsList);
		XMLUtil.printIndent(out, indent);
		out.println("<steps>");
		writeAll(out, indent + 1, steps);
		XMLUtil.printIndent(out, indent);
		out.println("</steps>");
		writeList(out, indent, "splits", splits);
		writeList(out, indent, "joins", joins);
		XMLUtil.printIndent(out, --indent);
		out.println("</workflow>");
	}

	private static void writeList(PrintWriter out, int indent, String tag, List parts) {
		if (parts.isEmpty()) {
			return;
		}
		XMLUtil.printIndent(out, indent);
		out.println("<" + tag + ">");
		writeAll(out, indent + 1, parts);
		XMLUtil.printIndent(out, indent);
		out.println("</" + tag + ">");
	}

	private static void writeAll(PrintWriter out, int indent, List parts) {
		for (Iterator it = parts.iterator(); it.hasNext();) {
			((AbstractDescriptor) it.next()).writeXML(out, indent);
		}
	}

	/** Reads the definition from the workflow element; common actions come before the steps that use them. */
	protected void init(Element root) {
		for (Iterator it = XMLUtil.getChildElements(root, "meta").iterator(); it.hasNext();) {
			Element meta = (Element) it.next();
			metaAttributes.put(meta.getAttribute("name"), XMLUtil.getText(meta));
		}
		Element e = XMLUtil.getChildElement(root, "registers");
		if (e != null) {
			for (Iterator it = XMLUtil.getChildElements(e, "register").iterator(); it.hasNext();) {
				RegisterDescriptor register = new RegisterDescriptor((Element) it.next());
				register.setParent(this);
				registers.add(register);
			}
		}
		e = XMLUtil.getChildElement(root, "trigger-functions");
		if (e != null) {
			for (Iterator it = XMLUtil.getChildElements(e, "trigger-function").iterator(); it.hasNext();) {
				Element trigger = (Element) it.next();
				FunctionDescriptor function = new FunctionDescriptor(XMLUtil.getChildElement(trigger, "function"));
				function.setParent(this);
				triggerFunctions.put(new Integer(trigger.getAttribute("id")), function);
			}
		}
		e = XMLUtil.getChildElement(root, "initial-actions");
		if (e != null) {
			for (Iterator it = XMLUtil.getChildElements(e, "action").iterator(); it.hasNext();) {
				addInitialAction(new ActionDescriptor((Element) it.next()));
			}
		}
		e = XMLUtil.getChildElement(root, "global-actions");
		if (e != null) {
			for (Iterator it = XMLUtil.getChildElements(e, "action").iterator(); it.hasNext();) {
				addGlobalAction(new ActionDescriptor((Element) it.next()));
			}
		}
		e = XMLUtil.getChildElement(root, "common-actions");
		if (e != null) {
			for (Iterator it = XMLUtil.getChildElements(e, "action").iterator(); it.hasNext();) {
				addCommonAction(new ActionDescriptor((Element) it.next()));
			}
		}
		e = XMLUtil.getChildElement(root, "steps");
		if (e != null) {
			for (Iterator it = XMLUtil.getChildElements(e, "step").iterator(); it.hasNext();) {
				steps.add(new StepDescriptor((Element) it.next(), this));
			}
		}
		e = XMLUtil.getChildElement(root, "splits");
		if (e != null) {
			for (Iterator it = XMLUtil.getChildElements(e, "split").iterator(); it.hasNext();) {
				addSplit(new SplitDescriptor((Element) it.next()));
			}
		}
		e = XMLUtil.getChildElement(root, "joins");
		if (e != null) {
			for (Iterator it = XMLUtil.getChildElements(e, "join").iterator(); it.hasNext();) {
				addJoin(new JoinDescriptor((Element) it.next()));
			}
		}
	}
}
