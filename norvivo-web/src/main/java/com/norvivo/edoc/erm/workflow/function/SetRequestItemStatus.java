/*
 * Workflow function that reads requestItemId from the transient variables and newStatus from the
 * arguments, then has DataService store that status for the item, recording the caller. Any
 * exception is logged and swallowed, so the workflow carries on.
 */
package com.norvivo.edoc.erm.workflow.function;

import com.norvivo.core.workflow.function.CoreFunction;
import com.norvivo.edoc.erm.bh.DataService;
import com.opensymphony.module.propertyset.PropertySet;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SetRequestItemStatus extends CoreFunction {
    @Override
    public void doExecute(Map transientVars, Map args, PropertySet ps){
        try {
           // The value must be a Long; an Integer throws ClassCastException, which the catch below
           // logs.
           Long requestItemId = (Long)transientVars.get("requestItemId");
           String newStatus = (String)args.get("newStatus");
           
           DataService dataSvc = new DataService();
           // update the status on the request item
           dataSvc.updateRequestItemStatus(requestItemId, newStatus, getCaller());
        } catch (Exception e) {
            Log log = LogFactory.getLog(SetRequestItemStatus.class);
            log.error("Error setting incident status:",e);
        }    
    }           
}
