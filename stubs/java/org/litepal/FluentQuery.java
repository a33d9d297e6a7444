// Stand-in for LitePal's org.litepal.FluentQuery: the where/order/limit/offset chain.
package org.litepal;

import org.litepal.crud.async.FindMultiExecutor;

import java.util.List;

public class FluentQuery {
    private String[] conditions;
    private String order;
    private String limit;
    private String offset;

    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public FluentQuery order(String column) {
        this.order = column;
        return this;
    }

    public FluentQuery limit(int value) {
        this.limit = String.valueOf(value);
        return this;
    }

    public FluentQuery offset(int value) {
        this.offset = String.valueOf(value);
        return this;
    }

    private String limitClause() {
        if (limit == null) {
            return offset == null ? null : offset + ",-1";
        }
        return offset == null ? limit : offset + "," + limit;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return Operator.query(modelClass, conditions, order, limitClause());
    }

    public <T> FindMultiExecutor<T> findAsync(final Class<T> modelClass) {
        return new FindMultiExecutor<>(() -> find(modelClass));
    }

    public <T> T findFirst(Class<T> modelClass) {
        String saved = limit;
        limit = "1";
        List<T> list = find(modelClass);
        limit = saved;
        return list.isEmpty() ? null : list.get(0);
    }

    public int count(Class<?> modelClass) {
        return Operator.count(modelClass, conditions);
    }
}
