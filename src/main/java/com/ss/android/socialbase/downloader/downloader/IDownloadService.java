/*
 * Defines a cross-process download service interface and the Binder plumbing that carries its
 * calls between processes. A caller gets an IDownloadService from Stub.asInterface: inside the
 * process that hosts a Stub subclass it receives that object directly, elsewhere it receives a
 * Proxy. The Proxy writes an interface token and each call's arguments into a Parcel and sends
 * them under a numeric transaction code. Stub.onTransact checks the token, reads the arguments
 * back in the same order, calls the matching abstract method and writes a no-exception header plus
 * any result. Because a Parcel carries no field names, Proxy and onTransact must agree on the
 * token, the code and the exact argument order of every call.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.depend.IContentUriResolver;
import com.ss.android.socialbase.downloader.depend.IDownloadCallback;
import com.ss.android.socialbase.downloader.depend.IDownloadListener2;
import com.ss.android.socialbase.downloader.depend.IDownloadNotifier;
import com.ss.android.socialbase.downloader.depend.IDownloadTaskHandler;
import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.IDownloadStateListener;

import java.util.List;

/**
 * Every method declares RemoteException because a call made through Proxy crosses a Binder
 * boundary and can fail in transport or rethrow an exception recorded by the serving side.
 */
public interface IDownloadService extends IInterface {
	/**
	 * Travels as transaction 1; only the listener's binder crosses the boundary, so the serving
	 * side receives an object it can call back through rather than a copy.
	 */
	void registerStateListener(IDownloadStateListener iDownloadStateListener) throws RemoteException;

	void addChunk(DownloadChunk downloadChunk) throws RemoteException;

	boolean addDownloadInfo(DownloadInfo downloadInfo) throws RemoteException;

	void cancelTask(int i) throws RemoteException;

	/**
	 * Sent as transaction 25 with two ints, a listener binder, a third int and a boolean encoded
	 * as 1 or 0, in that order.
	 */
	void enqueueTask(int i, int i2, IDownloadListener2 iDownloadListener2, int i3, boolean z) throws RemoteException;

	/**
	 * Same layout as enqueueTask plus a second boolean appended last, sent under its own code 27
	 * so the serving side can tell the two calls apart.
	 */
	void enqueueTaskWithFlags(int i, int i2, IDownloadListener2 iDownloadListener2, int i3, boolean z, boolean z2) throws RemoteException;

	int findTaskId(String str, String str2) throws RemoteException;

	List<DownloadInfo> getAllDownloadInfos() throws RemoteException;

	/**
	 * The result may be null; the reply then carries a 0 marker and no object fields, and the
	 * Proxy hands back null.
	 */
	DownloadInfo getDownloadInfo(int i) throws RemoteException;

	List<DownloadInfo> getDownloadInfosByFolder(String str) throws RemoteException;

	List<DownloadInfo> getDownloadInfosByGroup(String str) throws RemoteException;

	/**
	 * Nullable result sent as transaction 15, with the two strings read back on the serving side
	 * in the order they were written.
	 */
	DownloadInfo getDownloadInfoByUrlAndPath(String str, String str2) throws RemoteException;

	List<DownloadInfo> getDownloadInfosByName(String str) throws RemoteException;

	List<DownloadInfo> getDownloadInfosByTag(String str) throws RemoteException;

	List<DownloadInfo> getDownloadInfosByUrl(String str) throws RemoteException;

	int getRetryCount(int i) throws RemoteException;

	long getTaskBytes(int i) throws RemoteException;

	List<DownloadChunk> getTaskChunks(int i) throws RemoteException;

	int getTaskStatus(int i) throws RemoteException;

	void setTaskHandler(int i, IDownloadTaskHandler iDownloadTaskHandler) throws RemoteException;

	IDownloadTaskHandler getTaskHandler(int i) throws RemoteException;

	IDownloadCallback getDownloadCallback(int i) throws RemoteException;

	/**
	 * Returns an IContentUriResolver despite the method name; the Proxy rebuilds it from a binder
	 * in the reply.
	 */
	IContentUriResolver getTaskListener(int i) throws RemoteException;

	boolean isAllTasksFinished() throws RemoteException;

	boolean isNotificationShown(int i) throws RemoteException;

	boolean isServiceForeground() throws RemoteException;

	boolean isServiceRunning() throws RemoteException;

	boolean isTaskCompleted(int i) throws RemoteException;

	boolean isTaskExists(int i) throws RemoteException;

	boolean isTaskPaused(int i) throws RemoteException;

	boolean isTaskResumable(int i) throws RemoteException;

	void pauseAll() throws RemoteException;

	void pauseTask(int i) throws RemoteException;

	void pauseTasks(List<String> list) throws RemoteException;

	void registerCallback(IDownloadNotifier iDownloadNotifier) throws RemoteException;

	void removeTask(int i) throws RemoteException;

	boolean removeDownloadInfo(DownloadInfo downloadInfo) throws RemoteException;

	void restartTask(int i) throws RemoteException;

	void restoreAllTasks() throws RemoteException;

	void resume(int i) throws RemoteException;

	/**
	 * Sent as transaction 26 with the same argument layout as enqueueTask; only the code separates
	 * the two calls.
	 */
	void resumeTask(int i, int i2, IDownloadListener2 iDownloadListener2, int i3, boolean z) throws RemoteException;

	void resumeTasks(List<String> list) throws RemoteException;

	/**
	 * One-way call: the Proxy does not wait for the serving side and receives neither a result nor
	 * any exception it throws.
	 */
	void setNotificationEnabled(boolean z) throws RemoteException;

	void setTaskChunks(int i, List<DownloadChunk> list) throws RemoteException;

	void setTaskFlag(int i, boolean z) throws RemoteException;

	void setTaskPersistent(int i, boolean z) throws RemoteException;

	void setTaskResumable(int i, boolean z) throws RemoteException;

	void setTaskStatus(int i, int i2) throws RemoteException;

	void setTaskTotalBytes(int i, long j) throws RemoteException;

	void setTaskVisible(int i, boolean z) throws RemoteException;

	/**
	 * One-way call like setNotificationEnabled; the Notification is flattened into the request
	 * after a 1 marker, or replaced by a 0 marker when null.
	 */
	void showNotification(int i, Notification notification) throws RemoteException;

	void stopForeground(int i) throws RemoteException;

	void updateChunkOffset(int i, int i2, long j) throws RemoteException;

	void updateChunkProgress(int i, int i2, int i3, long j) throws RemoteException;

	void updateProgress(int i, int i2, int i3, int i4) throws RemoteException;

	void updateTaskChunks(int i, List<DownloadChunk> list) throws RemoteException;

	/**
	 * Serving side of the interface: a concrete subclass implements the abstract methods, and
	 * onTransact turns each incoming Parcel into a direct call on them. Because Stub is itself the
	 * Binder, the same object is what asBinder hands out to other processes.
	 */
	public abstract class Stub extends Binder implements IDownloadService {
		/**
		 * Named codes exist only for transactions 36 through 56; codes 1 through 35 and 51 appear
		 * as literals. Each value must equal the literal passed to transact in the matching Proxy
		 * method, or the call lands in the wrong case.
		 */
		static final int TRANSACTION_addChunk = 38;
		static final int TRANSACTION_setTaskHandler = 53;
		static final int TRANSACTION_getTaskListener = 54;
		static final int TRANSACTION_getDownloadCallback = 52;
		static final int TRANSACTION_getRetryCount = 37;
		static final int TRANSACTION_isNotificationShown = 40;
		static final int TRANSACTION_isServiceRunning = 55;
		static final int TRANSACTION_isTaskResumable = 45;
		static final int TRANSACTION_registerCallback = 49;
		static final int TRANSACTION_removeDownloadInfo = 39;
		static final int TRANSACTION_restoreAllTasks = 46;
		static final int TRANSACTION_setTaskChunks = 47;
		static final int TRANSACTION_setTaskPersistent = 36;
		static final int TRANSACTION_setTaskStatus = 50;
		static final int TRANSACTION_setTaskTotalBytes = 56;
		static final int TRANSACTION_stopForeground = 41;
		static final int TRANSACTION_updateChunkOffset = 42;
		static final int TRANSACTION_updateChunkProgress = 43;
		static final int TRANSACTION_updateProgress = 44;
		static final int TRANSACTION_updateTaskChunks = 48;

		/**
		 * Holds the interface descriptor strings used by Stub in encoded form; the constructor,
		 * asInterface and onTransact each decode a different 68-entry slice of it with a different
		 * key.
		 */
		private static short[] ENCODED = {1244, 1232, 1234, 1169, 1228, 1228, 1169, 1246, 1233, 1243, 1229, 1232, 1238, 1243,
				1169, 1228, 1232, 1244, 1238, 1246, 1235, 1245, 1246, 1228, 1242, 1169, 1243, 1232, 1224, 1233, 1235,
				1232, 1246, 1243, 1242, 1229, 1169, 1243, 1232, 1224, 1233, 1235, 1232, 1246, 1243, 1242, 1229, 1169,
				1270, 1275, 1232, 1224, 1233, 1235, 1232, 1246, 1243, 1278, 1238, 1243, 1235, 1260, 1242, 1229, 1225,
				1238, 1244, 1242, 2243, 2255, 2253, 2190, 2259, 2259, 2190, 2241, 2254, 2244, 2258, 2255, 2249, 2244,
				2190, 2259, 2255, 2243, 2249, 2241, 2252, 2242, 2241, 2259, 2245, 2190, 2244, 2255, 2263, 2254, 2252,
				2255, 2241, 2244, 2245, 2258, 2190, 2244, 2255, 2263, 2254, 2252, 2255, 2241, 2244, 2245, 2258, 2190,
				2281, 2276, 2255, 2263, 2254, 2252, 2255, 2241, 2244, 2273, 2249, 2244, 2252, 2291, 2245, 2258, 2262,
				2249, 2243, 2245, -9633, -9645, -9647, -9710, -9649, -9649, -9710, -9635, -9646, -9640, -9650, -9645,
				-9643, -9640, -9710, -9649, -9645, -9633, -9643, -9635, -9648, -9634, -9635, -9649, -9639, -9710, -9640,
				-9645, -9653, -9646, -9648, -9645, -9635, -9640, -9639, -9650, -9710, -9640, -9645, -9653, -9646, -9648,
				-9645, -9635, -9640, -9639, -9650, -9710, -9611, -9608, -9645, -9653, -9646, -9648, -9645, -9635, -9640,
				-9603, -9643, -9640, -9648, -9617, -9639, -9650, -9654, -9643, -9633, -9639};

		// XOR-decodes the slice [start, end) of ENCODED with the given key
		private static String decode(int start, int end, int key) {
			// The output length is end minus start, so a call such as decode(68, 136, key) yields
			// a 68-character string from entries 68 through 135.
			char[] chars = new char[end - start];
			for (int i = 0; i < end - start; i++) {
				// Each short widens to int, sign-extended when negative, before the XOR, and the
				// char cast keeps only the low 16 bits; that is why a negative key, as in
				// onTransact, still produces the intended characters.
				chars[i] = (char) (ENCODED[start + i] ^ key);
			}
			return new String(chars);
		}

