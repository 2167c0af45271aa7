/*
 * Runs the code generators and the HTTP registration tool against the local databases and the
 * center. generate creates a probe table with id, role id, name and datetime columns and runs the
 * center or platform generator on it. It returns the generated entity and DAO sources joined
 * together and deletes every generated file and folder whatever the outcome. The tests look for
 * expected fragments: types mapped from the columns, the right base DAO, a select by role id and
 * the package name.
 */
package com.syralor.blcx.tools;

import static org.junit.Assert.assertTrue;

import com.syralor.blcx.CenterTestSupport;
import com.syralor.blcx.config.CoreConfig;
import com.syralor.blcx.domain.model.center.account.dao.AccountDao;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * CenterDbTools / PlatformDbTools write entity and DAO sources for a table into the module's
 * src/main/java (removed again here); HttpTools registers account "2" on the local center.
 */
public class CenterToolsTest {

    @BeforeClass
    public static void start() throws Exception {
        CenterTestSupport.startCenter();
    }

    private static String generate(String db, String pkg, boolean center) throws Exception {
        // The connection and statement close when the block ends, before the generator runs; IF
        // NOT EXISTS lets repeated runs reuse the table.
        try (Connection c = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/" + db, "blcx", "blcx");
             Statement s = c.createStatement()) {
            s.execute("CREATE TABLE IF NOT EXISTS `ToolProbe` (`id` INT NOT NULL AUTO_INCREMENT COMMENT '编号',"
                    + " `roleId` BIGINT NOT NULL COMMENT '角色id', `name` VARCHAR(32) NULL COMMENT '名称',"
                    + " `time` DATETIME NULL COMMENT '时间', PRIMARY KEY (`id`)) COMMENT='工具测试'");
        }
        // CoreConfig.rootPath is target/; the tool works in the folder above it
        File dir = new File(new File(CoreConfig.rootPath).getParentFile(), "src/main/java/com/syralor/blcx/domain/model/" + pkg + "/toolProbe");
        try {
            if (center) {
                CenterDbTools.makeGameTable("ToolProbe");
            } else {
                PlatformDbTools.makeGameTable("ToolProbe");
            }
            // Only ToolProbeImpl and the DAO implementation are read; the generated ToolProbe and
            // ToolProbeDao are only deleted.
            return new String(Files.readAllBytes(new File(dir, "ToolProbeImpl.java").toPath()), "UTF-8")
                    + new String(Files.readAllBytes(new File(dir, "dao/ToolProbeDaoImpl.java").toPath()), "UTF-8");
        } finally {
            // Files come before their folders and the empty name comes last, because File.delete
            // removes a folder only when it is empty; the empty name deletes dir itself.
            for (String f : new String[]{"dao/ToolProbeDaoImpl.java", "dao/ToolProbeDao.java", "ToolProbeImpl.java", "ToolProbe.java", "dao", ""}) {
                new File(dir, f).delete();
            }
            // model/platform exists only for this table
            dir.getParentFile().delete();
        }
    }

    @Test
    public void centerDbToolsGeneratesEntityAndDao() throws Exception {
        String code = generate("blcx_center", "center", true);
        assertTrue(code.contains("public abstract class ToolProbeImpl {"));
        // The DATETIME column must come out as a long field.
        assertTrue(code.contains("private long time;"));
        assertTrue(code.contains("extends CenterCommonDao<ToolProbe>"));
        // The roleId column must give a list select by role id.
        assertTrue(code.contains("public List<ToolProbe> selectListByRoleId(long roleId)"));
        // The generated row mapping reads the primary key from the first result column.
        assertTrue(code.contains("t.setId(rs.getInt(1));"));
    }

    @Test
    public void platformDbToolsGeneratesEntityAndDao() throws Exception {
        String code = generate("blcx_platform", "platform", false);
        assertTrue(code.contains("package com.syralor.blcx.domain.model.platform.toolProbe;"));
        assertTrue(code.contains("extends PlatformCommonDao<ToolProbe>"));
    }

    @Test
    public void httpToolsRegistersAccount() throws Exception {
        // Removes account 2 first, so the check below passes only if the tool creates it again.
        if (AccountDao.instance.selectAccountExist("2")) {
            AccountDao.instance.delete(AccountDao.instance.selectByAccount("2"));
        }
        HttpTools.main(new String[0]);
        // Polls up to 50 times at 100 ms for the account to appear before the final assert.
        for (int i = 0; i < 50 && !AccountDao.instance.selectAccountExist("2"); i++) {
            Thread.sleep(100);
        }
        assertTrue(AccountDao.instance.selectAccountExist("2"));
    }
}
