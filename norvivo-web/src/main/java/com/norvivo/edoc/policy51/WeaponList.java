/*
 * A CoreList that accepts only Weapon objects and gives each Weapon added without an id the
 * smallest positive id not yet held by the list.
 */
package com.norvivo.edoc.policy51;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class WeaponList extends CoreList {

  public WeaponList() {
    super();
  }

  public WeaponList(WeaponList weaponList) {
    super(weaponList);
  }

  /**
   * A null or non-Weapon argument throws; a Weapon that already has an id keeps it.
   */
  public boolean add(Object object) {
    if (!(object instanceof Weapon)) {
      throw new IllegalArgumentException("WeaponList only deals with Weapon objects");
    }

    Weapon info = (Weapon)object;

    if (info.getWeaponId() == null) {
      info.setWeaponId(getNextSystemId());
    }

    return super.add(object);
  }

  /**
   * With ids 2 and 1 stored: 1 is found, giving 2; 2 is found, giving 3; no match, so 3 is
   * returned.
   */
  public Integer getNextSystemId() {
    int id = 1;
    Iterator it = this.iterator();

    while (it.hasNext()) {
      Weapon info = (Weapon)it.next();

      if (info.getWeaponId() != null &&
          info.getWeaponId().intValue() == id) {
        id++;
        // rescan, since ids need not be in ascending order
        it = this.iterator();
      }
    }

    return new Integer(id);
  }

}
