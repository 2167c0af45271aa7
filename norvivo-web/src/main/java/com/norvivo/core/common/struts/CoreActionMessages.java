package com.norvivo.core.common.struts;

import org.apache.struts.action.ActionMessages;

/**
 * Starting at this point we may extend and further abstract the kinds of
 * information & errors that the application will be able to pass from
 * one component to another by extending this class which represents the
 * collection of messages
 * <p>
 * Right now, in terms of the delegate method approach, we're not really
 * offering anything more than the super ActionMessages has. If we think of
 * putting in a few abstractions of the Message POJOs or something, we will
 * do so here.
 */
public class CoreActionMessages extends ActionMessages {

}
