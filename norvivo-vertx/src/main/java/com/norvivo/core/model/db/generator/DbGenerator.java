/*
 * Generates Java source for a DAO class pair and an entity class pair from one database table's
 * metadata, which it gets from TableDao, and renders them through Velocity templates. generate
 * stores the table in tableInfo, which every helper reads, so the helpers only work after generate
 * has loaded it. toDao fills one VelocityContext through a fixed series of helpers: each adds SQL
 * constants or generated JDBC binding code, and all of them add the classes they need to a shared
 * import set. That set is turned into import lines only after every helper has run. Subclasses
 * decide which fields are keys and which are auto-increment. The Impl files are written on every
 * run, and the plain Dao and entity files only when no file of that name exists yet.
 */
package com.norvivo.core.model.db.generator;

import com.norvivo.core.model.db.generator.type.AbstractDataType;

import java.io.File;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.velocity.VelocityContext;

/**
 * 自动生成 javabean 和 dao<br>
 * 注意:<br>
 * 1: 注意表和表字段注释<br>
 */
public abstract class DbGenerator {
    /**
     * Template for one generated constant: the first %s is the constant name and the second a Java
     * expression that already carries its own quotes, e.g. FULL_FIELDS with "\"`id`, `name`\""
     * gives protected final String FULL_FIELDS = "`id`, `name`"; followed by a newline.
     */
    private final String sqlFieldFormat = "protected final String %s = %s;\n";
    private TableDao tableDao;
    /**
     * Set by generate and read by every private helper.
     */
    protected TableInfo tableInfo;

    private String baseDir;
    private String entityPackage;
    private String daoPackage;
    private String superDao;

    /**
     * One indent level of four spaces; space(n) repeats it.
     */
    private static final String spaceTag = "    ";

    /**
     * baseDir must not be null. It is given a trailing separator so that later path building can
     * append the package directory directly.
     */
    public DbGenerator(TableDao tableDao, String baseDir, String entityPackage, String daoPackage, String superDao) {
        super();
        this.tableDao = tableDao;
        this.entityPackage = entityPackage;
        this.daoPackage = daoPackage;
        this.superDao = superDao;

        // 目录是否以 "/" 结尾
        if (!baseDir.endsWith("/") && !baseDir.endsWith("\\")) {
            // "out" becomes "out/"; "out/" and "out\\" are kept as they are.
            baseDir = baseDir + "/";
        }
        this.baseDir = baseDir;
    }

    /**
     * Problems are reported by printing a stack trace, not by throwing. A missing table comment
     * still lets generation go on, but a table with no key fields produces no files at all.
     */
    public void generate(String tableName) {

        tableInfo = tableDao.getTable(tableName);

        // A null or blank comment only prints a warning; the entity's desc value will then be that
        // null or blank comment.
        if ((tableInfo.getComment() == null) || (tableInfo.getComment().trim().length() == 0)) {
            new Exception(
                    "请写表注释..................................................................").printStackTrace();

        }

        List<TableField> keyFields = getKeyFields();
        if (keyFields.size() > 0) {
            // check only prints advice and never stops generation.
            check();

            // 生成Dao
            toDao(keyFields);
            // 生成实体
            toEntity();

        } else {
            new Exception(
                    "表没主键,无法生成..................................................................").printStackTrace();
        }
    }

    /**
     * Only tables with several key fields are checked. If some key is listed in DbConfig.byFields
     * but the first key is not, a hint is printed. Example: keys (roleId, userId) with userId in
     * byFields gives set {userId}; roleId is not in it, so the hint appears.
     */
    private void check() {
        List<TableField> keyFields = getKeyFields();
        if (keyFields.size() > 1) { // 多主键
            String firstField = keyFields.get(0).getField();
            Set<String> set = new HashSet<String>();
            for (TableField keyField : keyFields) {
                if (DbConfig.byFields.contains(keyField.getField())) {
                    set.add(keyField.getField());
                }
            }
            if (!set.isEmpty()) {
                if (!set.contains(firstField)) {
                    System.err.println("提示:多主键时，建议把 这些字段放最前面" + DbConfig.byFields
                            + "，提高查询索引效率");
                }
            }
        }

    }

    /**
     * "com.a.dao" becomes "com/a/dao", which is appended to baseDir to get the output directory.
     */
    private String packageToDir(String pckg) {
        return pckg.replace(".", "/");
    }

