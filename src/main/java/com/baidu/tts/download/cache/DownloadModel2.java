/*
 * Binds one model id to its two files, named by keys read from the database, and reports their
 * download to a set of DownloadHandler callbacks. DownloadFile drives it through notifyProgress,
 * notifyError and onFileComplete; a handler gets updateStart when attached through attachHandler
 * and is removed right after its updateFinish. When the last handler goes, or reset runs, the
 * model withdraws as a listener from both files, which may cancel their download. Sizes and
 * statuses are found through DownloadRegistry, from file key to ModelFileInfo to the DownloadFile
 * at that info's path.
 */
package com.baidu.tts.download.cache;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.model.DownloadHandler;
import com.baidu.tts.client.model.ModelBags;
import com.baidu.tts.database.ModelDatabase;
import com.baidu.tts.param.ParamKey;
import com.baidu.tts.tools.DataTool;
import com.baidu.tts.tools.StringTool;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class DownloadModel2 {
    private static short[] ENCODED = {8336, 8370, 8377, 8376, 8369, 8347, 8369, 8356, 8362, 8376, 8372, 8378, 8373, 8361, 287,
            286, 310, 281, 284, 277, 308, 287, 263, 286, 284, 287, 273, 276, 310, 273, 281, 284, 261, 258, 277, 794,
            769, 797, 778, 776, 774, 796, 795, 778, 797, 803, 774, 796, 795, 778, 769, 778, 797, 847, 862, 774, 796,
            810, 770, 799, 795, 790, 850, 4193, 4163, 4168, 4169, 4160, 4202, 4160, 4181, 4187, 4169, 4165, 4171, 4164,
            4184, 1213, 1190, 1210, 1197, 1199, 1185, 1211, 1212, 1197, 1210, 1156, 1185, 1211, 1212, 1197, 1190, 1197,
            1210, 1256, 1274, 1185, 1211, 1165, 1189, 1208, 1212, 1201, 1269, 1046, 1037, 1041, 1030, 1028, 1034, 1040,
            1047, 1030, 1041, 1071, 1034, 1040, 1047, 1030, 1037, 1030, 1041, 1091, 1034, 1047, 1030, 1038, 1118, 6327,
            6326, 6302, 6321, 6324, 6333, 6300, 6327, 6319, 6326, 6324, 6327, 6329, 6332, 6283, 6317, 6331, 6331, 6333,
            6315, 6315, 6392, 6321, 6315, 6297, 6324, 6324, 6302, 6321, 6324, 6333, 6300, 6327, 6319, 6326, 6324, 6327,
            6329, 6332, 6283, 6317, 6331, 6331, 6333, 6315, 6315, 6373, 5385, 5419, 5408, 5409, 5416, 5378, 5416, 5437,
            5427, 5409, 5421, 5411, 5420, 5424};

    public String modelId;

    /**
     * Copy-on-write, so notifyError and onFileComplete can remove handlers through notifyFinish
     * while iterating.
     */
    public CopyOnWriteArraySet<DownloadHandler> handlers;

    /**
     * Expected byte total of both files; 0 means not yet computed, see ensureSize.
     */
    public long totalSize = 0;
    /**
     * File keys into the registry's file-info map, not disk paths; set by load.
     */
    public String firstFileName;
    public String secondFileName;

    public CacheManager cacheManager;

    // 解码混淆的字符串常量
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public DownloadModel2(String modelId) {
        this.modelId = modelId;
        cacheManager = CacheManager.getInstance();
        handlers = new CopyOnWriteArraySet<DownloadHandler>();
    }

    /**
     * Being a set, it holds a single element when both keys are equal, and holds null before load
     * has assigned the keys.
     */
    public Set<String> getFileKeys() {
        Set<String> filePathSet = new HashSet<String>();
        filePathSet.add(firstFileName);
        filePathSet.add(secondFileName);
        return filePathSet;
    }

    /**
     * Clears handlers directly, with no finish callbacks, so the withdrawal from the files that
     * removeHandler would trigger is done explicitly.
     */
    public void reset() {
        handlers.clear();
        updateCacheStatus();
    }

    public void addHandler(DownloadHandler handler) {
        if (handlers != null) {
            handlers.add(handler);
        }
    }

    /**
     * Returns false when the model has no row, and also deletes the row when either file key is
     * empty. The keys are assigned before that check, so the fields may hold empty values after a
     * false return.
     */
    public boolean load(ModelDatabase database) {
        Map<String, String> modelData = database.queryModel(modelId);

        if (modelData == null || modelData.isEmpty()) {
            return false;
        }
        firstFileName = DataTool.getMapValue(modelData, ParamKey.FIRST_FILE_ID.getKey());
        secondFileName = DataTool.getMapValue(modelData, ParamKey.SECOND_FILE_ID.getKey());

        boolean isFirstNameEmpty = StringTool.isEmpty(firstFileName);
        boolean isSecondNameEmpty = StringTool.isEmpty(secondFileName);
        if (isFirstNameEmpty || isSecondNameEmpty) {

            database.deleteModel(modelId);
            return false;
        }
        return true;
    }

    /**
     * Reloads after inserting so the file keys reflect what the database now holds; the result of
     * load is not checked.
     */
    public void save(ModelBags bags, ModelDatabase database) {
        database.insertModelBags(bags);
        load(database);
    }

    public void notifyProgress(DownloadFile file) {

        if (handlers != null) {
            for (DownloadHandler handler : handlers) {
                handler.updateProgress(this);
            }
        }
    }

    /**
     * Removing after the callback means each handler receives its finish once, and the last
     * removal detaches the model from its files.
     */
    public void notifyFinish(DownloadHandler handler, TtsError error) {
        handler.updateFinish(this, error);
        removeHandler(handler);
    }

    /**
     * Every handler is finished with the same error and removed, so the model ends with no
     * handlers and leaves both files' listener sets.
     */
    public void notifyError(Object source, TtsError error) {
        LoggerProxy.d(decode(0, 14, 8413), decode(14, 35, 368));
        if (handlers != null) {
            for (DownloadHandler handler : handlers) {
                notifyFinish(handler, error);
            }
        }
    }

    /**
     * Logs emptiness before and after; only the call that empties the set detaches the model from
     * its files, otherwise the remaining handlers are logged.
     */
    public void removeHandler(DownloadHandler handler) {
        boolean handlerEmpty = DataTool.isSetEmpty(handlers);

        String message = decode(35, 63, 879) + handlerEmpty;
        String tag = decode(63, 77, 4140);
        LoggerProxy.d(tag, message);
        if (!handlerEmpty) {
            handlers.remove(handler);
            handlerEmpty = DataTool.isSetEmpty(handlers);

            message = decode(77, 105, 1224) + handlerEmpty;
            LoggerProxy.d(tag, message);

            if (handlerEmpty) {
                updateCacheStatus();
            } else {
                for (DownloadHandler downloadHandler : handlers) {
                    message = decode(105, 129, 1123) + downloadHandler;
                    LoggerProxy.d(tag, message);
                }
            }
        }
    }

    /**
     * Both files must report FINISHED (7); for example 7 and DOWNLOADING (4) gives false.
     */
    public boolean isComplete() {
        int firstFileStatus = cacheManager.getFileStatus(firstFileName);
        int secondFileStatus = cacheManager.getFileStatus(secondFileName);
        return (firstFileStatus == FileStatus.FINISHED && secondFileStatus == FileStatus.FINISHED);
    }

    /**
     * Called by DownloadFile.setFinished for each file; handlers hear nothing until the second
     * file finishes, then each gets a finish with a null error.
     */
    public void onFileComplete(DownloadFile file) {
        // 判断两个文件是否全部完成,
        boolean isComplete = isComplete();
        String message = decode(129, 176, 6360) + isComplete;
        LoggerProxy.d(decode(176, 190, 5444), message);

        if (isComplete) {
            if (handlers != null) {
                for (DownloadHandler handler : handlers) {
                    notifyFinish(handler, null);
                }
            }
        }
    }

    /**
     * Returns the disk paths of the two files via their ModelFileInfo, whereas getFileKeys returns
     * the keys.
     */
    public Set<String> getFileNames() {
        Set<String> fileNameSet = new HashSet<String>();
        DownloadRegistry registry = DownloadRegistry.getInstance();
        ModelFileInfo firstFileInfo = registry.getOrCreateFileInfo(firstFileName);
        ModelFileInfo secondFileInfo = registry.getOrCreateFileInfo(secondFileName);

        String firstFile = firstFileInfo.getName();
        String secondFile = secondFileInfo.getName();

        fileNameSet.add(firstFile);
        fileNameSet.add(secondFile);
        return fileNameSet;
    }

    /**
     * Sums the expected lengths from the stored file info, e.g. "1000" and "250" give 1250; a
     * length that is not a decimal number makes parseLong throw NumberFormatException.
     */
    public void computeSize() {
        DownloadRegistry registry = DownloadRegistry.getInstance();
        ModelFileInfo firstFileInfo = registry.getOrCreateFileInfo(firstFileName);
        ModelFileInfo secondFileInfo = registry.getOrCreateFileInfo(secondFileName);
        String firstFileSize = firstFileInfo.getSize();
        String secondFileSize = secondFileInfo.getSize();
        long sizeForFirst = Long.parseLong(firstFileSize);
        long sizeForSecond = Long.parseLong(secondFileSize);
        totalSize = sizeForFirst + sizeForSecond;
    }

    /**
     * Sums the bytes recorded as downloaded for both files, as opposed to getTotalSize, which sums
     * the expected lengths.
     */
    public long getFileSizeSum() {
        return cacheManager.getFileSize(firstFileName) + cacheManager.getFileSize(secondFileName);
    }

    /**
     * Withdraws this model id from both files; a file left with no listeners cancels its task.
     */
    private void updateCacheStatus() {
        cacheManager.removeFileListener(firstFileName, modelId);
        cacheManager.removeFileListener(secondFileName, modelId);
    }

    public long getTotalSize() {
        ensureSize();
        return totalSize;
    }

    /**
     * 添加监听并回调开始
     *
     * @param handler
     */
    public void attachHandler(DownloadHandler handler) {
        addHandler(handler);
        handler.updateStart(this);
    }

    /**
     * Recomputes on every call while the total stays 0, including when both stored lengths are 0.
     */
    public void ensureSize() {
        if (totalSize == 0) {
            computeSize();
        }
    }

    public String getModelId() {
        return modelId;
    }
}
