/*
 * Presents appointment schedule data as a tree of Bedework calendars and events. The tree has a
 * "/public" root, a provider calendar and a housing calendar for each system, provider calendars
 * below the first, and section and block calendars below the second. Each calendar path encodes
 * its system id, provider id, section or block, so substring predicates classify a path and
 * extraction helpers read values back out of it. getCalendars runs provider or housing searches on
 * the shared AppointmentSchedule to build child calendars and caches them. getEvents and getEvent
 * set selection state on that schedule from a calendar path, then load appointments, which
 * transformAppointment turns into events; this also adds calendars to the caches. The caches and
 * the lists of systems with no results last across calls on one instance until getEvents sees a
 * new date range.
 */
package com.norvivo.ims.tw.cal.appointment;

import com.norvivo.core.common.cal.AbstractCalendars;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.ims.tw.info.Appointment;
import com.norvivo.ims.tw.info.AppointmentList;
import com.norvivo.ims.tw.info.AppointmentSchedule;
import com.norvivo.ims.tw.info.Housing;
import com.norvivo.ims.tw.info.HousingList;
import com.norvivo.ims.tw.info.Patient;
import com.norvivo.ims.tw.info.Provider;
import com.norvivo.ims.tw.info.ProviderList;
import com.norvivo.ims.tw.info.SystemApplication;
import com.norvivo.ims.tw.info.SystemApplicationList;
import com.norvivo.ims.tw.util.TWUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import net.fortuna.ical4j.model.DateTime;
import net.fortuna.ical4j.model.Dur;
import net.fortuna.ical4j.model.TimeZone;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.bedework.calcorei.CoreEventInfo;
import org.bedework.calfacade.BwCalendar;
import org.bedework.calfacade.BwContact;
import org.bedework.calfacade.BwDateTime;
import org.bedework.calfacade.BwEvent;
import org.bedework.calfacade.BwEventObj;
import org.bedework.calfacade.BwLocation;
import org.bedework.calfacade.BwString;
import org.bedework.calfacade.BwUser;
import org.bedework.calfacade.RecurringRetrievalMode;
import org.bedework.calfacade.exc.CalFacadeException;
import org.bedework.calfacade.filter.BwFilter;
import org.bedework.calfacade.util.CalFacadeUtil;

public class Calendars extends AbstractCalendars {
	/**
	 * Prefix of every event uid and name; uids are "TWAppt" plus the appointment id, e.g.
	 * appointment 42 gives "TWAppt42", and getEvent strips this prefix to recover 42.
	 */
	public static final String APPT_GUID_PREFIX = "TWAppt";
	
	/**
	 * Root path; getCalendars and getCalendar treat an exact match on it as a request for the top
	 * level.
	 */
	private final static String CAL_PATH_BASE_ROOT 		  = "/public";
	
	/**
	 * Path tokens. Ids and names are appended directly after them with no separator, and the
	 * predicates below classify paths by substring containment, so values placed in a path must
	 * not themselves contain one of these tokens.
	 */
	public final static String CAL_PATH_BASE_SYS_PROV 	  = "/SysProv";
	public final static String CAL_PATH_BASE_PROV 		  = "/Provider";
	
	public final static String CAL_PATH_BASE_SYS_HOUSING  = "/SysHousing";
	public final static String CAL_PATH_BASE_SECTION      = "/Section";
	public final static String CAL_PATH_BASE_BLOCK        = "/Block";

	/**
	 * Appended to a system's name to form the display names of its provider and housing calendars;
	 * getPreferredView returns a name built the same way.
	 */
	public final static String CAL_NAME_SUFFIX_SYS_PROV	  = " (Providers)";
	public final static String CAL_NAME_SUFFIX_SYS_HOUSING = " (Housing)";
	
	/**
	 * Date range of the previous getEvents call; a different range clears every cache below.
	 */
	private BwDateTime lastStartDate;
	private BwDateTime lastEndDate;
	
	/**
	 * Child calendars built by getCalendars or transformAppointment, kept so later getCalendars
	 * and getCalendar calls can find them by path without running a search again.
	 */
	private Collection providerCalendars;
	private Collection sectionCalendars;
  private Collection blockCalendars;
	
	/**
	 * System ids whose provider or housing search found nothing; getCalendars skips the search for
	 * these until transformAppointment removes the id or getEvents resets the lists.
	 */
	private Collection noProviderApptSystems;
	private ArrayList  noHousingApptSystems;
	
	private AppointmentSchedule apptSched;
	
	/**
	 * Starts every cache and every no-result list empty; getEvents builds the same five lists
	 * again when the date range changes.
	 */
	private void initLists() {
		providerCalendars = new ArrayList();
		sectionCalendars = new ArrayList();
    blockCalendars = new ArrayList();
    
    noProviderApptSystems = new ArrayList();
    noHousingApptSystems = new ArrayList();
	}

	/**
	 * The schedule is stored as given and supplies the user, the selected ids and the searches for
	 * every other method.
	 */
	public Calendars(AppointmentSchedule info) {
		initLists();
		this.apptSched = info;
		
	}
  
