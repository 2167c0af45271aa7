package com.syralor.blcx.common.entity.hall;

/**
 * 大厅在线角色更新信息（游戏服上报，中心服不读取其字段）
 */
public class HallRoleUpdateInfo {
}
