/*
 * Supports progress notes attached to treatment interactions: saving a note, copying a group note
 * to other inmates, and rendering a note as a PDF report. save() first saves this note through the
 * base class. When copy targets were set, it then uses a second helper to create a note under each
 * target inmate's owned treatment, copies the times, counselor, text sections and ten attributes
 * onto it, and saves and renders it. The owned-treatment, copy-candidate and problem lists are
 * fetched once and cached in fields, and save() clears the copy-related caches after copying. The
 * note's type description decides whether attributes are required, whether copying is offered and
 * which report variant is filled.
 */
package com.norvivo.ims.bp.interaction;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.vfs.CoreVFSUtil;
import com.norvivo.ims.bp.info.ProblemInteraction;
import com.norvivo.ims.bp.info.ProgressInteraction;
import com.norvivo.ims.bp.report.ProgressDatasource;
import com.norvivo.ims.common.info.IInteraction;
import com.norvivo.ims.common.info.InteractionList;
import com.norvivo.ims.common.info.InteractionSearch;
import com.norvivo.ims.inmate.info.InmateInfo;
import com.norvivo.ims.inmate.info.InmateList;
import com.norvivo.ims.inmate.info.InmateSearch;

import java.util.HashMap;
import java.util.List;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;

import org.apache.commons.collections.ListUtils;
import org.apache.commons.vfs.FileObject;

public class ProgressInteractionHelper extends BPInteractionHelper
{
	/**
	 * Type descriptions set in initFields and compared against the note's type description to
	 * choose group or individual behaviour.
	 */
	private String PROG_INDV;
	private String PROG_GROUP;
	
	private String [] copyToInmateIds;
	private InteractionList ownedTreatments;
	private InmateList copyToCandidates;
	private InteractionList problemList;
	
	/**
	 * Cached problem linked to this note; getTheProblem reloads it whenever the note's problem id
	 * no longer matches.
	 */
	ProblemInteraction theProblem;
	
	/**
	 * Runs from the constructor; sets both type descriptions and clears the cached problem.
	 */
	private void initFields()
	{
		PROG_INDV = "IndividualContactNoteInteractionType";
		PROG_GROUP = "WeeklyGroupProgressNoteInteractionType";
                theProblem = null;
	}

        @Override
	public void save() throws ApplicationException
	{
		// The base save runs first, so the copies below are made from this note's saved values.
		super.save();
		
		// Null means no copy was requested; an empty array runs the loop zero times but still
		// clears the caches.
		if( copyToInmateIds != null )
		{
			// One helper is reused for every target, and createNew is called on it for each target
			// before any fields are set.
			ProgressInteractionHelper copyProgHelper = new ProgressInteractionHelper(); 
			copyProgHelper.setCurrentUser( getCurrentUser() );
			copyProgHelper.setInteractionTypeConfig( getInteractionTypeConfig() );
			
			ProgressInteraction thisProgInt = (ProgressInteraction) getInteraction();
			
			for( int i = 0; i < copyToInmateIds.length; i++ )
			{
				// An id with no treatment owned by the current user is skipped silently, so that
				// inmate gets no copy.
				IInteraction treatmentInt = getOwnedTreatments().findByInmateId( copyToInmateIds[i] );
				if( treatmentInt != null )
				{
					copyProgHelper.setInmate( getCopyToCandidates().findByPermanentID( copyToInmateIds[i] ));
					// The copy shares this note's timestamp and structure id, and its parent is
					// the target inmate's treatment interaction.
					copyProgHelper.createNew( getInteractionTimestamp(), getInteraction().getStructureId(), 
							                  treatmentInt.getInteractionId() );
					
                                        ProgressInteraction newProgInt = (ProgressInteraction) copyProgHelper.getInteraction();
                                        
					newProgInt.setStartTimestamp( thisProgInt.getStartTimestamp() );
					newProgInt.setEndTimestamp( thisProgInt.getEndTimestamp() );
					newProgInt.setCounselorProviderId( thisProgInt.getCounselorProviderId() );
					newProgInt.setDataText( thisProgInt.getDataText() );
					newProgInt.setAssessmentText( thisProgInt.getAssessmentText() );
					newProgInt.setPlanText( thisProgInt.getPlanText() );
					
					newProgInt.setAttr1( thisProgInt.getAttr1() );
					newProgInt.setAttr2( thisProgInt.getAttr2() );
					newProgInt.setAttr3( thisProgInt.getAttr3() );
					newProgInt.setAttr4( thisProgInt.getAttr4() );
					newProgInt.setAttr5( thisProgInt.getAttr5() );
					newProgInt.setAttr6( thisProgInt.getAttr6() );
					newProgInt.setAttr7( thisProgInt.getAttr7() );
					newProgInt.setAttr8( thisProgInt.getAttr8() );
					newProgInt.setAttr9( thisProgInt.getAttr9() );
					newProgInt.setAttr10( thisProgInt.getAttr10() );
					
					// Saved before saveAsPDF, which builds its file path from the copy's
					// interaction reference.
					copyProgHelper.save();
					copyProgHelper.saveAsPDF();
				}
			}
			// Clearing these stops a later save() from copying again and makes the candidate lists
			// be queried fresh next time.
			copyToInmateIds = null;
			copyToCandidates = null;
			ownedTreatments = null;
		}
	}
        