    /**
     * 获取主键,只要字段包含主键，都加入进去
     */
    public abstract List<TableField> getKeyFields();

    /**
     * 主键
     */
    public abstract boolean isKey(TableField tableField);

    /**
     * 自增列
     */
    public abstract boolean isAutoIncrementField(TableField tableField);

    /**
     * 生成 dao
     */
    private void toDao(List<TableField> keyFields) {
        String daoName = DbConfig.toUpperCase(tableInfo.getName()) + "Dao";// UserDao
        String abstractDaoName = daoName + "Impl";// UserDaoImpl
        String superDaoName = superDao;
        // Reduces a qualified super DAO name to its simple name, e.g. "com.x.BaseDao" becomes
        // "BaseDao". Because the test is index > 0, a name with no dot is kept whole.
        int index = superDaoName.lastIndexOf(".");
        if (index > 0) {
            superDaoName = superDaoName.substring(index + 1);
        }

        // Shared by every helper below; each adds the types its generated code refers to. sqlCode
        // gathers the constant declarations, first from sql and then from byFields.
        Set<Class<?>> importTypes = new HashSet<Class<?>>();
        StringBuilder sqlCode = new StringBuilder();

        // 在表中的主键，可能表中没主键，只有唯一索引
        List<Map<String, Object>> keys = new ArrayList<Map<String, Object>>(keyFields.size());
        // Each key becomes a map with its simple Java type name and its raw column name, in the
        // order getKeyFields returns them.
        int len = keyFields.size();
        for (int i = 0; i < len; i++) {
            TableField tableField = keyFields.get(i);
            Map<String, Object> itemMap = new HashMap<String, Object>();
            AbstractDataType dataType = tableField.getClassInfo().getDataType();
            importTypes.add(dataType.getType());
            itemMap.put("type", dataType.getType().getSimpleName());
            itemMap.put("name", tableField.getField());

            keys.add(itemMap);
        }

        // Values common to both DAO templates; the helper calls below add their own keys to this
        // same context.
        VelocityContext ctx = new VelocityContext();
        ctx.put("packageName", daoPackage);
        ctx.put("entityPackage", entityPackage);
        ctx.put("superDao", superDao);

        ctx.put("entityName", DbConfig.toUpperCase(tableInfo.getName()));// User
        ctx.put("superDaoName", superDaoName);
        ctx.put("daoName", daoName);
        ctx.put("abstractDaoName", abstractDaoName);
        ctx.put("keys", keys);

        // SQL 语句
        sql(ctx, sqlCode, keyFields);
        // 按主键查询
        selectByKeyCode(ctx, keyFields, importTypes);
        // 修改
        updateCode(ctx, keyFields, importTypes);
        // 删除
        deleteCode(ctx, keyFields, importTypes);
        // 插入,获取自增
        insertGeneratedKeys(ctx);
        // 插入
        insert(ctx, importTypes);
        // by 方法
        byFields(ctx, keyFields, sqlCode, importTypes);

        // 设置值
        model(ctx, importTypes);

        // 导入类
        ctx.put("importCode", getImportCode(importTypes));
        // Read only after byFields has appended its constants. importCode is also computed only
        // after every helper has added its types, so moving either put earlier would lose
        // constants or imports.
        ctx.put("sqlCode", sqlCode.toString());

        // 抽象Dao生成 UserDaoImpl
        String path = baseDir + packageToDir(daoPackage);
        // The Impl class is written on every run, so it follows the current table layout.
        VelocityFileUtil.toFile(ctx, "/vm/db/abstract_dao_class.vm", path, abstractDaoName + ".java");

        // UserDao 自身不输出,如果 UserDao 类 不存在才输出
        if (!new File(path + "/" + daoName + ".java").exists()) {
            // The plain Dao is written only if no file of that name exists yet at this path.
            VelocityFileUtil.toFile(ctx, "/vm/db/dao_class.vm", path, daoName + ".java");
        }
    }

