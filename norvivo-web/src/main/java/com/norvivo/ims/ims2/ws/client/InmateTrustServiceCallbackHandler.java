package com.norvivo.ims.ims2.ws.client;

import inmateTrust.CreateTransactionResponseDocument;
import inmateTrust.FindInmateResponseDocument;

/**
 *  InmateTrustServiceCallbackHandler Callback class, Users can extend this class and implement
 *  their own receiveResult and receiveError methods.
 */
public abstract class InmateTrustServiceCallbackHandler{

    /**
     * Set once by a constructor and handed back unchanged by getClientData. It may be null.
     */
    protected Object clientData;

    /**
    * User can pass in any object that needs to be accessed once the NonBlocking
    * Web service call is finished and appropriate method of this CallBack is called.
    * @param clientData Object mechanism by which the user can pass in user data
    * that will be avilable at the time this callback is called.
    */
    public InmateTrustServiceCallbackHandler(Object clientData){

        // The object is stored as given and returned to the callback methods later.
        this.clientData = clientData;
    }

    /**
    * Please use this constructor if you don't want to set any clientData
    */
    public InmateTrustServiceCallbackHandler(){

        // Callers using this constructor get null from getClientData.
        this.clientData = null;
    }

    /**
     * Get the client data
     */

     public Object getClientData() {
        // Returns whatever was passed at construction, or null from the no-argument constructor.
        return clientData;
     }

    
        /**
         * auto generated Axis2 call back method for findInmate method
         * override this method for handling normal response from findInmate operation
         */
        public void receiveResultfindInmate(
                FindInmateResponseDocument result
                    ) {
       }

        /**
          * auto generated Axis2 Error handler
          * override this method for handling error response from findInmate operation
         * @param e
         */
        public void receiveErrorfindInmate(java.lang.Exception e) {
       }
                    
        /**
         * auto generated Axis2 call back method for createTransaction method
         * override this method for handling normal response from createTransaction operation
         */
        public void receiveResultcreateTransaction(
                CreateTransactionResponseDocument result
                    ) {
       }

        /**
          * auto generated Axis2 Error handler
          * override this method for handling error response from createTransaction operation
         * @param e
         */
        public void receiveErrorcreateTransaction(java.lang.Exception e) {
       }
                    
}
