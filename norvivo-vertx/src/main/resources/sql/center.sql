-- 中心服数据库 (MariaDB / MySQL)
-- mysql < center.sql
CREATE DATABASE IF NOT EXISTS `blcx_center` DEFAULT CHARACTER SET utf8mb4;
CREATE DATABASE IF NOT EXISTS `blcx_platform` DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'blcx'@'localhost' IDENTIFIED BY 'blcx';
CREATE USER IF NOT EXISTS 'blcx'@'127.0.0.1' IDENTIFIED BY 'blcx';
GRANT ALL PRIVILEGES ON `blcx_center`.* TO 'blcx'@'localhost', 'blcx'@'127.0.0.1';
GRANT ALL PRIVILEGES ON `blcx_platform`.* TO 'blcx'@'localhost', 'blcx'@'127.0.0.1';
USE `blcx_center`;

CREATE TABLE IF NOT EXISTS `Account` (
  `id` BIGINT NOT NULL AUTO_INCREMENT COMMENT '编号',
  `account` VARCHAR(64) NOT NULL COMMENT '账号',
  `password` VARCHAR(64) NOT NULL COMMENT '密码',
  `registerTime` DATETIME NULL COMMENT '注册时间',
  `lastLoginTime` DATETIME NULL COMMENT '最后登录时间',
  PRIMARY KEY (`id`),
  UNIQUE KEY `account` (`account`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='账户';

CREATE TABLE IF NOT EXISTS `LoginError` (
  `key` VARCHAR(255) NOT NULL COMMENT '登录token',
  `time` DATETIME NULL COMMENT '时间',
  PRIMARY KEY (`key`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='登录错误';

CREATE TABLE IF NOT EXISTS `Order` (
  `id` BIGINT NOT NULL AUTO_INCREMENT COMMENT '编号',
  `orderCode` VARCHAR(64) NOT NULL COMMENT '订单号',
  `platformOrderCode` VARCHAR(128) NULL COMMENT '平台订单号',
  `channelId` INT NOT NULL DEFAULT 0 COMMENT '渠道编号',
  `payChannelId` INT NOT NULL DEFAULT 0 COMMENT '充值档位编号',
  `fromType` VARCHAR(64) NULL COMMENT '礼包类型',
  `fromId` INT NOT NULL DEFAULT 0 COMMENT '礼包编号',
  `platformCode` VARCHAR(64) NULL COMMENT '平台账号',
  `roleId` BIGINT NOT NULL DEFAULT 0 COMMENT '角色id',
  `amount` DOUBLE NOT NULL DEFAULT 0 COMMENT '金额',
  `status` INT NOT NULL DEFAULT 0 COMMENT '状态 0创建 2已支付 4已发货',
  `ip` VARCHAR(64) NULL COMMENT 'ip',
  `createTime` DATETIME NULL COMMENT '创建时间',
  `payTime` DATETIME NULL COMMENT '支付时间',
  `lastTime` DATETIME NULL COMMENT '发货时间',
  PRIMARY KEY (`id`),
  UNIQUE KEY `orderCode` (`orderCode`),
  KEY `roleId` (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='订单';

-- 玩家分表：按短号最后一位写入 Player0..Player9（开发环境的角色id个位数与之相同）；按 roleId % 20 (服务器编号) 查询的语句读 Player0..Player19，Player10..Player19 是 Player0..Player9 的视图
CREATE TABLE IF NOT EXISTS `Player0` (
  `platform` INT NOT NULL COMMENT '渠道号',
  `code` VARCHAR(64) NOT NULL COMMENT '短号',
  `roleId` BIGINT NOT NULL DEFAULT 0 COMMENT '角色id',
  `serverId` INT NOT NULL DEFAULT -1 COMMENT '服务器编号',
  `internal` INT NOT NULL DEFAULT 0 COMMENT '内部账号',
  `registerTime` DATETIME NULL COMMENT '注册时间',
  `lastLoginTime` DATETIME NULL COMMENT '最后登录时间',
  `lastOfflineTime` DATETIME NULL COMMENT '最后离线时间',
  `power` BIGINT NOT NULL DEFAULT 0 COMMENT '战力',
  `popularity` BIGINT NOT NULL DEFAULT 0 COMMENT '人气',
  `virtue` BIGINT NOT NULL DEFAULT 0 COMMENT '功德',
  `friendNum` INT NOT NULL DEFAULT 0 COMMENT '好友数量',
  `roleName` VARCHAR(64) NULL COMMENT '角色名',
  `roleImg` BIGINT NOT NULL DEFAULT 0 COMMENT '头像',
  `headFrame` BIGINT NOT NULL DEFAULT 0 COMMENT '头像框',
  `takeOverRoleId` BIGINT NOT NULL DEFAULT 0 COMMENT '托管角色id',
  PRIMARY KEY (`platform`, `code`),
  KEY `roleId` (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='玩家';

CREATE TABLE IF NOT EXISTS `Player1` (
  `platform` INT NOT NULL COMMENT '渠道号',
  `code` VARCHAR(64) NOT NULL COMMENT '短号',
  `roleId` BIGINT NOT NULL DEFAULT 0 COMMENT '角色id',
  `serverId` INT NOT NULL DEFAULT -1 COMMENT '服务器编号',
  `internal` INT NOT NULL DEFAULT 0 COMMENT '内部账号',
  `registerTime` DATETIME NULL COMMENT '注册时间',
  `lastLoginTime` DATETIME NULL COMMENT '最后登录时间',
  `lastOfflineTime` DATETIME NULL COMMENT '最后离线时间',
  `power` BIGINT NOT NULL DEFAULT 0 COMMENT '战力',
  `popularity` BIGINT NOT NULL DEFAULT 0 COMMENT '人气',
  `virtue` BIGINT NOT NULL DEFAULT 0 COMMENT '功德',
  `friendNum` INT NOT NULL DEFAULT 0 COMMENT '好友数量',
  `roleName` VARCHAR(64) NULL COMMENT '角色名',
  `roleImg` BIGINT NOT NULL DEFAULT 0 COMMENT '头像',
  `headFrame` BIGINT NOT NULL DEFAULT 0 COMMENT '头像框',
  `takeOverRoleId` BIGINT NOT NULL DEFAULT 0 COMMENT '托管角色id',
  PRIMARY KEY (`platform`, `code`),
  KEY `roleId` (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='玩家';

CREATE TABLE IF NOT EXISTS `Player2` (
  `platform` INT NOT NULL COMMENT '渠道号',
  `code` VARCHAR(64) NOT NULL COMMENT '短号',
  `roleId` BIGINT NOT NULL DEFAULT 0 COMMENT '角色id',
  `serverId` INT NOT NULL DEFAULT -1 COMMENT '服务器编号',
  `internal` INT NOT NULL DEFAULT 0 COMMENT '内部账号',
  `registerTime` DATETIME NULL COMMENT '注册时间',
  `lastLoginTime` DATETIME NULL COMMENT '最后登录时间',
  `lastOfflineTime` DATETIME NULL COMMENT '最后离线时间',
  `power` BIGINT NOT NULL DEFAULT 0 COMMENT '战力',
  `popularity` BIGINT NOT NULL DEFAULT 0 COMMENT '人气',
  `virtue` BIGINT NOT NULL DEFAULT 0 COMMENT '功德',
  `friendNum` INT NOT NULL DEFAULT 0 COMMENT '好友数量',
  `roleName` VARCHAR(64) NULL COMMENT '角色名',
  `roleImg` BIGINT NOT NULL DEFAULT 0 COMMENT '头像',
  `headFrame` BIGINT NOT NULL DEFAULT 0 COMMENT '头像框',
  `takeOverRoleId` BIGINT NOT NULL DEFAULT 0 COMMENT '托管角色id',
  PRIMARY KEY (`platform`, `code`),
  KEY `roleId` (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='玩家';

CREATE TABLE IF NOT EXISTS `Player3` (
  `platform` INT NOT NULL COMMENT '渠道号',
  `code` VARCHAR(64) NOT NULL COMMENT '短号',
  `roleId` BIGINT NOT NULL DEFAULT 0 COMMENT '角色id',
  `serverId` INT NOT NULL DEFAULT -1 COMMENT '服务器编号',
  `internal` INT NOT NULL DEFAULT 0 COMMENT '内部账号',
  `registerTime` DATETIME NULL COMMENT '注册时间',
  `lastLoginTime` DATETIME NULL COMMENT '最后登录时间',
  `lastOfflineTime` DATETIME NULL COMMENT '最后离线时间',
  `power` BIGINT NOT NULL DEFAULT 0 COMMENT '战力',
  `popularity` BIGINT NOT NULL DEFAULT 0 COMMENT '人气',
  `virtue` BIGINT NOT NULL DEFAULT 0 COMMENT '功德',
  `friendNum` INT NOT NULL DEFAULT 0 COMMENT '好友数量',
  `roleName` VARCHAR(64) NULL COMMENT '角色名',
  `roleImg` BIGINT NOT NULL DEFAULT 0 COMMENT '头像',
  `headFrame` BIGINT NOT NULL DEFAULT 0 COMMENT '头像框',
  `takeOverRoleId` BIGINT NOT NULL DEFAULT 0 COMMENT '托管角色id',
  PRIMARY KEY (`platform`, `code`),
  KEY `roleId` (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='玩家';

CREATE TABLE IF NOT EXISTS `Player4` (
  `platform` INT NOT NULL COMMENT '渠道号',
  `code` VARCHAR(64) NOT NULL COMMENT '短号',
  `roleId` BIGINT NOT NULL DEFAULT 0 COMMENT '角色id',
  `serverId` INT NOT NULL DEFAULT -1 COMMENT '服务器编号',
  `internal` INT NOT NULL DEFAULT 0 COMMENT '内部账号',
  `registerTime` DATETIME NULL COMMENT '注册时间',
  `lastLoginTime` DATETIME NULL COMMENT '最后登录时间',
  `lastOfflineTime` DATETIME NULL COMMENT '最后离线时间',
  `power` BIGINT NOT NULL DEFAULT 0 COMMENT '战力',
  `popularity` BIGINT NOT NULL DEFAULT 0 COMMENT '人气',
  `virtue` BIGINT NOT NULL DEFAULT 0 COMMENT '功德',
  `friendNum` INT NOT NULL DEFAULT 0 COMMENT '好友数量',
  `roleName` VARCHAR(64) NULL COMMENT '角色名',
  `roleImg` BIGINT NOT NULL DEFAULT 0 COMMENT '头像',
  `headFrame` BIGINT NOT NULL DEFAULT 0 COMMENT '头像框',
  `takeOverRoleId` BIGINT NOT NULL DEFAULT 0 COMMENT '托管角色id',
  PRIMARY KEY (`platform`, `code`),
  KEY `roleId` (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='玩家';

CREATE TABLE IF NOT EXISTS `Player5` (
  `platform` INT NOT NULL COMMENT '渠道号',
  `code` VARCHAR(64) NOT NULL COMMENT '短号',
  `roleId` BIGINT NOT NULL DEFAULT 0 COMMENT '角色id',
  `serverId` INT NOT NULL DEFAULT -1 COMMENT '服务器编号',
  `internal` INT NOT NULL DEFAULT 0 COMMENT '内部账号',
  `registerTime` DATETIME NULL COMMENT '注册时间',
  `lastLoginTime` DATETIME NULL COMMENT '最后登录时间',
  `lastOfflineTime` DATETIME NULL COMMENT '最后离线时间',
  `power` BIGINT NOT NULL DEFAULT 0 COMMENT '战力',
  `popularity` BIGINT NOT NULL DEFAULT 0 COMMENT '人气',
  `virtue` BIGINT NOT NULL DEFAULT 0 COMMENT '功德',
  `friendNum` INT NOT NULL DEFAULT 0 COMMENT '好友数量',
  `roleName` VARCHAR(64) NULL COMMENT '角色名',
  `roleImg` BIGINT NOT NULL DEFAULT 0 COMMENT '头像',
  `headFrame` BIGINT NOT NULL DEFAULT 0 COMMENT '头像框',
  `takeOverRoleId` BIGINT NOT NULL DEFAULT 0 COMMENT '托管角色id',
  PRIMARY KEY (`platform`, `code`),
  KEY `roleId` (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='玩家';

CREATE TABLE IF NOT EXISTS `Player6` (
  `platform` INT NOT NULL COMMENT '渠道号',
  `code` VARCHAR(64) NOT NULL COMMENT '短号',
  `roleId` BIGINT NOT NULL DEFAULT 0 COMMENT '角色id',
  `serverId` INT NOT NULL DEFAULT -1 COMMENT '服务器编号',
  `internal` INT NOT NULL DEFAULT 0 COMMENT '内部账号',
  `registerTime` DATETIME NULL COMMENT '注册时间',
  `lastLoginTime` DATETIME NULL COMMENT '最后登录时间',
  `lastOfflineTime` DATETIME NULL COMMENT '最后离线时间',
  `power` BIGINT NOT NULL DEFAULT 0 COMMENT '战力',
  `popularity` BIGINT NOT NULL DEFAULT 0 COMMENT '人气',
  `virtue` BIGINT NOT NULL DEFAULT 0 COMMENT '功德',
  `friendNum` INT NOT NULL DEFAULT 0 COMMENT '好友数量',
  `roleName` VARCHAR(64) NULL COMMENT '角色名',
  `roleImg` BIGINT NOT NULL DEFAULT 0 COMMENT '头像',
  `headFrame` BIGINT NOT NULL DEFAULT 0 COMMENT '头像框',
  `takeOverRoleId` BIGINT NOT NULL DEFAULT 0 COMMENT '托管角色id',
  PRIMARY KEY (`platform`, `code`),
  KEY `roleId` (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='玩家';

CREATE TABLE IF NOT EXISTS `Player7` (
  `platform` INT NOT NULL COMMENT '渠道号',
  `code` VARCHAR(64) NOT NULL COMMENT '短号',
  `roleId` BIGINT NOT NULL DEFAULT 0 COMMENT '角色id',
  `serverId` INT NOT NULL DEFAULT -1 COMMENT '服务器编号',
  `internal` INT NOT NULL DEFAULT 0 COMMENT '内部账号',
  `registerTime` DATETIME NULL COMMENT '注册时间',
  `lastLoginTime` DATETIME NULL COMMENT '最后登录时间',
  `lastOfflineTime` DATETIME NULL COMMENT '最后离线时间',
  `power` BIGINT NOT NULL DEFAULT 0 COMMENT '战力',
  `popularity` BIGINT NOT NULL DEFAULT 0 COMMENT '人气',
  `virtue` BIGINT NOT NULL DEFAULT 0 COMMENT '功德',
  `friendNum` INT NOT NULL DEFAULT 0 COMMENT '好友数量',
  `roleName` VARCHAR(64) NULL COMMENT '角色名',
  `roleImg` BIGINT NOT NULL DEFAULT 0 COMMENT '头像',
  `headFrame` BIGINT NOT NULL DEFAULT 0 COMMENT '头像框',
  `takeOverRoleId` BIGINT NOT NULL DEFAULT 0 COMMENT '托管角色id',
  PRIMARY KEY (`platform`, `code`),
  KEY `roleId` (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='玩家';

CREATE TABLE IF NOT EXISTS `Player8` (
  `platform` INT NOT NULL COMMENT '渠道号',
  `code` VARCHAR(64) NOT NULL COMMENT '短号',
  `roleId` BIGINT NOT NULL DEFAULT 0 COMMENT '角色id',
  `serverId` INT NOT NULL DEFAULT -1 COMMENT '服务器编号',
  `internal` INT NOT NULL DEFAULT 0 COMMENT '内部账号',
  `registerTime` DATETIME NULL COMMENT '注册时间',
  `lastLoginTime` DATETIME NULL COMMENT '最后登录时间',
  `lastOfflineTime` DATETIME NULL COMMENT '最后离线时间',
  `power` BIGINT NOT NULL DEFAULT 0 COMMENT '战力',
  `popularity` BIGINT NOT NULL DEFAULT 0 COMMENT '人气',
  `virtue` BIGINT NOT NULL DEFAULT 0 COMMENT '功德',
  `friendNum` INT NOT NULL DEFAULT 0 COMMENT '好友数量',
  `roleName` VARCHAR(64) NULL COMMENT '角色名',
  `roleImg` BIGINT NOT NULL DEFAULT 0 COMMENT '头像',
  `headFrame` BIGINT NOT NULL DEFAULT 0 COMMENT '头像框',
  `takeOverRoleId` BIGINT NOT NULL DEFAULT 0 COMMENT '托管角色id',
  PRIMARY KEY (`platform`, `code`),
  KEY `roleId` (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='玩家';

CREATE TABLE IF NOT EXISTS `Player9` (
  `platform` INT NOT NULL COMMENT '渠道号',
  `code` VARCHAR(64) NOT NULL COMMENT '短号',
  `roleId` BIGINT NOT NULL DEFAULT 0 COMMENT '角色id',
  `serverId` INT NOT NULL DEFAULT -1 COMMENT '服务器编号',
  `internal` INT NOT NULL DEFAULT 0 COMMENT '内部账号',
  `registerTime` DATETIME NULL COMMENT '注册时间',
  `lastLoginTime` DATETIME NULL COMMENT '最后登录时间',
  `lastOfflineTime` DATETIME NULL COMMENT '最后离线时间',
  `power` BIGINT NOT NULL DEFAULT 0 COMMENT '战力',
  `popularity` BIGINT NOT NULL DEFAULT 0 COMMENT '人气',
  `virtue` BIGINT NOT NULL DEFAULT 0 COMMENT '功德',
  `friendNum` INT NOT NULL DEFAULT 0 COMMENT '好友数量',
  `roleName` VARCHAR(64) NULL COMMENT '角色名',
  `roleImg` BIGINT NOT NULL DEFAULT 0 COMMENT '头像',
  `headFrame` BIGINT NOT NULL DEFAULT 0 COMMENT '头像框',
  `takeOverRoleId` BIGINT NOT NULL DEFAULT 0 COMMENT '托管角色id',
  PRIMARY KEY (`platform`, `code`),
  KEY `roleId` (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='玩家';

CREATE OR REPLACE VIEW `Player10` AS SELECT * FROM `Player0`;
CREATE OR REPLACE VIEW `Player11` AS SELECT * FROM `Player1`;
CREATE OR REPLACE VIEW `Player12` AS SELECT * FROM `Player2`;
CREATE OR REPLACE VIEW `Player13` AS SELECT * FROM `Player3`;
CREATE OR REPLACE VIEW `Player14` AS SELECT * FROM `Player4`;
CREATE OR REPLACE VIEW `Player15` AS SELECT * FROM `Player5`;
CREATE OR REPLACE VIEW `Player16` AS SELECT * FROM `Player6`;
CREATE OR REPLACE VIEW `Player17` AS SELECT * FROM `Player7`;
CREATE OR REPLACE VIEW `Player18` AS SELECT * FROM `Player8`;
CREATE OR REPLACE VIEW `Player19` AS SELECT * FROM `Player9`;

CREATE TABLE IF NOT EXISTS `RecycleRole` (
  `roleId` BIGINT NOT NULL COMMENT '角色id',
  `platform` INT NOT NULL DEFAULT 0 COMMENT '渠道号',
  `code` VARCHAR(64) NULL COMMENT '短号',
  `time` DATETIME NULL COMMENT '回收时间',
  `status` INT NOT NULL DEFAULT 0 COMMENT '状态 0可用 1已使用',
  PRIMARY KEY (`roleId`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='回收角色';

CREATE TABLE IF NOT EXISTS `ServerNode` (
  `id` INT NOT NULL AUTO_INCREMENT COMMENT '编号',
  `point` INT NOT NULL DEFAULT -1 COMMENT '指向的服务器',
  `name` VARCHAR(64) NULL COMMENT '名称',
  `host` VARCHAR(128) NULL COMMENT '主机',
  `port` INT NOT NULL DEFAULT 0 COMMENT '端口',
  `wssHost` VARCHAR(128) NULL COMMENT 'wss主机',
  `wssPort` INT NOT NULL DEFAULT 0 COMMENT 'wss端口',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='服务器节点';

CREATE TABLE IF NOT EXISTS `SysConfig` (
  `key` VARCHAR(64) NOT NULL COMMENT '键',
  `value` VARCHAR(255) NULL COMMENT '值',
  `description` VARCHAR(255) NULL COMMENT '描述',
  PRIMARY KEY (`key`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='系统配置';

-- 服务器节点：必须正好 20 个 (CenterCollection.serverNodeNumber)，id 0..19 对应 roleId % 20
SET SESSION sql_mode = CONCAT(@@sql_mode, ',NO_AUTO_VALUE_ON_ZERO');
INSERT IGNORE INTO `ServerNode`(`id`, `point`, `name`, `host`, `port`, `wssHost`, `wssPort`) VALUES
(0, -1, 's1', '127.0.0.1', 9600, '127.0.0.1', 9700),
(1, -1, 's2', '127.0.0.1', 9601, '127.0.0.1', 9701),
(2, -1, 's3', '127.0.0.1', 9602, '127.0.0.1', 9702),
(3, -1, 's4', '127.0.0.1', 9603, '127.0.0.1', 9703),
(4, -1, 's5', '127.0.0.1', 9604, '127.0.0.1', 9704),
(5, -1, 's6', '127.0.0.1', 9605, '127.0.0.1', 9705),
(6, -1, 's7', '127.0.0.1', 9606, '127.0.0.1', 9706),
(7, -1, 's8', '127.0.0.1', 9607, '127.0.0.1', 9707),
(8, -1, 's9', '127.0.0.1', 9608, '127.0.0.1', 9708),
(9, -1, 's10', '127.0.0.1', 9609, '127.0.0.1', 9709),
(10, -1, 's11', '127.0.0.1', 9610, '127.0.0.1', 9710),
(11, -1, 's12', '127.0.0.1', 9611, '127.0.0.1', 9711),
(12, -1, 's13', '127.0.0.1', 9612, '127.0.0.1', 9712),
(13, -1, 's14', '127.0.0.1', 9613, '127.0.0.1', 9713),
(14, -1, 's15', '127.0.0.1', 9614, '127.0.0.1', 9714),
(15, -1, 's16', '127.0.0.1', 9615, '127.0.0.1', 9715),
(16, -1, 's17', '127.0.0.1', 9616, '127.0.0.1', 9716),
(17, -1, 's18', '127.0.0.1', 9617, '127.0.0.1', 9717),
(18, -1, 's19', '127.0.0.1', 9618, '127.0.0.1', 9718),
(19, -1, 's20', '127.0.0.1', 9619, '127.0.0.1', 9719);

INSERT IGNORE INTO `SysConfig`(`key`, `value`, `description`) VALUES
('startDate', '2024-01-01 00:00:00', '开服时间');
