package com.norvivo.core.common.cal;

import org.bedework.calcore.AccessUtil;
import org.bedework.calcorei.CalendarsI;
import org.bedework.calcorei.CalintfHelper;
import org.bedework.calcorei.EventsI;

/**
 * Calendar and event access, with view defaults.
 */
public interface ICalendars extends EventsI, CalendarsI {
	
	/**
	 * Initialise with the callback and access helper.
	 */
	void init(CalintfHelper.Callback callback, AccessUtil access, int currentMode, boolean debug);

  /**
   * @return name of default skin
   */
  String getDefaultSkin();

  /**
   * @return name of preferred view
   */
   String getPreferredView();

  /**
   * @return name of calendar's preferred view period
   */
  String getPreferredViewPeriod();
}
