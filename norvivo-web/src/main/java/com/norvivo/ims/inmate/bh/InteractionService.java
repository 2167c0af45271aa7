/*
 * Holds one user's state for browsing and editing an inmate's tree of interactions under a single
 * root structure, and derives the lists, rules, breadcrumbs and workflow data the screens need.
 * Selecting an interaction id loads a type-specific helper whose class is named in the interaction
 * type configuration. A separately tracked root helper, the root-level interaction whose reference
 * is contained in the selected one's reference, supplies the workflow key, facility id and root
 * item for rule scripts. Create, edit and status rules are BeanShell scripts stored on the item
 * structure, evaluated with the user, inmate, related interactions and workflow step owners bound
 * as variables. Cached values (tree list, crumbs, workflow entry) are nulled whenever the
 * selection or data changes, so callers should read them through the getters.
 */
package com.norvivo.ims.inmate.bh;

import bsh.Interpreter;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.vfs.CoreVFSUtil;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.workflow.StepWrapper;
import com.norvivo.core.workflow.WorkflowEntryWrapper;
import com.norvivo.core.workflow.WorkflowWrapper;
import com.norvivo.ims.common.info.IInteraction;
import com.norvivo.ims.common.info.Interaction;
import com.norvivo.ims.common.info.InteractionAudit;
import com.norvivo.ims.common.info.InteractionList;
import com.norvivo.ims.common.info.InteractionSearch;
import com.norvivo.ims.common.info.InteractionTypeConfig;
import com.norvivo.ims.common.info.ItemStructureInfo;
import com.norvivo.ims.common.info.ItemStructureList;
import com.norvivo.ims.inmate.info.InmateInfo;
import com.norvivo.ims.inmate.interaction.EvaluationInteractionHelper;
import com.norvivo.ims.inmate.interaction.FileUploadInteractionHelper;
import com.norvivo.ims.inmate.interaction.IInmateInteractionHelper;
import com.norvivo.ims.inmate.interaction.InmateInteractionHelper;
import com.opensymphony.util.TextUtils;
import com.opensymphony.workflow.InvalidInputException;

import fr.calvedex.struts.taglib.layout.crumb.CrumbImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.vfs.FileObject;

public class InteractionService implements IInteractionService {
	
	/**
	 * Structure type description; the constructor resolves it to structureRoot, which every
	 * root-level search and root-helper check compares against.
	 */
	private String structureDesc;
	private ItemStructureInfo structureRoot;
	
	/**
	 * Helper for the root-level interaction above the current selection; setInteractionHelper
	 * replaces or clears it when the selection moves into another tree.
	 */
	private IInmateInteractionHelper interactionHelperRoot;
	/**
	 * Cached tree search result, set to null after create, save, delete or a workflow action so
	 * the next getInteractionList call searches again.
	 */
	private InteractionList interactionList;
	/**
	 * Selected interaction, or null for the home level; getInteractionHelper reloads the helper
	 * whenever this differs from the loaded helper's id.
	 */
	private Long interactionId;
	private IInmateInteractionHelper interactionHelper;
	/**
	 * Inputs for createInteraction; the timestamp is cleared after a successful create.
	 */
	private StandardCalendar newInteractionTimestamp;
	private Integer newInteractionStructureId;
	
	private InmateBusinessHandler inmateBH;
	private InmateInfo inmate;
	private UserProfileInfo currentUser;
	
	private ItemStructureList createCandidateList;
	private String interactionNavMode;
	/**
	 * Breadcrumb cache built by getInteractionCrumbs; nulled when a different helper is loaded or
	 * the root itself is deleted.
	 */
	private Collection crumbs;
	private String webContextRoot;
	private String baseActionPath;
	
	private String workflowName;
	private WorkflowWrapper workflow;
	/**
	 * Entry for the root interaction's reference, loaded lazily by getWorkflowEntry and dropped
	 * whenever the root helper changes.
	 */
	private WorkflowEntryWrapper workflowEntry;
	
	/**
	 * Builds a service from an interaction reference: the interaction is read as a plain
	 * Interaction, its inmate is looked up, its structure type description becomes the root
	 * structure, and selecting its id loads the type-specific helper. Lookup failures propagate as
	 * ApplicationException.
	 */
	public static InteractionService newInstanceFromReference(UserProfileInfo currentUser, String ref) throws ApplicationException {
		InmateBusinessHandler intSvc = new InmateBusinessHandler();
		IInteraction anInteraction = intSvc.getInteraction(ref, Interaction.class.getName());
		InmateInfo inm = intSvc.getInmate(anInteraction.getInmateId());
		InteractionService returnSVC = new InteractionService(anInteraction.getItemStructure().getStructureTypeDesc(), currentUser, inm);
		returnSVC.setInteractionId(anInteraction.getInteractionId());
		return returnSVC;
	}
	
