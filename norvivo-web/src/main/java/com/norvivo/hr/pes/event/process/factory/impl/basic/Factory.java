package com.norvivo.hr.pes.event.process.factory.impl.basic;

import com.norvivo.hr.pes.event.Event;
import com.norvivo.hr.pes.event.process.strategy.EventProcessorStrategy;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;

/**
 * The bean-definition file is reloaded on every createEventProcessor call; no application context
 * is cached between calls.
 */
public final class Factory implements com.norvivo.hr.pes.event.process.factory.Factory
{  
   private static final Log EventLogger = LogFactory.getLog(Factory.class);
   
   /*****************************************************************************
    * Private Class Members
    *****************************************************************************/
   
   private static String PROJECT_XML_CONFIGURATION_FILE_NAME = "EventProcessorConfiguration.xml";
   
   //Singleton Factory
   protected static Factory m_oFactory = null;
   /**
    * This shared fallback is returned for every failure path, so one instance reaches many
    * callers. Anything that adds strategies to the returned processor changes the fallback for all
    * of them.
    */
   private static final com.norvivo.hr.pes.event.process.EventProcessor EVENT_PROCESSOR_ALWAYS_IGNORE
      = new com.norvivo.hr.pes.event.process.impl.basic.EventProcessor(
         new com.norvivo.hr.pes.event.process.strategy.impl.basic.EventProcessorStrategyAlwaysIgnore());
   
   /*****************************************************************************
    * Constructors
    *****************************************************************************/
   
   //Default constructor.  Don't call this; use the Singleton static
   //   getInstance() to get the Factory.
   private Factory()
   {
      EventLogger.debug(this.getClass().getName() + ".Factory():  Inside.");
      
      EventLogger.debug(this.getClass().getName() + ".Factory():  Returning Factory...");
   }
   

   public static com.norvivo.hr.pes.event.process.factory.Factory getInstance()
   {
      EventLogger.debug(Factory.class.getName() + ".getInstance():  Inside.");
      
      // The check and assignment are not synchronized, so concurrent first calls may each create a
      // Factory. That is harmless only while Factory holds no per-instance state.
      if (m_oFactory == null)
      {
          m_oFactory = new Factory();
      }

      EventLogger.debug(Factory.class.getName() + ".getInstance():  Returning the Singleton instance of the Factory...");
      return (com.norvivo.hr.pes.event.process.factory.Factory) m_oFactory;
   }
   

