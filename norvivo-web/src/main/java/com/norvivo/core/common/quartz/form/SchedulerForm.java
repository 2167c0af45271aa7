/*
 * Holds the state for one scheduler view: the scheduler and its metadata, data grids for triggers
 * and jobs, the trigger or job currently selected with grids for its data map entries, and lists
 * of options for jobs and misfire instructions. Callers fill each field through its setter and
 * read it back through the matching getter; the class itself only creates the empty job option
 * list at construction.
 */
package com.norvivo.core.common.quartz.form;

import com.norvivo.core.common.quartz.info.JobInfo;
import com.norvivo.core.common.quartz.info.SchedulerInfo;
import com.norvivo.core.common.quartz.info.TriggerInfo;
import com.norvivo.core.common.struts.CoreActionForm;

import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import java.util.ArrayList;

import org.quartz.SchedulerMetaData;

public class SchedulerForm
extends CoreActionForm
{

	// The Scheduler to render in this form
	private SchedulerInfo m_scheduler;
	/**
	 * Stored separately from m_scheduler and not checked against it, so a caller that swaps the
	 * scheduler should also set matching metadata.
	 */
	private SchedulerMetaData m_schedulerMetaData;
	
	// Datagrid rendering Entries
	private Datagrid m_triggersDataGrid;
	private TriggerInfo m_selectedTrigger;	
	/**
	 * Grid for the data map entries of m_selectedTrigger, set independently of it.
	 */
	private Datagrid m_selectedTriggerDataMapEntryDataGrid;
	private Datagrid m_jobsDataGrid;
	private JobInfo m_selectedJob;
	private Datagrid m_selectedJobDataMapEntryDataGrid;
	/**
	 * The spelling "Seleted" fixes the bean property name derived from the accessors below.
	 */
	private Datagrid m_seletedJobTriggersDataGrid;
	
	/**
	 * Starts as an empty list from init(), but setJobOptions can replace it with null.
	 */
	private ArrayList m_jobOptions;
	/**
	 * Not created in init(), so it stays null until setMisfireInstructionOptions is called.
	 */
	private ArrayList m_misfireInstructionOptions;
	
	
	private void init() {
		m_jobOptions = new ArrayList();
	} // end method
	
	public SchedulerInfo getScheduler()
	{
		return m_scheduler;
	} // end method

	
	public void setScheduler( SchedulerInfo scheduler )
	{
		this.m_scheduler = scheduler;
	} // end method

	
	/**
	 * Leaves every field as it was; nothing is cleared here.
	 */
	public void reset()
	{
		
	} // end method
	
	
	public void setJobsDataGrid( Datagrid jobsDataGrid )
	{
		this.m_jobsDataGrid = jobsDataGrid;
	} // end method

	
	public Datagrid getJobsDataGrid()
	{
		return m_jobsDataGrid;
	} // end method

	
	public void setTriggersDataGrid( Datagrid triggersDataGrid )
	{
		this.m_triggersDataGrid = triggersDataGrid;
	} // end method

	
	public Datagrid getTriggersDataGrid()
	{
		return m_triggersDataGrid;
	} // end method

	public void setSchedulerMetaData(SchedulerMetaData schedulerMetaData) {
		this.m_schedulerMetaData = schedulerMetaData;
	}


	public SchedulerMetaData getSchedulerMetaData() {
		return m_schedulerMetaData;
	}


	public void setSelectedTrigger(TriggerInfo selectedTrigger) {
		this.m_selectedTrigger = selectedTrigger;
	}


	public TriggerInfo getSelectedTrigger() {
		return m_selectedTrigger;
	}


	public void setSelectedJob(JobInfo selectedJob) {
		this.m_selectedJob = selectedJob;
	}


	public JobInfo getSelectedJob() {
		return m_selectedJob;
	}


	public void setSeletedJobTriggersDataGrid(Datagrid seletedJobTriggersDataGrid) {
		this.m_seletedJobTriggersDataGrid = seletedJobTriggersDataGrid;
	}


	public Datagrid getSeletedJobTriggersDataGrid() {
		return m_seletedJobTriggersDataGrid;
	}


	public void setSelectedJobDataMapEntryDataGrid(Datagrid selectedJobDataMapEntryDataGrid) {
		this.m_selectedJobDataMapEntryDataGrid = selectedJobDataMapEntryDataGrid;
	}


	public Datagrid getSelectedJobDataMapEntryDataGrid() {
		return m_selectedJobDataMapEntryDataGrid;
	}


	public void setJobOptions(ArrayList jobOptions) {
		this.m_jobOptions = jobOptions;
	}


	public ArrayList getJobOptions() {
		return m_jobOptions;
	}

	
	public void setSelectedTriggerDataMapEntryDataGrid(Datagrid selectedTriggerDataMapEntryDataGrid) {
		this.m_selectedTriggerDataMapEntryDataGrid = selectedTriggerDataMapEntryDataGrid;
	}


	public Datagrid getSelectedTriggerDataMapEntryDataGrid() {
		return m_selectedTriggerDataMapEntryDataGrid;
	}


	public void setMisfireInstructionOptions(ArrayList misfireInstructionOptions) {
		this.m_misfireInstructionOptions = misfireInstructionOptions;
	}


	public ArrayList getMisfireInstructionOptions() {
		return m_misfireInstructionOptions;
	}
	
	
	/**
	 * init() runs after super(), so m_jobOptions is a non-null empty list once construction
	 * finishes.
	 */
	public SchedulerForm()
	{
		super();
		init();
	} // end method

	
}