    /**
     * Builds one import line per class, in HashSet iteration order. Classes with no package
     * (primitives, arrays) and classes in java.lang, found through Number's package, are skipped.
     * A trailing newline is added only when at least one import was written. Example: {long,
     * String, java.util.Date} gives "import java.util.Date;\n".
     */
    private String getImportCode(Set<Class<?>> importTypes) {
        StringBuilder importCode = new StringBuilder();
        Package langPackage = Number.class.getPackage();

        for (Class c : importTypes) {
            if ((c.getPackage() != null) && !langPackage.equals(c.getPackage())) {
                if (importCode.length() > 0) {
                    importCode.append("\n");
                }
                importCode.append("import ").append(c.getName()).append(";");
            }
        }
        if (importCode.length() > 0) {
            importCode.append("\n");
        }
        return importCode.toString();
    }

    /**
     * A single pass over all fields builds the column list, the INSERT columns and placeholders,
     * the UPDATE SET list and the key WHERE clause. Example: user(id auto-increment key, name)
     * gives INSERT INTO `user`(`name`) VALUES(?) and UPDATE `user` SET `name` = ? WHERE `id` = ?.
     */
    private void sql(VelocityContext ctx, StringBuilder sqlCode, List<TableField> keyFields) {
        String tableName = tableInfo.getName();
        List<TableField> fields = tableInfo.getFields();
        StringBuilder fullFieldSb = new StringBuilder();
        StringBuilder insertFieldSb = new StringBuilder();
        StringBuilder insertFieldParaSb = new StringBuilder();
        StringBuilder updateFieldSb = new StringBuilder();
        StringBuilder keyFieldSb = new StringBuilder();
        Set<String> keySet = new HashSet<String>();// 主键列表

        int len = fields.size();
        for (int i = 0; i < len; i++) {
            TableField field = fields.get(i);
            boolean isInsertField = true;

            // Key columns go only into the WHERE clause and never into SET. Only a key that is
            // also auto-increment is left out of the INSERT lists.
            if (isKey(field)) {// 主键,自增列没做更新
                keySet.add(field.getField());

                if (keyFieldSb.length() > 0) {
                    keyFieldSb.append(" AND ");
                }
                keyFieldSb.append("`").append(field.getField()).append("` = ?");

                if (isAutoIncrementField(field)) {
                    isInsertField = false;
                }

            } else {
                if (updateFieldSb.length() > 0) {
                    updateFieldSb.append(", ");
                }
                updateFieldSb.append("`").append(field.getField()).append("` = ?");
            }

            // 全字段
            fieldSql(fullFieldSb, field);

            if (isInsertField) {// 自增列不算
                if (insertFieldSb.length() > 0) {
                    insertFieldSb.append(", ");
                    insertFieldParaSb.append(", ");
                }
                insertFieldSb.append("`").append(field.getField()).append("`");
                insertFieldParaSb.append("?");
            }
        }

        String fullField = fullFieldSb.toString();
        // The stored values include their surrounding double quotes, so the template can emit them
        // directly as Java string literals.
        ctx.put("INSERT_SQL", "\"INSERT INTO `" + tableName + "`("
                + insertFieldSb + ") VALUES(" + insertFieldParaSb
                + ")\"");
        ctx.put("UPDATE_SQL", "\"UPDATE `" + tableName + "` SET " + updateFieldSb + " WHERE "
                + keyFieldSb + "\"");

        // FULL_FIELDS
        ctx.put("SELECT_LIST_SQL", "\"SELECT \" + FULL_FIELDS + \" FROM `" + tableName + "`\"");

        // 全字段
        sqlCode.append(
                String.format(sqlFieldFormat, "FULL_FIELDS", "\"" + fullField + "\""));

        // 按主键查询
        sqlCode.append(space(1)).append(String
                .format(sqlFieldFormat, "SELECT_BY_KEY_SQL", "\"SELECT \" + FULL_FIELDS +"
                        + " \" FROM `" + tableName + "` WHERE " + keyFieldSb + "\""));

        // 按主键删除
        sqlCode.append(space(1)).append(String
                .format(sqlFieldFormat, "DELETE_BY_KEY_SQL", "\"DELETE FROM `" + tableName
                        + "` WHERE " + keyFieldSb + "\""));

        // 单主键用于IN
        if (keyFields.size() == 1) {
            // Added only for a single key. The literal ends after "IN(", so the id list and
            // closing parenthesis must be appended by the code that uses DELETE_IN_SQL.
            sqlCode.append(space(1)).append(String
                    .format(sqlFieldFormat, "DELETE_IN_SQL", "\"DELETE FROM `" + tableName + "` WHERE `"
                            + keyFields.get(0).getField() + "` IN(\""));
        }

    }