  /******************************************************************
   * Expects /public/SysProv{SYSTEM_ID}
   */
  private boolean isSysProvCalendarPath(String path) {
    // A system provider path contains "/SysProv" but not "/Provider", e.g. "/public/SysProv7" is
    // true and "/public/SysProv7/Provider12" is false. StringUtils.contains returns false for a
    // null path, so every predicate here returns false for null.
    if (StringUtils.contains(path, CAL_PATH_BASE_SYS_PROV)
        && !StringUtils.contains(path, CAL_PATH_BASE_PROV))
      return true;
    else
      return false;
  }
  
  /******************************************************************
   * Expects /public/SysProv{SYSTEM_ID}/Provider{PROVIDER_ID}
   */
  private boolean isProvCalendarPath(String path) {
    // True for "/public/SysProv7/Provider12"; this predicate and isSysProvCalendarPath never both
    // hold for one path.
    if (StringUtils.contains(path, CAL_PATH_BASE_SYS_PROV)
        && StringUtils.contains(path, CAL_PATH_BASE_PROV))
      return true;
    else
      return false;
  }
  
  /******************************************************************
   * Expects /public/SysHousing{SYSTEM_ID}
   */
  private boolean isSysHousingCalendarPath(String path) {
    // A housing path with no "/Section" part, e.g. "/public/SysHousing7".
    if (StringUtils.contains(path, CAL_PATH_BASE_SYS_HOUSING)
        && !StringUtils.contains(path, CAL_PATH_BASE_SECTION))
      return true;
    else
      return false;
  }
  
  /******************************************************************
   * Expects /public/SysHousing{SYSTEM_ID}/Section{SECTION}
   */
  private boolean isSectionCalendarPath(String path) {
    // A block path also contains "/Section", so the "/Block" exclusion keeps
    // "/public/SysHousing7/SectionA/BlockB" out of this case.
    if (StringUtils.contains(path, CAL_PATH_BASE_SYS_HOUSING)
        && StringUtils.contains(path, CAL_PATH_BASE_SECTION)
        && !StringUtils.contains(path, CAL_PATH_BASE_BLOCK))
      return true;
    else
      return false;
  }
  
  /******************************************************************
   * Expects /public/SysHousing{SYSTEM_ID}/Section{SECTION}/Block{BLOCK}
   */
  private boolean isBlockCalendarPath(String path) {
    // Needs no "/Section" test because every block path the builders produce also has a section
    // part.
    if (StringUtils.contains(path, CAL_PATH_BASE_SYS_HOUSING)
        && StringUtils.contains(path, CAL_PATH_BASE_BLOCK))
      return true;
    else
      return false;
  }
  
  /**
   * Checks each path form in turn, and at most one form matches. "/public/SysProv7" gives "7" from
   * the text after the token, "/public/SysProv7/Provider12" gives "7" from the text between the
   * two tokens, and a section or block path gives the text between "/SysHousing" and "/Section".
   * The root path or any other path gives null.
   */
  private String extractSystemId(String path) {
    String sysId = null;
    
    if (isSysProvCalendarPath(path))
      sysId = StringUtils.substringAfter(path, CAL_PATH_BASE_SYS_PROV);
    
    if (isProvCalendarPath(path))
      sysId = StringUtils.substringBetween(path, CAL_PATH_BASE_SYS_PROV, CAL_PATH_BASE_PROV);

    if (isSysHousingCalendarPath(path))
      sysId = StringUtils.substringAfter(path, CAL_PATH_BASE_SYS_HOUSING);
    
    if (isSectionCalendarPath(path) || isBlockCalendarPath(path))
      sysId = StringUtils.substringBetween(path, CAL_PATH_BASE_SYS_HOUSING, CAL_PATH_BASE_SECTION);
    
    return sysId;
  }
  
  /**
   * For "/public/SysProv7/Provider12" the text after "/Provider" is "12", giving Integer 12. Text
   * that is not a number throws NumberFormatException, and a non-provider path gives null.
   */
  private Integer extractProviderId(String path) {
    Integer provId = null;
    
    if (isProvCalendarPath(path))
      provId = new Integer(StringUtils.substringAfter(path, CAL_PATH_BASE_PROV));
    
    return provId;
  }
  
  /******************************************************************
   * Builds a housing unit search pattern from a section or block path
   */
  private String buildHousingUnitSearchString(String path) {
    // Turns a housing path into the value passed to setSelectedHousingUnit. A path that is neither
    // a section nor a block gives an empty string.
    StringBuffer retBuf = new StringBuffer();
    
    if (isSectionCalendarPath(path)) {
      // "/public/SysHousing7/SectionA" gives "SECTION: A%".
      String section = StringUtils.substringAfter(path, CAL_PATH_BASE_SECTION);
      retBuf.append("SECTION: "); retBuf.append(section); retBuf.append("%");
    }
    
    if (isBlockCalendarPath(path)) {
      // "/public/SysHousing7/SectionA/BlockB" gives section "A" and block "B", which are assembled
      // into "SECTION: A- - - BLOCK: B%".
      String section = StringUtils.substringBetween(path, CAL_PATH_BASE_SECTION, CAL_PATH_BASE_BLOCK);
      String block   = StringUtils.substringAfter(path, CAL_PATH_BASE_BLOCK);      

      retBuf.append("SECTION: ");
      retBuf.append(section);
      retBuf.append("- - - ");
      retBuf.append("BLOCK: ");
      retBuf.append(block);
      retBuf.append("%");
    }
    
    return retBuf.toString();
  }

