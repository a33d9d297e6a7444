/*
 * Central entry point for offline voice models. It builds a ModelDatabase, ModelStore,
 * TtsTaskFactory and DownloadService2 around one Context and forwards most calls to them. Query
 * methods return BasicHandler objects made by the factory. isModelFileValid and isModelReady check
 * files on disk against the length and MD5 recorded in the database. buildModelListJson merges two
 * groups: ids that have local records, which are resolved through one JSON task, and server-only
 * ids that pass a pattern check. The downloader is resumed during construction and stopped only by
 * release.
 */
package com.baidu.tts.offline;

import android.content.Context;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.model.BasicHandler;
import com.baidu.tts.client.model.Conditions;
import com.baidu.tts.client.model.DownloadHandler;
import com.baidu.tts.client.model.LibEngineParams;
import com.baidu.tts.client.model.ModelBags;
import com.baidu.tts.client.model.ModelFileBags;
import com.baidu.tts.constants.ParamKey;
import com.baidu.tts.database.ModelDatabase;
import com.baidu.tts.database.ModelStore;
import com.baidu.tts.download.DownloadRequest;
import com.baidu.tts.download.DownloadService2;
import com.baidu.tts.offline.remote.TtsTaskFactory;
import com.baidu.tts.tools.DataTool;
import com.baidu.tts.tools.MD5;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class OfflineModelManager {

    public Context context;

    public ModelStore store;

    public ModelDatabase database;

    public DownloadService2 downloader;

    public TtsTaskFactory handlerFactory;

    public OfflineModelManager(Context context) {
        super();
        this.context = context;
        init();
    }

    private void init() {
        // Each collaborator receives this manager. downloader.init is called with the manager
        // before resume.
        database = new ModelDatabase(this);
        store = new ModelStore(this);
        handlerFactory = new TtsTaskFactory(this);
        downloader = new DownloadService2();
        downloader.init(this);
        downloader.resume();

    }

    public int compareVersion(int version1, int version2) {
        // The version ordering is entirely defined by ModelStore.compareVersion.
        return store.compareVersion(version1, version2);
    }

    public BasicHandler<ModelBags> getModelBagsHandler(Conditions conditionalQuery) {
        return handlerFactory.getModelBags(conditionalQuery);
    }

    public BasicHandler<ModelBags> getFilteredModelBagsHandler(Conditions filter, boolean checkApiVersion) {
        return handlerFactory.getModelBagsWithCache(filter, checkApiVersion);
    }

    public BasicHandler<ModelFileBags> getModelFileBagsHandler(Set<String> ids) {
        return handlerFactory.getModelFileBags(ids);
    }

    public DownloadHandler getDownloadHandler(DownloadRequest request) {
        return downloader.startDownload(request);
    }

    public LibEngineParams getEngineParams() {
        return handlerFactory.getEngineParams();
    }

    public String getConfigValue(String section, String key) {

        return database.getConfigValue(section, key);
    }

    public void saveConfig(String section, String key, String value) {
        store.saveConfig(section, key, value);
    }

    public boolean isModelFileValid(String modelId) {
        // A file counts as valid only if all four checks pass: its database record exists, a file
        // exists at the recorded path, its length equals the recorded length, and its MD5 matches
        // ignoring case.
        Map<String, String> map = database.queryModelFile(modelId);

        if (DataTool.isMapEmpty(map)) {
            return false;
        }

        String path = map.get(ParamKey.FILE_PATH.getDataKey());
        String sizeString = map.get(ParamKey.FILE_LENGTH.getDataKey());
        String md5OfNewFile = map.get(ParamKey.FILE_MD5.getDataKey());

        // A record without a path makes new File throw NullPointerException. The exception is not
        // caught here.
        File file = new File(path);

        if (file.exists()) {
            long existSize = file.length();
            // The cheap length check comes first, so the full-file hash is computed only when the
            // lengths agree. For example, a record of 1024 bytes with 1000 bytes on disk returns
            // false without hashing. Long.parseLong throws NumberFormatException on a missing or
            // non-numeric length.
            if (existSize == Long.parseLong(sizeString)) {
                String existF1Md5 = MD5.getInstance().getBigFileMd5(file);
                if (existF1Md5.equalsIgnoreCase(md5OfNewFile)) {
                    return true;
                }
            }
        }
        return false;
    }

    public BasicHandler<ModelBags> getLocalModelBagsHandler() {
        return handlerFactory.getDefaultModelBags();
    }

    public BasicHandler<ModelFileBags> getLocalModelFileBagsHandler(Set<String> ids) {
        return handlerFactory.getModelFileBagsFromDb(ids);
    }

    public boolean isModelReady(String modelId) {
        // The model record supplies the ids of its two files.
        Map<String, String> map = database.queryModel(modelId);
        if (DataTool.isMapEmpty(map)) {
            return false;
        }
        String f3dPath = map.get(ParamKey.F3D_FILE_ID.getDataKey());
        String dicPath = map.get(ParamKey.DIC_FILE_ID.getDataKey());
        // Both checks always run, even when the first fails, and the model is ready only if both
        // pass.
        boolean okF3d = isModelFileValid(f3dPath);
        boolean okDic = isModelFileValid(dicPath);

        return okF3d && okDic;
    }

    public String buildModelListJson(Set<String> modelsFromServer) {

        JSONArray modelListJson = new JSONArray();

        JSONArray localJsonArray = new JSONArray();

        // A null or empty set returns a fixed string from get instead of building a JSON array.
        if (modelsFromServer == null || modelsFromServer.size() == 0 || modelsFromServer.isEmpty()) {
            return get(96, 108, 7694);
        }

        // TAG, the pattern, the JSON keys and the log texts in this method all come from get.
        final String TAG = get(0, 19, 9307);

        try {
            Iterator<String> ite = modelsFromServer.iterator();
            while (ite.hasNext()) {
                String serverId = ite.next();
                Conditions query = new Conditions();
                query.appendId(serverId);
                // The lookup passes checkApiVersion as false.
                BasicHandler<ModelBags> handler = getFilteredModelBagsHandler(query, false);
                ModelBags localBags = handler.get();
                JSONArray localModels = localBags.toJson();

                // 本地已有的模型稍后统一查询
                if (!localBags.isEmpty()) {
                    // Ids with a local record contribute only the first model in their local
                    // result, even when the query returns several. They are resolved together
                    // after the loop.
                    localJsonArray.put(localModels.get(0));
                    continue;
                }

                JSONObject model = new JSONObject();
                // The pattern is compiled again for every id. An id it does not match is logged
                // and left out of the result.
                Pattern pattern = Pattern.compile(get(19, 27, 6986));
                Matcher matcher = pattern.matcher(serverId);

                if (matcher.find()) {
                    // The id is stored as an Integer next to the constant 2. If Integer.valueOf
                    // rejects a matched id, the exception ends the loop and the catch below takes
                    // over.
                    model.put(get(27, 29, 6631), Integer.valueOf(serverId));
                    model.put(get(29, 39, 5698), 2);
                    modelListJson.put(model);
                } else {
                    LoggerProxy.e(TAG, get(39, 55, 7835) + serverId + get(55, 66, 9952));
                }
            }

            if (localJsonArray.length() != 0) {
                // get blocks until the task finishes. The result is expected to be a JSON array
                // string whose elements are appended one by one.
                String resultJson = (String) handlerFactory.getJsonTask(localJsonArray).get();
                if (resultJson.equals("")) {
                    // An empty result is only logged, so the local models contribute nothing.
                    LoggerProxy.d(TAG, get(66, 96, 9135));

                } else {
                    JSONArray result = new JSONArray(resultJson);

                    for (int i = 0; i < result.length(); i++) {
                        modelListJson.put(result.get(i));
                    }
                }
            }

        } catch (Exception ex) {
            // Any failure is printed, and the array is returned with whatever entries were added
            // before the failure.
            ex.printStackTrace();
        }
        return modelListJson.toString();
    }

    public void release() {
        // Only the downloader is stopped. The database and store are not touched.
        downloader.stop();
    }

    public void deleteStoredModel(String modelId) {

        store.deleteModel(modelId);
    }

    public Context getContext() {
        return context;
    }

    public ModelDatabase getDatabase() {
        return database;
    }

    public Map<String, ArrayList> getModelInfoMap() {

        return store.getModelInfoMap();
    }

    private static short[] encodedStrings =
            {9244, 9278, 9263, 9224, 9278, 9257, 9261, 9278, 9257, 9238, 9268, 9279, 9278, 9271, 9256, 9228,
                    9268, 9257, 9264, 6932, 6929, 7034, 7015, 7027, 6935, 7009, 7022, 6542, 6531, 5676, 5671,
                    5671, 5670, 5655, 5682, 5670, 5667, 5686, 5671, 7915, 7930, 7913, 7930, 7926, 7912, 7867,
                    7934, 7913, 7913, 7924, 7913, 7867, 7922, 7935, 7867, 9920, 9865, 9875, 9920, 9870, 9871,
                    9876, 9920, 9865, 9870, 9876, 9180, 9162, 9181, 9177, 9162, 9181, 9180, 9103, 9181, 9162,
                    9179, 9178, 9181, 9153, 9103, 9181, 9162, 9180, 9178, 9155, 9179, 9103, 9158, 9180, 9103,
                    9162, 9154, 9183, 9179, 9174, 7806, 7791, 7804, 7791, 7779, 7805, 7726, 7787, 7804, 7804,
                    7777, 7804
            };

    private static String get(int start, int end, int keyy) {
        // Returns elements start to end-1 of encodedStrings, each XORed with keyy, as a string.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ keyy);
        }
        return new String(chars);
    }

}