    /**
     * 全字段 ` 包起
     */
    private void fieldSql(StringBuilder sb, TableField field) {
        // Joins backtick-quoted names with ", ", e.g. id then name gives "`id`, `name`".
        if (sb.length() > 0) {
            sb.append(", ");
        }
        sb.append("`").append(field.getField()).append("`");
    }

    /**
     * 处理 by
     */
    private void byFields(VelocityContext ctx, List<TableField> keyFields, StringBuilder sqlCode,
                          Set<Class<?>> importTypes) {
        // Walks DbConfig.byFields in its own order and skips names that are not columns of this
        // table. Each match adds SELECT_BY_ and DELETE_BY_ constants to sqlCode and one entry to
        // the template's byFields list.
        String tableName = tableInfo.getName();
        List<Map<String, Object>> byFields = new ArrayList<Map<String, Object>>();
        Map<String, TableField> fieldMap = new HashMap<String, TableField>();
        StringBuilder selectFieldSb = new StringBuilder();

        // 字段加快筛选
        List<TableField> fields = tableInfo.getFields();
        int len = fields.size();
        for (int i = 0; i < len; i++) {
            TableField field = fields.get(i);
            fieldMap.put(field.getField(), field);
            fieldSql(selectFieldSb, field);
        }

        for (String byField : DbConfig.byFields) {
            TableField field = fieldMap.get(byField);
            if (field == null) {
                continue;
            }
            AbstractDataType dataType = field.getClassInfo().getDataType();
            importTypes.add(dataType.getType());

            Map<String, Object> itemMap = new HashMap<String, Object>();
            itemMap.put("uname", DbConfig.toUpperCase(byField));
            itemMap.put("name", byField);
            itemMap.put("type", dataType.getType().getSimpleName());
            itemMap.put("utype", DbConfig.toUpperCase(dataType.getType().getSimpleName()));
            // Constant names use String.toUpperCase, e.g. userId gives SELECT_BY_USERID_SQL.
            // Method-style names use DbConfig.toUpperCase instead.
            itemMap.put("selectSql", "SELECT_BY_" + byField.toUpperCase() + "_SQL");
            itemMap.put("deleteSql", "DELETE_BY_" + byField.toUpperCase() + "_SQL");

            // 按字段查询
            sqlCode.append(space(1)).append(String
                    .format(sqlFieldFormat, "SELECT_BY_" + byField.toUpperCase() + "_SQL",
                            "\"SELECT \" + FULL_FIELDS +" + " \" FROM `" + tableName
                                    + "` WHERE `" + byField + "` = ?\""));

            // 按字段删除
            sqlCode.append(space(1)).append(String
                    .format(sqlFieldFormat, "DELETE_BY_" + byField.toUpperCase() + "_SQL",
                            "\"DELETE FROM `" + tableName + "` WHERE `" + byField + "` = ?\""));

            // Added as soon as one by-field matches, whether or not the template uses them for
            // that field.
            importTypes.add(List.class);
            importTypes.add(ArrayList.class);

            // 主键字段，都为多主键，为其它的字段加 deleteBy...In...List
            if (isKey(field) && (keyFields.size() > 1)) {

                // Only the first other key is used because of the break, so a table with three
                // keys still gets one deleteBy...In... method per by-field key. Example: keys
                // (userId, itemId) with byField userId pairs it with itemId, and the SQL becomes
                // WHERE `userId` = ? AND `itemId` IN( with the list appended later.
                for (TableField keyField : keyFields) {
                    if (byField.equals(keyField.getField())) {
                        continue;
                    }
                    dataType = keyField.getClassInfo().getDataType();

                    itemMap.put("hasOtherKey", true);
                    itemMap.put("otherKeyField", keyField.getField());
                    itemMap.put("otherKeyUField", DbConfig.toUpperCase(keyField.getField()));
                    itemMap.put("deleteByInName", "deleteBy" + DbConfig.toUpperCase(byField) + "In"
                            + DbConfig.toUpperCase(keyField.getField()));
                    itemMap.put("otherKeyFieldType", getClassType(dataType.getType()));
                    itemMap.put("deleteInSql", "\"DELETE FROM `" + tableName + "` WHERE `" + byField
                            + "` = ? AND `" + keyField.getField() + "` IN(\"");
                    itemMap.put("otherKeyFieldIsString", dataType.getType().equals(String.class));

                    importTypes.add(HashMap.class);
                    importTypes.add(ConcurrentHashMap.class);
                    break;
                }
            }

            byFields.add(itemMap);

        }

        ctx.put("byFields", byFields);
    }

