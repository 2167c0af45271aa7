/*
 * Checks the MySQL-flavour generator end to end against a live local MariaDB. generateAndCompile
 * recreates the game_gen schema with one table, runs MysqlGenerator over it into a temp folder,
 * and compiles the output with the system Java compiler. Each test then loads the compiled classes
 * through a URLClassLoader and drives the entity and DAO by reflection. The url field is shared
 * with GenCommonDao, which lets the generated DAOs reach the same schema the generator read.
 */
package com.norvivo.core.model.db.generator;

import com.norvivo.core.model.db.generator.mysql.MysqlGenerator;
import com.norvivo.core.model.db.generator.mysql.MysqlTableDao;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import javax.tools.ToolProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * DbGenerator (MySQL flavour) reads a table of MariaDB on 127.0.0.1 (user actuator, see README) and
 * writes entity and DAO sources from the vm/db templates; the sources compile and the DAO works.
 */
public class MysqlGeneratorTest {

    /**
     * Package-private so that GenCommonDao, in the same package, connects to this same schema.
     */
    static final String url = "jdbc:mysql://127.0.0.1:3306/game_gen";

    /**
     * Makes database game_gen anew with the one table of the DDL, generates that table's entity and DAO
     * sources into a temp folder and compiles them there; returns the folder.
     */
    static File generateAndCompile(String table, String ddl, String pkg) throws Exception {
        // Connects to the server without a schema because game_gen may not exist yet, so the DDL
        // passed in must qualify its table as game_gen.Table.
        try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/", "actuator", "actuator")) {
            // Dropping first makes every call start from an empty schema, so rows from an earlier
            // test or run cannot change the row counts asserted later.
            c.createStatement().execute("DROP DATABASE IF EXISTS game_gen");
            c.createStatement().execute("CREATE DATABASE game_gen");
            c.createStatement().execute(ddl);
        }
        File out = Files.createTempDirectory("gen").toFile();
        // Registers roleId in the static DbConfig.byFields before generating. The first test calls
        // selectListByRoleId on the generated DAO, and that call rests on this entry.
        DbConfig.byFields.add("roleId");
        MysqlTableDao tableDao = new MysqlTableDao("com.mysql.cj.jdbc.Driver", url, "actuator", "actuator");
        // Entities go under pkg and DAOs under pkg.dao, both rooted at out, with GenCommonDao
        // given by its binary name as the DAO superclass. For Hero this gives gen.hero.Hero and
        // gen.hero.dao.HeroDao.
        new MysqlGenerator(tableDao, out.getPath(), pkg, pkg + ".dao", GenCommonDao.class.getName()).generate(table);

        // Class files land beside the sources, and the test JVM's classpath is reused so that the
        // generated code can see GenCommonDao and AbstractDao.
        List<String> args = new ArrayList<>(List.of("-d", out.getPath(), "-cp", System.getProperty("java.class.path")));
        try (Stream<Path> walk = Files.walk(out.toPath())) {
            walk.filter(p -> p.toString().endsWith(".java")).forEach(p -> args.add(p.toString()));
        }
        // run returns 0 only when compilation succeeds. The null streams send compiler messages to
        // the standard streams.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));
        return out;
    }

    @Test
    public void tableBecomesAnEntityAndADaoThatStoreAndReadRows() throws Exception {
        // roleId is NOT NULL, so the insert below must set it. id is AUTO_INCREMENT and is read
        // back from the entity after the insert.
        File out = generateAndCompile("Hero", "CREATE TABLE game_gen.Hero(`id` BIGINT AUTO_INCREMENT PRIMARY KEY COMMENT '编号',"
                + " `roleId` BIGINT NOT NULL COMMENT '角色', `name` VARCHAR(32) COMMENT '名字', `level` INT COMMENT '等级') COMMENT='英雄'", "gen.hero");
        try (Stream<Path> walk = Files.walk(out.toPath())) {
            // Four sources are expected for one table, so any change in how many files the
            // generator writes per table fails here.
            assertEquals(4, walk.filter(p -> p.toString().endsWith(".java")).count());
        }

        // The parent is the test's own loader, so the generated classes link against the
        // GenCommonDao and AbstractDao already loaded in this JVM.
        try (URLClassLoader loader = new URLClassLoader(new URL[]{out.toURI().toURL()}, getClass().getClassLoader())) {
            Class<?> heroClass = loader.loadClass("gen.hero.Hero");
            Class<?> daoClass = loader.loadClass("gen.hero.dao.HeroDao");
            // get(null) reads instance as a static field, which is how the generated DAO exposes
            // its single object.
            Object dao = daoClass.getField("instance").get(null);
            Object hero = heroClass.getConstructor().newInstance();
            // The lookup uses the primitive long.class, so the generated setter must take long for
            // this call to be found.
            heroClass.getMethod("setRoleId", long.class).invoke(hero, 7L);
            heroClass.getMethod("setName", String.class).invoke(hero, "Guan Yu");
            assertTrue((Boolean) daoClass.getMethod("insertGeneratedKeys", heroClass).invoke(dao, hero));
            // insertGeneratedKeys has written the AUTO_INCREMENT key back into the entity. invoke
            // boxes the result, hence the Long cast.
            long id = (Long) heroClass.getMethod("getId").invoke(hero);

            Object read = daoClass.getMethod("selectByKey", long.class).invoke(dao, id);
            assertEquals("Guan Yu", heroClass.getMethod("getName").invoke(read));
            // Exactly one row, because the schema was recreated for this test and only one row
            // with roleId 7 was inserted.
            assertEquals(1, ((List<?>) daoClass.getMethod("selectListByRoleId", long.class).invoke(dao, 7L)).size());
        }
    }

    @Test
    public void longblobColumnIsStoredAndReadAsBytes() throws Exception {
        // The LONGBLOB column must map to byte[], since setData and getData are looked up with
        // byte[] below.
        File out = generateAndCompile("Bag", "CREATE TABLE game_gen.Bag(`id` BIGINT AUTO_INCREMENT PRIMARY KEY COMMENT '编号',"
                + " `roleId` BIGINT NOT NULL COMMENT '角色', `data` LONGBLOB COMMENT '数据') COMMENT='背包'", "gen.bag");

        try (URLClassLoader loader = new URLClassLoader(new URL[]{out.toURI().toURL()}, getClass().getClassLoader())) {
            Class<?> bagClass = loader.loadClass("gen.bag.Bag");
            // Methods below are looked up through dao.getClass(), which is the generated BagDao
            // itself.
            Object dao = loader.loadClass("gen.bag.dao.BagDao").getField("instance").get(null);
            Object bag = bagClass.getConstructor().newInstance();
            bagClass.getMethod("setRoleId", long.class).invoke(bag, 8L);
            bagClass.getMethod("setData", byte[].class).invoke(bag, new byte[]{1, 2, 3});
            assertTrue((Boolean) dao.getClass().getMethod("insertGeneratedKeys", bagClass).invoke(dao, bag));
            long id = (Long) bagClass.getMethod("getId").invoke(bag);

            Object read = dao.getClass().getMethod("selectByKey", long.class).invoke(dao, id);
            // Arrays.equals compares contents, so the length and order of the three bytes must
            // survive the round trip.
            assertTrue(java.util.Arrays.equals(new byte[]{1, 2, 3}, (byte[]) bagClass.getMethod("getData").invoke(read)));
        }
    }
}
