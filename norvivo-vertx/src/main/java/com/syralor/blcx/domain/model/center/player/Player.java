/*
 * Player entity that adds no members to Player0Impl, using its fields and accessors unchanged.
 */
package com.syralor.blcx.domain.model.center.player;

import com.syralor.blcx.domain.model.center.player0.Player0Impl;

public class Player extends Player0Impl {

}