	/****************************************************************
	 * Return the public calendar
	 * @throws CalFacadeException on error
	 */
	@Override
	public BwCalendar getPublicCalendar(BwUser user) throws CalFacadeException {
		// The root always has path "/public", and getCalendars answers it with the system
		// calendars from getPublicCalendarCollections.
		return buildCalendar(1, CAL_PATH_BASE_ROOT, "TouchWorks Appointment Calendar", true, 0);
	}
	
	/****************************************************************
	 * @throws CalFacadeException on error
	 */
	@Override
	public Collection<BwCalendar> getPublicCalendarCollections() throws CalFacadeException {
	  // The system list comes from the user's systems for the selected application. Two separate
	  // passes put every housing calendar ahead of every provider calendar. Systems whose id is
	  // not numeric get neither calendar.
	  ArrayList bwcList = new ArrayList();
	  
	  BwCalendar bwc;
	  SystemApplicationList sysList = getApptSched().getUser().getSysAppList().getSysAppOrgListByAppId(getApptSched().getSelectedApplicationId());
	  
	  // Housing calendars for numeric systems
	  SystemApplication sys;
    for (Iterator it = sysList.iterator(); it.hasNext();) {
      sys = (SystemApplication) it.next();
      if (StringUtils.isNumeric(sys.getSystemId())) {
        bwc = buildSysHousingCalendar(sys.getSystemId());
        bwcList.add(bwc);
      }
    }
	  
	  // Provider calendars for numeric systems
	  for (Iterator it = sysList.iterator(); it.hasNext();) {
	    sys = (SystemApplication) it.next();
			if (StringUtils.isNumeric(sys.getSystemId())) {
			  bwc = buildSysProviderCalendar(sys.getSystemId());
			  bwcList.add(bwc);
			}
		}
	  
		return bwcList;
	}
	
  private String buildSysProviderCalendarPath(String systemId) throws CalFacadeException {
    // For system "7" this gives "/public/SysProv7"; extractSystemId depends on the id directly
    // following the token.
    return CAL_PATH_BASE_ROOT + CAL_PATH_BASE_SYS_PROV + systemId;
  }
	
  /******************************************************************
	 * Build a system id provider calendar
   * @throws CalFacadeException
	 */
	private BwCalendar buildSysProviderCalendar(String systemId) throws CalFacadeException {
		// The calendar name is the system's name plus " (Providers)". The calendar is rebuilt on
		// each call and never cached.
		SystemApplication sys = getApptSched().getUser().getSysAppList().findByAppIdSysId(getApptSched().getSelectedApplicationId(), systemId);
		
		return buildCalendar(
				100, 
				buildSysProviderCalendarPath(systemId), 
				sys.getSystemName() + CAL_NAME_SUFFIX_SYS_PROV, 
				true, 
				0
			);
	}
	
	/******************************************************************
	 * Build a provider calendar
	 */
	private BwCalendar buildProviderCalendar(String systemId, Provider prov) throws CalFacadeException {
		// For person id 12 in system "7" the path is "/public/SysProv7/Provider12", and the
		// provider's display name is the calendar name.
		return buildCalendar(
				110, 
        buildSysProviderCalendarPath(systemId) + CAL_PATH_BASE_PROV + Integer.toString(prov.getPersonId()), 
				prov.getDisplayName(), 
				true, 
				1
			);
	}
  
  private String buildSysHousingCalendarPath(String systemId) throws CalFacadeException {
    return CAL_PATH_BASE_ROOT + CAL_PATH_BASE_SYS_HOUSING + systemId;
  }
  
  /******************************************************************
   * Build a system id housing calendar
   * @throws CalFacadeException
   */
  private BwCalendar buildSysHousingCalendar(String systemId) throws CalFacadeException {
    // Same as buildSysProviderCalendar, but the path uses "/SysHousing" and the name ends in "
    // (Housing)".
    SystemApplication sys = getApptSched().getUser().getSysAppList().findByAppIdSysId(getApptSched().getSelectedApplicationId(), systemId);
    
    return buildCalendar(
        200, 
        buildSysHousingCalendarPath(systemId), 
        sys.getSystemName() + CAL_NAME_SUFFIX_SYS_HOUSING, 
        true, 
        0
      );
  }
	
  /******************************************************************
   * Build a section calendar
   */
  private BwCalendar buildSectionCalendar(String systemId, Housing housing) throws CalFacadeException {
    // Path e.g. "/public/SysHousing7/SectionA", named with the housing's section text. The jlocat
    // value is not part of the path.
    return buildCalendar(
        210, 
        buildSysHousingCalendarPath(systemId) + CAL_PATH_BASE_SECTION + housing.getSection(), 
        housing.getJlocatSectionText(), 
        true, 
        1
      );
  }
  
  /******************************************************************
   * Build a block calendar
   */
  private BwCalendar buildBlockCalendar(String systemId, Housing housing) throws CalFacadeException {
    // Adds "/Block" and the block to the section path, e.g. "/public/SysHousing7/SectionA/BlockB".
    return buildCalendar(
        220, 
        buildSysHousingCalendarPath(systemId) + CAL_PATH_BASE_SECTION + housing.getSection() + CAL_PATH_BASE_BLOCK + housing.getBlock(), 
        housing.getJlocatSectionBlockText(), 
        true, 
        1
      );
  }
	
