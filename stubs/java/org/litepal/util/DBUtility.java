// Stand-in for LitePal's org.litepal.util.DBUtility: table and column names of the models.
package org.litepal.util;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class DBUtility {
    private static final Set<String> KEYWORDS = new HashSet<>(Arrays.asList(("abort,add,after,all,alter,"
            + "and,as,asc,autoincrement,before,begin,between,by,cascade,check,collate,column,commit,"
            + "conflict,constraint,create,cross,database,deferrable,deferred,delete,desc,distinct,drop,"
            + "each,end,escape,except,exclusive,exists,foreign,from,glob,group,having,in,index,inner,"
            + "insert,intersect,into,is,isnull,join,like,limit,match,natural,not,notnull,null,of,offset,"
            + "on,or,order,outer,plan,pragma,primary,query,raise,references,regexp,reindex,release,"
            + "rename,replace,restrict,right,rollback,row,savepoint,select,set,table,temp,temporary,"
            + "then,to,transaction,trigger,union,unique,update,using,vacuum,values,view,virtual,when,"
            + "where").split(",")));

    public static String getTableNameByClassName(String className) {
        if (className == null) {
            return null;
        }
        return className.substring(className.lastIndexOf('.') + 1);
    }

    public static String convertToValidColumnName(String columnName) {
        if (columnName != null && KEYWORDS.contains(columnName.toLowerCase(Locale.US))) {
            return columnName + "_lpcolumn";
        }
        return columnName;
    }

    public static String getM2MSelfRefColumnName(Field field) {
        return BaseUtility.changeCase(field.getName() + "_id");
    }

    public static String getGenericTableName(String className, String fieldName) {
        return BaseUtility.changeCase(getTableNameByClassName(className) + "_" + fieldName);
    }

    public static String getGenericValueIdColumnName(String className) {
        return BaseUtility.changeCase(getTableNameByClassName(className) + "_id");
    }
}
