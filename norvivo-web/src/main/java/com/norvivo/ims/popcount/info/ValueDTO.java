/*
 * Pairs a name with an Integer id, set and read through plain accessors; both fields start out
 * null.
 */
package com.norvivo.ims.popcount.info;

/***
 * Holds a name together with its value id.
 * 
 */
public class ValueDTO
{
    private String name;
    private Integer valueId;
    
    public ValueDTO()
    {
    }
   
    public void setName(String name)
    {
        this.name = name; 
    }
    
    public String getName()
    {
       return this.name; 
    }
    
    public void setValueId(Integer id)
    {
    	this.valueId = id; 
    }
    
    
    public Integer getValueId()
    {
       return this.valueId; 
    }
    
}
