package com.norvivo.hr.pes.event.process;

import com.norvivo.hr.pes.event.process.strategy.EventProcessorStrategy;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The processor is itself an ArrayList of EventProcessor, so it can hold child processors, but
 * canProcess and process below consult only the strategy list and never visit those children.
 * Strategies and children are kept in separate lists.
 */
public abstract class AbstractEventProcessor extends ArrayList<EventProcessor> implements EventProcessor
{
   private static final Log EventLogger = LogFactory.getLog(AbstractEventProcessor.class);
   /**
    * Leaving the strategy list null rather than empty is meaningful: getEventProcessorStrategies
    * returns null until the first strategy is added, and the Factory relies on that null to decide
    * whether an unnumbered strategy bean is required.
    */
   private void initializeFields()
   {
      this.m_alstEventProcessorStrategies = null;
   }
   
   //Default constructor
   public AbstractEventProcessor()
   {
      super();
      initializeFields();
      
      EventLogger.debug(this.getClass().getName() + ".AbstractEventProcessor():  Inside.");
      
      EventLogger.debug(this.getClass().getName() + ".AbstractEventProcessor():  Returning AbstractEventProcessor...");
   }
   
   //Normal constructor
   public AbstractEventProcessor(EventProcessorStrategy p_oEventProcessorStrategy) throws NullPointerException
   {
      // Chaining to the default constructor first makes the strategy list null before the add, so
      // the add below creates it and leaves exactly one strategy.
      this();
      
      EventLogger.debug(this.getClass().getName() + ".AbstractEventProcessor(EventProcessorStrategy):  Inside.");
      
      EventLogger.trace(this.getClass().getName() + ".AbstractEventProcessor(EventProcessorStrategy):  Initializing class members...");
      
      //Add the EventProcessorStrategy to the EventProcessor
      addEventProcessorStrategy(p_oEventProcessorStrategy);
      
      EventLogger.trace(this.getClass().getName() + ".AbstractEventProcessor(EventProcessorStrategy):  Initialized class members.");
      
      EventLogger.debug(this.getClass().getName() + ".AbstractEventProcessor(EventProcessorStrategy):  Returning AbstractEventProcessor...");
   }
   
   /*****************************************************************************
    * EventProcessor Interface Methods
    *****************************************************************************/
   
   /*******************************************
    * canProcess
    * 
    * Parameter - p_oEvent:  The specified Event to check.
    * --------------------------
    * 
    * Returns - boolean:  Returns true if any of the EventProcessorStrategies
    *    this EventProcessor contains can process the specified Event; false
    *    otherwise.
    * --------------------------
    * 
    * Preconditions:
    * 
    * Postconditions:
    ********************************************/
   public final boolean canProcess(com.norvivo.hr.pes.event.Event p_oEvent)
   {
      // This is final so subclasses cannot change the rule that any one accepting strategy is
      // enough. Strategies are asked in insertion order, and the loop stops at the first one that
      // returns true.
      EventLogger.debug(this.getClass().getName() + ".canProcess(Event):  Inside.");
      
      /********************
       * Validation
       ********************/
      if (p_oEvent == null)
      {
         EventLogger.trace(this.getClass().getName() + ".canProcess(Event):  The event is null.");
         
         EventLogger.debug(this.getClass().getName() + ".canProcess(Event):  Returning false...");
         return false;
      }
      
      /********************
       * Validation
       ********************/
      if (m_alstEventProcessorStrategies == null || m_alstEventProcessorStrategies.size() == 0)
      {
         EventLogger.trace(this.getClass().getName() + ".canProcess(Event):  There are no strategies for this EventProcessor.");
         
         EventLogger.debug(this.getClass().getName() + ".canProcess(Event):  Returning false...");
         return false;
      }
      
      //Check if any strategy can process the specified Event
      for (EventProcessorStrategy oEventProcessorStrategy:m_alstEventProcessorStrategies)
      {
         // A strategy that throws here propagates out of canProcess, and any later strategies are
         // not asked.
         if (oEventProcessorStrategy.canProcess(p_oEvent) == true)
         {
            EventLogger.trace(this.getClass().getName() + ".canProcess(Event):  Found a strategy that can process the event.");
            
            EventLogger.debug(this.getClass().getName() + ".canProcess(Event):  Returning true...");
            return true;
         }
      }
      
      EventLogger.trace(this.getClass().getName() + ".canProcess(Event):  No strategy can process the event.");
      
      EventLogger.debug(this.getClass().getName() + ".canProcess(Event):  Returning false...");
      return false;
   }   
   