   public com.norvivo.hr.pes.event.process.EventProcessor createEventProcessor(Event p_oEvent)
   {
      EventLogger.debug(this.getClass().getName() + ".createEventProcessor(Event):  Inside.");
      
      /********************
       * Get the configuration file
       ********************/
      EventLogger.trace(this.getClass().getName() + ".createEventProcessor(Event):  Getting the URL for the config file...");
      // The configuration is looked up on the class path by bare name, so whichever class-path
      // entry the class loader finds first wins.
      URL oUrl = Factory.class.getClassLoader().getResource(PROJECT_XML_CONFIGURATION_FILE_NAME);
      if (oUrl == null)
      {
         EventLogger.trace(this.getClass().getName() + ".createEventProcessor(Event):  The URL is null.");
         
         EventLogger.error(this.getClass().getName() + ".createEventProcessor(Event):  The configuration file (" + PROJECT_XML_CONFIGURATION_FILE_NAME + ") was not found.");
         
         //File not found -- return an EventProcessor and EventProcessorStrategy
         //   that will respond to all Events with "ignore".
         EventLogger.debug(this.getClass().getName() + ".createEventProcessor(Event):  Returning an \"always ignore\" EventProcessor...");
         return EVENT_PROCESSOR_ALWAYS_IGNORE;  //Return an always ignore EventProcessor
      }
      EventLogger.trace(this.getClass().getName() + ".createEventProcessor(Event):  Got the URL for the config file.");
      
      File oFile = null;
      try
      {
         URI oUri = null;
         try
         {
            EventLogger.trace(this.getClass().getName() + ".createEventProcessor(Event):  Get the URI from the URL...");
            // URL.toURI fails on URLs that are not valid URIs, for example paths with unescaped
            // spaces. In that case the multi-argument URI constructor below is used instead,
            // because it quotes illegal characters itself.
            oUri = oUrl.toURI();
            EventLogger.trace(this.getClass().getName() + ".createEventProcessor(Event):  Got the URI from the URL.");
         }
         catch(URISyntaxException urise)
         {
            try
            {
               //Problem using URL
               
               EventLogger.trace(this.getClass().getName() + ".createEventProcessor(Event):  Did not get the URI from the URL.");
               
               EventLogger.trace(this.getClass().getName() + ".createEventProcessor(Event):  Manually create the URI from the URL...");
               // Passing each URL component separately lets the URI constructor escape them one by
               // one instead of parsing the raw string.
               oUri = new URI(oUrl.getProtocol(), oUrl.getUserInfo(), oUrl.getHost(), oUrl.getPort(), oUrl.getPath(), oUrl.getQuery(), oUrl.getRef());
               EventLogger.trace(this.getClass().getName() + ".createEventProcessor(Event):  Manually created the URI from the URL.");
            }
            catch(URISyntaxException urise2)
            {
               EventLogger.error(this.getClass().getName() + ".createEventProcessor(Event):  The URL (" + oUrl + ") has a syntax error:  " + urise2.getMessage(), urise2);
               
               //Could not create the file -- return an EventProcessor and EventProcessorStrategy
               //   that will respond to all Events with "ignore".
               EventLogger.debug(this.getClass().getName() + ".createEventProcessor(Event):  Returning an \"always ignore\" EventProcessor...");
               return EVENT_PROCESSOR_ALWAYS_IGNORE;  //Return an always ignore EventProcessor
            }
         }
         
         EventLogger.trace(this.getClass().getName() + ".createEventProcessor(Event):  Creating the File from the URI...");
         // new File(URI) accepts only hierarchical file: URIs. A configuration found inside a JAR
         // yields a jar: URI, throws IllegalArgumentException, and so ends in the always-ignore
         // processor.
         oFile = new File(oUri);
         EventLogger.trace(this.getClass().getName() + ".createEventProcessor(Event):  Created the File from the URI.");
      }
      catch (IllegalArgumentException iae)
      {
         EventLogger.error(this.getClass().getName() + ".createEventProcessor(Event):  The configuration file (" + oUrl.toString() + ") could not be opened:  " + iae.getMessage(), iae);
         
         //Could not create the file -- return an EventProcessor and
         //   EventProcessorStrategy that will respond to all Events with "ignore".
         EventLogger.debug(this.getClass().getName() + ".createEventProcessor(Event):  Returning an \"always ignore\" EventProcessor...");
         return EVENT_PROCESSOR_ALWAYS_IGNORE;  //Return an always ignore EventProcessor
      }

       EventLogger.debug(this.getClass().getName() + ".createEventProcessor(Event):  Returning the call to this.createEventProcessor(Event,File)...");
       // The null Event check happens only in the two-argument overload, so the file is resolved
       // before the Event is validated.
       return this.createEventProcessor(p_oEvent, oFile);
   }
   