	/****************************************************************
	 * Return the child calendars of the given calendar.
   * @throws CalFacadeException
	 */
	@Override
	public Collection<BwCalendar> getCalendars(BwCalendar cal)
    throws CalFacadeException {
    
	  // Shortcut if the calendar we are looking at is public
		if (CAL_PATH_BASE_ROOT.equals(cal.getPath())) {
			// The root's children are the per-system calendars, which are built fresh each time.
			return getPublicCalendarCollections();			
		}
    
    // Caches are tried first: provider children for a system provider path, sections for a system
    // housing path, and blocks for a section path. Provider and block paths match none of these
    // and fall through to the empty list at the end.
    ArrayList calSubsetList = new ArrayList();
    
    /*
     * Figure out if we have a cached set of the calendars we're looking at
     */
    if (isSysProvCalendarPath(cal.getPath()))
      calSubsetList.addAll(getCachedCalendarSubset(providerCalendars, cal.getPath()));
    
    if (isSysHousingCalendarPath(cal.getPath()))
      calSubsetList.addAll(getCachedCalendarSubset(sectionCalendars, cal.getPath()));
    
    if (isSectionCalendarPath(cal.getPath()))
      calSubsetList.addAll(getCachedCalendarSubset(blockCalendars, cal.getPath()));
    
    // A non-empty cached subset is returned without searching. An empty one falls through, so a
    // system whose calendars were never built gets a search.
    if (calSubsetList.size() > 0)
      return calSubsetList;
    
		String systemId = extractSystemId(cal.getPath());

    /*
     * Check to see if the provider search found nothing for this system ID
     */		
    if (!noProviderApptSystems.contains(systemId) && isSysProvCalendarPath(cal.getPath())) {
      
      /*
       * Bail if we don't have a range set up
       */
      if (getApptSched().getSchedBeginDate() == null || getApptSched().getSchedEndDate() == null ) {
        // Returning here does not add the system to noProviderApptSystems, so a later call made
        // after a date range is set will still search.
        return new ArrayList();
      }
      
      // The search is reset for the system, limited to the schedule's date range and restricted to
      // appointments that are not canceled, all before getProviderList reads the results.
      getApptSched().resetProviderSearch(systemId);
      getApptSched().getProviderSearch().setAppointmentFromDate(getApptSched().getSchedBeginDate());
      getApptSched().getProviderSearch().setAppointmentToDate(getApptSched().getSchedEndDate());
      getApptSched().setApptNotCanceledOnly(new Boolean(true));
     
      ProviderList provList = getApptSched().getProviderList();
      // Results are turned into provider calendars, cached and returned. No results records the
      // system so later calls skip the search; control then reaches the housing block, which does
      // not apply to a provider path, and the method returns an empty list.
      if (provList.size() != 0) {
      
        ArrayList newCals = new ArrayList();
        // Transform all providers into calendars
        for (Iterator itProv = provList.iterator(); itProv.hasNext();) {
        
          Provider prov = (Provider) itProv.next();
          newCals.add(buildProviderCalendar(systemId, prov));
        }
      
        providerCalendars.addAll(newCals);
        
        return newCals;
      } else {
        noProviderApptSystems.add(systemId);
      }
    } // End Provider Search
    
    // Runs for a system housing path, or for a section path whose block cache had nothing under
    // it. One search builds both section and block calendars for the whole system.
    if (!noHousingApptSystems.contains(systemId) && 
        (isSysHousingCalendarPath(cal.getPath()) || 
         isSectionCalendarPath(cal.getPath()))) {
      
      /*
       * Bail if we don't have a range set up
       */
      if (getApptSched().getSchedBeginDate() == null || getApptSched().getSchedEndDate() == null ) {
        // As with providers, a missing range does not mark the system as having no results.
        return new ArrayList();
      }
      
      // Build a search
      getApptSched().resetHousingSearch(systemId);
      // Same criteria order as the provider search: reset, date range, then the not-canceled flag,
      // before getHousingList.
      getApptSched().getHousingSearch().setAppointmentFromDate(getApptSched().getSchedBeginDate());
      getApptSched().getHousingSearch().setAppointmentToDate(getApptSched().getSchedEndDate());
      getApptSched().setApptNotCanceledOnly(new Boolean(true));
      
      // Walks jlocat, then section, then block. A null or blank section is skipped along with all
      // of its blocks. housingList.find supplies the Housing record whose section and block text
      // name each calendar.
      HousingList housingList = getApptSched().getHousingList();
      if (housingList.size() != 0) {
      
        ArrayList newSectionCals = new ArrayList();
        ArrayList newBlockCals   = new ArrayList();
        
        // Extract Distinct set of jlocats
        ArrayList jlocatList = housingList.getDistinctJlocats();
      
        for (Iterator jlocatIT = jlocatList.iterator(); jlocatIT.hasNext();) {      
          String jlocat = (String) jlocatIT.next();
        
          // Extract Sections for given jlocat
          ArrayList sectionList = housingList.getDistinctSectionsForJlocat(jlocat); 
          for (Iterator sectionIT = sectionList.iterator(); sectionIT.hasNext();) {
            String section = (String) sectionIT.next();
            if (section != null && section.trim().length() > 0) {
              newSectionCals.add(buildSectionCalendar(systemId, housingList.find(jlocat, section)));
             
              // Extract Blocks for given jlocat/section
              ArrayList blockList = housingList.getDistinctBlocksForJlocatSection(jlocat, section);
              for (Iterator blockIT = blockList.iterator(); blockIT.hasNext();) {
                String block = (String) blockIT.next();
                newBlockCals.add(buildBlockCalendar(systemId, housingList.find(jlocat, section, block)));
              } // End Blocks loop  
            } // End Section is Blank
          } //End Section loop
        } // End jlocat loop
        
        // Both levels are cached even when only one was requested, so a later request for a
        // section's blocks is answered from the block cache.
        sectionCalendars.addAll(newSectionCals);
        blockCalendars.addAll(newBlockCals);
        
        // Return just the ones that were asked for
        if (isSysHousingCalendarPath(cal.getPath()))
          return newSectionCals;
        calSubsetList.addAll(getCachedCalendarSubset(newBlockCals, cal.getPath()));
        return calSubsetList;
        
      } else {
        // An empty housing search marks the system so later calls skip the search until the lists
        // are reset.
        noHousingApptSystems.add(systemId);        
      }
    } // End Section Search
		
		return new ArrayList();
	}
	