	public InteractionService(String structureDesc, UserProfileInfo currentUser, InmateInfo inmate) throws ApplicationException {
		super();
		// init runs first so the GRID navigation default is in place before anything else; the
		// root structure lookup uses the lazily created business handler.
		this.init();
		this.currentUser = currentUser;
		this.structureDesc = structureDesc;
		this.inmate = inmate;
		
		this.structureRoot = getInmateBH().getStructureRoot(structureDesc);
	}
	
	public void resetUI() {
		if(interactionHelper != null) {
			interactionHelper.resetUI();
		}
	}
	
	public InmateBusinessHandler getInmateBH() {
		// Created on first use and reused for every later search and lookup in this service.
		if(inmateBH == null) {
			inmateBH = new InmateBusinessHandler();
		}
		return inmateBH;
	}
	
	public Integer getRootStructureId() {
		return this.getStructureRoot().getStructureId();
	}
	
	private ItemStructureInfo getStructureRoot() {
		return structureRoot;
	}
	
	public String getStructureDesc() {
		return structureDesc;
	}
	
	public InmateInfo getInmate() {
		return inmate;
	}

	/**
	 * Interactions are matched to the inmate by permanent id; null when no inmate was given.
	 */
	public String getInmateId() {
		if(getInmate() == null) {
			return null;
		}
		return getInmate().getPermanentId();
	}
	
	/**
	 * Returns the item structures a new interaction may be created from at the current level. At
	 * home the only candidate is the root structure; with a selection the candidates are the child
	 * structures of the selected interaction's structure. Candidates without a create rule are
	 * always kept; one with a rule is kept only when its script returns a value that parses as
	 * true. Any failure, including a script error, is wrapped in ApplicationException.
	 */
	public ItemStructureList getCreateCandidatesList() throws ApplicationException {
		
		ItemStructureList returnList = new ItemStructureList();

		try {

			ItemStructureInfo structure = this.getStructureRoot();

			if (this.interactionId != null) {
				structure = this.getInteractionHelper().getInteractionStructure();
			}

			ItemStructureList thePotentialList = null;
			InteractionSearch sibSearch = new InteractionSearch();
			InteractionSearch childSearch = new InteractionSearch();

			sibSearch.setCastToImplClass(true);
			childSearch.setCastToImplClass(true);
			
			sibSearch.setInmateId(this.getInmateId());
			childSearch.setInmateId(this.getInmateId());

			if (this.interactionId == null) {
				thePotentialList = new ItemStructureList();
				thePotentialList.add(structure);
				sibSearch.setStructureId(this.getStructureRoot().getStructureId());
				// Without a selection there is no parent whose children could be searched, so the
				// child search is skipped and childList is never bound for the scripts.
				childSearch = null;

			} else {
				// A new item is created beneath the selection, so only the selected structure's
				// children can be candidates.
				thePotentialList = structure.getChildren();

				// if this is at the root level, perform a different search
				if (this.getStructureRoot().getStructureId().equals(this.getInteractionHelper().getInteraction().getStructureId())) {
					sibSearch.setStructureId(this.getStructureRoot().getStructureId());
				} else {
					// otherwise the siblings are the interactions under the same parent interaction
					sibSearch.setParentInteractionId(this.getInteractionHelper().getInteractionParentId()); 
				}

				// Children are the interactions whose parent is the selection.
				childSearch.setParentInteractionId(this.interactionId);
			}

			InteractionList sibList = null;
			InteractionList childList = null;

			Interpreter i = null;
			
			Iterator it = thePotentialList.iterator();
			
			while (it.hasNext()) {
				ItemStructureInfo str = (ItemStructureInfo) it.next();
				boolean addStructure = true;

				// if there is no create rule, add it by default, we're done.
				// otherwise, the processing becomes much more involved.
				if (StringUtils.trimToNull(str.getItemCreateRule()) != null) {

					// Each search runs at most once per call and only when the first rule-bearing
					// candidate is reached, so structures without rules cause no queries.
					if (sibList == null) {
						// perform a search against sibling interactions
						sibList = this.getInmateBH().searchInteractions(sibSearch);
					}
					if (childList == null && childSearch != null) {
						// perform a search against child interactions
						childList = getInmateBH().searchInteractions(childSearch);
					}

					// One interpreter is shared by all candidates in this call, so a variable set
					// by one rule script is still visible to later scripts.
					if (i == null) {
						/**
						 * Set up the interpreter with the user, inmate, sibling and child lists
						 * and, when available, the root item and workflow step owners
						 */
						i = new Interpreter();
						// The login is upper-cased so rules can compare it with the upper-cased
						// step owners in ownerList.
						i.set("userId", this.getCurrentUser().getLoginName().toUpperCase());
						i.set("user", this.getCurrentUser());
						i.set("sibList", sibList);
						i.set("inmate", this.getInmate());
						if (childList != null) {
							i.set("childList", childList);
						}

						if (this.getInteractionHelperRoot() != null) {
							i.set("rootItem", this.getInteractionHelperRoot().getInteraction());
							i.set("secFacId", this.getInteractionHelperRoot().getSecureFacilityId());

							if (this.getWorkflowEntry() != null) {
								ArrayList ownerList = new ArrayList();
								Iterator wfeIT = this.getWorkflowEntry().getCurrentSteps().iterator();

								while (wfeIT.hasNext()) {

									StepWrapper step = (StepWrapper) wfeIT.next();

									// Steps with blank owners are skipped; current steps owned by
									// "clerk" and " " give ownerList [CLERK].
									if (StringUtils.trimToNull(step.getStep().getOwner()) != null) {
										ownerList.add(step.getStep().getOwner().toUpperCase());
									}
								}

								i.set("ownerList", ownerList);
							}
						}
					}

					// Boolean.TRUE keeps the candidate; a null result or Boolean.FALSE drops it.
					Object o = i.eval(str.getItemCreateRule());
					if (o == null) {
						addStructure = false;
					} else {
						if (TextUtils.parseBoolean(o.toString()) == false) {
							addStructure = false;
						}
					}
				}

				if (addStructure) {
					returnList.add(str);
				}
			}

		} catch (Exception e) {
			throw new ApplicationException(e);
			
		}

		return returnList;
	}
	

