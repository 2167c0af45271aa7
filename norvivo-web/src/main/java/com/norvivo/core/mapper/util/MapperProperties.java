/*
 * Holds one shared Properties set, loaded once from the classpath resource PROPSFILENAME when the
 * class is initialized, and hands it out through newInstance. getResource builds the key
 * "module.resourceProperty", reads a file name from that set and opens the file through the
 * context class loader. If the properties file is missing, a message goes to standard error and
 * the set stays empty.
 */
package com.norvivo.core.mapper.util;

import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MapperProperties extends Properties {
    public static final String                PROPSFILENAME = "properties/mapper/Mapper.properties";
    public static final String                NEWLINE = System.getProperty("line.separator");
    public static final String MAPLIST_XML = "MapListXMLFile";
    public static final String FILE_ENTITY_LIST_XML = "FileEntityListXMLFile";
    public static final String TABLE_ENTITY_LIST_XML = "TableEntityListXMLFile";
    public static final String MQ_ENTITY_LIST_XML = "MQEntityListXMLFile";
    public static final String MAP_BATCH_CONTROLLER_LIST_XML = "MapBatchControllerListXMLFile";
    public static final String DBF_FILE_ENTITY_LIST_XML = "DBFFileEntityListXMLFile";

    private static Log m_logger = LogFactory.getLog(MapperProperties.class);

    // created after the logger so that load errors can be logged
    private static MapperProperties mapperProperties = new MapperProperties();

    /**
     * Runs during static initialization, so the resource is looked up with the context class
     * loader of whichever thread first touches this class.
     */
    private MapperProperties() {
        InputStream is = Thread.currentThread().getContextClassLoader().
            getResourceAsStream(PROPSFILENAME);
        if(is == null) {
            System.err.println(" ************** MAPPER RESOURCE FILE (" + PROPSFILENAME + ") NOT FOUND, PLEASE MAKE SURE IT IS IN YOUR CLASSPATH.");
        }

        else {
            try {
                super.load(is);
            }
            catch (Exception e) {
                // Only a fixed message is logged; the exception itself is not passed to the
                // logger.
                m_logger.error("Error reading props:");
            }
        }
    }

    public static MapperProperties newInstance() {
        return mapperProperties;
    }

    public static InputStream getResource(String module, String resourceProperty) {
        // E.g. module "orders" with MAPLIST_XML looks up the key "orders.MapListXMLFile"; the
        // stream returned is null when the named resource is not on the classpath.
        String fileName = mapperProperties.getProperty(module + "." + resourceProperty);
        return Thread.currentThread().getContextClassLoader().getResourceAsStream(fileName);
    }
}
