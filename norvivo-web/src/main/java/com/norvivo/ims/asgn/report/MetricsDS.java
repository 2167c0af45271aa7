package com.norvivo.ims.asgn.report;

import com.norvivo.core.common.jasper.CoreDS;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.ims.asgn.info.MilestoneInteraction;
import com.norvivo.ims.event.info.Event;
import com.norvivo.ims.event.info.EventAssignment;
import com.norvivo.ims.event.info.EventAttendInmate;
import com.norvivo.ims.event.info.EventRegistration;
import com.norvivo.ims.event.info.EventScheduleRole;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Jasper data source that streams one summary section and then seven detail sections through a
 * single next()/getFieldValue() pair. Each section runs once per entry in categoryDescArray, and
 * the *Stat fields record which section is active.
 */
public class MetricsDS extends CoreDS
{
  private UserProfileInfo user;
  private Integer facilityId;
  private String facilityName;
  private Integer agencyId;
  private String agencyName;
  private StandardCalendar startDate;
  private StandardCalendar endDate;
  private int recordCount;
  /**
   * 1-based number of the category whose summary row is being filled. It is advanced only when the
   * met1Value field is read, so that field must be read before the other metNValue fields of each
   * row.
   */
  private int currentCatNbr;
  /**
   * 1-based category number shared by all seven detail sections. A detail section's Prop1 field
   * advances it when detailIT is null, and next() resets it to 0 once every category of that
   * section is finished.
   */
  private int currentDet1CatNbr;

  /**
   * A single iterator is reused by every detail section. It must be null when a section or
   * category begins, because the Prop1 fields only build a new list when they see null.
   */
  private Iterator detailIT;
  /**
   * Maps inmate id to that inmate's total active assignments, summed across all categories read so
   * far. The distinct/single/double/triple/quadPlus counts are derived from it.
   */
  private Map activeAssignmentByInmate;
  /**
   * Running totals across categories. They are only added to when met1Value is read, so they are
   * complete only after the last summary row.
   */
  private int pTimeAsgnTotal;
  private int fTimeAsgnTotal;

  private EventScheduleRole currentCapacityRole;
  private EventRegistration currentReg;
  private EventAssignment currentAsgn;
  private EventAttendInmate currentAbsence;
  private Event currentCancellation;
  private MilestoneInteraction currentMSCompletion;
  private EventAssignment currentAsgnCompletion;
  
  private String reportTitle;
  private String[] categoryDescArray;
  /**
   * Category number whose MetricsSVC is currently cached in metricsSVC. A value of 0 means nothing
   * is cached yet.
   */
  private int intLastCat;
  
  private MetricsSVC metricsSVC;   // holds the current MetricsSVC

  // helper vars
  private int nbrPassess;
  private boolean summaryDetailPass;
  private String summaryStat;
  private String detail1Stat;
  private String detail2Stat;
  private String detail3Stat;
  private String detail4Stat;
  private String detail5Stat;
  private String detail6Stat;
  private String detail7Stat;

 
  /**
   * Resets all paging state. Summary starts as INPROC and every detail section starts pending, so
   * the summary is always produced first.
   */
  private void initFields()
  {
    this.recordCount = 0;
    this.currentCatNbr = 0;
    this.currentDet1CatNbr = 0;
    this.activeAssignmentByInmate = new HashMap();
    this.intLastCat = 0;
    this.nbrPassess = 0;
    this.summaryDetailPass = true;
    this.summaryStat = "INPROC";
    this.detail1Stat = "PEN";
    this.detail2Stat = "PEN";
    this.detail3Stat = "PEN";
    this.detail4Stat = "PEN";
    this.detail5Stat = "PEN";
    this.detail6Stat = "PEN";
    this.detail7Stat = "PEN";
  }
  
 
  
  /**
   * in_month is 1-based: "3" becomes calendar month index 2. The reporting range runs from the
   * first to the last day of that month. A non-numeric year or month makes parseInt throw
   * NumberFormatException.
   */
  public MetricsDS
    (
     String in_reportTitle,
     UserProfileInfo in_user,
     Integer in_facilityId, 
     String in_facilityName,
     Integer in_agencyId,
     String in_agencyName,
     String in_year,
     String in_month,
     String[] in_categoryDescArray
    )
  throws ApplicationException
  {
    super();
    this.initFields();
    this.reportTitle = in_reportTitle;
    this.user = in_user;
    this.facilityId = in_facilityId;
    this.facilityName = in_facilityName;
    this.agencyId = in_agencyId;
    this.agencyName = in_agencyName;
    this.categoryDescArray = in_categoryDescArray;
    this.startDate = new StandardCalendar(Integer.parseInt(in_year), Integer.parseInt(in_month)-1, 1);
    // endDate is derived from startDate, so startDate must be set first.
    this.endDate = this.startDate.getDateAsOfLastDayOfMonth();
  }
  
  
  
  private int getNbrCategories()
  {
    return this.categoryDescArray.length;
  }
  
  
  
