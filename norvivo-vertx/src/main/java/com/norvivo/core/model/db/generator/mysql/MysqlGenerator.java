/*
 * Applies MySQL rules for the generator. A column counts as a key when its Key value from SHOW
 * FULL COLUMNS is PRI, and counts as auto-increment only when it is also marked auto_increment in
 * Extra.
 */
package com.norvivo.core.model.db.generator.mysql;

import com.norvivo.core.model.db.generator.DbGenerator;
import com.norvivo.core.model.db.generator.TableDao;
import com.norvivo.core.model.db.generator.TableField;

import java.util.ArrayList;
import java.util.List;

public class MysqlGenerator extends DbGenerator {
    public MysqlGenerator(TableDao tableDao, String baseDir, String entityPackage, String daoPackage, String superDao) {
        super(tableDao, baseDir, entityPackage, daoPackage, superDao);
    }

    /**
     * 获取主键列
     *
     * @return
     */
    @Override
    public List<TableField> getKeyFields() {
        // Walks the fields in table order, so the columns of a composite key come out in column
        // order.
        List<TableField> list = new ArrayList<>();
        TableField tableField;
        int len = tableInfo.getFields().size();
        for (int i = 0; i < len; i++) {
            tableField = tableInfo.getFields().get(i);
            if (tableField.getKey().equals("PRI")) {
                list.add(tableField);
            }
        }
        return list;
    }

    @Override
    public boolean isKey(TableField tableField) {
        return tableField.getKey().equals("PRI");
    }

    @Override
    public boolean isAutoIncrementField(TableField tableField) {
        // Both values must match exactly, so a UNI column marked auto_increment returns false.
        return tableField.getKey().equals("PRI") && tableField.getExtra().equals("auto_increment");
    }
}
