package com.norvivo.hr.pes.event.process.strategy;

import com.norvivo.hr.pes.event.Event;

/**
 * Defines the basis for different event execution strategies used by an event processor.
 * 
 * @see com.norvivo.hr.pes.event.process.strategy.AbstractEventProcessorStrategy
 */
public interface EventProcessorStrategy {
    /**
     * Returns <TT>true</TT> if this EventProcessorStrategy can process the given Event,
     * <TT>false</TT> if this EventProcessorStrategy cannot process the given Event.
     *
     * @param p_oEvent the Event to check.
     *
     * @return <TT>true</TT> if this EventProcessorStrategy can process the given Event,
     *         <TT>false</TT> if this EventProcessorStrategy cannot process the given Event.
     */
    public boolean canProcess(final Event p_oEvent);

    /**
     * Processes the given Event.
     *
     * @param p_oEvent the Event to process.
     *
     * @return <TT>true</TT> if the given Event was processed and the EventProcessorStrategy has finished,
     *         <TT>false</TT> if the given Event has not yet been fully processed.
     */
    public boolean process(final Event p_oEvent) throws NullPointerException;
}
