package com.norvivo.ims.ims2.ws.client;

import ccaInmate.GetInmateFrontImageResponseDocument;
import ccaInmate.GetInmateImagesResponseDocument;

/**
 *  CCAInmateServiceCallbackHandler Callback class, Users can extend this class and implement
 *  their own receiveResult and receiveError methods.
 */
public abstract class CCAInmateServiceCallbackHandler{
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
    public CCAInmateServiceCallbackHandler(Object clientData){
        // The object is stored as given and returned to the callback methods later.
        this.clientData = clientData;
    }

    /**
    * Please use this constructor if you don't want to set any clientData
    */
    public CCAInmateServiceCallbackHandler(){
        // Callers using this constructor get null from getClientData.
        this.clientData = null;
    }

    /**
     * Get the client data
     */

     public Object getClientData() {
        return clientData;
     }

        /**
         * auto generated Axis2 call back method for getInmateImages method
         * override this method for handling normal response from getInmateImages operation
         */
        public void receiveResultgetInmateImages(
                GetInmateImagesResponseDocument result
                    ) {
        }

        /**
          * auto generated Axis2 Error handler
          * override this method for handling error response from getInmateImages operation
         * @param e
         */
        public void receiveErrorgetInmateImages(java.lang.Exception e) {
        }

                /**
         * auto generated Axis2 call back method for getInmateFrontImage method
         * override this method for handling normal response from getInmateFrontImage operation
         */
        public void receiveResultgetInmateFrontImage(
                GetInmateFrontImageResponseDocument result
                    ) {
        }

        /**
          * auto generated Axis2 Error handler
          * override this method for handling error response from getInmateFrontImage operation
         * @param e
         */
        public void receiveErrorgetInmateFrontImage(java.lang.Exception e) {
        }

                }