   /*******************************************
    * process
    * 
    * Parameter - p_oEvent:  The specified Event to process.
    * --------------------------
    * 
    * Returns - boolean:  Returns true if any of the EventProcessorStrategies
    *    this EventProcessor contains successfully processes the specified
    *    Event, false otherwise.
    * --------------------------
    * 
    * Preconditions:
    * 
    * Postconditions:
    ********************************************/
   public boolean process(com.norvivo.hr.pes.event.Event p_oEvent)
   {
      // Unlike canProcess, this does not stop at the first match. Every strategy that accepts the
      // event runs, in insertion order, so a duplicated strategy processes the same event twice.
      // For example, if three strategies accept and only the second succeeds, all three still run
      // and the result is true.
      EventLogger.debug(this.getClass().getName() + ".process(Event):  Inside.");
      
      /********************
       * Validation
       ********************/
      if (p_oEvent == null)
      {
         EventLogger.trace(this.getClass().getName() + ".process(Event):  The event is null.");
         
         EventLogger.debug(this.getClass().getName() + ".process(Event):  Returning false...");
         return false;
      }
               
      /********************
       * Validation
       ********************/
      if (m_alstEventProcessorStrategies == null || m_alstEventProcessorStrategies.size() == 0)
      {
         EventLogger.trace(this.getClass().getName() + ".process(Event):  There are no strategies for this EventProcessor.");
         
         EventLogger.debug(this.getClass().getName() + ".process(Event):  Returning false...");
         return false;
      }
      
      //This will be our return flag
      boolean blnProcessed = false;

      EventLogger.trace(this.getClass().getName() + ".process(Event):  Iterating through strategies...");
      
      for (EventProcessorStrategy oEventProcessorStrategy:m_alstEventProcessorStrategies)
      {
         //Only process with strategies that say they can process the Event
         if (oEventProcessorStrategy.canProcess(p_oEvent) == true)
         {   
            EventLogger.trace(this.getClass().getName() + ".process(Event):  Found a strategy that can process the event.");
            
            //If we can process the Event with this strategy
            if (oEventProcessorStrategy.process(p_oEvent) == true)
            {
               EventLogger.trace(this.getClass().getName() + ".process(Event):  The strategy processed the event.");
               
               //The Event has been successfully processed -- Set the return
               //   flag and continue processing...
               EventLogger.debug(this.getClass().getName() + ".process(Event):  Setting return flag to true...");
               // The loop does not break here, so later strategies still get the event after one
               // has succeeded. The result is true if at least one succeeded, not if all did.
               blnProcessed = true;
            }
            else
            {
               // A failed strategy does not stop the loop or reset the flag, so one earlier
               // success still makes the call return true.
               EventLogger.trace(this.getClass().getName() + ".process(Event):  The strategy failed to process the event.");
            }
         }
      }
      
      EventLogger.trace(this.getClass().getName() + ".process(Event):  Finished iterating through strategies.");
      
      EventLogger.debug(this.getClass().getName() + ".process(Event):  Returning " + blnProcessed + "...");
      return blnProcessed;
   }
   
   
   /*******************************************
    * Name:  getEventProcessorStrategies
    * Description:  Returns a copy of the Collection of EventProcessorStrategy
    *    associated with this EventProcessor.
    * --------------------------
    * Parameters - 
    * --------------------------
    * Returns - Collection<EventProcessorStrategy>:  A copy of the Collection of
    *    EventProcessorStrategy associated with this EventProcessor, or null if
    *    there are none.
    * --------------------------
    * Preconditions:  
    * Postconditions:  
    ********************************************/
   public Collection<EventProcessorStrategy> getEventProcessorStrategies()
   {
      // A null result means no strategy was ever added; an empty list is not returned by the shown
      // code. Callers such as the Factory test for null, not for emptiness.
      EventLogger.debug(this.getClass().getName() + ".getEventProcessorStrategies():  Inside.");
      
      /********************
       * Validation
       ********************/
      if (m_alstEventProcessorStrategies == null)
      {
         EventLogger.trace(this.getClass().getName() + ".getEventProcessorStrategies():  There are no strategies for this EventProcessor.");
         
         EventLogger.debug(this.getClass().getName() + ".getEventProcessorStrategies():  Returning null...");
         return null;
      }
      
      EventLogger.debug(this.getClass().getName() + ".getEventProcessorStrategies():  Returning the collection of strategies...");
      // The clone is a shallow copy. Adding to or removing from the returned collection leaves
      // this processor unchanged, but the strategy objects inside are shared with it.
      return (Collection<EventProcessorStrategy>) m_alstEventProcessorStrategies.clone();
   }
   
