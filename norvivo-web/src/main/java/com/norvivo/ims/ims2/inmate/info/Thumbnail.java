/*
 * Declares an empty class with no fields or methods.
 */
package com.norvivo.ims.ims2.inmate.info;

public class Thumbnail
{
}