	/*****************************************************************
   * @throws CalFacadeException
	 */
	@Override
	public BwCalendar getCalendar(String path, int desiredAccess)
		throws CalFacadeException {
	  
		// Shortcut if the calendar we are looking at is public
		if (CAL_PATH_BASE_ROOT.equals(path)) {
			// getPublicCalendars is inherited; the root is not built here.
			return getPublicCalendars();			
		}
    
    // System calendars are rebuilt on each call. Provider calendars are looked up in the cache
    // first; section and block calendars come only from the cache.
    String systemId = extractSystemId(path);
    
    // This is a system provider path
    if (isSysProvCalendarPath(path))
      return buildSysProviderCalendar(systemId);
    
    // This is a system housing path
    if (isSysHousingCalendarPath(path))
      return buildSysHousingCalendar(systemId);
		  
		// Find provider calendars
		if (isProvCalendarPath(path)) {
		  // An exact path match in the provider cache is returned as it is.
		  BwCalendar cacheCal;
		  for (Iterator it = providerCalendars.iterator(); it.hasNext();) {
		    cacheCal = (BwCalendar) it.next();
		    if (path.equals(cacheCal.getPath()))
		      return cacheCal;		      
		  }
		  
		  /*
		   * Provider not in the cached set: look it up in the
		   * provider list.
		   */
		  getApptSched().setSelectedSystemId(systemId);
		  // The schedule's selected system and provider are changed as a side effect before the
		  // provider list is read. A person id with no match leaves prov null, and the method then
		  // returns null at the end.
		  Integer provId = extractProviderId(path);
		  getApptSched().setSelectedProviderId(provId);
		  
		  Provider prov = getApptSched().getProviderList().findByPersonId(provId);
      if (prov != null)
        return buildProviderCalendar(systemId, prov);
		} // End Provider
		
    // Section and block calendars exist only once getCalendars or transformAppointment has built
    // them; before that, this method returns null for them.
    if (isSectionCalendarPath(path)) {
      BwCalendar cacheCal;
      for (Iterator it = sectionCalendars.iterator(); it.hasNext();) {
        cacheCal = (BwCalendar) it.next();
        if (path.equals(cacheCal.getPath()))
          return cacheCal;        
      }
    } // End Section
    
    if (isBlockCalendarPath(path)) {
      BwCalendar cacheCal;
      for (Iterator it = blockCalendars.iterator(); it.hasNext();) {
        cacheCal = (BwCalendar) it.next();
        if (path.equals(cacheCal.getPath()))
          return cacheCal;        
      }
    } // End Block
		
		return null;
	}

	/****************************************************************
	 * Return the default calendar for a user. Always null here.
	 * @return BwCalendar
	 * @throws CalFacadeException on error
	 */
	@Override
	public BwCalendar getDefaultCalendar(BwUser user)
		throws CalFacadeException {
		return null;
	}
	
	/**
	 * @param apptSched The apptSched to set.
	 */
	public void setApptSched(AppointmentSchedule apptSched) {
		this.apptSched = apptSched;
	}

	/**
	 * @return Returns the apptSched.
	 */
	public AppointmentSchedule getApptSched() {
		return apptSched;
	}

  
  
  /*------------------------------------------------------------------*/
  /*                  CalEvent articulating methods                   */
  /*------------------------------------------------------------------*/  
	