    /**
     * 按主键查询
     */
    private void selectByKeyCode(VelocityContext ctx, List<TableField> keyFields,
                                 Set<Class<?>> importTypes) {
        // Binds parameters 1..n in keyFields order against the raw field names, which act as
        // method parameters. The WHERE clause from sql is built in table field order, so the two
        // line up only when getKeyFields returns keys in that same order.
        StringBuilder selectByKeyCode = new StringBuilder();
        String spaceCode = space(3);
        int len = keyFields.size();

        for (int i = 0; i < len; i++) {
            TableField field = keyFields.get(i);
            AbstractDataType dataType = field.getClassInfo().getDataType();

            if (selectByKeyCode.length() > 0) {
                selectByKeyCode.append("\n").append(spaceCode);
            }
            selectByKeyCode.append(dataType.setPreparedStatement(i + 1, field.getField(),
                    dataType.getType(), "stmt", spaceCode, importTypes));
        }
        ctx.put("selectByKeyCode", selectByKeyCode.toString());
    }

    /**
     * 修改
     */
    private void updateCode(VelocityContext ctx, List<TableField> keyFields,
                            Set<Class<?>> importTypes) {
        // Non-key values are bound first from index 1, then the keys, matching SET ... WHERE in
        // UPDATE_SQL. Example: (id key, name, age) binds name to 1, age to 2 and id to 3.
        StringBuilder updateByCode = new StringBuilder();
        List<TableField> fields = tableInfo.getFields();
        String spaceCode = space(2);
        int index = 1;
        int len = fields.size();

        for (int i = 0; i < len; i++) {
            TableField field = fields.get(i);
            if (isKey(field)) {
                continue;// 主键不应该出现在这里
            }

            AbstractDataType dataType = field.getClassInfo().getDataType();
            if (updateByCode.length() > 0) {
                updateByCode.append("\n").append(spaceCode);
            }
            updateByCode.append(dataType.setPreparedStatement(index++,
                    "t.get" + DbConfig.toUpperCase(field.getField()) + "()", dataType.getType(),
                    "stmt", spaceCode, importTypes));
        }

        len = keyFields.size();
        for (int i = 0; i < len; i++) {
            TableField field = keyFields.get(i);
            AbstractDataType dataType = field.getClassInfo().getDataType();

            if (updateByCode.length() > 0) {
                updateByCode.append("\n").append(spaceCode);
            }

            updateByCode.append(dataType.setPreparedStatement(index++, "t.get"
                            + DbConfig.toUpperCase(field.getField()) + "()", dataType.getType(),
                    "stmt", spaceCode, importTypes));
        }
        ctx.put("updatePreparedStatementCode", updateByCode.toString());
    }

