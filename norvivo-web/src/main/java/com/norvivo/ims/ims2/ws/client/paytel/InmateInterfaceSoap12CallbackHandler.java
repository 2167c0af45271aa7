package com.norvivo.ims.ims2.ws.client.paytel;

/**
 *  InmateInterfaceSoap12CallbackHandler Callback class, Users can extend this class and implement
 *  their own receiveResult and receiveError methods.
 */
public abstract class InmateInterfaceSoap12CallbackHandler{
    /**
     * Set once by a constructor and handed back unchanged by getClientData. It may be null. Every
     * receive method here has an empty body, so a subclass must override those it needs; results
     * and errors are otherwise dropped silently.
     */
    protected Object clientData;

    /**
    * User can pass in any object that needs to be accessed once the NonBlocking
    * Web service call is finished and appropriate method of this CallBack is called.
    * @param clientData Object mechanism by which the user can pass in user data
    * that will be avilable at the time this callback is called.
    */
    public InmateInterfaceSoap12CallbackHandler(Object clientData){
        // The object is stored as given and returned to the callback methods later.
        this.clientData = clientData;
    }

    /**
    * Please use this constructor if you don't want to set any clientData
    */
    public InmateInterfaceSoap12CallbackHandler(){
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
         * auto generated Axis2 call back method for Exists method
         * override this method for handling normal response from Exists operation
         */
        public void receiveResultExists(
                InmateInterfaceSoap12Stub.ExistsResponse result
                    ) {
        }

        /**
          * auto generated Axis2 Error handler
          * override this method for handling error response from Exists operation
         * @param e
         */
        public void receiveErrorExists(java.lang.Exception e) {
        }

                /**
         * auto generated Axis2 call back method for Remove method
         * override this method for handling normal response from Remove operation
         */
        public void receiveResultRemove(
                InmateInterfaceSoap12Stub.RemoveResponse result
                    ) {
        }

        /**
          * auto generated Axis2 Error handler
          * override this method for handling error response from Remove operation
         * @param e
         */
        public void receiveErrorRemove(java.lang.Exception e) {
        }

                /**
         * auto generated Axis2 call back method for Load method
         * override this method for handling normal response from Load operation
         */
        public void receiveResultLoad(
                InmateInterfaceSoap12Stub.LoadResponse result
                    ) {
        }

        /**
          * auto generated Axis2 Error handler
          * override this method for handling error response from Load operation
         * @param e
         */
        public void receiveErrorLoad(java.lang.Exception e) {
        }

                /**
         * auto generated Axis2 call back method for Update method
         * override this method for handling normal response from Update operation
         */
        public void receiveResultUpdate(
                InmateInterfaceSoap12Stub.UpdateResponse result
                    ) {
        }

        /**
          * auto generated Axis2 Error handler
          * override this method for handling error response from Update operation
         * @param e
         */
        public void receiveErrorUpdate(java.lang.Exception e) {
        }

                }
