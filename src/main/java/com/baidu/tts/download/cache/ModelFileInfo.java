/*
 * Holds the stored record for one model file key as a string map and exposes its path, length and
 * MD5. load replaces the map from the database and links the DownloadFile at that path back to
 * this key through setModelName, which DownloadFile needs to look up its expected size and hash.
 */
package com.baidu.tts.download.cache;

import com.baidu.tts.client.model.ModelFileBags;
import com.baidu.tts.database.ModelDatabase;
import com.baidu.tts.param.ParamKey;
import com.baidu.tts.tools.DataTool;
import com.baidu.tts.tools.StringTool;

import java.util.HashMap;
import java.util.Map;

public class ModelFileInfo {

    public String name;
    /**
     * Empty until load runs, so the getters return whatever DataTool.getMapValue gives for a
     * missing key.
     */
    public Map<String, String> info;

    public ModelFileInfo(String name) {
        this.name = name;
        info = new HashMap<String, String>();
    }

    public String getName() {
        return DataTool.getMapValue(info, ParamKey.FILE_PATH.getKey());
    }

    public boolean load(ModelDatabase database) {
        info = database.queryModelFile(name);
        if (DataTool.isMapEmpty(info)) {
            return false;
        }

        // A record without a path is deleted from the database and reported as not loaded.
        String fileName = info.get(ParamKey.FILE_PATH.getKey());
        if (StringTool.isEmpty(fileName)) {
            database.deleteModelFile(name);
            return false;
        } else {
            DownloadFile downloadFile = DownloadRegistry.getInstance().getOrCreateFile(fileName);
            downloadFile.setModelName(name);
            return true;
        }
    }

    public String getSize() {
        return DataTool.getMapValue(info, ParamKey.FILE_LENGTH.getKey());
    }

    public String getMd5() {
        return DataTool.getMapValue(info, ParamKey.FILE_MD5.getKey());
    }

    public void save(ModelFileBags bags, ModelDatabase database) {
        database.insertModelFileBags(bags);
        load(database);
    }

}