    /**
     * 删除
     */
    private void deleteCode(VelocityContext ctx, List<TableField> keyFields,
                            Set<Class<?>> importTypes) {
        // Builds two binding blocks for the same keys: deleteCode reads from the entity's getters
        // and deleteByKeyCode from plain parameters. Here the data type is looked up by SQL type
        // in DbConfig.typeMap, so every key's type must be present in that map.
        StringBuilder deleteCode = new StringBuilder();
        StringBuilder deleteByKeyCode = new StringBuilder();
        String spaceCode = space(3);
        int len = keyFields.size();

        for (int i = 0; i < len; i++) {
            TableField field = keyFields.get(i);
            String type = field.getType();
            AbstractDataType dataType = DbConfig.typeMap.get(type);

            // Lines after the first start on a new line with the indent; the first relies on the
            // template's own indentation.
            if (i > 0) {
                deleteCode.append("\n").append(spaceCode);
                deleteByKeyCode.append("\n").append(spaceCode);
            }

            deleteCode.append(dataType.setPreparedStatement(i + 1,
                    "t.get" + DbConfig.toUpperCase(field.getField()) + "()", dataType.getType(),
                    "stmt", spaceCode, importTypes));

            // 按主键删除
            deleteByKeyCode.append(dataType.setPreparedStatement(i + 1, field.getField(),
                    dataType.getType(), "stmt", spaceCode, importTypes));

        }

        ctx.put("deleteCode", deleteCode.toString());
        ctx.put("deleteByKeyCode", deleteByKeyCode.toString());

        boolean isOneKey = false;
        // With a single key, a primitive long or int type name is replaced by its wrapper (long
        // gives "Long") so the template can use it where a primitive is not allowed, such as a
        // generic type argument.
        if (keyFields.size() == 1) {
            isOneKey = true;
            TableField field = keyFields.get(0);
            String type = field.getType();
            AbstractDataType dataType = DbConfig.typeMap.get(type);

            String mainKeyType = dataType.getType().getSimpleName();
            if (dataType.getType().equals(long.class)) {
                mainKeyType = Long.class.getSimpleName();
            } else if (dataType.getType().equals(int.class)) {
                mainKeyType = Integer.class.getSimpleName();
            }
            importTypes.add(dataType.getType());
            importTypes.add(Statement.class);
            importTypes.add(List.class);
            ctx.put("mainKeyType", mainKeyType);
            ctx.put("mainKeyIsString", dataType.getType().equals(String.class));
            ctx.put("getMainKey", "get" + DbConfig.toUpperCase(field.getField()));
        }
        ctx.put("isOneKey", isOneKey);
    }

    /**
     * 表示是否有自增,如果有自增，模板产生 stmt.getGeneratedKeys();
     */
    private void insertGeneratedKeys(VelocityContext ctx) {

        // Looks for the first auto-increment field among all fields, not only keys, and stops
        // there even if its type is not supported. Only an int or long type, boxed or not,
        // produces code, e.g. "t.set" + converted name + "(rs.getLong(1));". Any other type leaves
        // isAutoIncrement false.
        List<TableField> fields = tableInfo.getFields();
        TableField field = null;
        String autoIncrementType = null;
        int i = 0;
        int len = fields.size();
        while (i < len) {
            field = fields.get(i);

            if (isAutoIncrementField(field)) {
                AbstractDataType dataType = DbConfig.typeMap.get(field.getType());
                if (dataType != null) {
                    if (dataType.getType().equals(Integer.class)
                            || dataType.getType().equals(int.class)) {
                        autoIncrementType = "Int";
                    } else if (dataType.getType().equals(Long.class)
                            || dataType.getType().equals(long.class)) {
                        autoIncrementType = "Long";
                    }
                }

                break;
            }
            i++;
        }
        // autoIncrementType is set only inside the branch that found a field, so field is not null
        // when this runs.
        if (autoIncrementType != null) {// 有自增列，才生成
            ctx.put("insertGeneratedKeysCode", "t.set" + DbConfig.toUpperCase(field.getField())
                    + "(rs.get" + autoIncrementType + "(1));");
        }
        ctx.put("isAutoIncrement", autoIncrementType != null);
    }

    /**
     * 处理插入
     */
    private void insert(VelocityContext ctx, Set<Class<?>> importTypes) {
        // Must skip exactly the fields that sql left out of INSERT_SQL, so that the number and
        // order of bound values match its placeholders.
        List<TableField> fields = tableInfo.getFields();
        StringBuilder insertPreparedStatementCode = new StringBuilder();
        StringBuilder keyFieldSb = new StringBuilder();
        int index = 1;
        String space = space(2);
        int len = fields.size();

        for (int i = 0; i < len; i++) {
            TableField field = fields.get(i);
            boolean isInsertField = true;

            if (isKey(field)) {

                if (keyFieldSb.length() > 0) {
                    keyFieldSb.append(" AND ");
                }
                keyFieldSb.append("`").append(field.getField()).append("` = ?");

                if (isAutoIncrementField(field)) {
                    isInsertField = false;
                }
            }

            if (isInsertField) {// 自增列不算
                AbstractDataType dataType = field.getClassInfo().getDataType();

                if (insertPreparedStatementCode.length() > 0) {
                    insertPreparedStatementCode.append("\n").append(space);
                }
                // index grows only for inserted fields. With an auto-increment id first, name is
                // therefore bound to 1.
                insertPreparedStatementCode.append(dataType.setPreparedStatement(index++,
                                "t.get" + DbConfig.toUpperCase(field.getField()) + "()",
                                dataType.getType(), "stmt", space, importTypes));
            }
        }
        ctx.put("insertPreparedStatementCode", insertPreparedStatementCode.toString());
    }

