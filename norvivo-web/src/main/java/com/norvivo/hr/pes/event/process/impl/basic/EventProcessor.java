package com.norvivo.hr.pes.event.process.impl.basic;

import com.norvivo.hr.pes.event.process.AbstractEventProcessor;
import com.norvivo.hr.pes.event.process.strategy.EventProcessorStrategy;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A basic EventProcessor.
 *
 * @see com.norvivo.hr.pes.event.process.AbstractEventProcessor
 */
public class EventProcessor extends AbstractEventProcessor {
    
    /**
     * The Log used for logging purposes.
     */
    private static final Log EventLogger = LogFactory.getLog(EventProcessor.class);
    /**
     * The public default constructor for the EventProcessor class.
     */
    public EventProcessor() {
        // The base constructor runs before the debug lines, so these log only after the superclass
        // has set up the instance; no strategy is supplied here.
        super();
        EventLogger.debug(getClass().getName() + ".EventProcessor():  Inside.");
        EventLogger.debug(getClass().getName() + ".EventProcessor():  Returning EventProcessor...");
    }

    /**
     * The public alternate constructor for the EventProcessor class.
     *
     * @param p_oEventProcessorStrategy the EventProcessorStrategy to set.
     *
     * @exception NullPointerException  Thrown if the EventProcessorStrategy is null.
     */
    public EventProcessor(final EventProcessorStrategy p_oEventProcessorStrategy)
            throws NullPointerException {
        // The strategy goes straight to the base constructor; the NullPointerException declared
        // above for a null strategy can only come from there, as this class adds no check.
        super(p_oEventProcessorStrategy);
        EventLogger.debug(getClass().getName() + ".EventProcessor(EventProcessorStrategy):  Inside.");
        EventLogger.debug(getClass().getName() + ".EventProcessor(EventProcessorStrategy):  Returning EventProcessor...");
    }
}
