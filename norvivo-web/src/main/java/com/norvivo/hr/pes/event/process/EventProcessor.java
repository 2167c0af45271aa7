package com.norvivo.hr.pes.event.process;

import com.norvivo.hr.pes.event.process.strategy.EventProcessorStrategy;

import java.util.Collection;

/**
 * Because an EventProcessor is also a Collection of EventProcessor, implementations carry both
 * child processors and their own strategies.
 */
public interface EventProcessor extends Collection<EventProcessor>
{
   /**
    * Returns whether or not the EventProcessor can process the specified Event.
    * <br><br>
    * {@code}
    * if (p_Event == null)
    * {
    *    return false;
    * }
    * 
    * for EventProcessorStrategy s in EventProcessorStrategies
    * {
    *    if s.canProcess(p_Event)
    *    {
    *       return true
    *    }
    * }
    * 
    * return false;
    * {@code}
    * 
    * @param p_Event   The Event to check if the EventProcessor can process
    * @return boolean
    */
   boolean canProcess(com.norvivo.hr.pes.event.Event p_Event);
   
   /**
    * Attempts to process the specified Event.
    * <br><br>
    * {@code}
    * if (p_Event == null)
    * {
    *    return false;
    * }
    * 
    * processed = false
    * for EventProcessorStrategy s in EventProcessorStrategies
    * {
    *    if (s.canProcess(p_Event))
    *    {
    *       if (s.process(p_Event))
    *       {
    *          processed = true
    *       }
    *    }
    * }
    * 
    * return processed;
    * {@code}
    * 
    * @param p_Event   The Event to process
    * @return boolean
    */
   boolean process(com.norvivo.hr.pes.event.Event p_Event);
   
   /**
    * The abstract implementation returns a copy, or null when no strategy has been added. The
    * Factory depends on that null.
    */
   Collection<EventProcessorStrategy> getEventProcessorStrategies();
   /**
    * Implementations throw NullPointerException for a null strategy. Duplicates are allowed.
    */
   void addEventProcessorStrategy(EventProcessorStrategy p_EventProcessorStrategy) throws NullPointerException;
   void addEventProcessorStrategies(Collection<EventProcessorStrategy> p_EventProcessorStrategies) throws NullPointerException;
}
