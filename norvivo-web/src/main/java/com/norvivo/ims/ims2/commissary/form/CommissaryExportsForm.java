/*
 * Struts form that carries the from and to dates for the Silverdale sales export, which the
 * download action reads and hands to the DAO. It has no validation, so either date can be null or
 * the from date can come after the to date.
 */
package com.norvivo.ims.ims2.commissary.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.util.StandardCalendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CommissaryExportsForm extends CoreActionForm {
    private static Log m_logger = LogFactory.getLog(CommissaryExportsForm.class);

    private StandardCalendar m_silverDaleSalesFromDate;
    private StandardCalendar m_silverDaleSalesToDate;
    
    public CommissaryExportsForm() {
        super();
    }

    public StandardCalendar getSilverDaleSalesFromDate() {
        return m_silverDaleSalesFromDate;
    }

    public void setSilverDaleSalesFromDate(StandardCalendar silverDaleSalesFromDate) {
        m_silverDaleSalesFromDate = silverDaleSalesFromDate;
    }

    public StandardCalendar getSilverDaleSalesToDate() {
        return m_silverDaleSalesToDate;
    }

    public void setSilverDaleSalesToDate(StandardCalendar silverDaleSalesToDate) {
        m_silverDaleSalesToDate = silverDaleSalesToDate;
    }

    /**
     * Leaves the current values in place.
     */
    public void reset() {
    }
}
