package com.norvivo.hr.pes.event.process.strategy.impl.basic;

import com.norvivo.hr.pes.event.Event;
import com.norvivo.hr.pes.event.process.strategy.AbstractEventProcessorStrategy;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An EventProcessorStrategy implementation that prints the event to the console.
 *
 * @see com.norvivo.hr.pes.event.process.strategy.AbstractEventProcessorStrategy
 */
public class EventProcessorStrategyConsole extends AbstractEventProcessorStrategy
{
    /**
     * The Log used for logging purposes.
     */
    private static final Log EventLogger = LogFactory.getLog(EventProcessorStrategyConsole.class);
    
    /**
     * Creates a EventProcessorStrategyConsole.
     */
    public EventProcessorStrategyConsole()
    {
        EventLogger.debug(getClass().getName() +
                ".EventProcessorStrategyConsole():  Inside.");
        EventLogger.debug(getClass().getName() +
                ".EventProcessorStrategyConsole():  Returning EventProcessorStrategyConsole...");
    }

    /**
     * Accepts every Event.
     *
     * @param p_oEvent the Event to check.
     *
     * @return <TT>true</TT> always.
     *
     * @see com.norvivo.hr.pes.event.process.strategy.AbstractEventProcessorStrategy#doCanProcess(com.norvivo.hr.pes.event.Event)
     */
    @Override
    public boolean doCanProcess(final Event p_oEvent)
    {
        EventLogger.debug(getClass().getName() +
                ".doCanProcess(Event):  Inside.");
        EventLogger.debug(getClass().getName() +
                ".doCanProcess(Event):  Returning true...");
        // Only a null Event or a null EventEnum is refused, and those checks happen in
        // canProcess(Event) before this method is called.
        return true;
    }

    /**
     * Prints the given event to the console.
     *
     * @param p_oEvent the Event to print.
     *
     * @return <TT>true</TT> always.
     *
     * @see com.norvivo.hr.pes.event.process.strategy.AbstractEventProcessorStrategy#doProcess(com.norvivo.hr.pes.event.Event)
     */
    @Override
    public boolean doProcess(final Event p_oEvent)
    {
        EventLogger.debug(getClass().getName() +
                ".doProcess(Event):  Inside.");
        EventLogger.trace(getClass().getName() +
                ".doProcess(Event):  Processing the following Event:  ");
        // toString() is called twice, once for the trace log and once for the console, so both
        // outputs match only if it returns the same text each time.
        EventLogger.trace(p_oEvent.toString());
        EventLogger.trace(getClass().getName() +
                ".doProcess(Event):  Printing the Event to the console...");
        // This output goes to standard output, not to the Log, so it appears whatever level the
        // logger is set to.
        System.out.println(p_oEvent.toString());
        EventLogger.trace(getClass().getName() +
                ".doProcess(Event):  Printed the Event to the console.");
        EventLogger.trace(getClass().getName() +
                ".doProcess(Event):  Processed the Event.");
        EventLogger.debug(getClass().getName() +
                ".doProcess(Event):  Returning true...");
        // Returns true once the Event has been printed, marking the strategy as finished after a
        // single Event.
        return true;
    }
}
