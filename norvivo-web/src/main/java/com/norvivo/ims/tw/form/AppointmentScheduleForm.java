package com.norvivo.ims.tw.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.ims.tw.info.Appointment;
import com.norvivo.ims.tw.info.AppointmentList;
import com.norvivo.ims.tw.info.AppointmentSchedule;

import fr.calvedex.struts.taglib.layout.datagrid.CoreDatagridImpl;
import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import java.util.ArrayList;
import java.util.Calendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Struts form backing the appointment scheduler page. Option lists are built once in the
 * constructor, and reset is deliberately left empty, so state survives between requests in the
 * same session.
 */
public class AppointmentScheduleForm
extends CoreActionForm
{
    private static Log m_logger = LogFactory.getLog(AppointmentScheduleForm.class);  
    private boolean m_initialize;
    private AppointmentSchedule apptSched;
    private String displayDateFormat;
    private Datagrid appointmentDataGrid;
    private String selectedApptDataGridName;
    private ArrayList locationOptions;
    private ArrayList appointmentTypeOptions;
    private ArrayList appointmentStatusOptions;
    private ArrayList ampmOptions;
    private ArrayList hourOptions;
    private ArrayList minuteOptions;
    private ArrayList displayApptStatusOptions;
    private boolean massApptChangeMode;
    private Integer massApptChangeProviderId;
    private Integer massApptChangeStatusId;
    private Integer massApptChangeTypeId;
    private StandardCalendar massApptChangeDate;
    private Integer massApptChangeTimeHour;
    private Integer massApptChangeTimeMinute;
    private Integer massApptChangeTimeAMPM;
    private Integer massApptChangeDuration;
    
    /**
     * Puts every field into its starting state. Option lists start empty rather than null so the
     * page can iterate them before any lookups are loaded.
     */
    private void initFields()
    {
        m_initialize = false;
        apptSched = new AppointmentSchedule();
        // Pattern used by getSelectedDayLabel, for example "Monday, Mar 3,2008"; changing it
        // changes the generated message keys, so the resource entries must match.
        displayDateFormat = "EEEE, MMM d,yyyy";
        locationOptions = new ArrayList();
        appointmentTypeOptions = new ArrayList();
        appointmentStatusOptions = new ArrayList();
        ampmOptions = new ArrayList();
        hourOptions = new ArrayList();
        minuteOptions = new ArrayList();
        displayApptStatusOptions = new ArrayList();
        massApptChangeMode = false;
    }
    
    public AppointmentScheduleForm()
    {
        // Fields must be initialized before the loops below add to hourOptions and minuteOptions.
        initFields();
        //Setup hour LookUp options 1 - 11 in whole numbers 
        for(int count = 1; count < 12; ++count)
        {
            // Adds hours 1 to 11, each with the same key and label, for example key "7" and label
            // "7".
            hourOptions.add(new LookUp(Integer.toString(count), Integer.toString(count)));
        }
        //add 12 (which will be for 24-time 00)
        hourOptions.add(new LookUp("0", "12"));
        //Setup minute Lookup options 0 - 55 min in 5 minute increments
        //For the first two minute options 0 and 5, add them as Strings "00" and "05"
        minuteOptions.add(new LookUp("0", "00"));
        // Zero-padded labels keep 0 and 5 minutes as two digits on screen; the keys stay unpadded
        // to match the numeric values.
        minuteOptions.add(new LookUp("5", "05"));
        // Starting at 2 continues after the two entries above. Minutes 10 through 55 are added
        // here, for example count 11 gives key and label "55", for 12 options in all.
        for(int count = 2; count < 12; ++count)
        {
            minuteOptions.add(new LookUp(Integer.toString(count * 5), Integer.toString(count * 5)));
        }
        //setup am/pm options
        ampmOptions.add(new LookUp(Integer.toString(Calendar.AM), "A.M."));
        // Keys are Calendar.AM and Calendar.PM as strings, so the selected value can be handed
        // straight to Calendar.AM_PM.
        ampmOptions.add(new LookUp(Integer.toString(Calendar.PM), "P.M."));
        
        // Keys are filter names; the labels list the status codes each filter covers, for example
        // ActiveNS covers ARR, PEN and NSH.
        displayApptStatusOptions.add(new LookUp("Active", "Active (ARR, PEN)"));
        displayApptStatusOptions.add(new LookUp("ActiveNS", "Active & No Show (ARR, PEN, NSH)"));
        displayApptStatusOptions.add(new LookUp("Inactive", "In-Active (CAN, NSH)"));
        displayApptStatusOptions.add(new LookUp("Arrived", "Arrived Only (ARR)"));
        displayApptStatusOptions.add(new LookUp("Pending", "Pending Only (PEN)"));
        displayApptStatusOptions.add(new LookUp("Canceled", "Canceled Only (CAN)"));
        displayApptStatusOptions.add(new LookUp("NoShow", "No Show Only (NSH)"));
        displayApptStatusOptions.add(new LookUp("All", "All"));
        // The grid starts with an empty AppointmentList so the page can render before any search
        // has run.
        appointmentDataGrid = CoreDatagridImpl.getInstance();
        appointmentDataGrid.setDataClass(Appointment.class);
        appointmentDataGrid.setData(new AppointmentList());
    }
    
    /**
     * This method overrides the requirement of extending CoreActionForm 
     * to implement the reset method for resetting all values, but we will not
     * be implementing this reset method.
     */
    protected void reset()
    {
        //DO NOT IMPLEMENT
    }
    
    /**
     * Property is a flag that indicates the form when loading
     * needs to perform initialization operations.
     */
    public void setInitialize(boolean initialize)
    {
        // The page reads this flag to decide whether to run its initialization steps on load.
        m_initialize = initialize;
    }
    
    /**
     * Property is a flag that indicates the form when loading
     * needs to perform initialization operations.
     */
    public boolean isInitialize()
    {
        return m_initialize;
    }

    /**
     * Property contains the AppointmentSchedule object that 
     * handles maintaining the mode of the appt scheduler.
     * @param apptSched The apptSched to set.
     */
    public void setApptSched(AppointmentSchedule apptSched)
    {
        this.apptSched = apptSched;
    }
    
    /**
     * Property contains the AppointmentSchedule object that 
     * handles maintaining the mode of the appt scheduler.
     * @return Returns the apptSched.
     */
    public AppointmentSchedule getApptSched()
    {
        return apptSched;
    }


    /**
     * This Day Selection is a generated key and value lookup key based on 
     * the AppointmentSchedule object that is used to get a key to lookup
     * a value used in the heading above the datagrid.
     * This field is used by the view JSP
     * @param selectedDayLabel The selectedDayLabel to set.
     */
    public void setSelectedDayLabel(String selectedDayLabel)
    {
    }

    /**
     * This Day Selection is a generated key and value lookup key based on 
     * the AppointmentSchedule object that is used to get a key to lookup
     * a value used in the heading above the datagrid.
     * This field is used by the view JSP
     * @return Returns the selectedDayLabel.
     */
    public String getSelectedDayLabel()
    {
        //since we prepend a dynamicKey_ to keys, we need to generate it from
        //the selected date.
        return  "dynamicKey_" + getApptSched().getSelectedDate().getDateTimeAsString(displayDateFormat);
    }

    
    /**
     * Property represents a hidden data bean property for setting 
     * the selected CoreDatagrid object data.
     * @param selectedApptDataGridName The selectedApptDataGridName to set.
     */
    public void setSelectedApptDataGridName(String selectedApptDataGridName)
    {
        this.selectedApptDataGridName = selectedApptDataGridName;
    }
    
    /**
     * Property represents a hidden data bean property for setting 
     * the selected CoreDatagrid object data.
     * @return Returns the selectedApptDataGridName.
     */
    public String getSelectedApptDataGridName()
    {
        return selectedApptDataGridName;
    }
    
    
    /**
     * @param locationOptions The locationOptions to set.
     */
    public void setLocationOptions(ArrayList locationOptions)
    {
        this.locationOptions = locationOptions;
    }
    /**
     * @return Returns the locationOptions.
     */
    public ArrayList getLocationOptions()
    {
        return locationOptions;
    }

    /**
     * @param ampmOptions The ampmOptions to set.
     */
    public void setAmpmOptions(ArrayList ampmOptions)
    {
        this.ampmOptions = ampmOptions;
    }
    /**
     * @return Returns the ampmOptions.
     */
    public ArrayList getAmpmOptions()
    {
        return ampmOptions;
    }


    /**
     * @param hourOptions The hourOptions to set.
     */
    public void setHourOptions(ArrayList hourOptions)
    {
        this.hourOptions = hourOptions;
    }
    /**
     * @return Returns the hourOptions.
     */
    public ArrayList getHourOptions()
    {
        return hourOptions;
    }


    /**
     * @param minuteOptions The minuteOptions to set.
     */
    public void setMinuteOptions(ArrayList minuteOptions)
    {
        this.minuteOptions = minuteOptions;
    }
    /**
     * @return Returns the minuteOptions.
     */
    public ArrayList getMinuteOptions()
    {
        return minuteOptions;
    }


    /**
     * CoreDatagrid object representing the currently displayed appointments.
     * @param appointmentDataGrid The appointmentDataGrid to set.
     */
    public void setAppointmentDataGrid(Datagrid appointmentDataGrid)
    {
        this.appointmentDataGrid = appointmentDataGrid;
    }
    
    /**
     * CoreDatagrid object representing the currently displayed appointments.
     * @return Returns the appointmentDataGrid.
     */
    public Datagrid getAppointmentDataGrid()
    {
        return appointmentDataGrid;
    }

    /**
     * This is a placeholder property for pulling back a label based
     * on the currently selected system application and appointment.
     * @param selectedAppointmentLabel The selectedAppointmentLabel to set.
     */
    public void setSelectedAppointmentLabel(String selectedAppointmentLabel)
    {
    }

     /**
     * This is a placeholder property for pulling back a label based
     * on the currently selected system application and appointment.
     * @return Returns the selectedAppointmentLabel.
     */
    public String getSelectedAppointmentLabel()
    {
        // Builds a message key such as "dynamicKey_<system name> - Appointment No. <nbr>". The key
        // prefix must match the one the view resolves, and getApptSched and its selections must
        // not be null.
        StringBuffer returnLabel = new StringBuffer("dynamicKey_");
        returnLabel.append(getApptSched().getSelectedSystemApplication().getSystemName());
        returnLabel.append(" - "); //space dash space
        // An appointment id of zero or less is treated as unsaved. That branch adds its own
        // leading space, so the key contains two spaces before "New Appointment".
        if(getApptSched().getSelectedAppointment().getAppointmentID() <= 0){
            returnLabel.append(" New Appointment");
        }else{
            returnLabel.append("Appointment No. ");
            returnLabel.append(getApptSched().getSelectedAppointment().getExternalApptNbr());
        }
        return returnLabel.toString();
    }

    /**
     * Property represents a flag that indicates the user wants to have the selected multiple appointments
     * to be mass changed.
     * @param massApptChangeMode The massApptChangeMode to set.
     */
    public void setMassApptChangeMode(boolean massApptChangeMode)
    {
        // Values are cleared only when the mode flips; setting the same value again keeps what the
        // user entered. Only date, provider and type are cleared here, so status, time and
        // duration carry over into the new mode.
        if(massApptChangeMode != this.massApptChangeMode){
            //don't clear values if updating the same value to true or false.
            setMassApptChangeDate(null);
            setMassApptChangeProviderId(null);
            setMassApptChangeTypeId(null);
        }
        this.massApptChangeMode = massApptChangeMode;
    }
    
    /**
     * Property represents a hidden data bean property for setting 
     * whether there are multiple appointments to change.
     * @return Returns the massApptChangeMode.
     */
    public boolean isMassApptChangeMode()
    {
        return massApptChangeMode;
    }

    

    /**
     * Property represents a mass change field value holder for the provider id of the appointment.
     * this field is only used when mass change mode is set.
     * @param massApptChangeProviderId The massApptChangeProviderId to set.
     */
    public void setMassApptChangeProviderId(Integer massApptChangeProviderId)
    {
        this.massApptChangeProviderId = massApptChangeProviderId;
    }
    /**
     * Property represents a mass change field value holder for the provider id of the appointment.
     * this field is only used when mass change mode is set.
     * @return Returns the massApptChangeProviderId.
     */
    public Integer getMassApptChangeProviderId()
    {
        return massApptChangeProviderId;
    }

    /**
     * Property represents a mass change field value holder for the type id of the appointment.
     * this field is only used when mass change mode is set.
     * @param massApptChangeTypeId The massApptChangeTypeId to set.
     */
    public void setMassApptChangeTypeId(Integer massApptChangeTypeId)
    {
        this.massApptChangeTypeId = massApptChangeTypeId;
    }
    /**
     * Property represents a mass change field value holder for the type id of the appointment.
     * this field is only used when mass change mode is set.
     * @return Returns the massApptChangeTypeId.
     */
    public Integer getMassApptChangeTypeId()
    {
        return massApptChangeTypeId;
    }

    /**
     * Property represents a mass change field value holder for the date of the appointment.
     * this field is only used when mass change mode is set.
     * @param massApptChangeDate The massApptChangeDate to set.
     */
    public void setMassApptChangeDate(StandardCalendar massApptChangeDate)
    {
        this.massApptChangeDate = massApptChangeDate;
    }
    /**
     * Property represents a mass change field value holder for the date of the appointment.
     * this field is only used when mass change mode is set.
     * @return Returns the massApptChangeDate.
     */
    public StandardCalendar getMassApptChangeDate()
    {
        return massApptChangeDate;
    }

 
    /**
     * Property represents a mass change field value holder for the status of the appointment.
     * this field is only used when mass change mode is set.  The status field should
     * only be used for Cancel|NoShow type statuses.
     * @param massApptChangeStatusId The massApptChangeStatusId to set.
     */
    public void setMassApptChangeStatusId(Integer massApptChangeStatusId)
    {
        this.massApptChangeStatusId = massApptChangeStatusId;
    }
    
    /**
     * Property represents a mass change field value holder for the status of the appointment.
     * this field is only used when mass change mode is set.  The status field should
     * only be used for Cancel|NoShow type statuses.
     * @return Returns the massApptChangeStatusId.
     */
    public Integer getMassApptChangeStatusId()
    {
        return massApptChangeStatusId;
    }

    /**
     * Property represents a mass change field value holder for the Hour of the appointment.
     * this field is only used when mass change mode is set.
     * @param massApptChangeTimeHour The massApptChangeTimeHour to set.
     */
    public void setMassApptChangeTimeHour(Integer massApptChangeTimeHour)
    {
        this.massApptChangeTimeHour = massApptChangeTimeHour;
    }
        
    /**
     * Property represents a mass change field value holder for the Hour of the appointment.
     * this field is only used when mass change mode is set.
     * @return Returns the massApptChangeTimeHour.
     */
    public Integer getMassApptChangeTimeHour()
    {
        return massApptChangeTimeHour;
    }
    

    /**
     * Property represents a mass change field value holder for the Minute of the appointment.
     * this field is only used when mass change mode is set.
     * @param massApptChangeTimeMinute The massApptChangeTimeMinute to set.
     */
    public void setMassApptChangeTimeMinute(Integer massApptChangeTimeMinute)
    {
        this.massApptChangeTimeMinute = massApptChangeTimeMinute;
    }
    /**
     * Property represents a mass change field value holder for the Minute of the appointment.
     * this field is only used when mass change mode is set.
     * @return Returns the massApptChangeTimeMinute.
     */
    public Integer getMassApptChangeTimeMinute()
    {
        return massApptChangeTimeMinute;
    }

    /**
     * Property represents a mass change field value holder for the AM-PM of the appointment.
     * this field is only used when mass change mode is set.
     * @param massApptChangeTimeAMPM The massApptChangeTimeAMPM to set.
     */
    public void setMassApptChangeTimeAMPM(Integer massApptChangeTimeAMPM)
    {
        this.massApptChangeTimeAMPM = massApptChangeTimeAMPM;
    }
    
    /**
     * Property represents a mass change field value holder for the AM-PM of the appointment.
     * this field is only used when mass change mode is set.
     * @return Returns the massApptChangeTimeAMPM.
     */
    public Integer getMassApptChangeTimeAMPM()
    {
        return massApptChangeTimeAMPM;
    }

    /**
     * Property represents a mass change field value holder for the Duration of the Appointment.
     * this field is only used when mass change mode is set.
     * @param massApptChangeDuration The massApptChangeDuration to set.
     * @see com.norvivo.ims.tw.info.Appointment
     */
    public void setMassApptChangeDuration(Integer massApptChangeDuration)
    {
        this.massApptChangeDuration = massApptChangeDuration;
    }
    
    /**
     * Property represents a mass change field value holder for the Duration of the Appointment.
     * this field is only used when mass change mode is set.
     * @return Returns the massApptChangeDuration.
     * @see com.norvivo.ims.tw.info.Appointment
     */
    public Integer getMassApptChangeDuration()
    {
        return massApptChangeDuration;
    }

    /**
     * @param displayApptStatusOptions The displayApptStatusOptions to set.
     */
    public void setDisplayApptStatusOptions(ArrayList displayApptStatusOptions)
    {
        this.displayApptStatusOptions = displayApptStatusOptions;
    }
    /**
     * @return Returns the displayApptStatusOptions.
     */
    public ArrayList getDisplayApptStatusOptions()
    {
        return displayApptStatusOptions;
    }


    /**
     * Property represents an ArrayList of LookUp objects for setting 
     * the appointment type options.
     * @param appointmentTypeOptions The appointmentTypeOptions to set.
     */
    public void setAppointmentTypeOptions(ArrayList appointmentTypeOptions)
    {
        this.appointmentTypeOptions = appointmentTypeOptions;
    }
    
    /**
     * Property represents an ArrayList of LookUp objects for setting 
     * the appointment type options.
     * @return Returns the appointmentTypeOptions.
     */
    public ArrayList getAppointmentTypeOptions()
    {
        return appointmentTypeOptions;
    }


    /**
     * Property represents an ArrayList of LookUp objects for setting 
     * the appointment status options.
     * @param appointmentStatusOptions The appointmentStatusOptions to set.
     */
    public void setAppointmentStatusOptions(ArrayList appointmentStatusOptions)
    {
        this.appointmentStatusOptions = appointmentStatusOptions;
    }
    
    
    /**
     * Property represents an ArrayList of LookUp objects for setting 
     * the appointment status options.
     * @return Returns the appointmentStatusOptions.
     */
    public ArrayList getAppointmentStatusOptions()
    {
        return appointmentStatusOptions;
    }

}