        /*
         * Only group progress notes require attributes
         */
        public boolean isAttributesRequired() throws ApplicationException
        {
            // Compared against the group type only, so individual notes and every other type
            // return false.
            if( PROG_GROUP.equals(getInteractionTypeDesc()) )
                return true;
            else
                return false;
        }
        
	/*
	 * Only allow copying to other inmates for group progress notes 
	 */
        
	public boolean isCopyable() throws ApplicationException
	{
		// Needs a saved note (non-null id) and at least one candidate; the candidate check runs
		// last, so its searches are skipped for other types and unsaved notes.
		if( PROG_GROUP.equals(getInteractionTypeDesc()) && 
		    getInteractionId() != null &&               
                    getCopyToCandidates().size() > 0 )                  
			return true;
		else
			return false;
	}
	
	/**
	 * Searches TREATMENT-status interactions owned by the current user whose type matches this
	 * note's parent type; the result is cached until save() clears it.
	 */
	public InteractionList getOwnedTreatments() throws ApplicationException
	{
		if( ownedTreatments == null )
		{
			InteractionSearch intSearch = new InteractionSearch();
			intSearch.setTreeSearch( true );
			intSearch.setWfOwner( getCurrentUser().getLoginName() );
			intSearch.setInteractionStatus( "TREATMENT" );
			intSearch.setIntTypeDescription( getInteraction().getParentInteraction().getIntTypeDescription() );
			
			ownedTreatments = getIntService().searchInteractions(intSearch);
		}		
		return ownedTreatments;
	}
        
	/**
	 * Candidates are inmates the user treats who have no note of this type and name yet, excluding
	 * this note's own inmate.
	 */
	public InmateList getCopyToCandidates() throws ApplicationException
	{
		if( copyToCandidates == null )
		{
			InteractionSearch intSearch = new InteractionSearch();
			intSearch.setTreeSearch( true );
			intSearch.setWfOwner( getCurrentUser().getLoginName() );
			intSearch.setInteractionStatus( "TREATMENT" );
			intSearch.setIntTypeDescription( getInteractionTypeDesc() );
			intSearch.setInteractionName( getInteraction().getInteractionName() );
			
			InteractionList alreadyHaveInts = getIntService().searchInteractions(intSearch);
			
			List allInmateIds = getOwnedTreatments().getUniqueInmateIdList();
			List haveNoteInmateIds = alreadyHaveInts.getUniqueInmateIdList();
			
			// Subtracts one occurrence per element of the second list; for example, owned [A, B,
			// C] minus already-noted [B] gives [A, C].
			List copyCandidateIds = ListUtils.subtract( allInmateIds , haveNoteInmateIds );
			
			// When no ids remain, an empty list is cached, so isCopyable returns false without
			// searching again.
			if( copyCandidateIds != null && copyCandidateIds.size() > 0 ) 
			{
				InmateSearch inmSearch = new InmateSearch();
				inmSearch.setPermanentIdList( copyCandidateIds );
				// Limits the lookup to each inmate's latest booking.
				inmSearch.setLatestBookingOnly( true );
			    copyToCandidates = getIntService().searchInmateInfo( inmSearch );
			    // Removes the note's own inmate, so the note is not copied back onto it.
			    InmateInfo thisInmate = copyToCandidates.findByPermanentID( getInmateId() );
			    if( thisInmate != null )
			    	copyToCandidates.remove( thisInmate );
			}
			else
			    copyToCandidates = new InmateList();
		}
		return copyToCandidates;
	}
	