    /**
     * 生成model
     */
    private void model(VelocityContext ctx, Set<Class<?>> importTypes) {
        // Produces one result-set-to-entity line per field in table order. A field's own setter
        // prefix from getSetName is used instead of "set" when it is given.
        List<TableField> fields = tableInfo.getFields();
        StringBuilder modelCode = new StringBuilder();
        String space = space(2);
        int len = fields.size();

        for (int i = 0; i < len; i++) {
            TableField field = fields.get(i);
            AbstractDataType dataType = field.getClassInfo().getDataType();
            if (i > 0) {
                modelCode.append("\n").append(space);
            }

            String setName = field.getSetName() != null ? field.getSetName() : "set";
            modelCode.append(
                    dataType.resultSetValue("t", setName, field, "rs", space, importTypes));

        }

        ctx.put("modelCode", modelCode.toString());
    }

    /**
     * space(2) returns eight spaces; zero or a negative count gives an empty string.
     */
    private String space(int number) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < number; i++) {
            sb.append(spaceTag);
        }
        return sb.toString();
    }

    /**
     * 生成实体 javabean
     */
    private void toEntity() {
        // Uses its own context and import set, separate from toDao's. The types come from each
        // field's ClassInfo full name and class list rather than from the data type used for the
        // DAO.
        String entityName = DbConfig.toUpperCase(tableInfo.getName());
        String abstractEntityName = entityName + "Impl";
        VelocityContext ctx = new VelocityContext();
        List<Map<String, String>> fields = new ArrayList<Map<String, String>>();
        List<Map<String, String>> methods = new ArrayList<Map<String, String>>();
        Set<Class<?>> importTypes = new HashSet<Class<?>>();

        int len = tableInfo.getFields().size();

        for (int i = 0; i < len; i++) {
            TableField tableField = this.tableInfo.getFields().get(i);
            // Every class reported for the field is added; getImportCode later drops primitives
            // and java.lang ones.
            importTypes.addAll(tableField.getClassInfo().getClasses());
            String type = tableField.getClassInfo().getFullName();
            String upperName = DbConfig.toUpperCase(tableField.getField());
            String setName =
                    tableField.getSetName() != null ? tableField.getSetName() : "set";

            Map<String, String> field = new HashMap<String, String>();
            field.put("name", tableField.getField());
            field.put("type", type);
            field.put("desc", tableField.getComment());
            fields.add(field);

            Map<String, String> method = new HashMap<String, String>();
            method.put("getter", "get" + upperName);
            method.put("setter", setName + upperName);
            method.put("type", type);
            method.put("field", tableField.getField());
            methods.add(method);
        }

        ctx.put("importCode", getImportCode(importTypes));
        ctx.put("packageName", entityPackage);
        ctx.put("desc", tableInfo.getComment());
        ctx.put("entityName", entityName);
        ctx.put("abstractEntityName", abstractEntityName);
        ctx.put("fields", fields);
        ctx.put("methods", methods);

        String path = baseDir + packageToDir(entityPackage);
        // 抽象生成
        VelocityFileUtil
                .toFile(ctx, "/vm/db/abstract_entity_class.vm", path, abstractEntityName + ".java");

        // 实体类不存在才输出
        if (!new File(path + "/" + entityName + ".java").exists()) {
            // Like the Dao, the plain entity class is written only when no file of that name
            // exists yet.
            VelocityFileUtil.toFile(ctx, "/vm/db/entity_class.vm", path, entityName + ".java");
        }
    }

    /**
     * 获取字段类型,如int装箱类型
     */
    public String getClassType(Class<?> type) {
        // Only int is replaced by its wrapper name, so int gives "Integer". Every other type keeps
        // its simple name, e.g. long stays "long", before DbConfig.toUpperCase converts the
        // result.
        String name;
        if (type.equals(int.class)) {
            name = Integer.class.getSimpleName();// int 装箱
        } else {
            name = type.getSimpleName();
        }
        return DbConfig.toUpperCase(name);
    }

}
