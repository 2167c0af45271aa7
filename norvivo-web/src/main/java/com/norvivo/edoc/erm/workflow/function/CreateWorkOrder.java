/*
 * Workflow function whose doExecute ignores its transient variables, arguments and property set,
 * so running it changes nothing.
 */
package com.norvivo.edoc.erm.workflow.function;

import com.norvivo.core.workflow.function.CoreFunction;
import com.opensymphony.module.propertyset.PropertySet;

import java.util.Map;

public class CreateWorkOrder extends CoreFunction {
    @Override
    public void doExecute(Map transientVars, Map args, PropertySet ps){
        // intentionally does nothing
    }
}