   public com.norvivo.hr.pes.event.process.EventProcessor createEventProcessor(Event p_oEvent, File p_oFile)
   {
      EventLogger.debug(this.getClass().getName() + ".createEventProcessor(Event,File):  Inside.");
      
      /********************
       * Validation -- Make sure the data we were handed is valid.
       ********************/
      if (p_oEvent == null)
      {
         EventLogger.error(this.getClass().getName() + ".createEventProcessor(Event,File):  The Event is null.");
         
         //No Event -- return an EventProcessor and EventProcessorStrategy
         //   that will respond to all Events with "ignore".
         EventLogger.debug(this.getClass().getName() + ".createEventProcessor(Event,File):  Returning an \"always ignore\" EventProcessor...");
         return EVENT_PROCESSOR_ALWAYS_IGNORE;  //Return an always ignore EventProcessor
      }
      
      /********************
       * Validation -- Make sure the data we were handed is valid.
       ********************/
      if (p_oFile == null)
      {
         EventLogger.error(this.getClass().getName() + ".createEventProcessor(Event,File):  The configuration file is null.");
         
         //No configuration file -- return an EventProcessor and EventProcessorStrategy
         //   that will respond to all Events with "ignore".
         EventLogger.debug(this.getClass().getName() + ".createEventProcessor(Event,File):  Returning an \"always ignore\" EventProcessor...");
         return EVENT_PROCESSOR_ALWAYS_IGNORE;  //Return an always ignore EventProcessor
      }
      
      /********************
       * Validation -- Make sure the data we were handed is valid.
       ********************/
      if (p_oFile.exists() == false)
      {
         EventLogger.error(this.getClass().getName() + ".createEventProcessor(Event,File):  The configuration file (" + p_oFile.getAbsolutePath() + ") could not be found.");
         
         //File not found -- return an EventProcessor and EventProcessorStrategy
         //   that will respond to all Events with "ignore".
         EventLogger.debug(this.getClass().getName() + ".createEventProcessor(Event,File):  Returning an \"always ignore\" EventProcessor...");
         return EVENT_PROCESSOR_ALWAYS_IGNORE;  //Return an always ignore EventProcessor
      }
      
      /********************
       * Load the XML beans definition file.
       ********************/
      ApplicationContext oApplicationContext = null;
      try
      {
         EventLogger.trace(this.getClass().getName() + ".createEventProcessor(Event,File):  Getting the ApplicationContext...");
         String theFilePath = "file:" + p_oFile.getAbsolutePath();
         // A new context is built from the file on every call, so each call gets fresh instances
         // of any prototype beans defined there.
         oApplicationContext = new FileSystemXmlApplicationContext(theFilePath);
         EventLogger.trace(this.getClass().getName() + ".createEventProcessor(Event,File):  Got the ApplicationContext.");
      }
      catch (BeansException be)
      {
         EventLogger.error(this.getClass().getName() + ".createEventProcessor(Event,File):  Error trying to create \"EventProcessor\" bean in " + p_oFile.getAbsolutePath() + ":  " + be.getMessage(), be);
         
         //Could not get the BeansFactory from the XML beans definition
         //   file -- return an EventProcessor and EventProcessorStrategy
         //   that will respond to all Events with "ignore".
         EventLogger.debug(this.getClass().getName() + ".createEventProcessor(Event,File):  Returning an \"always ignore\" EventProcessor...");
         return EVENT_PROCESSOR_ALWAYS_IGNORE;  //Return an always ignore EventProcessor
      }
      
      /********************
       * Get the EventProcessor for the Event
       ********************/
      com.norvivo.hr.pes.event.process.EventProcessor oEventProcessor = null;
      try
      {
         EventLogger.trace(this.getClass().getName() + ".createEventProcessor(Event,File):  Creating the EventProcessor...");

         //The bean id is "EventProcessor_" followed by the Event
         oEventProcessor = (com.norvivo.hr.pes.event.process.EventProcessor) oApplicationContext.getBean("EventProcessor_" + p_oEvent.getEvent().toString(), Class.forName("com.norvivo.hr.pes.event.process.EventProcessor"));
         
         EventLogger.trace(this.getClass().getName() + ".createEventProcessor(Event,File):  Created the EventProcessor.");
      }
      catch (ClassNotFoundException cnfe)
      {
         EventLogger.error(this.getClass().getName() + ".createEventProcessor(Event,File):  Error trying to create \"EventProcessor\" bean in " + p_oFile.getAbsolutePath() + ":  " + cnfe.getMessage(), cnfe);
         
         //Could not create the EventProcessor from the XML beans definition
         //   file -- return an EventProcessor and EventProcessorStrategy
         //   that will respond to all Events with "ignore".
         EventLogger.debug(this.getClass().getName() + ".createEventProcessor(Event,File):  Returning an \"always ignore\" EventProcessor...");
         return EVENT_PROCESSOR_ALWAYS_IGNORE;  //Return an always ignore EventProcessor         
      }
      catch (BeansException be)
      {
         EventLogger.error(this.getClass().getName() + ".createEventProcessor(Event,File):  Error trying to create \"EventProcessor\" bean in " + p_oFile.getAbsolutePath() + ":  " + be.getMessage(), be);
         
         //Could not create the EventProcessor from the XML beans definition
         //   file -- return an EventProcessor and EventProcessorStrategy
         //   that will respond to all Events with "ignore".
         EventLogger.debug(this.getClass().getName() + ".createEventProcessor(Event,File):  Returning an \"always ignore\" EventProcessor...");
         return EVENT_PROCESSOR_ALWAYS_IGNORE;  //Return an always ignore EventProcessor
      }
      
      // The same variable is reused for the unnumbered strategy and for each numbered strategy
      // below.
      EventProcessorStrategy oEventProcessorStrategy = null;
      
      /********************
       * The EventProcessor doesn't already have strategies -- So we must have an
       *    EventProcessorStrategy in the XML.
       ********************/
      if (oEventProcessor.getEventProcessorStrategies() == null)
      {
         try
         {
            EventLogger.trace(this.getClass().getName() + ".createEventProcessor(Event,File):  Creating the EventProcessorStrategy...");
                        
            //Get the EventProcessorStrategy; the bean id is
            //   "EventProcessorStrategy_" followed by the Event
            oEventProcessorStrategy = (com.norvivo.hr.pes.event.process.strategy.EventProcessorStrategy) oApplicationContext.getBean("EventProcessorStrategy_" + p_oEvent.getEvent().toString(), Class.forName("com.norvivo.hr.pes.event.process.strategy.EventProcessorStrategy"));
            
            EventLogger.trace(this.getClass().getName() + ".createEventProcessor(Event,File):  Created the EventProcessorStrategy.");
            
            EventLogger.trace(this.getClass().getName() + ".createEventProcessor(Event,File):  Adding the EventProcessorStrategy to the EventProcessor...");
            oEventProcessor.addEventProcessorStrategy(oEventProcessorStrategy);
            EventLogger.trace(this.getClass().getName() + ".createEventProcessor(Event,File):  Added the EventProcessorStrategy to the EventProcessor.");
         }
         catch (NoSuchBeanDefinitionException nsbde)
         {
            EventLogger.error(this.getClass().getName() + ".createEventProcessor(Event,File):  Error trying to create \"EventProcessor\" bean in " + p_oFile.getAbsolutePath() + ":  Required EventProcessorStrategy not defined.", nsbde);
         
            //Could not create the EventProcessorStrategy from the XML beans definition
            //   file -- return an EventProcessor and EventProcessorStrategy
            //   that will respond to all Events with "ignore".
            EventLogger.debug(this.getClass().getName() + ".createEventProcessor(Event,File):  Returning an \"always ignore\" EventProcessor...");
            return EVENT_PROCESSOR_ALWAYS_IGNORE;  //Return an always ignore EventProcessor
         }
         catch (ClassNotFoundException cnfe)
         {
            EventLogger.error(this.getClass().getName() + ".createEventProcessor(Event,File):  Error trying to create \"EventProcessorStrategy_" + p_oEvent.getEvent().toString() + "\" bean in " + p_oFile.getAbsolutePath() + ":  " + cnfe.getMessage(), cnfe);
            
            //Could not create the EventProcessorStrategy from the XML beans definition
            //   file -- return an EventProcessor and EventProcessorStrategy
            //   that will respond to all Events with "ignore".
            EventLogger.debug(this.getClass().getName() + ".createEventProcessor(Event,File):  Returning an \"always ignore\" EventProcessor...");
            return EVENT_PROCESSOR_ALWAYS_IGNORE;  //Return an always ignore EventProcessor            
         }
         catch (BeansException be)
         {
            EventLogger.error(this.getClass().getName() + ".createEventProcessor(Event,File):  Error trying to create \"EventProcessorStrategy_" + p_oEvent.getEvent().toString() + "\" bean in " + p_oFile.getAbsolutePath() + ":  " + be.getMessage(), be);
            
            //Could not create the EventProcessorStrategy from the XML beans definition
            //   file -- return an EventProcessor and EventProcessorStrategy
            //   that will respond to all Events with "ignore".
            EventLogger.debug(this.getClass().getName() + ".createEventProcessor(Event,File):  Returning an \"always ignore\" EventProcessor...");
            return EVENT_PROCESSOR_ALWAYS_IGNORE;  //Return an always ignore EventProcessor
         }
      }
      
      /********************
       * Add any numbered EventProcessorStrategy objects defined in the
       *    Spring definition.
       ********************/
      int intEventProcessorStrategyNumber = 0;
      //Continue adding EventProcessorStrategy objects until we run out
      while (true)
      {
         // Numbering starts at 1 and must be contiguous. With beans _1, _2 and _4, the lookup for
         // _3 fails and ends the loop, so _4 is never added.
         intEventProcessorStrategyNumber++;
         
         try
         {
            EventLogger.trace(this.getClass().getName() + ".createEventProcessor(Event,File):  Creating EventProcessorStrategy # " + intEventProcessorStrategyNumber + "...");
            
            //The bean id is "EventProcessorStrategy_" followed by the Event,
            //   "_" and the strategy number
            oEventProcessorStrategy = (com.norvivo.hr.pes.event.process.strategy.EventProcessorStrategy) oApplicationContext.getBean("EventProcessorStrategy_" + p_oEvent.getEvent().toString() + "_" + intEventProcessorStrategyNumber, Class.forName("com.norvivo.hr.pes.event.process.strategy.EventProcessorStrategy"));
            
            EventLogger.trace(this.getClass().getName() + ".createEventProcessor(Event,File):  Created EventProcessorStrategy # " + intEventProcessorStrategyNumber + ".");
         }
         catch (NoSuchBeanDefinitionException nsbde)
         {
            EventLogger.trace(this.getClass().getName() + ".createEventProcessor(Event,File):  There are no more EventProcessorStrategy defined.");

            //We've got all the EventProcessorStrategy objects -- return the EventProcessor
            EventLogger.debug(this.getClass().getName() + ".createEventProcessor(Event,File):  Returning the EventProcessor...");
            return oEventProcessor;
         }
         catch (ClassNotFoundException cnfe)
         {
            EventLogger.error(this.getClass().getName() + ".createEventProcessor(Event,File):  Error trying to create \"EventProcessorStrategy_" + p_oEvent.getEvent().toString() + "_" + intEventProcessorStrategyNumber + "\" bean in " + p_oFile.getAbsolutePath() + ":  " + cnfe.getMessage(), cnfe);
            
            //Could not create the EventProcessorStrategy from the XML beans definition file --
            //   return the
            //   default always ignore EventProcessor.
            EventLogger.debug(this.getClass().getName() + ".createEventProcessor(Event,File):  Returning an \"always ignore\" EventProcessor...");
            return EVENT_PROCESSOR_ALWAYS_IGNORE;  //Return an always ignore EventProcessor  
         }
         catch (BeansException be)
         {
            EventLogger.error(this.getClass().getName() + ".createEventProcessor(Event,File):  Error trying to create \"EventProcessorStrategy_" + p_oEvent.getEvent().toString() + "_" + intEventProcessorStrategyNumber + "\" bean in " + p_oFile.getAbsolutePath() + ":  " + be.getMessage(), be);
            
            //Could not create the EventProcessorStrategy from the XML beans definition file --
            //   return the
            //   default always ignore EventProcessor.
            EventLogger.debug(this.getClass().getName() + ".createEventProcessor(Event,File):  Returning an \"always ignore\" EventProcessor...");
            return EVENT_PROCESSOR_ALWAYS_IGNORE;  //Return an always ignore EventProcessor  
         }
         
         //Add the EventProcessorStrategy to the EventProcessor
         EventLogger.trace(this.getClass().getName() + ".createEventProcessor(Event,File):  Adding EventProcessorStrategy # " + intEventProcessorStrategyNumber + "...");
         // The strategy is added only after a successful lookup. Each later lookup either adds one
         // more strategy or ends the loop, so the loop always terminates once a bean name is
         // absent.
         oEventProcessor.addEventProcessorStrategy(oEventProcessorStrategy);
         EventLogger.trace(this.getClass().getName() + ".createEventProcessor(Event,File):  Added EventProcessorStrategy # " + intEventProcessorStrategyNumber + ".");
      }
   }
}
