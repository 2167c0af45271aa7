/*
 * Command-line driver that copies records from a map's source entity to its sink, running the
 * map's tasks over each record in between. The constructor loads the shared MapList from the
 * module's configured XML resource. execute opens both entities and reads until readRecord returns
 * null, skipping empty records. Each record passes through the tasks in order and is then written.
 * Finally the sink is closed, then the source.
 */
package com.norvivo.core.mapper;

import com.norvivo.core.mapper.entity.SinkEntity;
import com.norvivo.core.mapper.entity.SourceEntity;
import com.norvivo.core.mapper.task.Task;
import com.norvivo.core.mapper.util.MapperProperties;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Mapper {

    public static final String MODULE_HR = "hr";
    public static final String MODULE_IMS = "ims";
    public static final String MODULE_IHUB = "ihub";
    protected MapList mapList;
    private String module;
    private static Log m_logger = LogFactory.getLog(MapList.class);

    public Mapper(String module) {
        this.module = module;

        MapperProperties.newInstance();
        try {
            mapList = MapList.getInstance(this.module, MapperProperties.getResource(this.module, "MapListXMLFile"));
        } catch (Exception e) {
            m_logger.error("Error parsing MapListXMLFile file.");
        }
    }

    public static void main(String[] args) throws Exception {



        // The first argument is the module; the rest become execute's arguments, so args [module,
        // mapName, x] give parms [mapName, x].
        Mapper mapper = new Mapper(args[0]);

        String[] parms = new String[args.length - 1];
        for (int pos = 1; pos < args.length; pos++) {
            parms[pos - 1] = args[pos];
        }

        mapper.execute(parms);
    }

    public void execute(String[] mapperArgs) throws Exception {
        // mapperArgs is also passed whole as programArgs, so array-index 0 refers to the map name
        // and index 1 to the first argument after it.
        String mapName = mapperArgs[0];
        SourceEntity readEntity = null;
        SinkEntity writeEntity = null;
        MapperRecord record = null;

        // get Source Entity
        readEntity = mapList.getSource(mapName, mapperArgs);
        writeEntity = mapList.getSink(mapName, mapperArgs);


        if (readEntity == null || writeEntity == null) {
            m_logger.error("Problem getting read or write element.");
            throw new Exception("Problem getting read or write element.");


        }

        readEntity.open();
        writeEntity.open();


        while ((record = readEntity.readRecord()) != null) {

            if(record.isEmpty()) {
                continue;
            }

            // process tasks
            ArrayList tasks = mapList.getTasks(mapName);

            if (tasks != null) {
                // if tasks is null, then there is nothing to do, cause there are no tasks
                // defined
                // if target of task is specified then task will only be process as specified
                // by target attribute

                // iterate through list of tasks
                Iterator taskIterator = tasks.iterator();

                while (taskIterator.hasNext()) {

                    Task t = (Task) taskIterator.next();
                    // Each task's returned record is the input to the next task, and the last
                    // result is what gets written.
                    record = t.execute(record);
                }
            }

            writeEntity.writeRecord(record);

        }
        writeEntity.close();

        readEntity.close();
    }
}
