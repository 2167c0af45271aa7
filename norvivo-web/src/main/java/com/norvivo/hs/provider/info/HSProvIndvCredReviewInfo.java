package com.norvivo.hs.provider.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;
import com.norvivo.core.event.info.CoreEventInfo;

/**
 * HSProvIndvCredReviewInfo.
 */
public class HSProvIndvCredReviewInfo extends HSProvIndvCredReviewAbstractInfo {

	private CoreEventInfo m_event;
	
	private void initFields () {
		m_event = new CoreEventInfo();
	}

	/**
	 * Field init runs before register(), so the event exists before any converter work, and every
	 * new instance has a non-null event until setEvent(null) is called.
	 */
	public HSProvIndvCredReviewInfo () {
		super();
		initFields();
		register();
	}

	public void register() {
		// The converter for CoreEventInfo is registered once per process; later constructions see
		// the lookup hit and skip registration.
		if (CoreConvertUtils.lookup(CoreEventInfo.class) == null) { 
			CoreConvertUtils.register(
				new CoreConverter(),
				CoreEventInfo.class);
		}			
	}

	/**
     * Set the event.
     *
     * @param value The event to set.
     */
    public void setEvent(CoreEventInfo value) {
        m_event =  value;
    }

    /**
     * Get the event.
     *
     * @return The event.
     */
    public CoreEventInfo getEvent() {
		return m_event;
    }

    
    /**
     * Status and cost properties delegate to the event's resource, so they read and write the
     * shared event object and need a non-null event.
     */
    public void setStatusId(Integer value) {
        getEvent().getResource().setStatusId(value);
    }

    public Integer getStatusId() {
        return getEvent().getResource().getStatusId();
    }

    public String getStatusDesc() {
        return getEvent().getResource().getStatusDesc();
    }

    public String getStatusDisplayDesc() {
        return getEvent().getResource().getStatusDisplayDesc();
    }

     public void setUnitCost(Double value) {
         getEvent().getResource().setUnitCost(value);
    }

    public Double getUnitCost() {
        return getEvent().getResource().getUnitCost();
    }

    public void setCostUOMTypeId(Integer value) {
        getEvent().getResource().setCostUOMTypeId(value);
    }

    public Integer getCostUOMTypeId() {
        return getEvent().getResource().getCostUOMTypeId();
    }
    
    
    public String getCostUOMTypeDesc() {
        return getEvent().getResource().getCostUOMTypeDesc();
    }

    public String getCostUOMTypeDisplayDesc() {
        return getEvent().getResource().getCostUOMTypeDisplayDesc();        
    }


	/**
	 * Determines if the info's properties are equivalent to those of another.
	 * 
	 * @param other the other object against which to check equivalence. 
	 *		May be any type of <code>Object</code> or <code>null</code>.
	 * @return <code>true</code> if the object's properties are equivalent to those of the
	 * 		other object; otherwise, <code>false</code>.
	 */
	public boolean equals(Object other) {
		if (other == null) {
			return false;
		}
		// The type check accepts this class or any subclass of it, so a.equals(b) can differ from
		// b.equals(a) when the two are of different types.
		if (!getClass().isAssignableFrom(other.getClass())) {
			return false;
		}

		HSProvIndvCredReviewInfo otherInfo = (HSProvIndvCredReviewInfo)other;
		
		boolean isEqual = true;

		// Data fields
		isEqual &= (getCredReviewId() == null)
			? otherInfo.getCredReviewId() == null
			: getCredReviewId().equals(otherInfo.getCredReviewId());

		return isEqual;
	}

    /**
     * get the descripton of this object, minus the trailing resource status  
     * desc.
     *
     * @return The description.
     */
    public String getDisplayDescNoStatus() {
        StringBuffer buf = new StringBuffer();
        
        if (getEvent().getConsumerPartyName()!= null ){
            buf.append(getEvent().getConsumerPartyName());
            
            if (getEvent().getBeginDate() != null) {
                buf.append(": " + getEvent().getBeginDate());
            } else {
                buf.append(": No effective");
            }
    
            if (getEvent().getEndDate() != null) {
                buf.append(" - " + getEvent().getEndDate());
            } else {
                buf.append(" - No expiration");
            }
                    
            return (buf.toString());
        } else {
            return "";
        }
        
       
    }

    /**
     * Build a description string for this object.
     *
     * @return The description.
     */
    public String getDisplayDescription() {
        StringBuffer buf = new StringBuffer(getDisplayDescNoStatus());
        
        // The status suffix depends on statusId, not on the display text, so a set id with no
        // display text yields " (null)".
        if (getStatusId() != null){
            buf.append(" (");
            buf.append(getStatusDisplayDesc());
            buf.append(")");
        }

        return (buf.toString());
    }

    /**
     * Build a description string for this object.
     *
     * @return The description.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append(getDisplayDescription());

        return (buf.toString());
    }
    
}
