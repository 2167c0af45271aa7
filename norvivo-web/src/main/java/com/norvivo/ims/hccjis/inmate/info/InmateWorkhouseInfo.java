/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package com.norvivo.ims.hccjis.inmate.info;

public class InmateWorkhouseInfo {

}