	/**
	 * Searches the whole tree under the root structure for this inmate once, then sorts by the
	 * structureSortSeq bean property; the empty list assigned first is replaced by the search
	 * result.
	 */
	public InteractionList getInteractionList() throws ApplicationException {
		if (this.interactionList == null) {
			this.interactionList = new InteractionList();
			InteractionSearch intSearch = new InteractionSearch();
			intSearch.setTreeSearch(true);
			intSearch.setStructureId(this.getRootStructureId());
			intSearch.setInmateId(this.getInmateId());
			this.interactionList = this.getInmateBH().searchInteractions(intSearch);
			
			Collections.sort(this.interactionList, new BeanComparator("structureSortSeq"));

		}
		return this.interactionList;
	}

	/**
	 * Setting the id loads the matching helper at once, so an id of another inmate or an unknown
	 * type fails here rather than on a later read.
	 */
	public void setInteractionId(Long interactionId) throws ApplicationException {
		this.interactionId = interactionId;
		this.getInteractionHelper();
	}

	public Long getInteractionId() {
		return this.interactionId;
	}
	
	/**
	 * Keeps the root helper consistent with the new selection. A null helper clears the selection.
	 * A helper at the root structure becomes the root helper, and the workflow entry is dropped if
	 * it is a different root. A deeper helper keeps the root only while its reference contains the
	 * root's reference; otherwise root and workflow entry are cleared so getInteractionHelperRoot
	 * searches again.
	 */
	private void setInteractionHelper(IInmateInteractionHelper helper) throws ApplicationException {
		if(helper == null) {
			this.interactionHelper = null;
			this.interactionId = null;
			return;
		} else if (helper.getInteractionStructure().equals(this.getStructureRoot())) {
			if(this.interactionHelperRoot != null && !this.interactionHelperRoot.getInteractionId().equals(helper.getInteractionId())) {
				this.workflowEntry = null;
			}
			this.interactionHelperRoot = helper;
		} else if (this.interactionHelperRoot != null && !StringUtils.contains(helper.getInteractionReference(), this.interactionHelperRoot.getInteractionReference())) {
			this.interactionHelperRoot = null;
			this.workflowEntry = null;
		}
		this.interactionId = helper.getInteractionId();
		this.interactionHelper = helper;
	}

