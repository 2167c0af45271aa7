/*
 * Keeps one shared BusinessHandlerFactory, built when the class is initialised and returned by
 * getInstance. The class has no factory methods of its own, and its protected constructor lets
 * subclasses build further instances.
 */
package com.norvivo.core.common.services;

public class BusinessHandlerFactory {
  // ------------------------------------------------------------------------
  // PRIVATE FIELDS
  // ------------------------------------------------------------------------
  private static BusinessHandlerFactory instance = new BusinessHandlerFactory();

  // ------------------------------------------------------------------------
  // PROTECTED CONSTRUCTOR
  // ------------------------------------------------------------------------
  protected BusinessHandlerFactory() {
  }

  // ------------------------------------------------------------------------
  // PUBLIC STATIC METHODS
  // ------------------------------------------------------------------------

  /*
   * getInstance.
   *
   * @return BusinessHandlerFactory
   */
  public static BusinessHandlerFactory getInstance() {
    // This is double-checked creation: the inner check runs under the class lock, so two racing
    // threads cannot each build an instance.
    if (instance == null) {
      synchronized (BusinessHandlerFactory.class) {
        if (instance == null) {
          instance = new BusinessHandlerFactory();
        }
      }
    }
    return instance;
  }
}
