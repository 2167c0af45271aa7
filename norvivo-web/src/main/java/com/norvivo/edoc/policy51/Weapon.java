/*
 * Holds one weapon's description, location and Integer id, with equality and hashing built on the
 * id alone; WeaponList assigns the id when a Weapon without one is added.
 */
package com.norvivo.edoc.policy51;

public class Weapon {
  private String weaponDescription;
  private String weaponLocation;
  private Integer weaponId;

  public void setWeaponDescription(String weaponDescription)
  { this.weaponDescription = weaponDescription; }
  public String getWeaponDescription() { return weaponDescription; }

  public void setWeaponLocation(String weaponLocation)
  { this.weaponLocation = weaponLocation; }
  public String getWeaponLocation() { return weaponLocation; }

  public void setWeaponId(Integer weaponId)
  { this.weaponId = weaponId; }
  public Integer getWeaponId() { return weaponId; }

  /**
   * Null ids match only each other, so two weapons without ids count as equal whatever their
   * description; other must be of this class or a subclass of it.
   */
  public boolean equals(Object other) {
    if (other == null) {
      return false;
    }

    if (!this.getClass().isAssignableFrom(other.getClass())) {
      return false;
    }

    Weapon otherInfo = (Weapon)other;

    boolean isEqual = true;

    isEqual &= ((getWeaponId() == null) ?
                otherInfo.getWeaponId() == null :
                getWeaponId().equals(otherInfo.getWeaponId()));

    return isEqual;
  }

  /**
   * Built from the id alone, to match equals.
   */
  public int hashCode() {
    return (getWeaponId() == null) ? 0 : getWeaponId().hashCode();
  }

}
