/*
 * Concrete employment record; all fields and behaviour come from CorePartyEmploymentAbstractInfo.
 */
package com.norvivo.core.party.info;

public class CorePartyEmploymentInfo extends CorePartyEmploymentAbstractInfo {
}