   /*******************************************
    * Name:  addEventProcessorStrategy
    * Description:  Adds an EventProcessorStrategy to this
    *    EventProcessor.  NOTE:  This method allows duplicates.
    * --------------------------
    * Parameters - 
    *    p_oEventProcessorStrategy:  The EventProcessorStrategy to add to this
    *       EventProcessor.
    * --------------------------
    * Returns - 
    * --------------------------
    * Preconditions:  
    * Postconditions:  
    ********************************************/
   public void addEventProcessorStrategy(EventProcessorStrategy p_oEventProcessorStrategy) throws NullPointerException
   {
      // Null is rejected with an exception rather than ignored, so the strategy list never holds a
      // null that canProcess or process would dereference.
      EventLogger.debug(this.getClass().getName() + ".addEventProcessorStrategy(EventProcessorStrategy):  Inside.");
      
      /********************
       * Validation
       ********************/
      if (p_oEventProcessorStrategy == null)
      {
         EventLogger.error(this.getClass().getName() + ".addEventProcessorStrategy(EventProcessorStrategy):  The EventProcessorStrategy is null.");
         
         throw new NullPointerException("The EventProcessorStrategy is null.");
      }
      
      // The list is created lazily on the first add, which keeps the null-means-none rule used by
      // getEventProcessorStrategies.
      if (m_alstEventProcessorStrategies == null)
      {
         m_alstEventProcessorStrategies = new ArrayList<EventProcessorStrategy>();
      }
      
      EventLogger.trace(this.getClass().getName() + ".addEventProcessorStrategy(EventProcessorStrategy):  Adding the strategy to the EventProcessor...");
      //Add the item to the collection
      //NOTE - Allows duplicates
      m_alstEventProcessorStrategies.add(p_oEventProcessorStrategy);
      
      EventLogger.trace(this.getClass().getName() + ".addEventProcessorStrategy(EventProcessorStrategy):  Added the strategy to the EventProcessor.");
      
      EventLogger.debug(this.getClass().getName() + ".addEventProcessorStrategy(EventProcessorStrategy):  Returning...");
   }
   
   /*******************************************
    * Name:  addEventProcessorStrategies
    * Description:  Adds a collection of
    *    EventProcessorStrategy objects to this EventProcessor.
    * --------------------------
    * Parameters - 
    *    p_collEventProcessorStrategies:  The collection of EventProcessorStrategy
    *       objects to add to this EventProcessor.
    * --------------------------
    * Returns - 
    * --------------------------
    * Preconditions:  
    * Postconditions:  
    ********************************************/
   public void addEventProcessorStrategies(Collection<EventProcessorStrategy> p_collEventProcessorStrategies) throws NullPointerException
   {
      // Elements are added one at a time through addEventProcessorStrategy. A null element throws
      // partway through, leaving any elements before it already added. An empty collection adds
      // nothing and leaves a null list still null.
      EventLogger.debug(this.getClass().getName() + ".addEventProcessorStrategies(Collection):  Inside.");
      
      /********************
       * Validation
       ********************/
      if (p_collEventProcessorStrategies == null)
      {
         EventLogger.error(this.getClass().getName() + ".addEventProcessorStrategies(Collection):  The Collection of EventProcessorStrategies is null.");
         
         throw new NullPointerException("The Collection of EventProcessorStrategies is null.");
      }
      
      
      EventLogger.trace(this.getClass().getName() + ".addEventProcessorStrategies(Collection):  Iterating through strategies...");
      
      //Add each EventProcessorStrategy in the Collection to this EventProcessor
      for (EventProcessorStrategy oEventProcessorStrategy:p_collEventProcessorStrategies)
      {
         EventLogger.trace(this.getClass().getName() + ".addEventProcessorStrategies(Collection):  Adding the next strategy to the EventProcessor...");
         // Calling through this routes each element through any subclass override of
         // addEventProcessorStrategy.
         this.addEventProcessorStrategy(oEventProcessorStrategy);
         
         EventLogger.trace(this.getClass().getName() + ".addEventProcessorStrategies(Collection):  Added the next strategy to the EventProcessor.");
      }
      
      EventLogger.trace(this.getClass().getName() + ".addEventProcessorStrategies(Collection):  Finished iterating through strategies.");
      
      EventLogger.debug(this.getClass().getName() + ".addEventProcessorStrategies(Collection):  Returning...");
   }
   
   
   /*****************************************************************************
    * Private Class Members
    *****************************************************************************/
   private ArrayList<EventProcessorStrategy> m_alstEventProcessorStrategies;
}
