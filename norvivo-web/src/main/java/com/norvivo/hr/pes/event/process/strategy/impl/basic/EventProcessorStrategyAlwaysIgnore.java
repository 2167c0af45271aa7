package com.norvivo.hr.pes.event.process.strategy.impl.basic;

import com.norvivo.hr.pes.event.Event;
import com.norvivo.hr.pes.event.process.strategy.AbstractEventProcessorStrategy;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An EventProcessorStrategy implementation that ignores and does not process any event.
 *
 * @see com.norvivo.hr.pes.event.process.strategy.AbstractEventProcessorStrategy
 */
public class EventProcessorStrategyAlwaysIgnore extends AbstractEventProcessorStrategy
{
    /**
     * The Log used for logging purposes.
     */
    private static final Log EventLogger = LogFactory.getLog(EventProcessorStrategyAlwaysIgnore.class);
    
    /**
     * Creates a EventProcessorStrategyAlwaysIgnore.
     */
    public EventProcessorStrategyAlwaysIgnore()
    {
        EventLogger.debug(getClass().getName() +
                ".EventProcessorStrategyAlwaysIgnore();  Inside.");
        EventLogger.debug(getClass().getName() +
                ".EventProcessorStrategyAlwaysIgnore();  Returning EventProcessorStrategyAlwaysIgnore...");
    }

    /**
     * Never accepts an Event.
     *
     * @param p_oEvent the Event to check.
     *
     * @return <TT>false</TT> always.
     *
     * @see com.norvivo.hr.pes.event.process.strategy.AbstractEventProcessorStrategy#doCanProcess(com.norvivo.hr.pes.event.Event)
     */
    @Override
    public boolean doCanProcess(final Event p_oEvent)
    {
        EventLogger.debug(getClass().getName() +
                ".doCanProcess(Event):  Inside.");
        EventLogger.debug(getClass().getName() +
                ".doCanProcess(Event):  Returning false...");
        // Because canProcess(Event) always ends here with false, process(Event) returns false
        // before doProcess(Event) is ever reached through the base class.
        return false;
    }

    /**
     * Ignores the given event.
     *
     * @param p_oEvent the Event to ignore.
     *
     * @return <TT>false</TT> always.
     *
     * @see com.norvivo.hr.pes.event.process.strategy.AbstractEventProcessorStrategy#doProcess(com.norvivo.hr.pes.event.Event)
     */
    @Override
    public boolean doProcess(final Event p_oEvent)
    {
        EventLogger.debug(getClass().getName() +
                ".doProcess(Event):  Inside.");
        EventLogger.trace(getClass().getName() +
                ".doProcess(Event):  Ignoring the following Event:  ");
        // The Event is not null-checked here; this holds only when the method is called through
        // process(Event), which rejects a null Event first. Called directly with null, this line
        // throws a NullPointerException.
        EventLogger.trace(p_oEvent.toString());
        EventLogger.debug(getClass().getName() +
                ".doProcess(Event):  Returning false...");
        // Returning false signals the Event was not processed and the strategy has not finished,
        // so a caller waiting for true never gets it.
        return false;
    }
}
