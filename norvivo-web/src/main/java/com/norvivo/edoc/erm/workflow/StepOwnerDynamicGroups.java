/*
 * Produces the dynamic user groups that own each workflow step of one item. The constructor loads
 * that item through DataService, using the itemId input. generateDynamicGroupList then walks the
 * item's step configurations, fetches the configured group for each step and tags each group with
 * its step id.
 */
package com.norvivo.edoc.erm.workflow;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.security.bh.DynamicGroupConfigSVC;
import com.norvivo.core.security.info.UserGroupInfo;
import com.norvivo.core.security.info.UserGroupList;
import com.norvivo.edoc.erm.bh.DataService;
import com.norvivo.edoc.erm.info.Item;
import com.norvivo.edoc.erm.info.ItemWFStepConfig;

import java.util.Iterator;
import java.util.Map;

public class StepOwnerDynamicGroups extends DynamicGroupConfigSVC {
    private Item item;
    /**
     * The itemId input must be an Integer; any other type fails the cast before the null check
     * runs. A missing input or an unknown item stops construction with an ApplicationException.
     */
    public StepOwnerDynamicGroups(Map inputs) throws ApplicationException {
        super(inputs);
        Integer itemId = (Integer)getInputs().get("itemId");
        if(itemId==null)
            throw new ApplicationException("itemId is a required input.");
        // During construction the field is still null, so the item is always fetched here.
        if(item==null || !item.getItemId().equals(itemId)){
            DataService ds = new DataService();
            item = ds.getItem(itemId);    
        }
        if(item==null)
            throw new ApplicationException("item not found: "+itemId);
    }

    @Override
    public UserGroupList generateDynamicGroupList() throws ApplicationException {
        // Both branches return this list, so an item with no step configurations yields an empty
        // list rather than null.
        UserGroupList theUserGroupList = new UserGroupList();
        if(getItem().getWorkflowStepConfigList()!=null){    
            Iterator it = getItem().getWorkflowStepConfigList().iterator();
            while(it.hasNext()){
                ItemWFStepConfig aStepConfig =(ItemWFStepConfig)it.next();
                // get the Group to use
                if(aStepConfig.getStepOwnersDynaGroupId()!=null){
                    // Steps with no group id, and group ids that resolve to no group, are skipped.
                    UserGroupInfo theGroup = getDynamicConfigGroup(aStepConfig.getStepOwnersDynaGroupId());
                    if(theGroup!=null){
                        // set the ID to indicate what workflow step the member belongs to
                        theGroup.setGroupId(getGroupIdPrefix()+aStepConfig.getWfStepId());
                        theUserGroupList.add(theGroup);
                    }    
                }
            }
            return theUserGroupList;        
        } else
            return theUserGroupList;    
    }

    private Item getItem() {
        return item;
    }
}