		public static class Proxy implements IDownloadService {
			/**
			 * Consulted only when remote.transact returns false, meaning the serving side did not
			 * handle the code; while it stays null, the Proxy reads the reply itself even in that
			 * case.
			 */
			public static IDownloadService defaultImpl;
			/**
			 * Each Proxy method decodes its own 68-entry slice of this table with its own key; the
			 * slices follow one another from 0 up to 3808 in steps of 68, one per method. The
			 * token is decoded again on every call, not cached.
			 */
			private static short[] ENCODED = {7042, 7054, 7052, 7119, 7058, 7058, 7119, 7040, 7055, 7045, 7059, 7054, 7048,
					7045, 7119, 7058, 7054, 7042, 7048, 7040, 7053, 7043, 7040, 7058, 7044, 7119, 7045, 7054, 7062,
					7055, 7053, 7054, 7040, 7045, 7044, 7059, 7119, 7045, 7054, 7062, 7055, 7053, 7054, 7040, 7045,
					7044, 7059, 7119, 7080, 7077, 7054, 7062, 7055, 7053, 7054, 7040, 7045, 7072, 7048, 7045, 7053,
					7090, 7044, 7059, 7063, 7048, 7042, 7044, 4792, 4788, 4790, 4853, 4776, 4776, 4853, 4794, 4789,
					4799, 4777, 4788, 4786, 4799, 4853, 4776, 4788, 4792, 4786, 4794, 4791, 4793, 4794, 4776, 4798,
					4853, 4799, 4788, 4780, 4789, 4791, 4788, 4794, 4799, 4798, 4777, 4853, 4799, 4788, 4780, 4789,
					4791, 4788, 4794, 4799, 4798, 4777, 4853, 4754, 4767, 4788, 4780, 4789, 4791, 4788, 4794, 4799,
					4762, 4786, 4799, 4791, 4744, 4798, 4777, 4781, 4786, 4792, 4798, 7210, 7206, 7204, 7271, 7226,
					7226, 7271, 7208, 7207, 7213, 7227, 7206, 7200, 7213, 7271, 7226, 7206, 7210, 7200, 7208, 7205,
					7211, 7208, 7226, 7212, 7271, 7213, 7206, 7230, 7207, 7205, 7206, 7208, 7213, 7212, 7227, 7271,
					7213, 7206, 7230, 7207, 7205, 7206, 7208, 7213, 7212, 7227, 7271, 7168, 7181, 7206, 7230, 7207,
					7205, 7206, 7208, 7213, 7176, 7200, 7213, 7205, 7194, 7212, 7227, 7231, 7200, 7210, 7212, 13, 1, 3,
					64, 29, 29, 64, 15, 0, 10, 28, 1, 7, 10, 64, 29, 1, 13, 7, 15, 2, 12, 15, 29, 11, 64, 10, 1, 25, 0,
					2, 1, 15, 10, 11, 28, 64, 10, 1, 25, 0, 2, 1, 15, 10, 11, 28, 64, 39, 42, 1, 25, 0, 2, 1, 15, 10,
					47, 7, 10, 2, 61, 11, 28, 24, 7, 13, 11, 1221, 1225, 1227, 1160, 1237, 1237, 1160, 1223, 1224, 1218,
					1236, 1225, 1231, 1218, 1160, 1237, 1225, 1221, 1231, 1223, 1226, 1220, 1223, 1237, 1219, 1160,
					1218, 1225, 1233, 1224, 1226, 1225, 1223, 1218, 1219, 1236, 1160, 1218, 1225, 1233, 1224, 1226,
					1225, 1223, 1218, 1219, 1236, 1160, 1263, 1250, 1225, 1233, 1224, 1226, 1225, 1223, 1218, 1255,
					1231, 1218, 1226, 1269, 1219, 1236, 1232, 1231, 1221, 1219, 751, 739, 737, 674, 767, 767, 674, 749,
					738, 744, 766, 739, 741, 744, 674, 767, 739, 751, 741, 749, 736, 750, 749, 767, 745, 674, 744, 739,
					763, 738, 736, 739, 749, 744, 745, 766, 674, 744, 739, 763, 738, 736, 739, 749, 744, 745, 766, 674,
					709, 712, 739, 763, 738, 736, 739, 749, 744, 717, 741, 744, 736, 735, 745, 766, 762, 741, 751, 745,
					7896, 7892, 7894, 7829, 7880, 7880, 7829, 7898, 7893, 7903, 7881, 7892, 7890, 7903, 7829, 7880,
					7892, 7896, 7890, 7898, 7895, 7897, 7898, 7880, 7902, 7829, 7903, 7892, 7884, 7893, 7895, 7892,
					7898, 7903, 7902, 7881, 7829, 7903, 7892, 7884, 7893, 7895, 7892, 7898, 7903, 7902, 7881, 7829,
					7922, 7935, 7892, 7884, 7893, 7895, 7892, 7898, 7903, 7930, 7890, 7903, 7895, 7912, 7902, 7881,
					7885, 7890, 7896, 7902, 867, 879, 877, 814, 883, 883, 814, 865, 878, 868, 882, 879, 873, 868, 814,
					883, 879, 867, 873, 865, 876, 866, 865, 883, 869, 814, 868, 879, 887, 878, 876, 879, 865, 868, 869,
					882, 814, 868, 879, 887, 878, 876, 879, 865, 868, 869, 882, 814, 841, 836, 879, 887, 878, 876, 879,
					865, 868, 833, 873, 868, 876, 851, 869, 882, 886, 873, 867, 869, 9268, 9272, 9274, 9337, 9252, 9252,
					9337, 9270, 9273, 9267, 9253, 9272, 9278, 9267, 9337, 9252, 9272, 9268, 9278, 9270, 9275, 9269,
					9270, 9252, 9266, 9337, 9267, 9272, 9248, 9273, 9275, 9272, 9270, 9267, 9266, 9253, 9337, 9267,
					9272, 9248, 9273, 9275, 9272, 9270, 9267, 9266, 9253, 9337, 9246, 9235, 9272, 9248, 9273, 9275,
					9272, 9270, 9267, 9238, 9278, 9267, 9275, 9220, 9266, 9253, 9249, 9278, 9268, 9266, 3728, 3740,
					3742, 3805, 3712, 3712, 3805, 3730, 3741, 3735, 3713, 3740, 3738, 3735, 3805, 3712, 3740, 3728,
					3738, 3730, 3743, 3729, 3730, 3712, 3734, 3805, 3735, 3740, 3716, 3741, 3743, 3740, 3730, 3735,
					3734, 3713, 3805, 3735, 3740, 3716, 3741, 3743, 3740, 3730, 3735, 3734, 3713, 3805, 3770, 3767,
					3740, 3716, 3741, 3743, 3740, 3730, 3735, 3762, 3738, 3735, 3743, 3744, 3734, 3713, 3717, 3738,
					3728, 3734, 6749, 6737, 6739, 6672, 6733, 6733, 6672, 6751, 6736, 6746, 6732, 6737, 6743, 6746,
					6672, 6733, 6737, 6749, 6743, 6751, 6738, 6748, 6751, 6733, 6747, 6672, 6746, 6737, 6729, 6736,
					6738, 6737, 6751, 6746, 6747, 6732, 6672, 6746, 6737, 6729, 6736, 6738, 6737, 6751, 6746, 6747,
					6732, 6672, 6775, 6778, 6737, 6729, 6736, 6738, 6737, 6751, 6746, 6783, 6743, 6746, 6738, 6765,
					6747, 6732, 6728, 6743, 6749, 6747, 1776, 1788, 1790, 1725, 1760, 1760, 1725, 1778, 1789, 1783,
					1761, 1788, 1786, 1783, 1725, 1760, 1788, 1776, 1786, 1778, 1791, 1777, 1778, 1760, 1782, 1725,
					1783, 1788, 1764, 1789, 1791, 1788, 1778, 1783, 1782, 1761, 1725, 1783, 1788, 1764, 1789, 1791,
					1788, 1778, 1783, 1782, 1761, 1725, 1754, 1751, 1788, 1764, 1789, 1791, 1788, 1778, 1783, 1746,
					1786, 1783, 1791, 1728, 1782, 1761, 1765, 1786, 1776, 1782, 9738, 9734, 9732, 9799, 9754, 9754,
					9799, 9736, 9735, 9741, 9755, 9734, 9728, 9741, 9799, 9754, 9734, 9738, 9728, 9736, 9733, 9739,
					9736, 9754, 9740, 9799, 9741, 9734, 9758, 9735, 9733, 9734, 9736, 9741, 9740, 9755, 9799, 9741,
					9734, 9758, 9735, 9733, 9734, 9736, 9741, 9740, 9755, 9799, 9760, 9773, 9734, 9758, 9735, 9733,
					9734, 9736, 9741, 9768, 9728, 9741, 9733, 9786, 9740, 9755, 9759, 9728, 9738, 9740, 2695, 2699,
					2697, 2762, 2711, 2711, 2762, 2693, 2698, 2688, 2710, 2699, 2701, 2688, 2762, 2711, 2699, 2695,
					2701, 2693, 2696, 2694, 2693, 2711, 2689, 2762, 2688, 2699, 2707, 2698, 2696, 2699, 2693, 2688,
					2689, 2710, 2762, 2688, 2699, 2707, 2698, 2696, 2699, 2693, 2688, 2689, 2710, 2762, 2733, 2720,
					2699, 2707, 2698, 2696, 2699, 2693, 2688, 2725, 2701, 2688, 2696, 2743, 2689, 2710, 2706, 2701,
					2695, 2689, 270, 258, 256, 323, 286, 286, 323, 268, 259, 265, 287, 258, 260, 265, 323, 286, 258,
					270, 260, 268, 257, 271, 268, 286, 264, 323, 265, 258, 282, 259, 257, 258, 268, 265, 264, 287, 323,
					265, 258, 282, 259, 257, 258, 268, 265, 264, 287, 323, 292, 297, 258, 282, 259, 257, 258, 268, 265,
					300, 260, 265, 257, 318, 264, 287, 283, 260, 270, 264, 5735, 5739, 5737, 5674, 5751, 5751, 5674,
					5733, 5738, 5728, 5750, 5739, 5741, 5728, 5674, 5751, 5739, 5735, 5741, 5733, 5736, 5734, 5733,
					5751, 5729, 5674, 5728, 5739, 5747, 5738, 5736, 5739, 5733, 5728, 5729, 5750, 5674, 5728, 5739,
					5747, 5738, 5736, 5739, 5733, 5728, 5729, 5750, 5674, 5709, 5696, 5739, 5747, 5738, 5736, 5739,
					5733, 5728, 5701, 5741, 5728, 5736, 5719, 5729, 5750, 5746, 5741, 5735, 5729, 329, 325, 327, 260,
					345, 345, 260, 331, 324, 334, 344, 325, 323, 334, 260, 345, 325, 329, 323, 331, 326, 328, 331, 345,
					335, 260, 334, 325, 349, 324, 326, 325, 331, 334, 335, 344, 260, 334, 325, 349, 324, 326, 325, 331,
					334, 335, 344, 260, 355, 366, 325, 349, 324, 326, 325, 331, 334, 363, 323, 334, 326, 377, 335, 344,
					348, 323, 329, 335, 2424, 2420, 2422, 2357, 2408, 2408, 2357, 2426, 2421, 2431, 2409, 2420, 2418,
					2431, 2357, 2408, 2420, 2424, 2418, 2426, 2423, 2425, 2426, 2408, 2430, 2357, 2431, 2420, 2412,
					2421, 2423, 2420, 2426, 2431, 2430, 2409, 2357, 2431, 2420, 2412, 2421, 2423, 2420, 2426, 2431,
					2430, 2409, 2357, 2386, 2399, 2420, 2412, 2421, 2423, 2420, 2426, 2431, 2394, 2418, 2431, 2423,
					2376, 2430, 2409, 2413, 2418, 2424, 2430, 9226, 9222, 9220, 9287, 9242, 9242, 9287, 9224, 9223,
					9229, 9243, 9222, 9216, 9229, 9287, 9242, 9222, 9226, 9216, 9224, 9221, 9227, 9224, 9242, 9228,
					9287, 9229, 9222, 9246, 9223, 9221, 9222, 9224, 9229, 9228, 9243, 9287, 9229, 9222, 9246, 9223,
					9221, 9222, 9224, 9229, 9228, 9243, 9287, 9248, 9261, 9222, 9246, 9223, 9221, 9222, 9224, 9229,
					9256, 9216, 9229, 9221, 9274, 9228, 9243, 9247, 9216, 9226, 9228, 7765, 7769, 7771, 7704, 7749,
					7749, 7704, 7767, 7768, 7762, 7748, 7769, 7775, 7762, 7704, 7749, 7769, 7765, 7775, 7767, 7770,
					7764, 7767, 7749, 7763, 7704, 7762, 7769, 7745, 7768, 7770, 7769, 7767, 7762, 7763, 7748, 7704,
					7762, 7769, 7745, 7768, 7770, 7769, 7767, 7762, 7763, 7748, 7704, 7807, 7794, 7769, 7745, 7768,
					7770, 7769, 7767, 7762, 7799, 7775, 7762, 7770, 7781, 7763, 7748, 7744, 7775, 7765, 7763, 6593,
					6605, 6607, 6540, 6609, 6609, 6540, 6595, 6604, 6598, 6608, 6605, 6603, 6598, 6540, 6609, 6605,
					6593, 6603, 6595, 6606, 6592, 6595, 6609, 6599, 6540, 6598, 6605, 6613, 6604, 6606, 6605, 6595,
					6598, 6599, 6608, 6540, 6598, 6605, 6613, 6604, 6606, 6605, 6595, 6598, 6599, 6608, 6540, 6635,
					6630, 6605, 6613, 6604, 6606, 6605, 6595, 6598, 6627, 6603, 6598, 6606, 6641, 6599, 6608, 6612,
					6603, 6593, 6599, 4876, 4864, 4866, 4929, 4892, 4892, 4929, 4878, 4865, 4875, 4893, 4864, 4870,
					4875, 4929, 4892, 4864, 4876, 4870, 4878, 4867, 4877, 4878, 4892, 4874, 4929, 4875, 4864, 4888,
					4865, 4867, 4864, 4878, 4875, 4874, 4893, 4929, 4875, 4864, 4888, 4865, 4867, 4864, 4878, 4875,
					4874, 4893, 4929, 4902, 4907, 4864, 4888, 4865, 4867, 4864, 4878, 4875, 4910, 4870, 4875, 4867,
					4924, 4874, 4893, 4889, 4870, 4876, 4874, 5953, 5965, 5967, 5900, 5969, 5969, 5900, 5955, 5964,
					5958, 5968, 5965, 5963, 5958, 5900, 5969, 5965, 5953, 5963, 5955, 5966, 5952, 5955, 5969, 5959,
					5900, 5958, 5965, 5973, 5964, 5966, 5965, 5955, 5958, 5959, 5968, 5900, 5958, 5965, 5973, 5964,
					5966, 5965, 5955, 5958, 5959, 5968, 5900, 5995, 5990, 5965, 5973, 5964, 5966, 5965, 5955, 5958,
					5987, 5963, 5958, 5966, 6001, 5959, 5968, 5972, 5963, 5953, 5959, 2379, 2375, 2373, 2310, 2395,
					2395, 2310, 2377, 2374, 2380, 2394, 2375, 2369, 2380, 2310, 2395, 2375, 2379, 2369, 2377, 2372,
					2378, 2377, 2395, 2381, 2310, 2380, 2375, 2399, 2374, 2372, 2375, 2377, 2380, 2381, 2394, 2310,
					2380, 2375, 2399, 2374, 2372, 2375, 2377, 2380, 2381, 2394, 2310, 2401, 2412, 2375, 2399, 2374,
					2372, 2375, 2377, 2380, 2409, 2369, 2380, 2372, 2427, 2381, 2394, 2398, 2369, 2379, 2381, 2, 14, 12,
					79, 18, 18, 79, 0, 15, 5, 19, 14, 8, 5, 79, 18, 14, 2, 8, 0, 13, 3, 0, 18, 4, 79, 5, 14, 22, 15, 13,
					14, 0, 5, 4, 19, 79, 5, 14, 22, 15, 13, 14, 0, 5, 4, 19, 79, 40, 37, 14, 22, 15, 13, 14, 0, 5, 32,
					8, 5, 13, 50, 4, 19, 23, 8, 2, 4, 7764, 7768, 7770, 7705, 7748, 7748, 7705, 7766, 7769, 7763, 7749,
					7768, 7774, 7763, 7705, 7748, 7768, 7764, 7774, 7766, 7771, 7765, 7766, 7748, 7762, 7705, 7763,
					7768, 7744, 7769, 7771, 7768, 7766, 7763, 7762, 7749, 7705, 7763, 7768, 7744, 7769, 7771, 7768,
					7766, 7763, 7762, 7749, 7705, 7806, 7795, 7768, 7744, 7769, 7771, 7768, 7766, 7763, 7798, 7774,
					7763, 7771, 7780, 7762, 7749, 7745, 7774, 7764, 7762, 7029, 7033, 7035, 6968, 7013, 7013, 6968,
					7031, 7032, 7026, 7012, 7033, 7039, 7026, 6968, 7013, 7033, 7029, 7039, 7031, 7034, 7028, 7031,
					7013, 7027, 6968, 7026, 7033, 7009, 7032, 7034, 7033, 7031, 7026, 7027, 7012, 6968, 7026, 7033,
					7009, 7032, 7034, 7033, 7031, 7026, 7027, 7012, 6968, 7007, 6994, 7033, 7009, 7032, 7034, 7033,
					7031, 7026, 6999, 7039, 7026, 7034, 6981, 7027, 7012, 7008, 7039, 7029, 7027, 3740, 3728, 3730,
					3793, 3724, 3724, 3793, 3742, 3729, 3739, 3725, 3728, 3734, 3739, 3793, 3724, 3728, 3740, 3734,
					3742, 3731, 3741, 3742, 3724, 3738, 3793, 3739, 3728, 3720, 3729, 3731, 3728, 3742, 3739, 3738,
					3725, 3793, 3739, 3728, 3720, 3729, 3731, 3728, 3742, 3739, 3738, 3725, 3793, 3766, 3771, 3728,
					3720, 3729, 3731, 3728, 3742, 3739, 3774, 3734, 3739, 3731, 3756, 3738, 3725, 3721, 3734, 3740,
					3738, 8237, 8225, 8227, 8288, 8253, 8253, 8288, 8239, 8224, 8234, 8252, 8225, 8231, 8234, 8288,
					8253, 8225, 8237, 8231, 8239, 8226, 8236, 8239, 8253, 8235, 8288, 8234, 8225, 8249, 8224, 8226,
					8225, 8239, 8234, 8235, 8252, 8288, 8234, 8225, 8249, 8224, 8226, 8225, 8239, 8234, 8235, 8252,
					8288, 8199, 8202, 8225, 8249, 8224, 8226, 8225, 8239, 8234, 8207, 8231, 8234, 8226, 8221, 8235,
					8252, 8248, 8231, 8237, 8235, 6060, 6048, 6050, 6113, 6076, 6076, 6113, 6062, 6049, 6059, 6077,
					6048, 6054, 6059, 6113, 6076, 6048, 6060, 6054, 6062, 6051, 6061, 6062, 6076, 6058, 6113, 6059,
					6048, 6072, 6049, 6051, 6048, 6062, 6059, 6058, 6077, 6113, 6059, 6048, 6072, 6049, 6051, 6048,
					6062, 6059, 6058, 6077, 6113, 6022, 6027, 6048, 6072, 6049, 6051, 6048, 6062, 6059, 6030, 6054,
					6059, 6051, 6044, 6058, 6077, 6073, 6054, 6060, 6058, 3118, 3106, 3104, 3171, 3134, 3134, 3171,
					3116, 3107, 3113, 3135, 3106, 3108, 3113, 3171, 3134, 3106, 3118, 3108, 3116, 3105, 3119, 3116,
					3134, 3112, 3171, 3113, 3106, 3130, 3107, 3105, 3106, 3116, 3113, 3112, 3135, 3171, 3113, 3106,
					3130, 3107, 3105, 3106, 3116, 3113, 3112, 3135, 3171, 3076, 3081, 3106, 3130, 3107, 3105, 3106,
					3116, 3113, 3084, 3108, 3113, 3105, 3102, 3112, 3135, 3131, 3108, 3118, 3112, 3431, 3435, 3433,
					3370, 3447, 3447, 3370, 3429, 3434, 3424, 3446, 3435, 3437, 3424, 3370, 3447, 3435, 3431, 3437,
					3429, 3432, 3430, 3429, 3447, 3425, 3370, 3424, 3435, 3443, 3434, 3432, 3435, 3429, 3424, 3425,
					3446, 3370, 3424, 3435, 3443, 3434, 3432, 3435, 3429, 3424, 3425, 3446, 3370, 3405, 3392, 3435,
					3443, 3434, 3432, 3435, 3429, 3424, 3397, 3437, 3424, 3432, 3415, 3425, 3446, 3442, 3437, 3431,
					3425, 4838, 4842, 4840, 4779, 4854, 4854, 4779, 4836, 4843, 4833, 4855, 4842, 4844, 4833, 4779,
					4854, 4842, 4838, 4844, 4836, 4841, 4839, 4836, 4854, 4832, 4779, 4833, 4842, 4850, 4843, 4841,
					4842, 4836, 4833, 4832, 4855, 4779, 4833, 4842, 4850, 4843, 4841, 4842, 4836, 4833, 4832, 4855,
					4779, 4812, 4801, 4842, 4850, 4843, 4841, 4842, 4836, 4833, 4804, 4844, 4833, 4841, 4822, 4832,
					4855, 4851, 4844, 4838, 4832, 6373, 6377, 6379, 6312, 6389, 6389, 6312, 6375, 6376, 6370, 6388,
					6377, 6383, 6370, 6312, 6389, 6377, 6373, 6383, 6375, 6378, 6372, 6375, 6389, 6371, 6312, 6370,
					6377, 6385, 6376, 6378, 6377, 6375, 6370, 6371, 6388, 6312, 6370, 6377, 6385, 6376, 6378, 6377,
					6375, 6370, 6371, 6388, 6312, 6351, 6338, 6377, 6385, 6376, 6378, 6377, 6375, 6370, 6343, 6383,
					6370, 6378, 6357, 6371, 6388, 6384, 6383, 6373, 6371, 1061, 1065, 1067, 1128, 1077, 1077, 1128,
					1063, 1064, 1058, 1076, 1065, 1071, 1058, 1128, 1077, 1065, 1061, 1071, 1063, 1066, 1060, 1063,
					1077, 1059, 1128, 1058, 1065, 1073, 1064, 1066, 1065, 1063, 1058, 1059, 1076, 1128, 1058, 1065,
					1073, 1064, 1066, 1065, 1063, 1058, 1059, 1076, 1128, 1039, 1026, 1065, 1073, 1064, 1066, 1065,
					1063, 1058, 1031, 1071, 1058, 1066, 1045, 1059, 1076, 1072, 1071, 1061, 1059, 5201, 5213, 5215,
					5148, 5185, 5185, 5148, 5203, 5212, 5206, 5184, 5213, 5211, 5206, 5148, 5185, 5213, 5201, 5211,
					5203, 5214, 5200, 5203, 5185, 5207, 5148, 5206, 5213, 5189, 5212, 5214, 5213, 5203, 5206, 5207,
					5184, 5148, 5206, 5213, 5189, 5212, 5214, 5213, 5203, 5206, 5207, 5184, 5148, 5243, 5238, 5213,
					5189, 5212, 5214, 5213, 5203, 5206, 5235, 5211, 5206, 5214, 5217, 5207, 5184, 5188, 5211, 5201,
					5207, 912, 924, 926, 989, 896, 896, 989, 914, 925, 919, 897, 924, 922, 919, 989, 896, 924, 912, 922,
					914, 927, 913, 914, 896, 918, 989, 919, 924, 900, 925, 927, 924, 914, 919, 918, 897, 989, 919, 924,
					900, 925, 927, 924, 914, 919, 918, 897, 989, 954, 951, 924, 900, 925, 927, 924, 914, 919, 946, 922,
					919, 927, 928, 918, 897, 901, 922, 912, 918, 2699, 2695, 2693, 2758, 2715, 2715, 2758, 2697, 2694,
					2700, 2714, 2695, 2689, 2700, 2758, 2715, 2695, 2699, 2689, 2697, 2692, 2698, 2697, 2715, 2701,
					2758, 2700, 2695, 2719, 2694, 2692, 2695, 2697, 2700, 2701, 2714, 2758, 2700, 2695, 2719, 2694,
					2692, 2695, 2697, 2700, 2701, 2714, 2758, 2721, 2732, 2695, 2719, 2694, 2692, 2695, 2697, 2700,
					2729, 2689, 2700, 2692, 2747, 2701, 2714, 2718, 2689, 2699, 2701, 1074, 1086, 1084, 1151, 1058,
					1058, 1151, 1072, 1087, 1077, 1059, 1086, 1080, 1077, 1151, 1058, 1086, 1074, 1080, 1072, 1085,
					1075, 1072, 1058, 1076, 1151, 1077, 1086, 1062, 1087, 1085, 1086, 1072, 1077, 1076, 1059, 1151,
					1077, 1086, 1062, 1087, 1085, 1086, 1072, 1077, 1076, 1059, 1151, 1048, 1045, 1086, 1062, 1087,
					1085, 1086, 1072, 1077, 1040, 1080, 1077, 1085, 1026, 1076, 1059, 1063, 1080, 1074, 1076, 2988,
					2976, 2978, 3041, 3004, 3004, 3041, 2990, 2977, 2987, 3005, 2976, 2982, 2987, 3041, 3004, 2976,
					2988, 2982, 2990, 2979, 2989, 2990, 3004, 2986, 3041, 2987, 2976, 3000, 2977, 2979, 2976, 2990,
					2987, 2986, 3005, 3041, 2987, 2976, 3000, 2977, 2979, 2976, 2990, 2987, 2986, 3005, 3041, 2950,
					2955, 2976, 3000, 2977, 2979, 2976, 2990, 2987, 2958, 2982, 2987, 2979, 2972, 2986, 3005, 3001,
					2982, 2988, 2986, 9933, 9921, 9923, 9856, 9949, 9949, 9856, 9935, 9920, 9930, 9948, 9921, 9927,
					9930, 9856, 9949, 9921, 9933, 9927, 9935, 9922, 9932, 9935, 9949, 9931, 9856, 9930, 9921, 9945,
					9920, 9922, 9921, 9935, 9930, 9931, 9948, 9856, 9930, 9921, 9945, 9920, 9922, 9921, 9935, 9930,
					9931, 9948, 9856, 9959, 9962, 9921, 9945, 9920, 9922, 9921, 9935, 9930, 9967, 9927, 9930, 9922,
					9981, 9931, 9948, 9944, 9927, 9933, 9931, 4274, 4286, 4284, 4351, 4258, 4258, 4351, 4272, 4287,
					4277, 4259, 4286, 4280, 4277, 4351, 4258, 4286, 4274, 4280, 4272, 4285, 4275, 4272, 4258, 4276,
					4351, 4277, 4286, 4262, 4287, 4285, 4286, 4272, 4277, 4276, 4259, 4351, 4277, 4286, 4262, 4287,
					4285, 4286, 4272, 4277, 4276, 4259, 4351, 4248, 4245, 4286, 4262, 4287, 4285, 4286, 4272, 4277,
					4240, 4280, 4277, 4285, 4226, 4276, 4259, 4263, 4280, 4274, 4276, 9801, 9797, 9799, 9732, 9817,
					9817, 9732, 9803, 9796, 9806, 9816, 9797, 9795, 9806, 9732, 9817, 9797, 9801, 9795, 9803, 9798,
					9800, 9803, 9817, 9807, 9732, 9806, 9797, 9821, 9796, 9798, 9797, 9803, 9806, 9807, 9816, 9732,
					9806, 9797, 9821, 9796, 9798, 9797, 9803, 9806, 9807, 9816, 9732, 9827, 9838, 9797, 9821, 9796,
					9798, 9797, 9803, 9806, 9835, 9795, 9806, 9798, 9849, 9807, 9816, 9820, 9795, 9801, 9807, 8657,
					8669, 8671, 8604, 8641, 8641, 8604, 8659, 8668, 8662, 8640, 8669, 8667, 8662, 8604, 8641, 8669,
					8657, 8667, 8659, 8670, 8656, 8659, 8641, 8663, 8604, 8662, 8669, 8645, 8668, 8670, 8669, 8659,
					8662, 8663, 8640, 8604, 8662, 8669, 8645, 8668, 8670, 8669, 8659, 8662, 8663, 8640, 8604, 8699,
					8694, 8669, 8645, 8668, 8670, 8669, 8659, 8662, 8691, 8667, 8662, 8670, 8673, 8663, 8640, 8644,
					8667, 8657, 8663, 5993, 5989, 5991, 5924, 6009, 6009, 5924, 5995, 5988, 5998, 6008, 5989, 5987,
					5998, 5924, 6009, 5989, 5993, 5987, 5995, 5990, 5992, 5995, 6009, 5999, 5924, 5998, 5989, 6013,
					5988, 5990, 5989, 5995, 5998, 5999, 6008, 5924, 5998, 5989, 6013, 5988, 5990, 5989, 5995, 5998,
					5999, 6008, 5924, 5955, 5966, 5989, 6013, 5988, 5990, 5989, 5995, 5998, 5963, 5987, 5998, 5990,
					5977, 5999, 6008, 6012, 5987, 5993, 5999, 8867, 8879, 8877, 8942, 8883, 8883, 8942, 8865, 8878,
					8868, 8882, 8879, 8873, 8868, 8942, 8883, 8879, 8867, 8873, 8865, 8876, 8866, 8865, 8883, 8869,
					8942, 8868, 8879, 8887, 8878, 8876, 8879, 8865, 8868, 8869, 8882, 8942, 8868, 8879, 8887, 8878,
					8876, 8879, 8865, 8868, 8869, 8882, 8942, 8841, 8836, 8879, 8887, 8878, 8876, 8879, 8865, 8868,
					8833, 8873, 8868, 8876, 8851, 8869, 8882, 8886, 8873, 8867, 8869, 3730, 3742, 3740, 3807, 3714,
					3714, 3807, 3728, 3743, 3733, 3715, 3742, 3736, 3733, 3807, 3714, 3742, 3730, 3736, 3728, 3741,
					3731, 3728, 3714, 3732, 3807, 3733, 3742, 3718, 3743, 3741, 3742, 3728, 3733, 3732, 3715, 3807,
					3733, 3742, 3718, 3743, 3741, 3742, 3728, 3733, 3732, 3715, 3807, 3768, 3765, 3742, 3718, 3743,
					3741, 3742, 3728, 3733, 3760, 3736, 3733, 3741, 3746, 3732, 3715, 3719, 3736, 3730, 3732, 5113,
					5109, 5111, 5044, 5097, 5097, 5044, 5115, 5108, 5118, 5096, 5109, 5107, 5118, 5044, 5097, 5109,
					5113, 5107, 5115, 5110, 5112, 5115, 5097, 5119, 5044, 5118, 5109, 5101, 5108, 5110, 5109, 5115,
					5118, 5119, 5096, 5044, 5118, 5109, 5101, 5108, 5110, 5109, 5115, 5118, 5119, 5096, 5044, 5075,
					5086, 5109, 5101, 5108, 5110, 5109, 5115, 5118, 5083, 5107, 5118, 5110, 5065, 5119, 5096, 5100,
					5107, 5113, 5119, 2566, 2570, 2568, 2635, 2582, 2582, 2635, 2564, 2571, 2561, 2583, 2570, 2572,
					2561, 2635, 2582, 2570, 2566, 2572, 2564, 2569, 2567, 2564, 2582, 2560, 2635, 2561, 2570, 2578,
					2571, 2569, 2570, 2564, 2561, 2560, 2583, 2635, 2561, 2570, 2578, 2571, 2569, 2570, 2564, 2561,
					2560, 2583, 2635, 2604, 2593, 2570, 2578, 2571, 2569, 2570, 2564, 2561, 2596, 2572, 2561, 2569,
					2614, 2560, 2583, 2579, 2572, 2566, 2560, 2448, 2460, 2462, 2525, 2432, 2432, 2525, 2450, 2461,
					2455, 2433, 2460, 2458, 2455, 2525, 2432, 2460, 2448, 2458, 2450, 2463, 2449, 2450, 2432, 2454,
					2525, 2455, 2460, 2436, 2461, 2463, 2460, 2450, 2455, 2454, 2433, 2525, 2455, 2460, 2436, 2461,
					2463, 2460, 2450, 2455, 2454, 2433, 2525, 2490, 2487, 2460, 2436, 2461, 2463, 2460, 2450, 2455,
					2482, 2458, 2455, 2463, 2464, 2454, 2433, 2437, 2458, 2448, 2454, 6357, 6361, 6363, 6296, 6341,
					6341, 6296, 6359, 6360, 6354, 6340, 6361, 6367, 6354, 6296, 6341, 6361, 6357, 6367, 6359, 6362,
					6356, 6359, 6341, 6355, 6296, 6354, 6361, 6337, 6360, 6362, 6361, 6359, 6354, 6355, 6340, 6296,
					6354, 6361, 6337, 6360, 6362, 6361, 6359, 6354, 6355, 6340, 6296, 6399, 6386, 6361, 6337, 6360,
					6362, 6361, 6359, 6354, 6391, 6367, 6354, 6362, 6373, 6355, 6340, 6336, 6367, 6357, 6355, 3780,
					3784, 3786, 3721, 3796, 3796, 3721, 3782, 3785, 3779, 3797, 3784, 3790, 3779, 3721, 3796, 3784,
					3780, 3790, 3782, 3787, 3781, 3782, 3796, 3778, 3721, 3779, 3784, 3792, 3785, 3787, 3784, 3782,
					3779, 3778, 3797, 3721, 3779, 3784, 3792, 3785, 3787, 3784, 3782, 3779, 3778, 3797, 3721, 3822,
					3811, 3784, 3792, 3785, 3787, 3784, 3782, 3779, 3814, 3790, 3779, 3787, 3828, 3778, 3797, 3793,
					3790, 3780, 3778, 1261, 1249, 1251, 1184, 1277, 1277, 1184, 1263, 1248, 1258, 1276, 1249, 1255,
					1258, 1184, 1277, 1249, 1261, 1255, 1263, 1250, 1260, 1263, 1277, 1259, 1184, 1258, 1249, 1273,
					1248, 1250, 1249, 1263, 1258, 1259, 1276, 1184, 1258, 1249, 1273, 1248, 1250, 1249, 1263, 1258,
					1259, 1276, 1184, 1223, 1226, 1249, 1273, 1248, 1250, 1249, 1263, 1258, 1231, 1255, 1258, 1250,
					1245, 1259, 1276, 1272, 1255, 1261, 1259, 7589, 7593, 7595, 7656, 7605, 7605, 7656, 7591, 7592,
					7586, 7604, 7593, 7599, 7586, 7656, 7605, 7593, 7589, 7599, 7591, 7594, 7588, 7591, 7605, 7587,
					7656, 7586, 7593, 7601, 7592, 7594, 7593, 7591, 7586, 7587, 7604, 7656, 7586, 7593, 7601, 7592,
					7594, 7593, 7591, 7586, 7587, 7604, 7656, 7567, 7554, 7593, 7601, 7592, 7594, 7593, 7591, 7586,
					7559, 7599, 7586, 7594, 7573, 7587, 7604, 7600, 7599, 7589, 7587, 2397, 2385, 2387, 2320, 2381,
					2381, 2320, 2399, 2384, 2394, 2380, 2385, 2391, 2394, 2320, 2381, 2385, 2397, 2391, 2399, 2386,
					2396, 2399, 2381, 2395, 2320, 2394, 2385, 2377, 2384, 2386, 2385, 2399, 2394, 2395, 2380, 2320,
					2394, 2385, 2377, 2384, 2386, 2385, 2399, 2394, 2395, 2380, 2320, 2423, 2426, 2385, 2377, 2384,
					2386, 2385, 2399, 2394, 2431, 2391, 2394, 2386, 2413, 2395, 2380, 2376, 2391, 2397, 2395, 4032,
					4044, 4046, 3981, 4048, 4048, 3981, 4034, 4045, 4039, 4049, 4044, 4042, 4039, 3981, 4048, 4044,
					4032, 4042, 4034, 4047, 4033, 4034, 4048, 4038, 3981, 4039, 4044, 4052, 4045, 4047, 4044, 4034,
					4039, 4038, 4049, 3981, 4039, 4044, 4052, 4045, 4047, 4044, 4034, 4039, 4038, 4049, 3981, 4074,
					4071, 4044, 4052, 4045, 4047, 4044, 4034, 4039, 4066, 4042, 4039, 4047, 4080, 4038, 4049, 4053,
					4042, 4032, 4038};
			/**
			 * Every call is sent through this binder; it is also what asBinder returns, so passing
			 * a Proxy back into another Parcel forwards the original remote binder.
			 */
			public IBinder remote;