  /**
   * Returns the service for the 1-based category number `which`, or null once `which` passes the
   * last category. The service is cached, so repeated calls for the same category within a row
   * reuse one initialised instance instead of re-querying.
   */
  private MetricsSVC getMetricsSVC(int which)
  {
    if (which > categoryDescArray.length)
    {
      // Clearing the cache here also means a later call for the last category builds a new
      // service.
      metricsSVC = null;  // we are done
      return null;
    } else
    {
      // this.categoryDescArray is 0-based, while 'which' is 1-based, 
      // so we need to subtract 1 from the 'which' value
      
      if (which != intLastCat)
      {
        intLastCat = which;
        String cat = categoryDescArray[which-1];
        // Each service is scoped to exactly one category, plus the facility, agency and month
        // range of this report.
        metricsSVC = new MetricsSVC();
        metricsSVC.init
          (
           user, 
           facilityId, 
           agencyId, 
           Arrays.asList(new String[] {cat}), 
           null, 
           startDate, 
           endDate
          );
      }
      return metricsSVC;
    }
  }

  
  
  /**
   * getCategoryRptLabel
   * 
   * Returns the short column label shown in the report header
   * for the given category.
   * 
   * @param which     1-based integer identifying the category
   */
  private String getCategoryRptLabel(int which)
  {
    // A null label is returned for a cat{n}Title beyond the configured categories, so the report
    // can leave that column header blank.
    if (which > categoryDescArray.length)
    {
      return null;  // we are done
    } else
    {
      // this.categoryDescArray is 0-based, while 'which' is 1-based, 
      // so we need to subtract 1 from the 'which' value
      
      String cat = categoryDescArray[which-1];
      
      if(cat.equals("AcadEducation"))
      {
        return "ACAD";
      } else
      if(cat.equals("VocEducation"))
      {
        return "VOC";
      } else
      if(cat.equals("PostSecondaryEdu"))
      {
        return "P.S.";
      } else
      if(cat.equals("Enrichment"))
      {
        return "ENR.";
      } else
      if(cat.equals("Behavioral"))
      {
        return "B.P.";
      } else
      if(cat.equals("Work"))
      {
        return "WORK";
      } else
      {
        // unknown category
        return "ERROR"; 
      }
    }
  }


  
  public int getRecordCount()
  {
    return this.recordCount;
  }

  
  
  /**
   * Returns true to emit a row and false to end the current band. Because one data source feeds
   * the summary and every detail section, false here means "this section or category is
   * exhausted", not necessarily the end of the report. The report is expected to call next() again
   * for the following section, until every *Stat is DONE.
   */
  public boolean next() 
  {
    /*
     * A single datasource drives the summary section and the seven detail
     * sections in turn. The *Stat fields track whether each section is
     * pending ("PEN"), in progress ("INPROC") or finished ("DONE").
     */
    
    // this is the equivalent of a priming read
    if (this.summaryDetailPass)
    {
      this.summaryDetailPass = false;
      return true;
    }
    
    // determine when to stop processing altogether
    if (   (this.summaryStat.equals("DONE")) 
        && (this.detail1Stat.equals("DONE"))
        && (this.detail2Stat.equals("DONE"))
        && (this.detail3Stat.equals("DONE"))
        && (this.detail4Stat.equals("DONE"))
        && (this.detail5Stat.equals("DONE"))
        && (this.detail6Stat.equals("DONE"))
        && (this.detail7Stat.equals("DONE"))
        )
    {
      return false;  // no more records remaining
    }
    
    // determine if summary info is done for all categories
    if (this.currentCatNbr == this.getNbrCategories())
    {
      // prepare for detail processing
      this.currentCatNbr = 0;
      this.nbrPassess = 0;
      this.summaryStat = "DONE";
      this.detail1Stat = "INPROC";
      return false;
    }
    
    // determine if the current detail section is done for all categories,
    // then move on to the next detail section (using the same iterator)
    
    if (   (this.currentDet1CatNbr == this.getNbrCategories())
        && (this.detailIT != null)
        && (this.detailIT.hasNext() == false)
        )
    {
      this.currentDet1CatNbr = 0;  // reset back to 0
      this.nbrPassess = 0;
      this.detailIT = null;        // reset back to null
      // Moves exactly one section from INPROC to DONE and starts the following one. The checks run
      // in section order, so only the first INPROC section changes.
      if (this.detail1Stat.equals("INPROC"))
      {
        this.detail1Stat = "DONE";
        this.detail2Stat = "INPROC";
        return false;                // signal the next field is to be processed now
      }
      if (this.detail2Stat.equals("INPROC"))
      {
        this.detail2Stat = "DONE";
        this.detail3Stat = "INPROC";
        return false;                // signal the next field is to be processed now
      }
      if (this.detail3Stat.equals("INPROC"))
      {
        this.detail3Stat = "DONE";
        this.detail4Stat = "INPROC";
        return false;                // signal the next field is to be processed now
      }
      if (this.detail4Stat.equals("INPROC"))
      {
        this.detail4Stat = "DONE";
        this.detail5Stat = "INPROC";
        return false;                // signal the next field is to be processed now
      }
      if (this.detail5Stat.equals("INPROC"))
      {
        this.detail5Stat = "DONE";
        this.detail6Stat = "INPROC";
        return false;                // signal the next field is to be processed now
      }
      if (this.detail6Stat.equals("INPROC"))
      {
        this.detail6Stat = "DONE";
        this.detail7Stat = "INPROC";
        return false;                // signal the next field is to be processed now
      }
      if (this.detail7Stat.equals("INPROC"))
      {
        this.detail7Stat = "DONE";
        return false;                // signal the next field is to be processed now
      }
      return false;  // signal the next field is to be processed now
    }
    
    // some section is still in progress, so continue until all data is sent
    if (   (this.summaryStat.equals("INPROC"))
        || (this.detail1Stat.equals("INPROC"))
        || (this.detail2Stat.equals("INPROC"))
        || (this.detail3Stat.equals("INPROC"))
        || (this.detail4Stat.equals("INPROC"))
        || (this.detail5Stat.equals("INPROC"))
        || (this.detail6Stat.equals("INPROC"))
        || (this.detail7Stat.equals("INPROC"))
       )
    {
      // process detail pass
      if (this.detailIT != null)
      {
        // The end of one category's list inside a detail section. Clearing detailIT makes the next
        // Prop1 read load the following category.
        boolean hasNext = this.detailIT.hasNext();
        if (hasNext == false)
        {
          this.nbrPassess = 0;
          this.detailIT = null;
          return false;  // signal fields are now NULL
        } else
        {
          // Rows after the first of a category are advanced here rather than in getFieldValue. The
          // element type decides which current* holder receives it. EventAssignment appears in
          // both section 3 and section 7, so detail7Stat picks the target.
          Object nextObj = this.detailIT.next();
          if (nextObj instanceof EventScheduleRole)
          {
              this.currentCapacityRole = (EventScheduleRole) nextObj;
          }
          if (nextObj instanceof EventRegistration)
          {
              this.currentReg = (EventRegistration) nextObj;
          }
          if (nextObj instanceof EventAssignment)
          {
              if(this.detail7Stat.equals("INPROC"))
              {
                this.currentAsgnCompletion = (EventAssignment) nextObj;
              }else
              {
                this.currentAsgn = (EventAssignment) nextObj;
              }
          }
          if (nextObj instanceof EventAttendInmate)
          {
            this.currentAbsence = (EventAttendInmate)nextObj;
          }
          if (nextObj instanceof Event)
          {
            this.currentCancellation = (Event)nextObj;
          }
          if (nextObj instanceof MilestoneInteraction)
          {
            this.currentMSCompletion = (MilestoneInteraction)nextObj;
          }
          return hasNext;  
        }
      } else
      {
        // process summary pass only
        if (this.nbrPassess > 0)
        {
          this.nbrPassess = 0;
          return false;  // signal the next field is to be processed now
        } else
        {
          this.nbrPassess++;
          return true;
        }
      }
    } // end else-if
    
    return false; // fall back return statement
  }