	/**
	 * Returns the helper for interactionId, loading a new one only when none is loaded or the
	 * loaded one has another id. The interaction is first read as a plain Interaction to check its
	 * inmate and find its type; the type configuration then names the helper class, which is
	 * instantiated by reflection, given user, inmate and configuration, and loaded. Any failure,
	 * including an unknown class, is wrapped in ApplicationException.
	 */
	public IInmateInteractionHelper getInteractionHelper() throws ApplicationException {
		try {
			if (this.getInteractionId() == null) {
				this.setInteractionHelper(null);
				return this.interactionHelper;
			}
			if (this.interactionHelper == null || !this.interactionHelper.getInteractionId().equals(this.getInteractionId())) {
				// reset the crumbs
				this.crumbs = null;
				this.createCandidateList = null;
				
				InteractionTypeConfig typeConfig = null;
			
				if(this.getInteractionId() == null) {
					typeConfig = this.getInmateBH().getInteractionTypeConfig(this.getStructureRoot().getItemTypeDesc());
				} else {
			
					// the interaction id has changed, so we must instantiate the correct type
					IInteraction selectInt = this.getInmateBH().getInteraction(this.getInteractionId(), Interaction.class.getName());
					
					// The selection is cleared before throwing, so the service falls back to home
					// instead of keeping the rejected id.
					if (!selectInt.getInmateId().equals(this.getInmateId())) {
						this.interactionId = null;
						this.interactionHelper = null;
						throw new ApplicationException("You have selected an interaction that does not belong to this inmate.");
					}
					
					typeConfig = this.getInmateBH().getInteractionTypeConfig(selectInt.getIntTypeDescription());
	
				}
				// The named class needs an accessible no-argument constructor and must implement
				// IInmateInteractionHelper, or instantiation or the cast fails.
				IInmateInteractionHelper helper = (IInmateInteractionHelper) Class.forName(typeConfig.getInteractionHelperClassName()).newInstance();
				helper.setCurrentUser(this.getCurrentUser());
				helper.setInmate(this.getInmate());
				helper.setInteractionTypeConfig(typeConfig);
	
				helper.load(this.getInteractionId());
	
				// Routed through setInteractionHelper so the root helper and workflow entry follow
				// the new selection.
				this.setInteractionHelper(helper);
	
			}
	
			return this.interactionHelper;
		} catch (Exception e) {
			throw new ApplicationException(e);
			
		}
	}
	
	/**
	 * Finds the root helper lazily when unset and something is selected: a root-level selection is
	 * used directly, otherwise the inmate's root interactions under this structure are searched
	 * and the first whose reference is contained in the selected reference is loaded with a helper
	 * for its type. Returns null when nothing is selected or no root matches.
	 */
	public IInmateInteractionHelper getInteractionHelperRoot() throws ApplicationException {
		if(this.interactionHelperRoot == null && this.interactionId != null) {
			// Any cached entry belonged to an earlier root, so it is discarded before the new root
			// is found.
			this.workflowEntry = null;
			// A selected root item is its own root helper, so the workflow functions change the
			// interaction the screen shows and saves.
			if(this.getInteractionHelper().getInteractionStructure().equals(this.getStructureRoot())) {
				this.interactionHelperRoot = this.getInteractionHelper();
				return this.interactionHelperRoot;
			}
			InteractionSearch intSearch = new InteractionSearch();
			intSearch.setRootsOnly(Boolean.TRUE);
			intSearch.setInmateId(this.getInmateId());
			intSearch.setStructureId(this.getRootStructureId());
			InteractionList roots = this.getInmateBH().searchInteractions(intSearch);
			Iterator it = roots.iterator();
			while(it.hasNext()) {
				IInteraction rootInt = (IInteraction) it.next();
				
				// The first matching root wins, so search order decides when two root references
				// are both contained in the selected reference.
				if(StringUtils.contains(this.getInteractionHelper().getInteractionReference(), rootInt.getInteractionReference())) {
					this.interactionHelperRoot = InmateInteractionHelper.getInstance(rootInt.getIntTypeDescription(), this.getCurrentUser(), this.getInmate());
					this.interactionHelperRoot.load(rootInt.getInteractionId());
					return this.interactionHelperRoot;
				}
			}
			return this.interactionHelperRoot;
		}
		return this.interactionHelperRoot;
	}
	
	public void setInteractionHelperRoot(IInmateInteractionHelper interactionHelperRoot) {
		this.interactionHelperRoot = interactionHelperRoot;
	}
	
