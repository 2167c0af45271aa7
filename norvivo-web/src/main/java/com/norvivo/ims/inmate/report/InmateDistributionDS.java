/*
 * Feeds a Jasper report one row per inmate from an InmateList, with the header values (title,
 * as-of date, facility, agency) repeated on every row. next() moves the shared theInmate cursor,
 * and getFieldValue reads from whichever inmate that cursor holds, so inmate fields are valid only
 * after next() has returned true. Fields are looked up by name, and any name not listed gives an
 * empty string. Any exception raised while reading a value is rethrown as JRException.
 */
package com.norvivo.ims.inmate.report;

import com.norvivo.core.common.jasper.CoreDS;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.inmate.info.InmateInfo;
import com.norvivo.ims.inmate.info.InmateList;

import java.util.Iterator;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

import org.apache.commons.beanutils.BeanUtils;

/**
 * Data source for the inmate distribution report. The distributed value is
 * read with BeanUtils, so it may be a nested property of the inmate rather
 * than only a top level property.
 */
public class InmateDistributionDS extends CoreDS {
  private String reportTitle, facilityName, agencyName;

  private Iterator inmateIT;

  private InmateInfo theInmate;

  /**
   * A property path that is not valid for InmateInfo makes BeanUtils throw, and getFieldValue
   * rethrows that as JRException on the first row.
   */
  private String inmateDistProp;

  private StandardCalendar inCustodyAsOf;

  public InmateDistributionDS(String reportTitle, String facilityName,
      String agencyName, StandardCalendar inCustodyAsOf, InmateList inmateList,
      String inmateDistProp) throws ApplicationException {
    this.reportTitle = reportTitle;
    this.facilityName = facilityName;
    this.agencyName = agencyName;
    // The iterator is taken once here, so the data source can be read through only once. A null
    // inmateList fails in the constructor.
    inmateIT = inmateList.iterator();
    this.inmateDistProp = inmateDistProp;
    this.inCustodyAsOf = inCustodyAsOf;
  }

  public boolean next() {
    boolean hasNext = false;
    hasNext = inmateIT.hasNext();
    if (hasNext) {
      try {
        // After the last inmate, theInmate keeps pointing at that inmate, because this assignment
        // is skipped.
        theInmate = (InmateInfo) inmateIT.next();
      } catch (Exception e) {
        // ignored: next() is only called after hasNext() returned true
      }
    }
    return hasNext;
  }

  // return a value for each JRField based on the JRField name
  public Object getFieldValue(JRField field) throws JRException {
    try {
      if (field.getName().equals("reportTitle")) {
        return this.reportTitle;
      } else if (field.getName().equals("reportAsOfDate")) {
        return inCustodyAsOf.getDateAsString();
      } else if (field.getName().equals("reportFacility")) {
        return this.facilityName;
      } else if (field.getName().equals("reportAgency")) {
        return this.agencyName;
      } else if (field.getName().equals("inmateDistPropValue")) {
        return (BeanUtils.getProperty(theInmate, inmateDistProp));
      } else if (field.getName().equals("inmateName")) {
        return theInmate.getFullName();
      } else if (field.getName().equals("inmateCCANbr")) {
        return theInmate.getPermanentId();
      } else if (field.getName().equals("inmateAGNNbr")) {
        return theInmate.getAgencyInmateId();
      } else if (field.getName().equals("inmateCommitDate")) {
        // A missing latest booking or start date raises an exception, which the catch below
        // rethrows as JRException.
        return theInmate.getLatestBooking().getSupervisionStartDate().getDateAsString();
      } else if (field.getName().equals("inmateReleaseDate")) {
        // An inmate with no release date gets an empty string rather than an exception.
        if (theInmate.getLatestBooking().getSupervisionReleaseDate() != null) {
          return theInmate.getLatestBooking().getSupervisionReleaseDate().getDateAsString();
        }
        return "";
      } else {
        return "";
      }
    } catch (Exception e) {
      throw new JRException(e);
    }
  }
}