  @Override
  public Collection<CoreEventInfo> getEvent(BwCalendar calendar, String guid,
      String rid, RecurringRetrievalMode recurRetrieval) throws CalFacadeException {
    
    // Selection is updated only for a provider path. For any other path, the appointments come
    // from whatever system, provider and housing selection the schedule already holds, e.g. from
    // the last getEvents call.
    ArrayList<CoreEventInfo> events = new ArrayList<CoreEventInfo>();
    calendar = unwrap(calendar);
    AppointmentList apptList = new AppointmentList();
    
    // Attempt to figure out where we are getting this from
    if (isProvCalendarPath(calendar.getPath())) {
      getApptSched().setSelectedSystemId(extractSystemId(calendar.getPath()));
      getApptSched().setSelectedProviderId(extractProviderId(calendar.getPath()));
    }
    
    apptList = getApptSched().getAppointmentList();
    
    // Find the guid in question
    if (guid != null) {
      // The guid must be "TWAppt" followed by an integer, e.g. "TWAppt42" gives 42; this matches
      // the uid set in transformAppointment.
      int apptId = new Integer(StringUtils.substringAfter(guid, APPT_GUID_PREFIX)).intValue();
      Appointment appt = apptList.findByAppointmentId(apptId);
      // If the id is not found, an empty list is returned.
      apptList = new AppointmentList();
      if (appt != null) {
        apptList.add(appt);
      }
    }
    
    // Every appointment left in the list becomes one event, tagged with the schedule's selected
    // system id.
    Iterator it = apptList.iterator();
    while(it.hasNext()){
      events.add(transformAppointment(calendar, getApptSched().getSelectedSystemId(), (Appointment) it.next()));
    }
    
    return events;
  }

  /**
   * @return event info built from the appointment
   * @throws CalFacadeException
   */
  private CoreEventInfo transformAppointment(BwCalendar cal,
      String systemId, Appointment appt) throws CalFacadeException {    
    
    // Builds one event from one appointment. It also registers the appointment's provider, section
    // and block calendars in the caches, so getCalendar can later resolve those paths.
    CoreEventInfo eventInfo = new CoreEventInfo();
    BwEvent event = new BwEventObj();

    // Name built from start and end times
    event.setName(APPT_GUID_PREFIX + 
        appt.getClientAppointmentDTTM().getDateTimeAsString("yyyyMMddHHmm") + 
        appt.getAppointmentEndDTTM().getDateTimeAsString("yyyyMMddHHmm"));
    
    // An appointment for the selected system means its searches can return results, so the system
    // is removed from both no-result lists and getCalendars will search again.
    if (noProviderApptSystems.contains(getApptSched().getSelectedSystemId())) {
      noProviderApptSystems.remove(getApptSched().getSelectedSystemId());
    }
    if (noHousingApptSystems.contains(getApptSched().getSelectedSystemId())) {
      noHousingApptSystems.remove(getApptSched().getSelectedSystemId());
    }
    
    // The provider calendar is added to the cache only when the list does not already contain an
    // equal calendar. It also serves as the fallback event calendar below.
    BwCalendar provCal = buildProviderCalendar(systemId, appt.getProvider());
    if (!providerCalendars.contains(provCal))
      providerCalendars.add(provCal);
    
    // Section and block calendars are registered only when the patient's section is non-blank,
    // matching the blank-section rule in getCalendars.
    if (appt.getPatient().getHousing().getSection() != null &&
        appt.getPatient().getHousing().getSection().trim().length() > 0) {
      BwCalendar sectionCal = buildSectionCalendar(systemId, appt.getPatient().getHousing());
      if (!sectionCalendars.contains(sectionCal))
      sectionCalendars.add(sectionCal);
      
      BwCalendar blockCal = buildBlockCalendar(systemId, appt.getPatient().getHousing());
      if (!blockCalendars.contains(blockCal))
        blockCalendars.add(blockCal);
      
    }
    
    // A calendar with no path, or with the literal path "null", is replaced by the appointment's
    // provider calendar, so the event always has a calendar with a path.
    cal = unwrap(cal);
    // Make sure we have a calendar
    if (cal == null || cal.getPath() == null || cal.getPath().equals("null"))
      cal = unwrap(provCal);
    
    event.setCalendar(cal);
    
		// Identifiers
    event.setUid(APPT_GUID_PREFIX + Integer.toString(appt.getAppointmentID()));
    event.setId(appt.getAppointmentID());
    
    // Cost: Used for appointment updates.
    if (getApptSched().getUser().isUpdateAppointmentStatus()) {
      // The cost field carries the HTML status-change links, and only for users allowed to update
      // appointment status.
      event.setCost(buildLink(appt));
    }
    
    // Description: Used for complaints  
    if (getApptSched().getUser().isUpdateAppointmentSchedule()) {
      
      // The type and complaint are HTML-escaped and joined with a <BR> tag, and only for users
      // allowed to update the schedule.
      StringBuffer description = new StringBuffer();
      description.append("Type: ");
      description.append(StringEscapeUtils.escapeHtml(appt.getTypeEntryName()));
      description.append("<BR>");
  
      description.append("Complaint: ");
      description.append(StringEscapeUtils.escapeHtml(appt.getComment()));
      event.setDescription(description.toString());
    }
    
    // Summary: Used for provider name and appt status
    StringBuffer summary = new StringBuffer();
    // Provider name and status are escaped separately, so only the <BR> separator stays as markup.
    summary.append("Provider: ");
    summary.append(StringEscapeUtils.escapeHtml(appt.getProvider().getDisplayName()));
    summary.append("<BR>");

    summary.append("Status: ");
    summary.append(StringEscapeUtils.escapeHtml(appt.getStatusEntryName()));    
    event.setSummary(summary.toString());
    
		// Owner etc
    event.setCreator(cb.getUser());
    event.setOwner(cb.getUser());
    
    // Dates 
    DateTime createdDate = new DateTime(appt.getAppointmentDTTM().getUtilDate());
    event.setCreated(createdDate.toString());
    event.setNoStart(false);
    event.setDtstamp(createdDate.toString());
    event.setLastmod(createdDate.toString());
    
    // Not used
    event.setRecurring(false);
    
    // Start/End Dates
    String tzId = TWUtils.getClientTimeZoneId(appt.getClientSTDTZ());
    TimeZone tz = cb.getTimezonesHandler().getTimeZone(tzId, null);
    BwDateTime startDt = CalFacadeUtil.getDateTime(appt.getClientAppointmentDTTM().getDateTimeAsString("yyyyMMdd'T'HHmmss"), 
                      false, true, false, tzId, tz, null, cb.getTimezonesHandler()
                      );
    BwDateTime endDt = CalFacadeUtil.getDateTime(appt.getAppointmentEndDTTM().getDateTimeAsString("yyyyMMdd'T'HHmmss"), 
                        false, true, false, tzId, tz, null, cb.getTimezonesHandler()
                        );
    
    // Override the dates with the appointment times
    startDt.setDate(appt.getClientAppointmentDTTM().getDateTimeAsString("yyyyMMdd'T'HHmmss'Z'"));
    endDt.setDate(appt.getAppointmentEndDTTM().getDateTimeAsString("yyyyMMdd'T'HHmmss'Z'"));
    
    event.setDtstart(startDt);
    event.setDtend(endDt);
    
    // This is who should show up on the calendar
    event.setContact(transformPatient(appt.getPatient()));

    // Get Organization information for location
    BwLocation location = new BwLocation();
    location.setPublick(true);
    location.setOwner(cb.getUser());
    location.setCreator(cb.getUser());
    location.setUid("TWOrgLoc" + Integer.toString(appt.getAppointmentID()));
    location.setAddress(new BwString(null, appt.getOrganization().getOrganizationName()));
    location.setSubaddress(new BwString(null, appt.getPatient().getHousing().getHousingUnit()));
    
    event.setLocation(location);
    
    // Encapsulate
    eventInfo.setEvent(event);
    // Access is checked against the final calendar chosen above, including the provider-calendar
    // fallback.
    eventInfo.setCurrentAccess(access.checkAccess(cal, 1, true));
    
    return eventInfo;
  }
  