	public void setNewInteractionStructureId(Integer newInteractionStructureId) {
		this.newInteractionStructureId = newInteractionStructureId;
	}

	public Integer getNewInteractionStructureId() {
		return newInteractionStructureId;
	}

	public void setNewInteractionTimestamp(StandardCalendar newInteractionTimestamp) {
		this.newInteractionTimestamp = newInteractionTimestamp;
	}

	public StandardCalendar getNewInteractionTimestamp() {
		return newInteractionTimestamp;
	}

	/**
	 * Validates the form, then checks that the chosen structure is still a candidate at the
	 * current level, which rejects stale pages. The new interaction is created under the current
	 * selection (no parent at home), saved, and becomes the selection; the tree list and form
	 * timestamp are reset.
	 */
	public void createInteraction() throws ApplicationException {
		
		if(this.getNewInteractionTimestamp() == null) {
			throw new ApplicationException("Date is required.");
		}
		
		if (this.getNewInteractionStructureId() == null) {
			throw new ApplicationException("Type is required.");
		}

		if (this.getCreateCandidatesList().findByStructId(this.getNewInteractionStructureId()) == null) {
			throw new ApplicationException("You cannot create this item at this level in the file.  Using the browser's 'BACK' button may have caused this error.");
		}

		ItemStructureInfo newStructItem = this.getInmateBH().getStructureItem(this.getNewInteractionStructureId());
		
		IInmateInteractionHelper newHelper = InmateInteractionHelper.getInstance(newStructItem.getItemTypeDesc(), this.getCurrentUser(), this.getInmate());
		// getInteractionId still returns the old selection here, which is why it serves as the
		// parent id.
		newHelper.createNew(this.getNewInteractionTimestamp(), this.getNewInteractionStructureId(), this.getInteractionId());
		newHelper.save();

		this.setInteractionHelper(newHelper);
		this.interactionList = null;
		this.newInteractionTimestamp = null;
		this.createCandidateList = null;
		
		// For a root-level item setInteractionHelper has just made the new helper the root, so a
		// workflow entry is started for it, keyed by the root reference, when a workflow name is
		// configured.
		if(this.getInteractionHelper().getInteractionStructure().equals(this.getInteractionHelperRoot().getInteractionStructure()) && this.getWorkflowName() != null) {
			this.getWorkflow().initializeEntryWithRef(this.getWorkflowRef(), this.getWorkflowName(), this.getWorkflowArgs());
			
		}
		
	}
	
	public void saveInteraction() throws ApplicationException {
		
		// The cached tree list is cleared so the next read reflects the save.
		this.getInteractionHelper().save();
		this.interactionList = null;
	}

	public void saveInteractionPdf() throws ApplicationException {
		
		// Delegates PDF output to the loaded helper; the cached tree list is left as is.
		this.getInteractionHelper().saveAsPDF();
	}
	
	protected void preDeleteInteraction() throws ApplicationException {
		// Resolves the root helper while the selected item still exists, so postDeleteInteraction
		// can compare against it and fall back to it.
		this.getInteractionHelperRoot();
	}
	
	public void deleteInteraction() throws ApplicationException {
		this.preDeleteInteraction();
		this.getInteractionHelper().delete();
		this.postDeleteInteraction();
	}
	
	protected void postDeleteInteraction() throws ApplicationException {
		// After a delete, the selection falls back to the root, or is cleared when the root itself
		// was deleted. If no root helper was found, this throws a NullPointerException.
		if (this.interactionHelperRoot.getInteractionId().equals(this.interactionId)) {
			this.interactionHelperRoot = null;
			this.workflowEntry = null;
			this.crumbs = null;
			this.setInteractionHelper(null);
			this.interactionList = null;
			return;
		}
		// Assigned directly rather than through setInteractionHelper, so the root helper and
		// workflow entry stay unchanged.
		this.interactionHelper = this.interactionHelperRoot;
		this.interactionId = this.interactionHelperRoot.getInteractionId();
		this.interactionList = null;
	}

	public UserProfileInfo getCurrentUser() {
		return this.currentUser;
	}

	private void init() {
		this.interactionNavMode = "GRID";
	}

	public String getInteractionNavMode() {
		return this.interactionNavMode;
	}

	public void setInteractionNavMode(String theMode) {
		this.interactionNavMode = theMode;
	}
	
