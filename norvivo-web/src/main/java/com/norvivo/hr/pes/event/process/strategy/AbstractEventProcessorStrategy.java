package com.norvivo.hr.pes.event.process.strategy;

import com.norvivo.hr.pes.event.Event;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A skeletal implementation of the EventProcessorStrategy interface
 * designed to streamline the development of EventProcessorStrategies.
 * 
 * @see com.norvivo.hr.pes.event.process.strategy.EventProcessorStrategy
 */
public abstract class AbstractEventProcessorStrategy implements EventProcessorStrategy {
    
    /**
     * The Log used for logging purposes.
     */
    private static final Log EventLogger = LogFactory.getLog(AbstractEventProcessorStrategy.class);

    @Override
    public final boolean canProcess(final Event p_oEvent) {
        EventLogger.debug(getClass().getName() + ".canProcess(Event):  Inside.");
        // A null Event is answered with false rather than an exception, so callers may probe any
        // input; process(Event) instead throws for the same case.
        if (p_oEvent == null) {
            EventLogger.trace(getClass().getName() + ".canProcess(Event):  The Event is null.");
            EventLogger.debug(getClass().getName() + ".canProcess(Event):  Returning false...");
            return false;
        }
        // An Event whose EventEnum is null is also refused here, so doCanProcess(Event) is only
        // reached with a non-null Event and a non-null EventEnum.
        if (p_oEvent.getEvent() == null) {
            EventLogger.trace(getClass().getName() + ".canProcess(Event):  The Event's EventEnum is null.");
            EventLogger.debug(getClass().getName() + ".canProcess(Event):  Returning false...");
            return false;
        }
        EventLogger.debug(getClass().getName() + ".canProcess(Event):  Returning call to this.doCanProcess(Event)...");
        return doCanProcess(p_oEvent);
    }

    /**
     * Returns <TT>true</TT> if this EventProcessorStrategy can process the given Event,
     * <TT>false</TT> if this EventProcessorStrategy cannot process the given Event.
     *
     * @param p_oEvent the Event to check.
     *
     * @return <TT>true</TT> if this EventProcessorStrategy can process the given Event,
     *         <TT>false</TT> if this EventProcessorStrategy cannot process the given Event.
     */
    public abstract boolean doCanProcess(final Event p_oEvent);

    @Override
    public final boolean process(final Event p_oEvent)
            throws NullPointerException {
        EventLogger.debug(getClass().getName() + ".process(Event):  Inside.");
        // Unlike canProcess(Event), a null Event here is treated as a caller error and thrown, not
        // answered with false.
        if (p_oEvent == null) {
            EventLogger.error(getClass().getName() + ".process(Event):  The Event is null.");
            throw new NullPointerException("The Event is null.");
        }
        // These two checks repeat those in canProcess(Event) but throw instead of returning false,
        // so the later canProcess call can only fail through doCanProcess(Event).
        if (p_oEvent.getEvent() == null) {
            EventLogger.error(getClass().getName() + ".process(Event):  The Event's EventEnum is null.");
            throw new NullPointerException("The Event's EventEnum is null.");
        }
        // A false return here means "not accepted", which the return value cannot tell apart from
        // "accepted but not yet finished" returned by doProcess(Event).
        if (!canProcess(p_oEvent)) {
            EventLogger.trace(getClass().getName() + ".process(Event):  The EventProcessor cannot process the Event.");
            EventLogger.debug(getClass().getName() + ".process(Event):  Returning false...");
            return false;
        }
        EventLogger.debug(getClass().getName() + ".process(Event):  Returning call to this.doProcess(Event)...");
        // doProcess(Event) is only reached after both null checks and a true doCanProcess(Event),
        // so subclasses may dereference the Event without checking it.
        return doProcess(p_oEvent);
    }
    
    /**
     * Processes the given Event.
     *
     * @param p_oEvent the Event to process.
     *
     * @return <TT>true</TT> if the given Event was processed and the EventProcessorStrategy has finished,
     *         <TT>false</TT> if the given Event was not processed and the EventProcessorStrategy has not yet finished.
     */
    public abstract boolean doProcess(final Event p_oEvent);
}