  /**
   * Returns an empty string for a non-editable appointment. Otherwise it emits one anchor per
   * status option, e.g. for appointment 42: web context +
   * "/ims/TWApptSched.do?reqCode=modifyApptStatus&cal=true&apptId=42&apptStat=<escaped
   * description>", labelled with the escaped display description and followed by three
   * non-breaking spaces.
   */
  private String buildLink(Appointment appt) throws CalFacadeException {
  
    StringBuffer links = new StringBuffer();
    
    if (appt.isEditable()) {
      for (Iterator it = appt.getStatusOptions().iterator(); it.hasNext();) {
        LookUp lookup = (LookUp) it.next();
        links.append("<a class=\"moreLink\" href=\""); 
        
        links.append(getWebContext());
        links.append("/ims/TWApptSched.do?reqCode="); 
        links.append("modifyApptStatus");
        links.append("&cal="); 
        links.append("true");
        links.append("&apptId="); 
        links.append(new Integer(appt.getAppointmentID()).toString().trim());
        links.append("&apptStat="); 
        links.append(StringEscapeUtils.escapeHtml(lookup.getDescription()));
        links.append("\">");         
        
        links.append(StringEscapeUtils.escapeHtml(lookup.getDisplayDescription()));
        links.append("</a>&nbsp;&nbsp;&nbsp; ");
      }
    }
    
    return links.toString();
  }

  /**
   * @return BwContact object
   * @throws CalFacadeException
   */
  private BwContact transformPatient(Patient pat) throws CalFacadeException {
    BwContact contact = new BwContact();
    // The contact id is the patient's person id. The name is the escaped display name with date of
    // birth, followed by the release markup when there is any.
    contact.setId(pat.getPersonId());
    
    StringBuffer dispName = new StringBuffer();
    dispName.append(StringEscapeUtils.escapeHtml(pat.getDisplayNameWithDOB()));
    String htmlDispRel = pat.getHtmlDisplayRelease();
    // The release markup is appended as it is; Patient escapes the release text in it, as the
    // display name is escaped here.
    if (htmlDispRel != null) {
      dispName.append(" "); 
      dispName.append(htmlDispRel);
    }
    
    contact.setName(new BwString(null, dispName.toString()));
    contact.setPublick(true);
    return contact;
  }


  /*------------------------------------------------------------------*/
  /*                CalEvent Collection method                        */
  /*------------------------------------------------------------------*/  
  
