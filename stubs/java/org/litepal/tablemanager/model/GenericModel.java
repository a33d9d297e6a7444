// Stand-in for LitePal's org.litepal.tablemanager.model.GenericModel: the table that keeps the
// values of one collection field.
package org.litepal.tablemanager.model;

public class GenericModel {
    private String tableName;
    private String valueColumnName;
    private String valueIdColumnName;
    private String getMethodName;

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getValueColumnName() {
        return valueColumnName;
    }

    public void setValueColumnName(String valueColumnName) {
        this.valueColumnName = valueColumnName;
    }

    public String getValueIdColumnName() {
        return valueIdColumnName;
    }

    public void setValueIdColumnName(String valueIdColumnName) {
        this.valueIdColumnName = valueIdColumnName;
    }

    public String getGetMethodName() {
        return getMethodName;
    }

    public void setGetMethodName(String getMethodName) {
        this.getMethodName = getMethodName;
    }
}
