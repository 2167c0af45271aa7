/*
 * Reads an XML definition of named maps with SAX, keeps it as nested HashMaps, and later builds
 * source entities, sink entities and tasks from it by reflection. While parsing, startElement
 * opens the object for the current element in shared fields, and endElement attaches it to its
 * parent, so the callbacks rely on proper nesting. getSource and getSink pick a map's read or
 * write settings and pass them to getEntity. getEntity constructs the entity class and calls its
 * configured methods with program arguments chosen by index. getTasks creates each task, sets its
 * target and applies its configured settings.
 */
package com.norvivo.core.mapper;

import com.norvivo.core.mapper.entity.Entity;
import com.norvivo.core.mapper.entity.SinkEntity;
import com.norvivo.core.mapper.entity.SourceEntity;
import com.norvivo.core.mapper.task.Task;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class MapList extends DefaultHandler {

    /**
     * Shared instance, created by the first getInstance call and never reset afterwards.
     */
    private static MapList myself = null;
    private InputStream xmlsource;
    /**
     * Parse result: each map name points to a HashMap that may hold read and write settings and a
     * tasks list. The read and write settings each hold a class, a name and a methods list of
     * EntityMethod.
     */
    private HashMap mapList;
    private String module;

    private void initFields() {

        mapList = null;
        module = null;
        buffer = null;
        mapName = null;
        mapProps = null;
        readProps = null;
        writeProps = null;
        taskList = null;
        task = null;
        taskMethodList = null;
        methodList = null;
        method = null;
    }

    protected static String MAP_ELEMENT = "map";
    protected static String MAPNAME_ATTRIBUTE = "name";
    protected static String READ_ELEMENT = "read";
    protected static String WRITE_ELEMENT = "write";
    protected static String CLASS_ATTRIBUTE = "class";
    protected static String ENTITYNAME_ATTRIBUTE = "name";
    protected static String METHOD_ELEMENT = "method";
    protected static String METHODS = "methods";
    protected static String METHODNAME_ATTRIBUTE = "name";
    protected static String ARG_ELEMENT = "arg";
    protected static String ARG_ARRAY_INDEX_ATTRIBUTE = "array-index";
    protected static String ARG_TYPE_ATTRIBUTE = "type";
    protected static String TASKS_ELEMENT = "tasks";
    protected static String TASK_ELEMENT = "task";
    protected static String TASK_METHOD_ELEMENT = "task-method";
    protected static String TASK_TARGET_ATTRIBUTE = "target";
    protected static String TASK_METHOD_NAME_ATTRIBUTE = "name";
    protected static String TASK_METHOD_VALUE_ATTRIBUTE = "value";
    /**
     * Parse state for the element currently open; nested elements are stored into whatever parent
     * object these fields hold at that moment.
     */
    private StringBuffer buffer;
    private String mapName;
    private HashMap mapProps;
    private HashMap readProps;
    private HashMap writeProps;
    private ArrayList taskList;
    private HashMap task;
    private ArrayList taskMethodList;
    private ArrayList methodList;
    private EntityMethod method;

    /**
     * The whole source is parsed here, so a parse error propagates out of getInstance and no
     * instance is stored.
     */
    private MapList(String module, InputStream xmlsource) throws Exception {

        initFields();

        this.module = module;
        this.xmlsource = xmlsource;

        parse();
    }

    public static synchronized MapList getInstance(String module, InputStream xmlsource)
            throws Exception {

        // Later calls return this first instance and ignore their module and stream arguments.
        if (myself == null) {
            myself = new MapList(module, xmlsource);
        }

        return myself;
    }

    /**
     * Returns null when the map or its read element is absent, or when getEntity fails.
     */
    public synchronized SourceEntity getSource(String mapName, String[] programArgs) {

        if (!mapList.containsKey(mapName)) {
            return null;
        }

        java.util.HashMap props = (java.util.HashMap) mapList.get(mapName);

        if (!props.containsKey(READ_ELEMENT)) {
            return null;
        }

        props = (HashMap) props.get(READ_ELEMENT);

        SourceEntity obj = (SourceEntity) getEntity(props, programArgs);

        return obj;
    }

    /**
     * Same lookup as getSource, but uses the write element and casts to SinkEntity.
     */
    public synchronized SinkEntity getSink(String mapName, String[] programArgs) {

        if (!mapList.containsKey(mapName)) {
            return null;
        }

        java.util.HashMap props = (java.util.HashMap) mapList.get(mapName);

        if (!props.containsKey(WRITE_ELEMENT)) {
            return null;
        }

        props = (HashMap) props.get(WRITE_ELEMENT);

        SinkEntity obj = (SinkEntity) getEntity(props, programArgs);

        return obj;
    }

    /**
     * Any reflection or configuration failure is printed and swallowed; the return value is then
     * null, so a partly configured entity is never handed out.
     */
    public synchronized Entity getEntity(HashMap props, String[] programArgs) {

        Object obj = null;

        try {
            // Entity classes need a public constructor taking two Strings: the module, then the
            // entity name.
            Class[] typeList = new Class[2];
            Object[] argList = new Object[2];

            String className = (String) props.get(CLASS_ATTRIBUTE);
            String entityName = (String) props.get(ENTITYNAME_ATTRIBUTE);

            typeList[0] = Class.forName("java.lang.String");
            argList[0] = module;

            typeList[1] = Class.forName("java.lang.String");
            argList[1] = entityName;

            java.lang.Class r = java.lang.Class.forName(className);

            java.lang.reflect.Constructor rct = r.getConstructor(typeList);

            obj = rct.newInstance(argList);

            ArrayList methods = (ArrayList) props.get(METHODS);

            if (methods == null || methods.isEmpty()) {
                return (Entity) obj;
            }

            // Methods are invoked in document order on the freshly constructed entity.
            for (int i = 0; i < methods.size(); i++) {
                EntityMethod method = (EntityMethod) methods.get(i);

                String methodName = method.getMethodName();
                ArrayList methodArgs = method.getArguments();

                ArrayList methodTypelist = new ArrayList();
                ArrayList methodArgList = new ArrayList();

                // Each argument is a type name and an index string; for example, type
                // java.lang.String with array-index 1 passes programArgs[1]. A non-numeric or
                // out-of-range index throws, and the entity then comes back null.
                for (int m = 0; m < methodArgs.size(); m++) {
                    ArrayList arg = (ArrayList) methodArgs.get(m);
                    methodTypelist.add(Class.forName((String) arg.get(0)));
                    methodArgList.add(programArgs[Integer.parseInt((String) arg.get(1))]);
                }

                // toArray yields Object[], which is copied into a Class[] because getMethod needs
                // the typed array.
                Object[] methodTypeObjectArray = methodTypelist.toArray();
                Class[] methodTypeArray = new Class[methodTypeObjectArray.length];
                System.arraycopy(methodTypeObjectArray, 0, methodTypeArray, 0, methodTypeObjectArray.length);

                Method meth = r.getMethod(methodName, methodTypeArray);

                meth.invoke(obj, methodArgList.toArray());
            }

        } catch (Exception e) {
            e.printStackTrace();
            obj = null;
        }

        return (Entity) obj;
    }

    /**
     * New task instances are built on every call, so callers never share task state. Returns null
     * when the map has no tasks element, but a list without the failed tasks when some fail.
     */
    public synchronized ArrayList getTasks(String mapName) {

        ArrayList taskInstanceList = new ArrayList();
        java.util.HashMap props = (java.util.HashMap) mapList.get(mapName);
        ArrayList tasks = (ArrayList) props.get(TASKS_ELEMENT);

        if (tasks == null) {
            return null;
        }

        Iterator taskIter = tasks.iterator();

        while (taskIter.hasNext()) {

            try {

                HashMap task = (HashMap) taskIter.next();
                java.lang.Class c =
                        java.lang.Class.forName((String) task.get(CLASS_ATTRIBUTE));

                // Task classes need a public no-argument constructor.
                Task taskInstance = (Task) c.newInstance();

                Class[] typeList = new Class[1];
                Object[] argList = new Object[1];

                typeList[0] = Class.forName("java.lang.String");

                // A task with no target attribute is aimed at Task.ALL.
                if (task.get(TASK_TARGET_ATTRIBUTE) == null) {
                    argList[0] = Task.ALL;
                } else {
                    argList[0] = task.get(TASK_TARGET_ATTRIBUTE);
                }

                Method targetMethod = c.getMethod("setTarget", typeList);
                targetMethod.invoke(taskInstance, argList);

                ArrayList methodList = (ArrayList) task.get(TASK_METHOD_ELEMENT);
                Iterator methodIter = methodList.iterator();

                // Each entry is a setter name and a value; the setter must take a single String,
                // and it reuses typeList and argList from the setTarget call.
                while (methodIter.hasNext()) {
                    ArrayList methodArgs = (ArrayList) methodIter.next();
                    argList[0] = methodArgs.get(1);

                    Method meth = c.getMethod((String) methodArgs.get(0), typeList);
                    meth.invoke(taskInstance, argList);
                }

                taskInstanceList.add(taskInstance);

            } catch (Exception e) {
                // Errors here should not stop processing but we should know about them
                // eventually
                e.printStackTrace();
            }
        }

        return taskInstanceList;
    }

    private synchronized void parse() throws Exception {
       
        SAXParserFactory spf = SAXParserFactory.newInstance();
        // do not resolve external entities or DTDs
        spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        SAXParser parser = spf.newSAXParser();
        parser.parse(xmlsource, this);
    }

    /**
     * A fresh result map is started for each parse.
     */
    public synchronized void startDocument() {

        mapList = new HashMap();
    }

    public synchronized void startElement(String uri, String localName, String qName,
            Attributes attrs) {

        // The text buffer is reset at every element start, so it holds only the latest element's
        // text.
        buffer = new StringBuffer();

        if (qName.equals(MAP_ELEMENT)) {
            mapProps = new HashMap();
            mapName = attrs.getValue(MAPNAME_ATTRIBUTE);

        } else if (qName.equals(READ_ELEMENT)) {
            // Read and write each start a new method list, so the method elements inside them
            // collect into that entity's settings.
            methodList = new ArrayList();
            readProps = new HashMap();
            readProps.put(ENTITYNAME_ATTRIBUTE, attrs.getValue(ENTITYNAME_ATTRIBUTE));
            readProps.put(CLASS_ATTRIBUTE, attrs.getValue(CLASS_ATTRIBUTE));

        } else if (qName.equals(WRITE_ELEMENT)) {
            methodList = new ArrayList();
            writeProps = new HashMap();
            writeProps.put(ENTITYNAME_ATTRIBUTE, attrs.getValue(ENTITYNAME_ATTRIBUTE));
            writeProps.put(CLASS_ATTRIBUTE, attrs.getValue(CLASS_ATTRIBUTE));

        } else if (qName.equals(METHOD_ELEMENT)) {
            method = new EntityMethod(attrs.getValue(METHODNAME_ATTRIBUTE));
        } else if (qName.equals(ARG_ELEMENT)) {
            String argType = attrs.getValue(ARG_TYPE_ATTRIBUTE);
            String argIndex = attrs.getValue(ARG_ARRAY_INDEX_ATTRIBUTE);
            // The argument goes to the most recently opened method element.
            method.addArgument(argType, argIndex);
        } else if (qName.equals(TASKS_ELEMENT)) {
            taskList = new ArrayList();
        } else if (qName.equals(TASK_ELEMENT)) {
            task = new HashMap();
            task.put(CLASS_ATTRIBUTE, attrs.getValue(CLASS_ATTRIBUTE));
            task.put(TASK_TARGET_ATTRIBUTE, attrs.getValue(TASK_TARGET_ATTRIBUTE));
            // Task-method elements that follow are collected into this list until the task closes.
            taskMethodList = new ArrayList();
        } else if (qName.equals(TASK_METHOD_ELEMENT)) {
            ArrayList taskArg = new ArrayList();
            taskArg.add(attrs.getValue(TASK_METHOD_NAME_ATTRIBUTE));
            taskArg.add(attrs.getValue(TASK_METHOD_VALUE_ATTRIBUTE));
            taskMethodList.add(taskArg);            
        }
    }

    /**
     * SAX may deliver an element's text in several chunks, so they are appended.
     */
    public synchronized void characters(char[] ch, int start, int length) {
        this.buffer.append(ch, start, length);
    }

    public synchronized void endElement(String uri, String localName, String qName) {
        String data = this.buffer.toString().trim();

        // A repeated map name replaces the earlier map's settings in mapList.
        if (qName.equals(MAP_ELEMENT)) {
            mapList.put(mapName, mapProps);
        } else if (qName.equals(READ_ELEMENT)) {
            readProps.put(METHODS, methodList);
            mapProps.put(READ_ELEMENT, readProps);
        } else if (qName.equals(WRITE_ELEMENT)) {
            writeProps.put(METHODS, methodList);
            mapProps.put(WRITE_ELEMENT, writeProps);
        } else if (qName.equals(METHOD_ELEMENT)) {
            // The method is added to the list of whichever read or write element opened last.
            methodList.add(method);
        } else if (qName.equals(ARG_ELEMENT)) {
            // nothing
        } else if (qName.equals(TASKS_ELEMENT)) {
            mapProps.put(TASKS_ELEMENT, taskList);
        } else if (qName.equals(TASK_ELEMENT)) {
            task.put(TASK_METHOD_ELEMENT, taskMethodList);
            taskList.add(task);
        }
    }

    /**
     * One configured entity method: its name and ordered arguments, each stored as a two-element
     * list of type name and index string.
     */
    private class EntityMethod {

        private void initFields() {

            methodName = null;
            args = null;
        }

        private String methodName;
        private ArrayList args;

        private EntityMethod(String name) {

            initFields();

            methodName = name;

            args = new ArrayList();
        }

        private void addArgument(String type, String index) {

            ArrayList arg = new ArrayList();

            arg.add(type);
            arg.add(index);

            args.add(arg);
        }

        private String getMethodName() {
            return methodName;
        }

        private ArrayList getArguments() {
            return args;
        }
    }
}