	/**
	 * Evaluates the structure's status-list script with item and rootItem bound and splits its
	 * text on "|" into lookups whose code and label are equal; "OPEN||CLOSED" gives OPEN/OPEN and
	 * CLOSED/CLOSED because empty tokens are skipped. A blank script or null result gives an empty
	 * list.
	 */
	public ArrayList getInteractionStatusList() throws ApplicationException {
		
		try {
			String delimitedStatusList = null;
			String listScript = this.getInteractionHelper().getInteraction().getItemStructure().getItemStatusListRule();

			if (StringUtils.trimToNull(listScript) != null) {
				Interpreter i = new Interpreter();
				i.set("item", this.getInteractionHelper().getInteraction());
				i.set("rootItem", this.getInteractionHelperRoot().getInteraction());

				Object o = i.eval(listScript);

				if (o != null) {
					delimitedStatusList = String.valueOf(o);
				}
			}

			if (delimitedStatusList != null) {
				ArrayList returnList = new ArrayList();
				String[] statusList = StringUtils.split(delimitedStatusList, "|");

				for (int i = 0; i < statusList.length; i++) {
					LookUp status = new LookUp(statusList[i], statusList[i]);
					returnList.add(status);
				}

				return returnList;
			} else {
				return new ArrayList();
			}
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}

	
	/**
	 * Null at the home level; otherwise the loaded helper supplies the URL.
	 */
	public String getViewUrl() throws ApplicationException {
		if(this.getInteractionId() != null) {
			return this.getInteractionHelper().getViewUrl();
		}
		return null;
	}
	
	/**
	 * Builds the trail once per selection: a Home crumb, one linked crumb per ancestor from the
	 * root down, then an unlinked crumb for the selection. Ancestors are fetched by following
	 * parent ids upward and reversed, so selection C under B under root A gives Home, A, B, C.
	 * Links join webContextRoot, baseActionPath and a selectInteraction query, so both setters
	 * must be called first.
	 */
	public Collection getInteractionCrumbs() throws ApplicationException {
		
		if (this.crumbs == null) {
			
			ArrayList crumbList = new ArrayList();

			CrumbImpl firstCrumb = new CrumbImpl();
			firstCrumb.setKey("dynamicKey_Home");
			StringBuffer homeLink = new StringBuffer(this.getWebContextRoot());
			homeLink.append(this.getBaseActionPath());
			homeLink.append("?reqCode=selectInteraction&selectInteractionId=home");
			firstCrumb.setLink(homeLink.toString());
			crumbList.add(firstCrumb);

			CrumbImpl lastCrumb = new CrumbImpl();
			
			if (this.getInteractionId() == null) {
				this.crumbs = crumbList;
				return crumbs;
			}
			
			lastCrumb.setKey("dynamicKey_" + this.getInteractionHelper().getInteraction().getInteractionName());
			Long parentIntId = this.getInteractionHelper().getInteractionParentId();

			ArrayList tempList = new ArrayList();
			while (parentIntId != null) {
				IInteraction parentInt = this.getInmateBH().getInteraction(parentIntId, Interaction.class.getName());
				
				CrumbImpl aCrumb = new CrumbImpl();
				aCrumb.setKey("dynamicKey_" + parentInt.getInteractionName());
				StringBuffer link = new StringBuffer(this.getWebContextRoot());
				link.append(this.getBaseActionPath());
				link.append("?reqCode=selectInteraction&selectInteractionId=");
				link.append(parentInt.getInteractionId());
				
				aCrumb.setLink(link.toString());
				tempList.add(aCrumb);
				
				parentIntId = parentInt.getParentInteractionId();
			}
			Collections.reverse(tempList);
			crumbList.addAll(tempList);
			crumbList.add(lastCrumb);
			this.crumbs = crumbList;
		}

		return this.crumbs;
	}

	public void setBaseActionPath(String baseActionPath) {
		this.baseActionPath = baseActionPath;
	}

	private String getBaseActionPath() {
		return baseActionPath;
	}

	public void setWebContextRoot(String webContextRoot) {
		this.webContextRoot = webContextRoot;
	}

	private String getWebContextRoot() {
		return webContextRoot;
	}

	/**
	 * File-upload items are viewable only when their stored file exists; other types defer to
	 * isUserInterfaceAvailable.
	 */
	public boolean isInteractionViewable() throws ApplicationException {
		if(this.getInteractionHelper() instanceof FileUploadInteractionHelper) {
			if(((FileUploadInteractionHelper)this.getInteractionHelper()).isFileExists()) {
			 	return true;
			}
			return false;
		}
		return this.isUserInterfaceAvailable();
	}

	/**
	 * Evaluation items need a questionnaire context; other types need a view URL from their
	 * helper.
	 */
	public boolean isUserInterfaceAvailable() throws ApplicationException {
		if(this.getInteractionHelper() instanceof EvaluationInteractionHelper) {
			EvaluationInteractionHelper theHelper = (EvaluationInteractionHelper) this.getInteractionHelper();
			if(theHelper.getQuestionnaireContext() != null) {
				return true;
			}
			return false;
		}
		if(this.getViewUrl() != null) {
			return true;
		}
		return false;
	}

	public boolean isInteractionEditable() throws ApplicationException {
		return this.isInteractionEditable(this.getInteractionHelper().getInteraction());
	}
	/**
	 * Editable only when the structure has a non-blank edit rule whose script returns a value
	 * parsing as true; no rule means not editable. Unlike the create rules, each call uses a fresh
	 * interpreter, binding the item, the upper-cased login, the user and, when a root helper
	 * exists, the root item, its facility id and the upper-cased current step owners.
	 */
	public boolean isInteractionEditable(IInteraction info) throws ApplicationException{
		
		boolean isEditable = false;
		
		String editRule = info.getItemStructure().getItemEditRule();
		if(StringUtils.trimToNull(editRule) != null) {
			try {
				Interpreter i = new Interpreter();
				i.set("item", info);
				i.set("userId", this.getCurrentUser().getLoginName().toUpperCase());
				i.set("user", this.getCurrentUser());
				
				if (this.getInteractionHelperRoot() != null) {
					i.set("rootItem", this.getInteractionHelperRoot().getInteraction());
					i.set("secFacId", this.getInteractionHelperRoot().getSecureFacilityId());
					
					if (this.getWorkflowEntry() != null) {
						ArrayList ownerList = new ArrayList();
						Iterator wfeIT = this.getWorkflowEntry().getCurrentSteps().iterator();
						
						while(wfeIT.hasNext()) {
							StepWrapper step = (StepWrapper) wfeIT.next();
							
							if (StringUtils.trimToNull(step.getStep().getOwner()) != null) {
								ownerList.add(step.getStep().getOwner().toUpperCase());
							}
						}
						
						i.set("ownerList", ownerList);
					}
				}

				Object o = i.eval(editRule);
				if(o == null) {
					isEditable = false;
				} else {
					if(TextUtils.parseBoolean(o.toString()) == false) {
						isEditable = false;
					} else {
						isEditable = true;
					}
				}
			} catch (Exception e) {
				throw new ApplicationException(e);
			}
			
		}
		
		return isEditable;
	}

	public boolean isInteractionDeletable() throws ApplicationException {
		
		return this.isInteractionDeletable(this.getInteractionHelper().getInteraction());
		
	}
	
	/**
	 * Deletable only when editable, childless and with a CREATED audit timestamped on or after the
	 * moment ten days before now; checked at noon on day 11, an item created at noon on day 1
	 * still qualifies because the bound is inclusive. A missing audit list or CREATED record means
	 * not deletable.
	 */
	public boolean isInteractionDeletable(IInteraction info) throws ApplicationException {
		boolean returnVal = false;
		
		if(this.isInteractionEditable(info)){
			
			if(info.getChildInteractions().size() == 0) {
			
				if (info.getInteractionAuditList() != null) {
					// only editable leaf items created within the last 10 days can be deleted
					InteractionAudit createAudit = info.getInteractionAuditList().findFirstByActivityType("CREATED");
					if (createAudit != null) {
						StandardCalendar offset = new StandardCalendar();
						offset.addDays(-10);
						if(createAudit.getActivityTimestamp() != null && createAudit.getActivityTimestamp().isAfterInclusive(offset)) {
							returnVal = true;
						}
					}
				}
				
			}
		}
		
		return returnVal;
	}
	
	/**
	 * Workflow Interaction Methods
	 */
	
	public void setWorkflowName(String workflowName) {
		this.workflowName = workflowName;
	}
	
	public String getWorkflowName() {
		return workflowName;
	}
	
	public void setWorkflow(WorkflowWrapper workflow) {
		this.workflow = workflow;
	}

	public WorkflowWrapper getWorkflow() {
		return workflow;
	}
	
	/**
	 * Entries are keyed by the root interaction's reference, so every item under one root shares
	 * one entry.
	 */
	private String getWorkflowRef() throws ApplicationException {
		return this.getInteractionHelperRoot().getInteractionReference();
	}
	
	/**
	 * Inputs handed to workflow actions, including this service under interactionService; the edit
	 * and view URLs are added only when a workflow is set.
	 */
	protected HashMap getWorkflowArgs() throws ApplicationException {
		HashMap args = new HashMap();
		args.put("interactionService", this);
		args.put("facilityId", this.getInteractionHelperRoot().getSecureFacilityId());
		args.put("facilityName", this.getInteractionHelperRoot().getSecureFacilityName());
		
		if(this.getWorkflow() != null) {
			args.put("editURL", this.buildEditURIFromWorkflowRef(this.getWorkflow().getWebContextRoot(), this.getWorkflowRef()));
			args.put("viewURL", this.buildViewURIFromWorkflowRef(this.getWorkflow().getWebContextRoot(), this.getWorkflowRef()));
		}
		
		return args;
	}
	
	/**
	 * Needs both a root helper and a workflow name, otherwise it clears and returns null. The
	 * entry is fetched by root reference once, given the current workflow arguments, and cached
	 * until the root changes; a workflow must be set whenever a name is set, since it is
	 * dereferenced here.
	 */
	public WorkflowEntryWrapper getWorkflowEntry() throws ApplicationException {
		if(this.getInteractionHelperRoot() != null && this.getWorkflowName() != null) {
			if (this.workflowEntry == null) {
				this.workflowEntry = this.getWorkflow().getEntryByRef(this.getWorkflowRef());
				this.workflowEntry.setAllActionInputs(this.getWorkflowArgs());
			}
			return workflowEntry;
		} else {
			this.workflowEntry = null;
			return this.workflowEntry;
		}
	}
	
	public boolean isWorkflowUpdatable() throws ApplicationException {
		boolean access = false;
		if (this.isWorkflowViewable()) {
			// Status is read from the root helper, so a COMPLETE or CLOSED root blocks updates
			// even when actions are available.
			if (!"COMPLETE".equals(this.getInteractionHelperRoot().getInteractionStatus()) && !"CLOSED".equals(this.getInteractionHelperRoot().getInteractionStatus())) {
				if(this.getWorkflowEntry().getAvailableActions().size() > 0) {
					access = true;
				} 
			}
		}
		
		return access;
	}
	
	/**
	 * Only the root item itself shows workflow: the root helper's id must equal the selection and
	 * an entry must exist.
	 */
	public boolean isWorkflowViewable() throws ApplicationException {
		if(this.getWorkflowName() == null) {
			return false;
		}
		if(this.getInteractionHelperRoot() == null) {
			return false;
		}
		if(!this.getInteractionHelperRoot().getInteractionId().equals(this.getInteractionId())) {
			return false;
		}
		boolean access = false;
		if(this.getWorkflowEntry() != null) {
			access = true;
		}
		return access;
	}
	
	public String buildEditURIFromWorkflowRef(String webContextRoot, String workflowRef) throws ApplicationException {
		throw new ApplicationException("Build Edit URI not implemented.");
	}
	
	public String buildViewURIFromWorkflowRef(String webContextRoot, String workflowRef) throws ApplicationException {
		throw new ApplicationException("Build View URI not implemented.");
	}
	
	/**
	 * A comment is demanded only when the entry says one is required; afterwards the cached tree
	 * list is cleared so the next read searches again.
	 */
	public void doSelectedWorkflowAction() throws ApplicationException, InvalidInputException {
		if(this.getWorkflowEntry() == null) {
			throw new ApplicationException("Workflow Entry not available.");
		}
		if(this.getWorkflowEntry().isCommentRequired()) {
			if(StringUtils.trimToNull(this.getWorkflowEntry().getSelectedComment()) == null) {
				throw new ApplicationException("Please provide a comment/reason before performing this action.");
			}
		}
		this.getWorkflowEntry().doSelectedAction();
		this.interactionList = null;
		this.createCandidateList = null;
	}
	
	/**
	 * Resolves the root folder from getVFSRootUri and creates it when it does not exist yet before
	 * returning it.
	 */
	public FileObject getVFSRootObject() throws Exception {
		
		FileObject imagesVFSRootObject = CoreVFSUtil.resolveFile(getVFSRootUri(), "vsf.auth.ccasecure" );
		
		 if(!imagesVFSRootObject.exists()){
		 	imagesVFSRootObject.createFolder();
		 }
		return imagesVFSRootObject;
	}
	
	public String getVFSRootUri() throws ApplicationException {
		
		throw new ApplicationException("Document Library not available.");
	}
}