  /**
   * Resolves a field by its name for the current row. Some reads change paging state: met1Value
   * and the det*Prop1 fields advance the category counters and load data. Any exception is wrapped
   * in JRException.
   */
  public Object getFieldValue(JRField field) throws JRException
  {
    try
    {
      // report header properties
      if(field.getName().equals("reportTitle"))
      {
        return this.reportTitle;
      } else
      if(field.getName().equals("reportFromDate"))
      {
        return this.startDate.getDateTimeAsString("MM/dd/yyyy");
      } else
      if(field.getName().equals("reportToDate"))
      {
        return this.endDate.getDateTimeAsString("MM/dd/yyyy");
      } else
      if(field.getName().equals("reportFacility"))
      {
        return this.facilityName;
      } else
      if(field.getName().equals("reportAgency"))
      {
        return this.agencyName;
      } else  
      // report category headers
      if(field.getName().startsWith("cat") && (field.getName().endsWith("Title")) )
      {
        // For example, cat3Title gives "3", which selects categoryDescArray[2]. A non-numeric
        // middle part throws and is reported as a JRException.
        String which = StringUtils.substringBetween(field.getName(), "cat", "Title");
        return getCategoryRptLabel(Integer.parseInt(which));
      } else // report metric titles
      if(field.getName().startsWith("met") && (field.getName().endsWith("Title")) )
      {
        String whichMet = StringUtils.substringBetween(field.getName(), "met", "Title");
        // A met number outside 1-15 falls out of the switch and ends with the default "" return.
        switch(Integer.parseInt(whichMet))
        {
          case 1:
            return "Daily Avg. Capacity:"; 
          case 2:
            return "WaitList:";
          case 3:
            return "Daily Avg. Enrollment:";
          case 4:
            return "% Utilization:";
          case 5:
            return "Total Attendance:";
          case 6:
            return "Total Absences:";
          case 7:
            return "Daily Avg. Attendance:";
          case 8:
            return "% Attendance:";
          case 9:
            return "Completed Events:";
          case 10:
            return "Cancelled Events:";
          case 11:
            return "% Cancelled:";
          case 12:
            return "Milestone Completions:";
          case 13:
            return "YTD Milestone Completions:";
          case 14:
            return "Assignment Completions:";
          case 15:
            return "YTD Assignment Completions:";
        }
      } else // report metric values
      if(field.getName().startsWith("met") && (field.getName().endsWith("Value")) )
      {
        // Once the summary is DONE, every metNValue is null, so detail passes that still carry
        // these fields print nothing.
        if(this.summaryStat.equals("DONE"))
        {
          // signal completion for the Summary category
          return null;
        }
        if(this.summaryStat.equals("DONE") == false)
        {
          // set the status so we know to continue looping;
          // the return statement follows the switch statement below
          this.summaryStat = "INPROC";
        }
        String whichMet = StringUtils.substringBetween(field.getName(), "met", "Value");
        String currentMetProp = null;
        switch(Integer.parseInt(whichMet))
        {
          case 1:
            this.currentCatNbr++;
            currentMetProp = "maxHeadcountAllDailyAvg";
            // Merge example: an inmate with 1 active assignment in category 1 and 2 in category 2
            // ends up with a count of 3 here. The counts are summed, so reading met1Value twice
            // for the same category would count that category twice.
            Map asgnMap = this.getMetricsSVC(this.currentCatNbr).getActiveAssignmentsCountByInmate();
            // add each record in the returned Map to the existing
            // this.activeAssignmentByInmate so that we end up with
            // all unduplicated activeAssignments
            Iterator it = asgnMap.keySet().iterator();
            while(it.hasNext())
            {
              String inmateId = (String) it.next();
              if(this.activeAssignmentByInmate.containsKey(inmateId))
              {
                Integer count = (Integer) this.activeAssignmentByInmate.get(inmateId);
                Integer newCount = new Integer(count.intValue() + ((Integer)asgnMap.get(inmateId)).intValue());
                this.activeAssignmentByInmate.put(inmateId, newCount);
              }else
              {
                this.activeAssignmentByInmate.put(inmateId, asgnMap.get(inmateId));
              }
            }
            // get the half-time and full-time totals
            this.pTimeAsgnTotal += this.getMetricsSVC(this.currentCatNbr).getActiveAsgnHalfTimeCount();
            this.fTimeAsgnTotal += this.getMetricsSVC(this.currentCatNbr).getActiveAsgnFullTimeCount();
            break;
          case 2:
            currentMetProp = "waitListCount";
            break;
          case 3:
            currentMetProp = "activeAssignmentDailyAvg";
            break;
          case 4:
            currentMetProp = "capacityUtilPctForAll";
            break;
          case 5:
            currentMetProp = "presentInmateCount";
            break;
          case 6:
            currentMetProp = "absentInmateCount";
            break;
          case 7:
            currentMetProp = "inmateAttendDailyAvg";
            break;
          case 8:
            currentMetProp = "inmateAttendDailyPct";
            break;
          case 9:
            currentMetProp = "notCancelledEventCount";
            break;
          case 10:
            currentMetProp = "cancelledEventCount";
            break;
          case 11:
            currentMetProp = "cancelledEventPct";
            break;
          case 12:
            currentMetProp = "completeMilestoneCount";
            break;
          case 13:
            currentMetProp = "completeMilestoneCountYTD";
            break;
          case 14:
            currentMetProp = "completeAssignmentCount";
            break;
          case 15:
            currentMetProp = "completeAssignmentCountYTD";
            break;
        }
        
        // This is null past the last category. It also covers an unmatched met number, because
        // currentMetProp stays null only when no service lookup succeeds first.
        MetricsSVC aSVC = this.getMetricsSVC(this.currentCatNbr);
        if(aSVC == null)
        {
          return null; // all done, detail 1 will continue on to process
        }
        
        Object retVal = null;
        // The report field's declared class decides the conversion of the bean property string.
        // Integer.decode also accepts hex or octal forms, and a non-numeric value throws. Any
        // other class leaves retVal null.
        if(field.getValueClassName().equals(Integer.class.getName()))
        {
          retVal = Integer.decode(BeanUtils.getProperty(aSVC, currentMetProp));
        }
        if(field.getValueClassName().equals(Double.class.getName()))
        {
          retVal = Double.valueOf(BeanUtils.getProperty(aSVC, currentMetProp));
        }
        if(field.getValueClassName().equals(String.class.getName()))
        {
          retVal = BeanUtils.getProperty(aSVC, currentMetProp);
        }
        return retVal;
      } else // similar-valued particular Assignments metrics
      if(field.getName().equals("distinctAsgnCount"))
      {
        // This is the number of inmates with at least one active assignment in any category, and
        // is complete only after the summary pass.
        return new Integer(this.activeAssignmentByInmate.size());
      } else
      if(field.getName().equals("singleAsgnCount"))
      {
        int retVal = 0;
        Iterator it = this.activeAssignmentByInmate.keySet().iterator();
        while(it.hasNext())
        {
          String inmateId = (String) it.next();
          if( ((Integer) this.activeAssignmentByInmate.get(inmateId)).intValue() == 1)
          {
            retVal++;
          }
        }
        return new Integer(retVal);
      } else
      if(field.getName().equals("doubleAsgnCount"))
      {
        int retVal = 0;
        Iterator it = this.activeAssignmentByInmate.keySet().iterator();
        while(it.hasNext())
        {
          String inmateId = (String) it.next();
          if( ((Integer) this.activeAssignmentByInmate.get(inmateId)).intValue() == 2)
          {
            retVal++;
          }
        }
        return new Integer(retVal);
      } else
      if(field.getName().equals("tripleAsgnCount"))
      {
        int retVal = 0;
        Iterator it = this.activeAssignmentByInmate.keySet().iterator();
        while(it.hasNext())
        {
          String inmateId = (String) it.next();
          if( ((Integer) this.activeAssignmentByInmate.get(inmateId)).intValue() == 3)
          {
            retVal++;
          }
        }
        return new Integer(retVal);
      } else
      if(field.getName().equals("quadPlusAsgnCount"))
      {
        int retVal = 0;
        Iterator it = this.activeAssignmentByInmate.keySet().iterator();
        while(it.hasNext())
        {
          String inmateId = (String) it.next();
          // Inmates holding 4 or more assignments are grouped together, so the single, double,
          // triple and quadPlus counts add up to distinctAsgnCount.
          if( ((Integer) this.activeAssignmentByInmate.get(inmateId)).intValue() >= 4)
          {
            retVal++;
          }
        }
        return new Integer(retVal);
      } else
      if(field.getName().equals("pTimeAsgnCount"))
      {
        return new Integer(this.pTimeAsgnTotal); 
      } else
      if(field.getName().equals("fTimeAsgnCount"))
      {
        return new Integer(this.fTimeAsgnTotal);
      } else
      if(field.getName().equals("pTimeDesc"))
      {
        return "< 3.5 hrs.";
      } else
      if(field.getName().equals("fTimeDesc"))
      {
        return "> 3.5 hrs.";
      } else
      // the detail 1 report data fields
      if(field.getName().equals("det1Title"))
      {
        return "Capacities";
      } else
      if(field.getName().equals("det1Prop1"))
      {
        // Once section 1 is DONE, the iterator and row holder are cleared, so later sections start
        // from a null detailIT.
        if(this.detail1Stat.equals("DONE"))
        {
          // signal completion for the detail pass
          this.detailIT = null;
          this.currentCapacityRole = null;
          return null;
        }
        if(this.detail1Stat.equals("DONE") == false)
        {
          // set the status so we know to continue looping;
          // the return statement follows the if/then/else below
          this.detail1Stat = "INPROC";
        }
        // This is the first row of a category: the next category is advanced and loaded, and its
        // first element is read here. Later rows come from next().
        if(this.detailIT == null)
        {
          // this is the first pass through, so initialize the iterator
          this.currentDet1CatNbr++;
          MetricsSVC aSVC = this.getMetricsSVC(this.currentDet1CatNbr);
          // This uses the service for currentDet1CatNbr. If that number passes the last category,
          // aSVC is null and the call throws, which is reported as a JRException.
          this.detailIT = aSVC.getEventSchedRoleList().iterator();
          if(this.detailIT.hasNext())
          {
            this.currentCapacityRole = (EventScheduleRole) this.detailIT.next();
          }else
          {
            this.currentCapacityRole = null;
          }
        }
        if(this.currentCapacityRole == null)
        {
          // An empty category yields blank cells rather than null, so the band still renders one
          // row for it.
          return ""; // all done, detail 2 will continue on to process
        }
        return this.currentCapacityRole.getRoleName(); 
      } else
      if(field.getName().equals("det1Prop2"))
      {
        if(this.currentCapacityRole == null)
        {
          return ""; // all done, detail 2 will continue on to process
        }
        return this.currentCapacityRole.getCategoryDisplayDesc(); 
      } else
      if(field.getName().equals("det1Prop3"))
      {
        if(this.currentCapacityRole == null)
        {
          return ""; // all done, detail 2 will continue on to process
        }
        return this.currentCapacityRole.getSubCategoryDisplayDesc(); 
      } else
      if(field.getName().equals("det1Prop4"))
      {
        if(this.currentCapacityRole == null)
        {
          return ""; // all done, detail 2 will continue on to process
        }
        // A missing min or max headcount is shown as "0", while missing credit minutes leave the
        // cell blank.
        if(this.currentCapacityRole.getMinHeadcount() == null)
        {
          return "0";
        }
        return this.currentCapacityRole.getMinHeadcount().toString();
      } else
      if(field.getName().equals("det1Prop5"))
      {
        if(this.currentCapacityRole == null)
        {
          return ""; // all done, detail 2 will continue on to process
        }
        if(this.currentCapacityRole.getMaxHeadcount() == null)
        {
          return "0";
        }
        return this.currentCapacityRole.getMaxHeadcount().toString();
      } else
      if(field.getName().equals("det1Prop6"))
      {
        if(this.currentCapacityRole == null)
        {
          return ""; // all done, detail 2 will continue on to process
        }
        if(this.currentCapacityRole.getCreditMinutes() == null)
        {
          return "";
        }
        return this.currentCapacityRole.getCreditTimeDisp();
      } else
      if(field.getName().equals("det1Prop7"))
      {
        if(this.currentCapacityRole == null)
        {
          return ""; // all done, detail 2 will continue on to process
        }
        
        return this.currentCapacityRole.getSchedEventName();
      } else
      // the detail 2 report data fields
      if(field.getName().equals("det2Title"))
      {
        return "Wait List";
      } else
      if(field.getName().equals("det2Prop1"))
      {
        if(this.detail2Stat.equals("DONE"))
        {
          // signal completion for the detail pass
          this.detailIT = null;
          this.currentReg = null;
          return null;
        }
        if(this.detail2Stat.equals("DONE") == false)
        {
          // set the status so we know to continue looping;
          // the return statement follows the if/then/else below
          this.detail2Stat = "INPROC";
        }
        if(this.detailIT == null)
        {
          // this is the first pass through, so initialize the iterator
          this.currentDet1CatNbr++;
          MetricsSVC aSVC = this.getMetricsSVC(this.currentDet1CatNbr);
          this.detailIT = aSVC.getWaitList(true).iterator();
          if(this.detailIT.hasNext())
          {
            this.currentReg = (EventRegistration) this.detailIT.next();
          }else
          {
            this.currentReg = null;
          }
        }
        if(this.currentReg == null)
        {
          return ""; // all done, detail 3 and beyond will continue on to process
        }
        return this.currentReg.getInteractionName(); 
      } else
      if(field.getName().equals("det2Prop2"))
      {
        if(this.currentReg == null)
        {
          return ""; // all done, detail 3 and beyond will continue on to process
        }
        return this.currentReg.getStartDate().getDateTimeAsString("MM/dd/yyyy");
      } else
      if(field.getName().equals("det2Prop3"))
      {
        if(this.currentReg == null)
        {
          return ""; // all done, detail 3 and beyond will continue on to process
        }
        return this.currentReg.getInmateId(); 
      } else
      if(field.getName().equals("det2Prop4"))
      {
        if(this.currentReg == null)
        {
          return ""; // all done, detail 3 and beyond will continue on to process
        }
        return this.currentReg.getInmate().getAgencyInmateId(); 
      } else
      if(field.getName().equals("det2Prop5"))
      {
        if(this.currentReg == null)
        {
          return ""; // all done, detail 3 and beyond will continue on to process
        }
        return this.currentReg.getInmate().getFullName();
      } else
      // the detail 3 report data fields
      if(field.getName().equals("det3Title"))
      {
        return "Assignments";
      } else
      if(field.getName().equals("det3Prop1"))
      {
        if(this.detail3Stat.equals("DONE"))
        {
          // signal completion for the detail pass
          this.detailIT = null;
          this.currentAsgn = null;
          return null;
        }
        if(this.detail3Stat.equals("DONE") == false)
        {
          // set the status so we know to continue looping;
          // the return statement follows the if/then/else below
          this.detail3Stat = "INPROC";
        }
        if(this.detailIT == null)
        {
          // this is the first pass through, so initialize the iterator
          this.currentDet1CatNbr++;
          MetricsSVC aSVC = this.getMetricsSVC(this.currentDet1CatNbr);
          this.detailIT = aSVC.getActiveAssignmentList(true).iterator();
          if(this.detailIT.hasNext())
          {
            this.currentAsgn = (EventAssignment) this.detailIT.next();
          }else
          {
            this.currentAsgn = null;
          }
        }
        if(this.currentAsgn == null)
        {
          // From section 3 on, empty categories or a missing date print "-----" instead of a blank
          // cell.
          return "-----"; // all done, detail 4 and beyond will continue on to process
        }
        return this.currentAsgn.getInteractionName(); 
      } else
      if(field.getName().equals("det3Prop2"))
      {
        if(this.currentAsgn == null)
        {
          return "-----"; // all done, detail 4 and beyond will continue on to process
        }
        return this.currentAsgn.getEventSchedRole().getSchedEventName();
      } else
      if(field.getName().equals("det3Prop3"))
      {
        // Assignments without a start date show the placeholder rather than failing on the date
        // format.
        if(   (this.currentAsgn == null)
           || (this.currentAsgn.getEventAssignStartDate() == null)
          )
        {
          return "-----"; // all done, detail 4 and beyond will continue on to process
        }
        return this.currentAsgn.getEventAssignStartDate()
        .getDateTimeAsString("MM/dd/yyyy");
      } else
      if(field.getName().equals("det3Prop4"))
      {
        if(this.currentAsgn == null)
        {
          return "-----"; // all done, detail 4 and beyond will continue on to process
        }
        return this.currentAsgn.getInmateId(); 
      } else
      if(field.getName().equals("det3Prop5"))
      {
        if(this.currentAsgn == null)
        {
          return "-----"; // all done, detail 4 and beyond will continue on to process
        }
        return this.currentAsgn.getInmate().getAgencyInmateId(); 
      } else
      if(field.getName().equals("det3Prop6"))
      {
        if(this.currentAsgn == null)
        {
          return "-----"; // all done, detail 4 and beyond will continue on to process
        }
        return this.currentAsgn.getInmate().getFullName();
      } else
      // the detail 4 report data fields
      if(field.getName().equals("det4Title"))
      {
        return "Absences";
      } else
      if(field.getName().equals("det4Prop1"))
      {
        if(this.detail4Stat.equals("DONE"))
        {
          // signal completion for the detail pass
          this.detailIT = null;
          this.currentAbsence = null;
          return null;
        }
        if(this.detail4Stat.equals("DONE") == false)
        {
          // set the status so we know to continue looping;
          // the return statement follows the if/then/else below
          this.detail4Stat = "INPROC";
        }
        if(this.detailIT == null)
        {
          // this is the first pass through, so initialize the iterator
          this.currentDet1CatNbr++;
          MetricsSVC aSVC = this.getMetricsSVC(this.currentDet1CatNbr);
          // The flags passed here and in the other list calls are forwarded to MetricsSVC
          // unchanged; their meaning is defined there.
          this.detailIT = aSVC.getAbsentInmateList(true, true).iterator();
          if(this.detailIT.hasNext())
          {
            this.currentAbsence = (EventAttendInmate) this.detailIT.next();
          }else
          {
            this.currentAbsence = null;
          }
        }
        if(this.currentAbsence == null)
        {
          return "-----"; // all done, detail 5 and beyond will continue on to process
        }
        return this.currentAbsence.getEvent().getEventName(); 
      } else
      if(field.getName().equals("det4Prop2"))
      {
        if(this.currentAbsence == null)
        {
          return "-----"; // all done, detail 5 and beyond will continue on to process
        }
        // The absence's time comes from its event's client-side start timestamp. The quoted '@' in
        // the pattern is printed literally.
        return this.currentAbsence.getEvent().getStartTimestampClient()
                .getDateTimeAsString("MM/dd/yyyy  '@' HH:mm");
      } else
      if(field.getName().equals("det4Prop3"))
      {
        if(this.currentAbsence == null)
        {
          return "-----"; // all done, detail 5 and beyond will continue on to process
        }
        return this.currentAbsence.getInmateId(); 
      } else
      if(field.getName().equals("det4Prop4"))
      {
        if(this.currentAbsence == null)
        {
          return "-----"; // all done, detail 5 and beyond will continue on to process
        }
        return this.currentAbsence.getInmate().getAgencyInmateId(); 
      } else
      if(field.getName().equals("det4Prop5"))
      {
        if(this.currentAbsence == null)
        {
          return "-----"; // all done, detail 5 and beyond will continue on to process
        }
        return this.currentAbsence.getInmate().getFullName();
      } else
      if(field.getName().equals("det4Prop6"))
      {
        if(this.currentAbsence == null)
        {
          return "-----"; // all done, detail 5 and beyond will continue on to process
        }
        return this.currentAbsence.getAbsenceDisplayDesc();
      } else
      if(field.getName().equals("det4Prop7"))
      {
        if(this.currentAbsence == null)
        {
          return "-----"; // all done, detail 5 and beyond will continue on to process
        }
        if(this.currentAbsence.getAbsenceTypeInd() == null)
        {
          return "";
        }
        return this.currentAbsence.getAbsenceTypeInd();
      } else
      if(field.getName().equals("det4Prop8"))
      {
        if(this.currentAbsence == null)
        {
          return "-----"; // all done, detail 5 and beyond will continue on to process
        }
        if(this.currentAbsence.getCreditTimeDisp() == null)
        {
          return "0";
        }
        return this.currentAbsence.getCreditTimeDisp();
      } else
      // the detail 5 report data fields
      if(field.getName().equals("det5Title"))
      {
        return "Cancellations";
      } else
      if(field.getName().equals("det5Prop1"))
      {
        if(this.detail5Stat.equals("DONE"))
        {
          // signal completion for the detail pass
          this.detailIT = null;
          this.currentCancellation = null;
          return null;
        }
        if(this.detail5Stat.equals("DONE") == false)
        {
          // set the status so we know to continue looping;
          // the return statement follows the if/then/else below
          this.detail5Stat = "INPROC";
        }
        if(this.detailIT == null)
        {
          // this is the first pass through, so initialize the iterator
          this.currentDet1CatNbr++;
          MetricsSVC aSVC = this.getMetricsSVC(this.currentDet1CatNbr);
          this.detailIT = aSVC.getCancelledEventList().iterator();
          if(this.detailIT.hasNext())
          {
            this.currentCancellation = (Event) this.detailIT.next();
          }else
          {
            this.currentCancellation = null;
          }
        }
        if(this.currentCancellation == null)
        {
          return "-----"; // all done, detail 6 and beyond will continue on to process
        }
        return this.currentCancellation.getEventName(); 
      } else
      if(field.getName().equals("det5Prop2"))
      {
        if(this.currentCancellation == null)
        {
          return "-----"; // all done, detail 6 and beyond will continue on to process
        }
        return this.currentCancellation.getStartTimestampClient()
          .getDateTimeAsString("MM/dd/yyyy '@' HH:mm");
      } else
      if(field.getName().equals("det5Prop3"))
      {
        if(this.currentCancellation == null)
        {
          return "-----"; // all done, detail 6 and beyond will continue on to process
        }
        return this.currentCancellation.getCancelDisplayDesc();
      } else
      // the detail 6 report data fields
      if(field.getName().equals("det6Title"))
      {
        return "Milestone Completions";
      } else
      if(field.getName().equals("det6Prop1"))
      {
        if(this.detail6Stat.equals("DONE"))
        {
          // signal completion for the detail pass
          this.detailIT = null;
          this.currentMSCompletion = null;
          return null;
        }
        if(this.detail6Stat.equals("DONE") == false)
        {
          // set the status so we know to continue looping;
          // the return statement follows the if/then/else below
          this.detail6Stat = "INPROC";
        }
        if(this.detailIT == null)
        {
          // this is the first pass through, so initialize the iterator
          this.currentDet1CatNbr++;
          MetricsSVC aSVC = this.getMetricsSVC(this.currentDet1CatNbr);
          this.detailIT = aSVC.getCompleteMilestoneList(true).iterator();
          if(this.detailIT.hasNext())
          {
            this.currentMSCompletion = (MilestoneInteraction) this.detailIT.next();
          }else
          {
            this.currentMSCompletion = null;
          }
        }
        if(this.currentMSCompletion == null)
        {
          return "-----"; // all done, detail 7 and beyond will continue on to process
        }
        return this.currentMSCompletion.getMilestoneType().getMilestoneNbr(); 
      } else
      if(field.getName().equals("det6Prop2"))
      {
        if(this.currentMSCompletion == null)
        {
          return "-----"; // all done, detail 7 and beyond will continue on to process
        }
        // Milestone titles and subtitles go through replaceHTMLMarkup before being placed in the
        // report.
        return replaceHTMLMarkup(this.currentMSCompletion.getMilestoneType().getMilestoneTitle());
      } else
      if(field.getName().equals("det6Prop3"))
      {
        if(this.currentMSCompletion == null)
        {
          return "-----"; // all done, detail 7 and beyond will continue on to process
        }
        return replaceHTMLMarkup(this.currentMSCompletion.getMilestoneType().getMilestoneSubTitle());
      } else
      if(field.getName().equals("det6Prop4"))
      {
        if(this.currentMSCompletion == null)
        {
          return "-----"; // all done, detail 7 and beyond will continue on to process
        }
        return this.currentMSCompletion.getInmateId(); 
      } else
      if(field.getName().equals("det6Prop5"))
      {
        if(this.currentMSCompletion == null)
        {
          return "-----"; // all done, detail 7 and beyond will continue on to process
        }
        return this.currentMSCompletion.getInmate().getAgencyInmateId(); 
      } else
      if(field.getName().equals("det6Prop6"))
      {
        if(this.currentMSCompletion == null)
        {
          return "-----"; // all done, detail 7 and beyond will continue on to process
        }
        return this.currentMSCompletion.getInmate().getFullName();
      } else
      if(field.getName().equals("det6Prop7"))
      {
        if(this.currentMSCompletion == null)
        {
          return "-----"; // all done, detail 7 and beyond will continue on to process
        }
        return this.currentMSCompletion.getMilestoneCompleteDate()
          .getDateTimeAsString("MM/dd/yyyy");
      } else
      // the detail 7 report data fields
      if(field.getName().equals("det7Title"))
      {
        return "Complete Assignments";
      } else
      if(field.getName().equals("det7Prop1"))
      {
        if(this.detail7Stat.equals("DONE"))
        {
          // signal completion for the detail pass
          this.detailIT = null;
          this.currentAsgnCompletion = null;
          return null;
        }
        if(this.detail7Stat.equals("DONE") == false)
        {
          // set the status so we know to continue looping;
          // the return statement follows the if/then/else below
          this.detail7Stat = "INPROC";
        }
        // Section 7 reads the same EventAssignment type as section 3. next() sends rows to
        // currentAsgnCompletion only while detail7Stat is INPROC.
        if(this.detailIT == null)
        {
          // this is the first pass through, so initialize the iterator
          this.currentDet1CatNbr++;
          MetricsSVC aSVC = this.getMetricsSVC(this.currentDet1CatNbr);
          this.detailIT = aSVC.getCompleteAssignmentList(true).iterator();
          if(this.detailIT.hasNext())
          {
            this.currentAsgnCompletion = (EventAssignment) this.detailIT.next();
          }else
          {
            this.currentAsgnCompletion = null;
          }
        }
        if(this.currentAsgnCompletion == null)
        {
          return "-----"; // all done for the last detail section
        }
        return this.currentAsgnCompletion.getInteractionName(); 
      } else
      if(field.getName().equals("det7Prop2"))
      {
        if(this.currentAsgnCompletion == null)
        {
          return "-----"; // all done for the last detail section
        }
        return this.currentAsgnCompletion.getEventSchedRole().getSchedEventName();
      } else
      if(field.getName().equals("det7Prop3"))
      {
        if(   (this.currentAsgnCompletion == null)
           || (this.currentAsgnCompletion.getEventAssignStartDate() == null)
          )
        {
          return "-----"; // all done for the last detail section
        }
        return this.currentAsgnCompletion.getEventAssignStartDate()
        .getDateTimeAsString("MM/dd/yyyy");
      } else
      if(field.getName().equals("det7Prop4"))
      {
        // A completed assignment without an end date shows the placeholder rather than failing on
        // the date format.
        if(   (this.currentAsgnCompletion == null)
           || (this.currentAsgnCompletion.getEventAssignEndDate() == null)
          )
        {
          return "-----"; // all done for the last detail section
        }
        return this.currentAsgnCompletion.getEventAssignEndDate()
        .getDateTimeAsString("MM/dd/yyyy");
      } else
      if(field.getName().equals("det7Prop5"))
      {
        if(this.currentAsgnCompletion == null)
        {
          return "-----"; // all done for the last detail section
        }
        return this.currentAsgnCompletion.getInmateId(); 
      } else
      if(field.getName().equals("det7Prop6"))
      {
        if(this.currentAsgnCompletion == null)
        {
          return "-----"; // all done for the last detail section
        }
        return this.currentAsgnCompletion.getInmate().getAgencyInmateId(); 
      } else
      if(field.getName().equals("det7Prop7"))
      {
        if(this.currentAsgnCompletion == null)
        {
          return "-----"; // all done for the last detail section
        }
        return this.currentAsgnCompletion.getInmate().getFullName();
      }
      // default return statement for any other field
      return "";
    } catch (Exception e)
    {
      throw new JRException(e);
    }
  }
}