			// XOR-decodes the slice [start, end) of ENCODED with the given key
			private static String decode(int start, int end, int key) {
				// Same routine as Stub.decode but reading the Proxy's own table, so equal start
				// and end values here select different data than in Stub.
				char[] chars = new char[end - start];
				for (int i = 0; i < end - start; i++) {
					// The char cast truncates to 16 bits, so the key's high bits only matter
					// through their effect on the low ones.
					chars[i] = (char) (ENCODED[start + i] ^ key);
				}
				return new String(chars);
			}

			/**
			 * The binder is stored without a null check; asInterface only constructs a Proxy after
			 * it has ruled out null.
			 */
			public Proxy(IBinder iBinder) {
				this.remote = iBinder;
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public IBinder asBinder() {
				// Returns the wrapped remote binder rather than this object, since the Proxy
				// itself is not a Binder.
				return this.remote;
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public int findTaskId(String str, String str2) throws RemoteException {
				// The first Parcel carries the request, the second receives the reply; both come
				// from the Parcel pool and must be recycled.
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					// The token must match the descriptor that onTransact passes to
					// enforceInterface, otherwise the serving side rejects the call with a
					// SecurityException before reading any argument.
					obtain.writeInterfaceToken(decode(0, 68, 7137));
					// Both strings are written in order, and case 14 of onTransact reads them back
					// in the same order through two readString calls.
					obtain.writeString(str);
					obtain.writeString(str2);
					// transact returns true once the serving side handled code 14; only a false
					// return combined with a non-null default implementation sends the call to
					// that object instead of reading the reply.
					if (this.remote.transact(14, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
						// Consumes the header that onTransact writes with writeNoException, or
						// rethrows an exception the serving side recorded in the reply.
						obtain2.readException();
						// Reads the int that case 14 writes right after its exception header.
						return obtain2.readInt();
					}
					return Stub.getDefaultImpl().findTaskId(str, str2);
				} finally {
					// Runs even when readException throws, so both pooled parcels are always
					// returned; the reply is recycled first, and neither may be touched
					// afterwards.
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public List<DownloadInfo> getDownloadInfosByName(String str) throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					// Uses a different table slice and key than findTaskId, yet must still produce
					// the descriptor onTransact enforces.
					obtain.writeInterfaceToken(decode(68, 136, 4827));
					obtain.writeString(str);
					// Code 12 selects the case that reads one string and answers with a typed
					// list.
					if (this.remote.transact(12, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
						obtain2.readException();
						// Rebuilds the list written by writeTypedList in case 12; a null list on
						// the serving side is written as a -1 length and comes back here as null
						// rather than an empty list.
						return obtain2.createTypedArrayList(DownloadInfo.CREATOR);
					}
					return Stub.getDefaultImpl().getDownloadInfosByName(str);
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public void pauseAll() throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					// pauseAll carries only the token; no arguments follow it.
					obtain.writeInterfaceToken(decode(136, 204, 7241));
					// Although nothing is returned, this is a two-way call: the Proxy waits for
					// the reply so that an exception from the serving side still surfaces here.
					if (this.remote.transact(7, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
						obtain2.readException();
					} else {
						Stub.getDefaultImpl().pauseAll();
					}
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public void pauseTask(int i) throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(204, 272, 110));
					// The single int is read back by case 2 with one readInt before pauseTask is
					// invoked on the serving side.
					obtain.writeInt(i);
					if (this.remote.transact(2, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
						obtain2.readException();
					} else {
						Stub.getDefaultImpl().pauseTask(i);
					}
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public void setTaskStatus(int i, int i2) throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(272, 340, 1190));
					// The two ints are order-sensitive: case 50 passes two readInt calls as
					// arguments, and Java evaluates them left to right, so the first value written
					// becomes the first parameter.
					obtain.writeInt(i);
					obtain.writeInt(i2);
					// Code 50 equals TRANSACTION_setTaskStatus, the label case 50 of onTransact
					// switches on.
					if (this.remote.transact(50, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
						obtain2.readException();
					} else {
						Stub.getDefaultImpl().setTaskStatus(i, i2);
					}
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public void updateProgress(int i, int i2, int i3, int i4) throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(340, 408, 652));
					// Four ints are written in parameter order, and case 44 consumes them in that
					// same order; swapping any two writes would silently swap the values the
					// serving side receives.
					obtain.writeInt(i);
					obtain.writeInt(i2);
					obtain.writeInt(i3);
					obtain.writeInt(i4);
					if (this.remote.transact(44, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
						obtain2.readException();
					} else {
						Stub.getDefaultImpl().updateProgress(i, i2, i3, i4);
					}
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public void updateChunkProgress(int i, int i2, int i3, long j) throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(408, 476, 7867));
					obtain.writeInt(i);
					obtain.writeInt(i2);
					obtain.writeInt(i3);
					// The fourth value is a long; case 43 must read it with readLong at this
					// position, since reading it as an int would leave the remaining bytes
					// misaligned.
					obtain.writeLong(j);
					if (this.remote.transact(43, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
						obtain2.readException();
					} else {
						Stub.getDefaultImpl().updateChunkProgress(i, i2, i3, j);
					}
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public void updateChunkOffset(int i, int i2, long j) throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					// Code 42 carries two ints followed by one long, matching the readInt,
					// readInt, readLong sequence in the corresponding case.
					obtain.writeInterfaceToken(decode(476, 544, 768));
					obtain.writeInt(i);
					obtain.writeInt(i2);
					obtain.writeLong(j);
					if (this.remote.transact(42, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
						obtain2.readException();
					} else {
						Stub.getDefaultImpl().updateChunkOffset(i, i2, j);
					}
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public void enqueueTask(int i, int i2, IDownloadListener2 iDownloadListener2, int i3, boolean z) throws RemoteException {
				// Starts as null so that a null listener is sent as a null binder rather than
				// causing a NullPointerException.
				IBinder iBinder = null;
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(544, 612, 9303));
					obtain.writeInt(i);
					obtain.writeInt(i2);
					if (iDownloadListener2 != null) {
						// The listener's binder is what travels; the serving side rebuilds a
						// listener from it with IDownloadListener2.Stub.asInterface.
						iBinder = iDownloadListener2.asBinder();
					}
					// A strong binder reference lets the serving side call methods on the listener
					// for as long as it holds the reference.
					obtain.writeStrongBinder(iBinder);
					obtain.writeInt(i3);
					// The boolean is encoded as 1 or 0, and case 25 turns it back into a boolean
					// by comparing the int with zero.
					obtain.writeInt(z ? 1 : 0);
					if (this.remote.transact(25, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
						obtain2.readException();
					} else {
						Stub.getDefaultImpl().enqueueTask(i, i2, iDownloadListener2, i3, z);
					}
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public void enqueueTaskWithFlags(int i, int i2, IDownloadListener2 iDownloadListener2, int i3, boolean z, boolean z2) throws RemoteException {
				// Holds the encoding of z2: it starts at 1 and is cleared when z2 is false, so z2
				// true sends 1 and z2 false sends 0, the same scheme z ? 1 : 0 uses for z.
				int i4 = 1;
				IBinder iBinder = null;
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(612, 680, 3827));
					obtain.writeInt(i);
					obtain.writeInt(i2);
					if (iDownloadListener2 != null) {
						iBinder = iDownloadListener2.asBinder();
					}
					obtain.writeStrongBinder(iBinder);
					obtain.writeInt(i3);
					obtain.writeInt(z ? 1 : 0);
					if (!z2) {
						i4 = 0;
					}
					// Written last, after z, because case 27 reads the two booleans in this order
					// as its final two arguments.
					obtain.writeInt(i4);
					if (this.remote.transact(27, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
						obtain2.readException();
					} else {
						Stub.getDefaultImpl().enqueueTaskWithFlags(i, i2, iDownloadListener2, i3, z, z2);
					}
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public void setTaskTotalBytes(int i, long j) throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(680, 748, 6718));
					obtain.writeInt(i);
					// The count goes over as a long, read back in case 56 by readLong after the
					// leading int.
					obtain.writeLong(j);
					if (this.remote.transact(56, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
						obtain2.readException();
					} else {
						Stub.getDefaultImpl().setTaskTotalBytes(i, j);
					}
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public void showNotification(int i, Notification notification) throws RemoteException {
				// Only a request Parcel is obtained: a one-way call has no reply to read.
				Parcel obtain = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(748, 816, 1683));
					obtain.writeInt(i);
					// A 1 marker precedes the flattened Notification and a 0 marker replaces it
					// when null; case 29 checks this marker before calling Notification.CREATOR.
					if (notification != null) {
						obtain.writeInt(1);
						notification.writeToParcel(obtain, 0);
					} else {
						obtain.writeInt(0);
					}
					// Flag 1 is IBinder.FLAG_ONEWAY, so transact returns without waiting for the
					// serving side, and the reply argument is null. No readException follows,
					// meaning exceptions thrown there never reach this caller.
					if (this.remote.transact(29, obtain, null, 1) || Stub.getDefaultImpl() == null) {
						return;
					}
					Stub.getDefaultImpl().showNotification(i, notification);
				} finally {
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public void setTaskHandler(int i, IDownloadTaskHandler iDownloadTaskHandler) throws RemoteException {
				// Starts as null so a null handler is sent as a null binder.
				IBinder iBinder = null;
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(816, 884, 9833));
					obtain.writeInt(i);
					if (iDownloadTaskHandler != null) {
						iBinder = iDownloadTaskHandler.asBinder();
					}
					// Case 53 converts the binder back with IDownloadTaskHandler.Stub.asInterface
					// before calling setTaskHandler.
					obtain.writeStrongBinder(iBinder);
					if (this.remote.transact(53, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
						obtain2.readException();
					} else {
						Stub.getDefaultImpl().setTaskHandler(i, iDownloadTaskHandler);
					}
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public void setTaskChunks(int i, List<DownloadChunk> list) throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(884, 952, 2788));
					obtain.writeInt(i);
					// writeTypedList writes the element count and then each chunk; a null list is
					// written as -1 and case 47 rebuilds it as null through createTypedArrayList.
					obtain.writeTypedList(list);
					if (this.remote.transact(47, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
						obtain2.readException();
					} else {
						Stub.getDefaultImpl().setTaskChunks(i, list);
					}
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public void setTaskFlag(int i, boolean z) throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(952, 1020, 365));
					obtain.writeInt(i);
					// Case 3 restores the boolean by testing the second int against zero, using
					// the shared flag variable in onTransact.
					obtain.writeInt(z ? 1 : 0);
					if (this.remote.transact(3, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
						obtain2.readException();
					} else {
						Stub.getDefaultImpl().setTaskFlag(i, z);
					}
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public void registerCallback(IDownloadNotifier iDownloadNotifier) throws RemoteException {
				IBinder iBinder = null;
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					// No arguments other than the notifier's binder follow the token.
					obtain.writeInterfaceToken(decode(1020, 1088, 5636));
					// A null notifier is sent as a null binder, as with the other callback
					// parameters.
					if (iDownloadNotifier != null) {
						iBinder = iDownloadNotifier.asBinder();
					}
					obtain.writeStrongBinder(iBinder);
					if (this.remote.transact(49, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
						obtain2.readException();
					} else {
						Stub.getDefaultImpl().registerCallback(iDownloadNotifier);
					}
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public void registerStateListener(IDownloadStateListener iDownloadStateListener) throws RemoteException {
				IBinder iBinder = null;
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(1088, 1156, 298));
					if (iDownloadStateListener != null) {
						iBinder = iDownloadStateListener.asBinder();
					}
					obtain.writeStrongBinder(iBinder);
					// Code 1 is the lowest transaction code and maps to the first case of the
					// onTransact switch.
					if (this.remote.transact(1, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
						obtain2.readException();
					} else {
						Stub.getDefaultImpl().registerStateListener(iDownloadStateListener);
					}
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public void addChunk(DownloadChunk downloadChunk) throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(1156, 1224, 2331));
					// The chunk is written after a 1 marker, or a 0 marker stands in when it is
					// null; case 38 only calls DownloadChunk.CREATOR when the marker is nonzero.
					if (downloadChunk != null) {
						obtain.writeInt(1);
						downloadChunk.writeToParcel(obtain, 0);
					} else {
						obtain.writeInt(0);
					}
					if (this.remote.transact(38, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
						obtain2.readException();
					} else {
						Stub.getDefaultImpl().addChunk(downloadChunk);
					}
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public void pauseTasks(List<String> list) throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(1224, 1292, 9321));
					// writeStringList sends the count and each string, and case 20 reads them back
					// with createStringArrayList.
					obtain.writeStringList(list);
					if (this.remote.transact(20, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
						obtain2.readException();
					} else {
						Stub.getDefaultImpl().pauseTasks(list);
					}
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public void setNotificationEnabled(boolean z) throws RemoteException {
				Parcel obtain = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(1292, 1360, 7734));
					// The boolean is sent as 1 or 0 and decoded in case 30 by a nonzero test.
					obtain.writeInt(z ? 1 : 0);
					// One-way like showNotification: flag 1 and a null reply, so nothing is read
					// back and exceptions on the serving side are not reported.
					if (this.remote.transact(30, obtain, null, 1) || Stub.getDefaultImpl() == null) {
						return;
					}
					Stub.getDefaultImpl().setNotificationEnabled(z);
				} finally {
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public boolean addDownloadInfo(DownloadInfo downloadInfo) throws RemoteException {
				// Defaults to true and is cleared only when the reply int is 0, so any nonzero
				// value the serving side writes counts as true.
				boolean z = true;
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(1360, 1428, 6562));
					if (downloadInfo != null) {
						obtain.writeInt(1);
						// The object is flattened with flags 0 after a 1 marker; case 28 reads the
						// marker first and passes null when it is 0.
						downloadInfo.writeToParcel(obtain, 0);
					} else {
						obtain.writeInt(0);
					}
					// Written with the condition inverted compared to the void methods, but the
					// rule is the same: delegate to the default implementation only when transact
					// returned false and one is set.
					if (!this.remote.transact(28, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
						return Stub.getDefaultImpl().addDownloadInfo(downloadInfo);
					}
					// Must precede readInt so the exception header is consumed before the result
					// int.
					obtain2.readException();
					if (obtain2.readInt() == 0) {
						z = false;
					}
					return z;
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public DownloadInfo getDownloadInfoByUrlAndPath(String str, String str2) throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(1428, 1496, 4975));
					obtain.writeString(str);
					obtain.writeString(str2);
					if (this.remote.transact(15, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
						obtain2.readException();
						// A 0 marker means the serving side returned null; otherwise
						// DownloadInfo.CREATOR reads the fields that case 15 wrote with
						// writeToParcel.
						return obtain2.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(obtain2) : null;
					}
					return Stub.getDefaultImpl().getDownloadInfoByUrlAndPath(str, str2);
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public List<DownloadInfo> getAllDownloadInfos() throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(1496, 1564, 5922));
					// Code 19 carries only the token; the reply holds the exception header and a
					// typed list.
					if (this.remote.transact(19, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
						obtain2.readException();
						return obtain2.createTypedArrayList(DownloadInfo.CREATOR);
					}
					return Stub.getDefaultImpl().getAllDownloadInfos();
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public List<DownloadInfo> getDownloadInfosByUrl(String str) throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(1564, 1632, 2344));
					// Sent as code 16; the string is the only argument.
					obtain.writeString(str);
					if (this.remote.transact(16, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
						obtain2.readException();
						return obtain2.createTypedArrayList(DownloadInfo.CREATOR);
					}
					return Stub.getDefaultImpl().getDownloadInfosByUrl(str);
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public void resumeTask(int i, int i2, IDownloadListener2 iDownloadListener2, int i3, boolean z) throws RemoteException {
				IBinder iBinder = null;
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					// Layout identical to enqueueTask, so the serving side relies entirely on code
					// 26 to choose resumeTask instead.
					obtain.writeInterfaceToken(decode(1632, 1700, 97));
					obtain.writeInt(i);
					obtain.writeInt(i2);
					if (iDownloadListener2 != null) {
						iBinder = iDownloadListener2.asBinder();
					}
					// A null listener travels as a null binder, just as in enqueueTask.
					obtain.writeStrongBinder(iBinder);
					obtain.writeInt(i3);
					obtain.writeInt(z ? 1 : 0);
					if (this.remote.transact(26, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
						obtain2.readException();
					} else {
						Stub.getDefaultImpl().resumeTask(i, i2, iDownloadListener2, i3, z);
					}
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public void updateTaskChunks(int i, List<DownloadChunk> list) throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(1700, 1768, 7735));
					obtain.writeInt(i);
					// Same argument layout as setTaskChunks, an int followed by a typed list, but
					// sent under code 48 so it reaches updateTaskChunks.
					obtain.writeTypedList(list);
					if (this.remote.transact(48, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
						obtain2.readException();
					} else {
						Stub.getDefaultImpl().updateTaskChunks(i, list);
					}
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public void setTaskResumable(int i, boolean z) throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(1768, 1836, 6934));
					obtain.writeInt(i);
					// The boolean is sent as 1 or 0 and read back in case 22.
					obtain.writeInt(z ? 1 : 0);
					if (this.remote.transact(22, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
						obtain2.readException();
					} else {
						Stub.getDefaultImpl().setTaskResumable(i, z);
					}
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public void resumeTasks(List<String> list) throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(1836, 1904, 3839));
					// Code 21 mirrors pauseTasks, which uses code 20, with the same string-list
					// encoding.
					obtain.writeStringList(list);
					if (this.remote.transact(21, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
						obtain2.readException();
					} else {
						Stub.getDefaultImpl().resumeTasks(list);
					}
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public boolean isTaskPaused(int i) throws RemoteException {
				// Defaults to false and becomes true only when the reply int is nonzero.
				boolean z = false;
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(1904, 1972, 8270));
					obtain.writeInt(i);
					// The default implementation is used only when the serving side did not handle
					// code 4 and a fallback has been set.
					if (!this.remote.transact(4, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
						return Stub.getDefaultImpl().isTaskPaused(i);
					}
					obtain2.readException();
					if (obtain2.readInt() != 0) {
						z = true;
					}
					return z;
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public boolean removeDownloadInfo(DownloadInfo downloadInfo) throws RemoteException {
				// Defaults to true and is cleared only when the reply int is 0, mirroring
				// addDownloadInfo.
				boolean z = true;
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(1972, 2040, 6095));
					// Uses the same null marker as addDownloadInfo; case 39 passes null to
					// removeDownloadInfo when the marker is 0.
					if (downloadInfo != null) {
						obtain.writeInt(1);
						downloadInfo.writeToParcel(obtain, 0);
					} else {
						obtain.writeInt(0);
					}
					if (!this.remote.transact(39, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
						return Stub.getDefaultImpl().removeDownloadInfo(downloadInfo);
					}
					obtain2.readException();
					if (obtain2.readInt() == 0) {
						z = false;
					}
					return z;
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public List<DownloadInfo> getDownloadInfosByTag(String str) throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(2040, 2108, 3149));
					obtain.writeString(str);
					// Code 17 reads one string and replies with a typed list, like the name, URL,
					// group and folder lookups that use other codes.
					if (this.remote.transact(17, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
						obtain2.readException();
						return obtain2.createTypedArrayList(DownloadInfo.CREATOR);
					}
					return Stub.getDefaultImpl().getDownloadInfosByTag(str);
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public void resume(int i) throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(2108, 2176, 3332));
					obtain.writeInt(i);
					// Code 5 carries a single int; it is separate from resumeTask, code 26, which
					// also sends a listener and extra values.
					if (this.remote.transact(5, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
						obtain2.readException();
					} else {
						Stub.getDefaultImpl().resume(i);
					}
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public void setTaskVisible(int i, boolean z) throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(2176, 2244, 4741));
					obtain.writeInt(i);
					// The boolean travels as 1 or 0 and is decoded in case 23.
					obtain.writeInt(z ? 1 : 0);
					if (this.remote.transact(23, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
						obtain2.readException();
					} else {
						Stub.getDefaultImpl().setTaskVisible(i, z);
					}
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public boolean isServiceForeground() throws RemoteException {
				boolean z = false;
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(2244, 2312, 6278));
					// No arguments follow the token; the reply carries one int that is read as a
					// boolean.
					if (!this.remote.transact(31, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
						return Stub.getDefaultImpl().isServiceForeground();
					}
					obtain2.readException();
					// Only a nonzero int yields true; case 31 writes 1 or 0.
					if (obtain2.readInt() != 0) {
						z = true;
					}
					return z;
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public List<DownloadInfo> getDownloadInfosByGroup(String str) throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(2312, 2380, 1094));
					obtain.writeString(str);
					// Sent as code 18 with a single string.
					if (this.remote.transact(18, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
						obtain2.readException();
						return obtain2.createTypedArrayList(DownloadInfo.CREATOR);
					}
					return Stub.getDefaultImpl().getDownloadInfosByGroup(str);
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public void cancelTask(int i) throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(2380, 2448, 5170));
					obtain.writeInt(i);
					// Code 6 carries a single int, read by case 6 before cancelTask runs.
					if (this.remote.transact(6, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
						obtain2.readException();
					} else {
						Stub.getDefaultImpl().cancelTask(i);
					}
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public void setTaskPersistent(int i, boolean z) throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(2448, 2516, 1011));
					obtain.writeInt(i);
					obtain.writeInt(z ? 1 : 0);
					// Code 36 is the value of TRANSACTION_setTaskPersistent, the label the
					// matching case uses.
					if (this.remote.transact(36, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
						obtain2.readException();
					} else {
						Stub.getDefaultImpl().setTaskPersistent(i, z);
					}
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public boolean isAllTasksFinished() throws RemoteException {
				boolean z = false;
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(2516, 2584, 2792));
					// No arguments follow the token; the single reply int is read as a boolean.
					if (!this.remote.transact(35, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
						return Stub.getDefaultImpl().isAllTasksFinished();
					}
					obtain2.readException();
					if (obtain2.readInt() != 0) {
						z = true;
					}
					return z;
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public long getTaskBytes(int i) throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(2584, 2652, 1105));
					obtain.writeInt(i);
					if (this.remote.transact(8, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
						obtain2.readException();
						// Reads the long that case 8 writes with writeLong.
						return obtain2.readLong();
					}
					return Stub.getDefaultImpl().getTaskBytes(i);
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public List<DownloadInfo> getDownloadInfosByFolder(String str) throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(2652, 2720, 3023));
					obtain.writeString(str);
					// Code 32 follows the same one-string, typed-list pattern as the other
					// lookups.
					if (this.remote.transact(32, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
						obtain2.readException();
						return obtain2.createTypedArrayList(DownloadInfo.CREATOR);
					}
					return Stub.getDefaultImpl().getDownloadInfosByFolder(str);
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public void restoreAllTasks() throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(2720, 2788, 9902));
					// Only the token is sent; the reply holds just the exception header.
					if (this.remote.transact(46, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
						obtain2.readException();
					} else {
						Stub.getDefaultImpl().restoreAllTasks();
					}
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public int getTaskStatus(int i) throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(2788, 2856, 4305));
					obtain.writeInt(i);
					if (this.remote.transact(9, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
						obtain2.readException();
						// The status comes back as a raw int written by case 9.
						return obtain2.readInt();
					}
					return Stub.getDefaultImpl().getTaskStatus(i);
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public boolean isServiceRunning() throws RemoteException {
				boolean z = false;
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(2856, 2924, 9770));
					// Code 55 matches TRANSACTION_isServiceRunning; any nonzero reply int means
					// true.
					if (!this.remote.transact(55, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
						return Stub.getDefaultImpl().isServiceRunning();
					}
					obtain2.readException();
					if (obtain2.readInt() != 0) {
						z = true;
					}
					return z;
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public boolean isTaskExists(int i) throws RemoteException {
				boolean z = false;
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(2924, 2992, 8626));
					obtain.writeInt(i);
					// Code 10 sends a single int and receives one int that is read as a boolean.
					if (!this.remote.transact(10, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
						return Stub.getDefaultImpl().isTaskExists(i);
					}
					obtain2.readException();
					if (obtain2.readInt() != 0) {
						z = true;
					}
					return z;
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public DownloadInfo getDownloadInfo(int i) throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(2992, 3060, 5898));
					obtain.writeInt(i);
					if (this.remote.transact(11, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
						obtain2.readException();
						// A 0 marker in the reply means no object was found and null is returned;
						// otherwise the DownloadInfo is rebuilt from the fields case 11 wrote.
						return obtain2.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(obtain2) : null;
					}
					return Stub.getDefaultImpl().getDownloadInfo(i);
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public List<DownloadChunk> getTaskChunks(int i) throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(3060, 3128, 8896));
					obtain.writeInt(i);
					if (this.remote.transact(13, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
						obtain2.readException();
						// The reply list is rebuilt with DownloadChunk.CREATOR, matching the
						// element type case 13 writes with writeTypedList.
						return obtain2.createTypedArrayList(DownloadChunk.CREATOR);
					}
					return Stub.getDefaultImpl().getTaskChunks(i);
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public void removeTask(int i) throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(3128, 3196, 3825));
					obtain.writeInt(i);
					// Code 24 sends a single int and expects only the exception header back.
					if (this.remote.transact(24, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
						obtain2.readException();
					} else {
						Stub.getDefaultImpl().removeTask(i);
					}
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public boolean isTaskCompleted(int i) throws RemoteException {
				boolean z = false;
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(3196, 3264, 5018));
					obtain.writeInt(i);
					// Code 33 replies with an int that is nonzero for true.
					if (!this.remote.transact(33, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
						return Stub.getDefaultImpl().isTaskCompleted(i);
					}
					obtain2.readException();
					if (obtain2.readInt() != 0) {
						z = true;
					}
					return z;
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public void restartTask(int i) throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(3264, 3332, 2661));
					obtain.writeInt(i);
					// Code 34 carries one int and returns nothing but the exception header.
					if (this.remote.transact(34, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
						obtain2.readException();
					} else {
						Stub.getDefaultImpl().restartTask(i);
					}
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public int getRetryCount(int i) throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(3332, 3400, 2547));
					obtain.writeInt(i);
					if (this.remote.transact(37, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
						obtain2.readException();
						// The count is returned as the raw int written in case 37.
						return obtain2.readInt();
					}
					return Stub.getDefaultImpl().getRetryCount(i);
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public boolean isNotificationShown(int i) throws RemoteException {
				boolean z = false;
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(3400, 3468, 6326));
					obtain.writeInt(i);
					// Code 40 replies with 1 or 0, read here as a boolean.
					if (!this.remote.transact(40, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
						return Stub.getDefaultImpl().isNotificationShown(i);
					}
					obtain2.readException();
					if (obtain2.readInt() != 0) {
						z = true;
					}
					return z;
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public void stopForeground(int i) throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(3468, 3536, 3751));
					obtain.writeInt(i);
					// Code 41 carries one int; although nothing is returned, the call waits for
					// the reply header.
					if (this.remote.transact(41, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
						obtain2.readException();
					} else {
						Stub.getDefaultImpl().stopForeground(i);
					}
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public boolean isTaskResumable(int i) throws RemoteException {
				boolean z = false;
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(3536, 3604, 1166));
					obtain.writeInt(i);
					// Code 45 matches TRANSACTION_isTaskResumable; any nonzero reply int means
					// true.
					if (!this.remote.transact(45, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
						return Stub.getDefaultImpl().isTaskResumable(i);
					}
					obtain2.readException();
					if (obtain2.readInt() != 0) {
						z = true;
					}
					return z;
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public IDownloadTaskHandler getTaskHandler(int i) throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(3604, 3672, 7622));
					obtain.writeInt(i);
					if (this.remote.transact(51, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
						obtain2.readException();
						// The reply holds a binder, possibly null when the serving side had no
						// handler; IDownloadTaskHandler.Stub.asInterface turns it into the
						// interface type.
						return IDownloadTaskHandler.Stub.asInterface(obtain2.readStrongBinder());
					}
					return Stub.getDefaultImpl().getTaskHandler(i);
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public IDownloadCallback getDownloadCallback(int i) throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(3672, 3740, 2366));
					obtain.writeInt(i);
					if (this.remote.transact(52, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
						obtain2.readException();
						// Same binder-in-reply pattern as getTaskHandler, rebuilt with
						// IDownloadCallback.Stub.asInterface.
						return IDownloadCallback.Stub.asInterface(obtain2.readStrongBinder());
					}
					return Stub.getDefaultImpl().getDownloadCallback(i);
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.ss.android.socialbase.downloader.downloader.IDownloadService
			public IContentUriResolver getTaskListener(int i) throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(decode(3740, 3808, 4003));
					obtain.writeInt(i);
					if (this.remote.transact(54, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
						obtain2.readException();
						// The reply binder is rebuilt as an IContentUriResolver through that
						// type's Stub.asInterface.
						return IContentUriResolver.Stub.asInterface(obtain2.readStrongBinder());
					}
					return Stub.getDefaultImpl().getTaskListener(i);
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}
		}

		public Stub() {
			// attachInterface records this object together with the decoded descriptor, so a
			// queryLocalInterface with the matching descriptor in the same process returns this
			// object and asInterface can skip the Proxy.
			attachInterface(this, decode(0, 68, 1215));
		}

		public static IDownloadService asInterface(IBinder iBinder) {
			// A null binder yields null instead of a Proxy around nothing.
			if (iBinder == null) {
				return null;
			}
			// Returns a non-null object only when the binder is local and was attached under the
			// descriptor decoded here; for a remote binder it returns null.
			IInterface queryLocalInterface = iBinder.queryLocalInterface(decode(68, 136, 2208));
			// The instanceof test already fails for null, so a Proxy is created whenever no local
			// IDownloadService exists; otherwise the local object is returned and calls become
			// direct method calls.
			return (queryLocalInterface == null || !(queryLocalInterface instanceof IDownloadService)) ? new Proxy(iBinder) : (IDownloadService) queryLocalInterface;
		}

		public static IDownloadService getDefaultImpl() {
			// Exposes the Proxy's static fallback, which every Proxy method consults when transact
			// reports an unhandled code.
			return Proxy.defaultImpl;
		}

		@Override // android.os.IInterface
		public IBinder asBinder() {
			// The Stub is itself the Binder, so this object is what gets written into parcels sent
			// to other processes.
			return this;
		}

		@Override // android.os.Binder
		public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
			// Decoded anew on every incoming transaction; it must equal the token the Proxy
			// methods write, since enforceInterface compares the two.
			String descriptor = decode(136, 204, -9668);
			// Shared by every case that decodes a boolean; it starts false and is set to true only
			// after a nonzero int is read, and each transaction enters exactly one case, so a
			// stale value never carries over.
			boolean z = false;
			IDownloadNotifier iDownloadNotifier = null;
			IDownloadStateListener iDownloadStateListener = null;
			IBinder iBinder = null;
			IDownloadListener2 iDownloadListener2 = null;
			DownloadChunk downloadChunk = null;
			Notification notification = null;
			// Each case reads arguments in the exact order the matching Proxy method wrote them,
			// calls the abstract method, and for two-way calls writes the exception header
			// followed by any result.
			switch (i) {
				case 1:
					// Reads the token from the request and throws a SecurityException when it
					// differs from the descriptor, so no argument is read from a Parcel built for
					// another interface.
					parcel.enforceInterface(descriptor);
					// Rebuilds the listener from the binder the Proxy sent, through
					// IDownloadStateListener.Stub.asInterface.
					iDownloadStateListener = IDownloadStateListener.Stub.asInterface(parcel.readStrongBinder());
					registerStateListener(iDownloadStateListener);
					// Written only after the call returns; an exception thrown by the
					// implementation skips this line, so the Proxy never sees a success header for
					// a failed call.
					parcel2.writeNoException();
					// Returning true tells the Binder framework the code was handled, which makes
					// the Proxy's transact return true and suppresses its default-implementation
					// fallback.
					return true;
				case 2:
					parcel.enforceInterface(descriptor);
					pauseTask(parcel.readInt());
					parcel2.writeNoException();
					return true;
				case 3:
					parcel.enforceInterface(descriptor);
					int readInt = parcel.readInt();
					// The second int is the boolean the Proxy encoded as 1 or 0; nonzero sets the
					// shared flag.
					if (parcel.readInt() != 0) {
						z = true;
					}
					setTaskFlag(readInt, z);
					parcel2.writeNoException();
					return true;
				case 4:
					parcel.enforceInterface(descriptor);
					boolean isTaskPaused = isTaskPaused(parcel.readInt());
					parcel2.writeNoException();
					// Booleans are returned as 1 or 0 so the Proxy can read them back with
					// readInt.
					parcel2.writeInt(isTaskPaused ? 1 : 0);
					return true;
				case 5:
					parcel.enforceInterface(descriptor);
					resume(parcel.readInt());
					parcel2.writeNoException();
					return true;
				case 6:
					parcel.enforceInterface(descriptor);
					cancelTask(parcel.readInt());
					parcel2.writeNoException();
					return true;
				case 7:
					parcel.enforceInterface(descriptor);
					pauseAll();
					parcel2.writeNoException();
					return true;
				case 8:
					parcel.enforceInterface(descriptor);
					long taskBytes = getTaskBytes(parcel.readInt());
					parcel2.writeNoException();
					// Written as a long to match the readLong in the Proxy's getTaskBytes.
					parcel2.writeLong(taskBytes);
					return true;
				case 9:
					parcel.enforceInterface(descriptor);
					int taskStatus = getTaskStatus(parcel.readInt());
					parcel2.writeNoException();
					parcel2.writeInt(taskStatus);
					return true;
				case 10:
					parcel.enforceInterface(descriptor);
					boolean isTaskExists = isTaskExists(parcel.readInt());
					parcel2.writeNoException();
					parcel2.writeInt(isTaskExists ? 1 : 0);
					return true;
				case 11:
					parcel.enforceInterface(descriptor);
					DownloadInfo downloadInfo2 = getDownloadInfo(parcel.readInt());
					parcel2.writeNoException();
					// The marker tells the Proxy whether object fields follow; without it the
					// Proxy could not tell a null result from an object.
					if (downloadInfo2 != null) {
						parcel2.writeInt(1);
						// Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, which marks the
						// write as a return value, whereas the Proxy writes its arguments with
						// flags 0.
						downloadInfo2.writeToParcel(parcel2, 1);
					} else {
						parcel2.writeInt(0);
					}
					return true;
				case 12:
					parcel.enforceInterface(descriptor);
					List<DownloadInfo> downloadInfosByName = getDownloadInfosByName(parcel.readString());
					parcel2.writeNoException();
					// writeTypedList handles a null list by writing -1, which the Proxy's
					// createTypedArrayList turns back into null.
					parcel2.writeTypedList(downloadInfosByName);
					return true;
				case 13:
					parcel.enforceInterface(descriptor);
					List<DownloadChunk> taskChunks = getTaskChunks(parcel.readInt());
					parcel2.writeNoException();
					parcel2.writeTypedList(taskChunks);
					return true;
				case 14:
					parcel.enforceInterface(descriptor);
					// Java evaluates the two readString calls left to right, so the first string
					// the Proxy wrote becomes the first parameter.
					int findTaskId = findTaskId(parcel.readString(), parcel.readString());
					parcel2.writeNoException();
					parcel2.writeInt(findTaskId);
					return true;
				case 15:
					parcel.enforceInterface(descriptor);
					DownloadInfo downloadInfoByUrlAndPath = getDownloadInfoByUrlAndPath(parcel.readString(), parcel.readString());
					parcel2.writeNoException();
					if (downloadInfoByUrlAndPath != null) {
						parcel2.writeInt(1);
						downloadInfoByUrlAndPath.writeToParcel(parcel2, 1);
					} else {
						parcel2.writeInt(0);
					}
					return true;
				case 16:
					parcel.enforceInterface(descriptor);
					List<DownloadInfo> downloadInfosByUrl = getDownloadInfosByUrl(parcel.readString());
					parcel2.writeNoException();
					parcel2.writeTypedList(downloadInfosByUrl);
					return true;
				case 17:
					parcel.enforceInterface(descriptor);
					List<DownloadInfo> downloadInfosByTag = getDownloadInfosByTag(parcel.readString());
					parcel2.writeNoException();
					parcel2.writeTypedList(downloadInfosByTag);
					return true;
				case 18:
					parcel.enforceInterface(descriptor);
					List<DownloadInfo> downloadInfosByGroup = getDownloadInfosByGroup(parcel.readString());
					parcel2.writeNoException();
					parcel2.writeTypedList(downloadInfosByGroup);
					return true;
				case 19:
					parcel.enforceInterface(descriptor);
					List<DownloadInfo> allDownloadInfos = getAllDownloadInfos();
					parcel2.writeNoException();
					parcel2.writeTypedList(allDownloadInfos);
					return true;
				case 20:
					parcel.enforceInterface(descriptor);
					// Rebuilds the string list written by writeStringList in the Proxy's
					// pauseTasks.
					pauseTasks(parcel.createStringArrayList());
					parcel2.writeNoException();
					return true;
				case 21:
					parcel.enforceInterface(descriptor);
					resumeTasks(parcel.createStringArrayList());
					parcel2.writeNoException();
					return true;
				case 22:
					parcel.enforceInterface(descriptor);
					int readInt2 = parcel.readInt();
					if (parcel.readInt() != 0) {
						z = true;
					}
					// Uses the shared flag set from the second int, as case 3 does.
					setTaskResumable(readInt2, z);
					parcel2.writeNoException();
					return true;
				case 23:
					parcel.enforceInterface(descriptor);
					int readInt3 = parcel.readInt();
					if (parcel.readInt() != 0) {
						z = true;
					}
					setTaskVisible(readInt3, z);
					parcel2.writeNoException();
					return true;
				case 24:
					parcel.enforceInterface(descriptor);
					removeTask(parcel.readInt());
					parcel2.writeNoException();
					return true;
				case 25:
					parcel.enforceInterface(descriptor);
					int readInt4 = parcel.readInt();
					int readInt5 = parcel.readInt();
					// The listener binder sits between the second and third ints, matching the
					// Proxy's write order.
					iDownloadListener2 = IDownloadListener2.Stub.asInterface(parcel.readStrongBinder());
					// Left-to-right argument evaluation makes the third readInt and the boolean
					// readInt consume values in the order the Proxy wrote them.
					enqueueTask(readInt4, readInt5, iDownloadListener2, parcel.readInt(), parcel.readInt() != 0);
					parcel2.writeNoException();
					return true;
				case 26:
					parcel.enforceInterface(descriptor);
					int readInt6 = parcel.readInt();
					int readInt7 = parcel.readInt();
					iDownloadListener2 = IDownloadListener2.Stub.asInterface(parcel.readStrongBinder());
					resumeTask(readInt6, readInt7, iDownloadListener2, parcel.readInt(), parcel.readInt() != 0);
					parcel2.writeNoException();
					return true;
				case 27:
					parcel.enforceInterface(descriptor);
					int readInt8 = parcel.readInt();
					int readInt9 = parcel.readInt();
					iDownloadListener2 = IDownloadListener2.Stub.asInterface(parcel.readStrongBinder());
					// The two booleans are read last, z first and z2 second, matching the Proxy's
					// write order.
					enqueueTaskWithFlags(readInt8, readInt9, iDownloadListener2, parcel.readInt(), parcel.readInt() != 0, parcel.readInt() != 0);
					parcel2.writeNoException();
					return true;
				case 28:
					parcel.enforceInterface(descriptor);
					// The marker is read first; only a nonzero marker makes DownloadInfo.CREATOR
					// consume object fields, otherwise null is passed to addDownloadInfo.
					boolean addDownloadInfo = addDownloadInfo(parcel.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(parcel) : null);
					parcel2.writeNoException();
					parcel2.writeInt(addDownloadInfo ? 1 : 0);
					return true;
				case 29:
					parcel.enforceInterface(descriptor);
					int readInt10 = parcel.readInt();
					if (parcel.readInt() != 0) {
						// Only runs when the Proxy wrote a 1 marker; otherwise the Notification
						// stays null.
						notification = Notification.CREATOR.createFromParcel(parcel);
					}
					showNotification(readInt10, notification);
					// No writeNoException here: the Proxy sent this call one-way with no reply to
					// fill.
					return true;
				case 30:
					parcel.enforceInterface(descriptor);
					if (parcel.readInt() != 0) {
						z = true;
					}
					setNotificationEnabled(z);
					// One-way like case 29, so nothing is written back.
					return true;
				case 31:
					parcel.enforceInterface(descriptor);
					boolean isServiceForeground = isServiceForeground();
					parcel2.writeNoException();
					parcel2.writeInt(isServiceForeground ? 1 : 0);
					return true;
				case 32:
					parcel.enforceInterface(descriptor);
					List<DownloadInfo> downloadInfosByFolder = getDownloadInfosByFolder(parcel.readString());
					parcel2.writeNoException();
					parcel2.writeTypedList(downloadInfosByFolder);
					return true;
				case 33:
					parcel.enforceInterface(descriptor);
					boolean isTaskCompleted = isTaskCompleted(parcel.readInt());
					parcel2.writeNoException();
					parcel2.writeInt(isTaskCompleted ? 1 : 0);
					return true;
				case 34:
					parcel.enforceInterface(descriptor);
					restartTask(parcel.readInt());
					parcel2.writeNoException();
					return true;
				case 35:
					parcel.enforceInterface(descriptor);
					boolean isAllTasksFinished = isAllTasksFinished();
					parcel2.writeNoException();
					parcel2.writeInt(isAllTasksFinished ? 1 : 0);
					return true;
				// Named constants from here on must keep the values 36 through 56 used by the
				// Proxy's literal codes.
				case TRANSACTION_setTaskPersistent:
					parcel.enforceInterface(descriptor);
					int readInt11 = parcel.readInt();
					if (parcel.readInt() != 0) {
						z = true;
					}
					setTaskPersistent(readInt11, z);
					parcel2.writeNoException();
					return true;
				case TRANSACTION_getRetryCount:
					parcel.enforceInterface(descriptor);
					int retryCount = getRetryCount(parcel.readInt());
					parcel2.writeNoException();
					parcel2.writeInt(retryCount);
					return true;
				case TRANSACTION_addChunk:
					parcel.enforceInterface(descriptor);
					if (parcel.readInt() != 0) {
						// A 0 marker leaves downloadChunk null, so addChunk can receive null.
						downloadChunk = DownloadChunk.CREATOR.createFromParcel(parcel);
					}
					addChunk(downloadChunk);
					parcel2.writeNoException();
					return true;
				case TRANSACTION_removeDownloadInfo:
					parcel.enforceInterface(descriptor);
					// Same null-marker handling as case 28, then the result is written back as 1
					// or 0.
					boolean removeDownloadInfo = removeDownloadInfo(parcel.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(parcel) : null);
					parcel2.writeNoException();
					parcel2.writeInt(removeDownloadInfo ? 1 : 0);
					return true;
				case TRANSACTION_isNotificationShown:
					parcel.enforceInterface(descriptor);
					boolean isNotificationShown = isNotificationShown(parcel.readInt());
					parcel2.writeNoException();
					parcel2.writeInt(isNotificationShown ? 1 : 0);
					return true;
				case TRANSACTION_stopForeground:
					parcel.enforceInterface(descriptor);
					stopForeground(parcel.readInt());
					parcel2.writeNoException();
					return true;
				case TRANSACTION_updateChunkOffset:
					parcel.enforceInterface(descriptor);
					// Left-to-right evaluation reads the two ints before the long, matching the
					// Proxy's write order.
					updateChunkOffset(parcel.readInt(), parcel.readInt(), parcel.readLong());
					parcel2.writeNoException();
					return true;
				case TRANSACTION_updateChunkProgress:
					parcel.enforceInterface(descriptor);
					// The long is read last, after three ints, mirroring the Proxy's
					// updateChunkProgress.
					updateChunkProgress(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readLong());
					parcel2.writeNoException();
					return true;
				case TRANSACTION_updateProgress:
					parcel.enforceInterface(descriptor);
					updateProgress(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
					parcel2.writeNoException();
					return true;
				case TRANSACTION_isTaskResumable:
					parcel.enforceInterface(descriptor);
					boolean isTaskResumable = isTaskResumable(parcel.readInt());
					parcel2.writeNoException();
					parcel2.writeInt(isTaskResumable ? 1 : 0);
					return true;
				case TRANSACTION_restoreAllTasks:
					parcel.enforceInterface(descriptor);
					restoreAllTasks();
					parcel2.writeNoException();
					return true;
				case TRANSACTION_setTaskChunks:
					parcel.enforceInterface(descriptor);
					// createTypedArrayList rebuilds the chunk list, or null when the Proxy sent -1
					// for a null list.
					setTaskChunks(parcel.readInt(), parcel.createTypedArrayList(DownloadChunk.CREATOR));
					parcel2.writeNoException();
					return true;
				case TRANSACTION_updateTaskChunks:
					parcel.enforceInterface(descriptor);
					// Identical decoding to setTaskChunks; only the case label decides which
					// method runs.
					updateTaskChunks(parcel.readInt(), parcel.createTypedArrayList(DownloadChunk.CREATOR));
					parcel2.writeNoException();
					return true;
				case TRANSACTION_registerCallback:
					parcel.enforceInterface(descriptor);
					// Rebuilds the notifier from the binder through
					// IDownloadNotifier.Stub.asInterface.
					iDownloadNotifier = IDownloadNotifier.Stub.asInterface(parcel.readStrongBinder());
					registerCallback(iDownloadNotifier);
					parcel2.writeNoException();
					return true;
				case TRANSACTION_setTaskStatus:
					parcel.enforceInterface(descriptor);
					setTaskStatus(parcel.readInt(), parcel.readInt());
					parcel2.writeNoException();
					return true;
				case 51:
					parcel.enforceInterface(descriptor);
					IDownloadTaskHandler taskHandler = getTaskHandler(parcel.readInt());
					parcel2.writeNoException();
					// iBinder is still null here, so a null handler is written as a null binder
					// and the Proxy's asInterface call receives null.
					parcel2.writeStrongBinder(taskHandler != null ? taskHandler.asBinder() : iBinder);
					return true;
				case TRANSACTION_getDownloadCallback:
					parcel.enforceInterface(descriptor);
					IDownloadCallback downloadCallback = getDownloadCallback(parcel.readInt());
					parcel2.writeNoException();
					// Same null-binder fallback as case 51 when no callback is returned.
					parcel2.writeStrongBinder(downloadCallback != null ? downloadCallback.asBinder() : iBinder);
					return true;
				case TRANSACTION_setTaskHandler:
					parcel.enforceInterface(descriptor);
					int readInt12 = parcel.readInt();
					// The int is read into a local first so that it is consumed before the binder,
					// preserving the Proxy's write order.
					setTaskHandler(readInt12, IDownloadTaskHandler.Stub.asInterface(parcel.readStrongBinder()));
					parcel2.writeNoException();
					return true;
				case TRANSACTION_getTaskListener:
					parcel.enforceInterface(descriptor);
					IContentUriResolver iContentUriResolver = getTaskListener(parcel.readInt());
					parcel2.writeNoException();
					// A null resolver is written as the null iBinder, as in cases 51 and 52.
					parcel2.writeStrongBinder(iContentUriResolver != null ? iContentUriResolver.asBinder() : iBinder);
					return true;
				case TRANSACTION_isServiceRunning:
					parcel.enforceInterface(descriptor);
					boolean isServiceRunning = isServiceRunning();
					parcel2.writeNoException();
					parcel2.writeInt(isServiceRunning ? 1 : 0);
					return true;
				case TRANSACTION_setTaskTotalBytes:
					parcel.enforceInterface(descriptor);
					// Reads an int then a long, matching the Proxy's setTaskTotalBytes.
					setTaskTotalBytes(parcel.readInt(), parcel.readLong());
					parcel2.writeNoException();
					return true;
				// This value is IBinder.INTERFACE_TRANSACTION; the framework sends it to ask for
				// the interface descriptor, so the reply is the descriptor alone, with no token
				// check and no exception header.
				case 1598968902:
					parcel2.writeString(descriptor);
					return true;
				default:
					// Unknown codes go to Binder.onTransact, which returns false for codes it does
					// not handle; the Proxy's transact then returns false and its
					// default-implementation fallback, if set, takes over.
					return super.onTransact(i, parcel, parcel2, i2);
			}
		}
	}
}
