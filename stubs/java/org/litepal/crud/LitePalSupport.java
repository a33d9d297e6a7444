// Stand-in for LitePal's org.litepal.crud.LitePalSupport: the base of the stored models
// (save/update/delete of one row), worked by org.litepal.Operator.
package org.litepal.crud;

import org.litepal.Operator;

import java.util.ArrayList;
import java.util.List;

public class LitePalSupport {
    private long baseObjId;
    private transient List<String> fieldsToSetToDefault;

    public boolean save() {
        try {
            Operator.save(this);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Writes all fields to the rows that match the conditions, or inserts the model where none match. */
    public boolean saveOrUpdate(String... conditions) {
        List<? extends LitePalSupport> rows = Operator.query(getClass(), conditions, null, null);
        if (rows.isEmpty()) {
            return save();
        }
        for (LitePalSupport row : rows) {
            baseObjId = row.getBaseObjId();
            save();
        }
        return true;
    }

    /** Writes the fields that differ from a fresh model's (or are set to default) to row id. */
    public int update(long id) {
        return Operator.updateAll(getClass(), Operator.values(this, true, fieldsToSetToDefault),
                "id = ?", String.valueOf(id));
    }

    /** Writes the fields that differ from a fresh model's (or are set to default) to matching rows. */
    public int updateAll(String... conditions) {
        return Operator.updateAll(getClass(), Operator.values(this, true, fieldsToSetToDefault), conditions);
    }

    public void setToDefault(String fieldName) {
        if (fieldsToSetToDefault == null) {
            fieldsToSetToDefault = new ArrayList<>();
        }
        fieldsToSetToDefault.add(fieldName);
    }

    public int delete() {
        if (!isSaved()) {
            return 0;
        }
        int rows = Operator.deleteAll(getClass(), "id = ?", String.valueOf(baseObjId));
        baseObjId = 0;
        return rows;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    public long getBaseObjId() {
        return baseObjId;
    }

    public void assignBaseObjId(long baseObjId) {
        this.baseObjId = baseObjId;
    }
}
