package com.norvivo.ims.hernando.ws.client;

import com.correctionscorp.ims.hernando.ws.client.GetNewAffidavitInfoResponseDocument;
import com.correctionscorp.ims.hernando.ws.client.GetNewAffidavitListResponseDocument;

/**
 * Base for callbacks of the affidavit web service client; every receive method is an empty
 * default, so a subclass overrides only the operations and outcomes it cares about.
 */
public abstract class ArrestAffidavitCallbackHandler{
    protected Object clientData;

    /**
    * Cosntructor that takes in a state
    */
    public ArrestAffidavitCallbackHandler(Object clientData){
        // Stored as given and handed back unchanged by getClientData, so a callback can tell which
        // call it belongs to.
        this.clientData = clientData;
    }

   /**
    * Default Constructor
    */
    public ArrestAffidavitCallbackHandler(){
        // With this constructor getClientData returns null.
        this.clientData = null;
    }

    /**
     * Get the client data
     */

     public Object getClientData() {
        return clientData;
     }
        
    /**
     * override this method for handling normal response from getNewAffidavitList operation
     */
    public void receiveResultGetNewAffidavitList(
        GetNewAffidavitListResponseDocument result
            ) {
    }

    /**
     * override this method for handling error response from getNewAffidavitList operation
     */
    public void receiveErrorGetNewAffidavitList(Exception e) {
    }
    
        /**
     * override this method for handling normal response from getNewAffidavitInfo operation
     */
    public void receiveResultGetNewAffidavitInfo(
        GetNewAffidavitInfoResponseDocument result
            ) {
    }

    /**
     * override this method for handling error response from getNewAffidavitInfo operation
     */
    public void receiveErrorGetNewAffidavitInfo(Exception e) {
    }
    


}
