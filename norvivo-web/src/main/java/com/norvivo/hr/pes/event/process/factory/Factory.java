/*
 * Declares how callers obtain an EventProcessor for an Event, either unaided or from a given
 * configuration File.
 */
package com.norvivo.hr.pes.event.process.factory;

import com.norvivo.hr.pes.event.Event;
import com.norvivo.hr.pes.event.process.EventProcessor;

import java.io.File;

public interface Factory
{
   EventProcessor createEventProcessor(Event p_Event);
   EventProcessor createEventProcessor(Event p_Event, File p_File);
}