	/**
	 * Ids set here are used and then cleared by the next save().
	 */
	public void setCopyToInmateIds( String [] copyToInmateIds )
	{
		this.copyToInmateIds = copyToInmateIds;
	}
	
	public String [] getCopyToInmateIds()
	{
		return copyToInmateIds;
	}
	
	public InteractionList getProblemList() throws ApplicationException
	{
		if( problemList == null )
		{
			InteractionSearch intSearch = new InteractionSearch();
			// Finds this inmate's problem interactions of exactly the problem class, cast to that
			// class; the list is cached for the helper's lifetime.
			intSearch.setCastToImplClass(true);
			intSearch.setInteractionClass( ProblemInteraction.class.getName() );
			intSearch.setInteractionClassOnly( true );
			intSearch.setInmateId( getInmateId() );
			
			problemList = getIntService().searchInteractions( intSearch );	
		}
		
		return problemList;
	}
        
    /*
     * Overrides the default pdf creation so that the pdf is saved
     * next to the interaction reference under the inmate VFS root
     */

    @Override
    public void saveAsPDF() throws ApplicationException {
        try {

            ProgressInteraction progInt = (ProgressInteraction) getInteraction();

            // The PDF path is the note's interaction reference under the inmate VFS root with
            // ".pdf" added; a reference "notes/12" becomes "<root>/notes/12.pdf".
            StringBuffer fileBase = new StringBuffer(getIntService().prependInmateVFSRootUri(progInt.getInteractionReference()));
            fileBase.append(".pdf");

            FileObject thePDFFile = CoreVFSUtil.resolveFile(fileBase.toString(), "vsf.auth.ccasecure");

            if (!thePDFFile.exists()) {
                thePDFFile.createFile();
            }

            HashMap parameters = new HashMap();
            JasperReport jasperReport = (JasperReport) JRLoader.loadObject(getPDFTransformURI());
            ProgressDatasource progDS = new ProgressDatasource(progInt, getInmate());
            // Group notes set ProgressType to WEEKLY, and individual notes set INDIVIDUAL and
            // attach the linked problem; any other type passes no ProgressType.
            if (PROG_GROUP.equals(progInt.getIntTypeDescription())) {
                parameters.put("ProgressType", "WEEKLY");
            }
            if (PROG_INDV.equals(progInt.getIntTypeDescription())) {
                parameters.put("ProgressType", "INDIVIDUAL");
                progDS.setProblem(this.getTheProblem());
            }

            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, parameters, progDS);

            writePDF(jasperPrint, thePDFFile);

        } catch (Exception e) {
            // Any failure in resolving, loading, filling or writing is wrapped in
            // ApplicationException.
            throw new ApplicationException(e);
        }

    }

    public ProblemInteraction getTheProblem() throws ApplicationException {
		ProgressInteraction progInt = (ProgressInteraction) getInteraction();
        // Reloads when nothing is cached or the cached id differs. If the note's problem id is
        // null, a cached problem fails the equals check and the else branch clears it to null.
        if (theProblem == null || !theProblem.getInteractionId().equals(progInt.getProblemId())) {
            if (progInt.getProblemId() != null) {
                theProblem = (ProblemInteraction) getIntService().getInteraction(progInt.getProblemId(), ProblemInteraction.class.getName());
            } else {
                theProblem = null;
            }
        }

        return theProblem;
    }
        
	public ProgressInteractionHelper()
	{
		super();
		// Runs after super() so the type descriptions are set before any other method uses them.
		initFields();
	}
}
