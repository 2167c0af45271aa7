/*
 * Sets an interaction's type id, description and display description from the common list
 * configured under "ERPInteractionType", picking the entry whose description matches.
 */
package com.norvivo.core.erp.hr.interaction.info;

import com.norvivo.core.common.commonlist.bh.CoreCommonListBusinessHandler;
import com.norvivo.core.common.commonlist.info.CoreCommonListConfigInfo;
import com.norvivo.core.common.info.IListable;
import com.norvivo.core.common.services.exception.ApplicationException;

public class InteractionHelper {

  /**
   * Changes nothing when the list config or a matching entry is missing; otherwise it sets all
   * three fields. Integer.decode accepts hex and octal forms, so an ID of "010" becomes 8, and a
   * non-numeric ID throws NumberFormatException before any field is set.
   */
  public static void setIntTypeUsingDesc(String intDesc, IInteraction interaction)
      throws ApplicationException {

    CoreCommonListBusinessHandler cclbh = new CoreCommonListBusinessHandler();
    CoreCommonListConfigInfo configInfo = cclbh
        .getListConfig("ERPInteractionType");

    if (configInfo != null) {
      IListable listable = cclbh.findListableByDescription(configInfo, intDesc);
      if (listable != null) {
        interaction.setInteractionTypeId(Integer.decode(listable.getID()));
        interaction.setInteractionTypeDescription(listable.getDescription());
        interaction.setInteractionTypeDisplayDesc(listable.getDisplayDescription());
      }
    }
  }

}