  @Override
  public Collection<CoreEventInfo> getEvents(BwCalendar calendar,
      BwFilter filter, BwDateTime startDate, BwDateTime endDate,
      RecurringRetrievalMode recurRetrieval, 
      boolean freeBusy, boolean allCalendars) throws CalFacadeException {
    
    // Sets the schedule's date range and selection from the arguments, loads the appointments that
    // are not canceled, and transforms each one into an event.
    ArrayList<CoreEventInfo> events = new ArrayList<CoreEventInfo>();
    
    calendar = unwrap(calendar);
    // Change the date range as needed
    if (startDate != null && endDate != null) {
      /*
       * When the dates are changed clear out the cached calendars
       */
      if (!startDate.equals(lastStartDate) || !endDate.equals(lastEndDate)) {
        // A changed range drops all cached calendars and no-result marks, because they were built
        // for the old range. On the first call the last dates are null, so this reset always
        // happens.
        providerCalendars = new ArrayList();
        sectionCalendars = new ArrayList();
        blockCalendars = new ArrayList();
        
        noProviderApptSystems = new ArrayList();
        noHousingApptSystems = new ArrayList();
      }
      lastStartDate = startDate;
      lastEndDate = endDate;
      // The schedule's selected date is the start of the requested range.
      getApptSched().setSelectedDate(StandardCalendar.getInstance(startDate.makeDate(cb.getTimezonesHandler())));
      
      // Schedule range: 2 = week, 3 = four weeks, 1 = day
      Dur dur = BwDateTime.makeDuration(startDate, endDate, cb.getTimezonesHandler());
      if (dur.getWeeks() == 1 || dur.getDays() == 7) 
        getApptSched().setScheduleDateRange(2);
      else if (dur.getWeeks() == 4) 
        getApptSched().setScheduleDateRange(3);
      else 
        getApptSched().setScheduleDateRange(1);
    }
    
    // Attempt to figure out where we should get this
    if (calendar != null && calendar.getPath() != null) {
      // The root or an unrecognised path sets the system id to null and leaves the provider and
      // housing selection as it was.
      getApptSched().setSelectedSystemId(extractSystemId(calendar.getPath()));
      
      if (isSysProvCalendarPath(calendar.getPath()) 
          || isSysHousingCalendarPath(calendar.getPath())) {
        // Each path form sets either a provider id or a housing pattern and clears the other, so
        // the appointment query filters by only one of them.
        getApptSched().setSelectedProviderId(null);
        getApptSched().setSelectedHousingUnit(null);
      }
      
      // Check for Provider
      if (isProvCalendarPath(calendar.getPath())) {
        getApptSched().setSelectedProviderId(extractProviderId(calendar.getPath()));
        getApptSched().setSelectedHousingUnit(null);
      }
      
      // Check for Housing
      if (isSectionCalendarPath(calendar.getPath()) 
          || isBlockCalendarPath(calendar.getPath())) {
        getApptSched().setSelectedProviderId(null);
        getApptSched().setSelectedHousingUnit(buildHousingUnitSearchString(calendar.getPath()));
      }
    }
    
    // Check for filtering information
    if (calendar != null && calendar.hasChildren()) {
      // Each child of a recognised form overwrites the selection, so the last such child in
      // iteration order decides the filter.
      Collection calKids = calendar.getChildren();
      BwCalendar calKid;
      for (Iterator it = calKids.iterator(); it.hasNext();) {
        calKid = (BwCalendar) it.next();
        calKid = unwrap(calKid);
        
        // Check for Provider
        if (isProvCalendarPath(calKid.getPath())) {
          getApptSched().setSelectedSystemId(extractSystemId(calKid.getPath()));
          getApptSched().setSelectedProviderId(extractProviderId(calKid.getPath()));
          getApptSched().setSelectedHousingUnit(null);
        }
        if (isSysProvCalendarPath(calKid.getPath()) 
            || isSysHousingCalendarPath(calKid.getPath())) {
          getApptSched().setSelectedSystemId(extractSystemId(calKid.getPath()));
          getApptSched().setSelectedProviderId(null);
          getApptSched().setSelectedHousingUnit(null);
        }
        
        // Check for Housing
        if (isSectionCalendarPath(calKid.getPath()) 
            || isBlockCalendarPath(calKid.getPath())) {
          getApptSched().setSelectedSystemId(extractSystemId(calKid.getPath()));
          getApptSched().setSelectedProviderId(null);
          getApptSched().setSelectedHousingUnit(buildHousingUnitSearchString(calKid.getPath()));
        }
      } // End children Loop
    } // Has kids
    
    /*
     * Load up the appointments
     */
    getApptSched().setApptNotCanceledOnly(new Boolean(true));
    AppointmentList apptList = getApptSched().getAppointmentList();
    
    Iterator it = apptList.iterator();
    while(it.hasNext()){
      events.add(transformAppointment(calendar, getApptSched().getSelectedSystemId(), (Appointment) it.next()));
    }
    
    return events;
  }
  
	@Override
	public String getPreferredView() {
		// Gives the provider calendar name of the user's default system for the selected
		// application, the same string buildSysProviderCalendar uses for that system.
		SystemApplication sysApp = getApptSched().getUser().getSysAppList().findByAppIdSysId(getApptSched().getSelectedApplicationId(), getApptSched().getUser().getDefaultSystemId());
		return sysApp.getSystemName() + CAL_NAME_SUFFIX_SYS_PROV;
	}
  
  
}
